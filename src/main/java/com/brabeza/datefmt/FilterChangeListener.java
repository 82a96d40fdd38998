package com.brabeza.datefmt;

/**
 * Told when the filter toolbar applied a filter.
 */
public interface FilterChangeListener {
    /**
     * SPVFrame's own handler ignores both arguments and reads the active view's filter instead.
     */
    void filterChanged(boolean reset, FilterToolBar toolBar);
}
