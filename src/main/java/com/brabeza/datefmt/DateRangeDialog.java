/*
 * Asks for a start and an end date in a modal option pane. The outcome stays in static fields that
 * the getters read after showDialog returns.
 */
package com.brabeza.datefmt;

import java.awt.Component;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Modal chooser of a date range.
 */
class DateRangeDialog {
    private static int result = 0;
    private static Date startDate = null;
    private static Date endDate = null;

    static void showDialog(Component owner) {
        Date[] dates = chooseDates(owner, "Date range", 2);
        // On cancel both dates keep their earlier values, and only the result shows the cancel.
        result = (null == dates) ? 0 : 1;
        if (null != dates) {
            startDate = dates[0];
            endDate = dates[1];
        }
    }

    /**
     * @return 1 after OK, 0 after cancel
     */
    static int getResult() {
        return result;
    }

    static Date getStartDate() {
        return startDate;
    }

    static Date getEndDate() {
        return endDate;
    }

    /**
     * Shows a modal dialog with a date spinner for each date.
     *
     * @return the chosen dates, or null when cancelled
     */
    static Date[] chooseDates(Component owner, String title, int count) {
        JPanel panel = new JPanel();
        JSpinner[] spinners = new JSpinner[count];
        for (int i = 0; i < count; i++) {
            // Each spinner starts at the current date; the returned array follows spinner order.
            spinners[i] = new JSpinner(new SpinnerDateModel());
            panel.add(spinners[i]);
        }
        // Any answer other than OK, including closing the window, counts as a cancel and gives
        // null.
        if (JOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        Date[] dates = new Date[count];
        for (int i = 0; i < count; i++) {
            dates[i] = (Date) spinners[i].getValue();
        }
        return dates;
    }
}
