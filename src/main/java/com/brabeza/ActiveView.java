package com.brabeza;

import com.brabeza.datefmt.FilterPreset;

/**
 * A view of the open project: its date format and the filter applied to it.
 */
public class ActiveView {
    private final String key;
    /**
     * Every view starts in DD_MM_YY; this class has no setter for it, so getDateFormat always
     * returns that format.
     */
    private DateFormatKind dateFormat = DateFormatKind.DD_MM_YY;
    private FilterPreset filter = null;

    public ActiveView(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public DateFormatKind getDateFormat() {
        return dateFormat;
    }

    public FilterPreset getFilter() {
        return filter;
    }

    /**
     * Null is accepted and stored as given.
     */
    public void setFilter(FilterPreset filter) {
        this.filter = filter;
    }
}
