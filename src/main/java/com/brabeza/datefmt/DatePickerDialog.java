/*
 * Asks for one date through DateRangeDialog's chooser and stores the outcome statically for the
 * getters.
 */
package com.brabeza.datefmt;

import java.awt.Component;
import java.util.Date;

/**
 * Modal chooser of one date.
 */
class DatePickerDialog {
    private static int result = 0;
    private static Date date = null;

    static void showDialog(Component owner, PickerMode mode) {
        // A cancel sets the result to 0 and leaves the date from an earlier OK in place, so read
        // getResult first.
        Date[] dates = DateRangeDialog.chooseDates(owner, "Date", 1);
        result = (null == dates) ? 0 : 1;
        if (null != dates) {
            date = dates[0];
        }
    }

    /**
     * @return 1 after OK, 0 after cancel
     */
    static int getResult() {
        return result;
    }

    static Date getDate() {
        return date;
    }
}
