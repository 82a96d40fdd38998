package com.brabeza;

/**
 * Order of day, month and year in a date pattern.
 */
public enum DateOrder {
    /**
     * The letters give the order, so DMY is day, month, year.
     */
    DMY,
    MDY,
    YMD
}
