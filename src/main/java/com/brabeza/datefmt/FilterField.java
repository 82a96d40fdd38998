package com.brabeza.datefmt;

/**
 * The fields of the filter toolbar.
 */
public enum FilterField {
    /**
     * Keep this order: ordinals serve as field numbers and match the order of a preset's values.
     */
    STATUS,
    TYPE,
    DATE,
    LEVEL,
    RESOURCE
}
