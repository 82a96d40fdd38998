package com.brabeza.datefmt;

/**
 * What the date picker asks for.
 */
enum PickerMode {
    /**
     * The only mode, so a switch over this enum has a single case.
     */
    DATE
}
