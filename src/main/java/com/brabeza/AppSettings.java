/*
 * Carries the ids to exclude and whether filtering is on, as a value for the settings listeners;
 * the font name is static, so all instances share it.
 */
package com.brabeza;

import java.util.ArrayList;

/**
 * Application settings handed to the settings listeners.
 */
public class AppSettings {
    private static String fontName = null;
    private final ArrayList<Integer> excludedIds;
    private final boolean filtered;

    public AppSettings(ArrayList<Integer> excludedIds, boolean filtered) {
        // The caller's list is kept, not copied, so later changes to it show through
        // getExcludedIds.
        this.excludedIds = excludedIds;
        this.filtered = filtered;
    }

    public ArrayList<Integer> getExcludedIds() {
        return excludedIds;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public static void setFontName(String name) {
        fontName = name;
    }
}
