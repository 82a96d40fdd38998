package com.brabeza.datefmt;

import com.brabeza.DateOrder;

/**
 * A registered date format: its pattern, the month-first pattern and its key.
 */
public class FormatEntry {
    private final String pattern;
    /**
     * Returned only when the order code maps to MDY.
     */
    private final String altPattern;
    private final int key;

    public FormatEntry(String pattern, String altPattern, int key) {
        this.pattern = pattern;
        this.altPattern = altPattern;
        this.key = key;
    }

    /**
     * @param code date order code, see {@link DateFormats#orderFor(String)}
     * @return the month-first pattern for MDY, else the pattern
     */
    public String getPattern(String code) {
        // Every order other than MDY returns the plain pattern.
        return DateFormats.orderFor(code) == DateOrder.MDY ? altPattern : pattern;
    }

    public int getKey() {
        return key;
    }
}
