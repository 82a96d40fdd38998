package com.brabeza.datefmt;

/**
 * Keeps the filter toolbar from taking a preset while locked.
 */
class FilterLock {
    /**
     * Static, so one lock state is shared by every toolbar.
     */
    private static boolean locked = false;

    static boolean isLocked() {
        return locked;
    }
}
