package com.brabeza.datefmt;

/**
 * Event handler of a filter toolbar.
 */
class ToolBarHandler {
    final FilterToolBar toolBar;

    ToolBarHandler(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }
}
