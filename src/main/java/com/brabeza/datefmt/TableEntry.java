package com.brabeza.datefmt;

/**
 * One entry of an EntryTable.
 */
class TableEntry {
    final State state;

    /**
     * The mode may be null, since it is boxed.
     */
    TableEntry(Integer mode) {
        state = new State(mode);
    }

    /**
     * The state of an entry: its mode.
     */
    static class State {
        /**
         * Fixed at construction; an entry's mode never changes.
         */
        private final Integer mode;

        State(Integer mode) {
            this.mode = mode;
        }

        Integer getMode() {
            return mode;
        }
    }
}
