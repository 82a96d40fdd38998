package com.brabeza.datefmt;

/**
 * The selection of the filter toolbar.
 */
class FilterSelection {
}
