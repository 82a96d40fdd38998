package com.brabeza;

import com.brabeza.datefmt.PageSettingsStore;

/**
 * The date formats of the registry, valued in the order the registry declares them.
 */
public enum DateFormatKind {
    DD_MM_YY_HH_MM,
    DD_MM_YY,
    DD_MMMMM_YYYY_HH_MM,
    DD_MMMMM_YYYY,
    DD_MMM_HH_MM,
    DD_MMM_YY,
    DD_MMMMM,
    DD_MMM,
    EEE_DD_MM_YY_HH_MM,
    EEE_DD_MM_YY,
    EEE_DD_MMM_YY,
    EEE_HH_MM,
    DD_MM,
    DD,
    HH_MM,
    EEE_DD_MMM,
    EEE_DD_MM,
    EEE_DD,
    DD_MM_YYYY,
    YYYY_MM_DD;

    /**
     * Width of the month in the format.
     */
    public enum Style {
        SHORT,
        LONG,
        NONE
    }

    /**
     * The value is the ordinal, so reordering or inserting constants shifts every value after the
     * change.
     */
    public int getValue() {
        return ordinal();
    }

    /**
     * @return the separator between the date parts
     */
    public String getDateSeparator() {
        // The separator comes from the page settings and is the same for every constant.
        return PageSettingsStore.separatorSetting().getText();
    }

    /**
     * @return LONG for a month name, SHORT for a month number, NONE without a month
     */
    public Style getFormatFirst() {
        // MMM is tested first because every name with MMM also contains _MM. For example,
        // DD_MMM_YY gives LONG, DD_MM_YY gives SHORT and DD gives NONE.
        if (name().contains("MMM")) {
            return Style.LONG;
        }
        return name().contains("_MM") ? Style.SHORT : Style.NONE;
    }
}
