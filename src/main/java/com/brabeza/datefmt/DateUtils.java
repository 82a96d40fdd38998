package com.brabeza.datefmt;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar arithmetic of the date filters.
 */
public class DateUtils {

    /**
     * Sets the calendar to the start of its day, or of its month.
     *
     * @param calendar calendar to change
     * @param toMonth  true to go to the first day of the month
     */
    public static void truncate(GregorianCalendar calendar, boolean toMonth) {
        // HOUR_OF_DAY is set rather than HOUR, so afternoon times also go to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (toMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * @param month month of the year, 0 for January
     * @return quarter of the year, 1 to 4
     */
    public static int quarterOf(int month) {
        // For example, month 4 (May) gives 4 / 3 + 1 = 2, and month 11 gives 4.
        return month / 3 + 1;
    }
}
