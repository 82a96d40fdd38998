/*
 * Checks the date format helpers against one fixed date. The tests cover formats that change with
 * the separator, pattern and order fallbacks, the stored format setting, and id exclusion through
 * applySettings. The @After step undoes the setting changes so that each test starts from
 * defaults.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.brabeza.AppSettings;
import com.brabeza.DateFormatKind;

public class DateFormatsTest {
    private final Date date = new GregorianCalendar(2026, 11, 12).getTime();

    @After
    public void restore() {
        // Resets both settings, rebuilds the formats and clears any excluded ids, so no test sees
        // another test's changes.
        PageSettingsStore.separatorSetting().reset();
        PageSettingsStore.dateFormatSetting().reset();
        DateFormats.refreshFormats();
        // A null argument lifts the id exclusion, as applySettingsExcludesIds shows.
        new AppUtils().applySettings(null);
    }

    @Test
    public void formatAllFollowsTheSeparator() {
        // There is one string per DateFormatKind, indexed by the key constants.
        Vector<String> slash = DateFormats.formatAll(date, "");
        assertEquals(DateFormatKind.values().length, slash.size());
        PageSettingsStore.dateDelimiterSetting().setString("-");
        Vector<String> dash = DateFormats.formatAll(date, "");
        // These are the keys of the formats that contain the separator. Each must show "/" by
        // default and show exactly the dash version afterwards, while ddKey has no separator and
        // stays the same.
        int[] dependent = {DateFormats.ddMmYyHhMmKey, DateFormats.ddMmYyKey, DateFormats.eeeDdMmYyHhMmKey,
                DateFormats.eeeDdMmYyKey, DateFormats.ddMmKey, DateFormats.eeeDdMmKey,
                DateFormats.ddMmYyyyKey, DateFormats.yyyyMmDdKey};
        for (int key : dependent) {
            assertTrue(slash.get(key).contains("/"));
            assertEquals(slash.get(key).replace('/', '-'), dash.get(key));
        }
        assertEquals(slash.get(DateFormats.ddKey), dash.get(DateFormats.ddKey));
    }

    @Test
    public void patternRules() {
        // An unknown key such as 99 falls back to the day-month-year format.
        assertEquals(DateFormats.ddMmYyFormat, DateFormats.patternFor(99, ""));
        // With an empty argument the entry gives back its first pattern.
        FormatEntry entry = new FormatEntry("dd", "MM", 0);
        assertEquals("dd", entry.getPattern(""));
        // An unrecognised order string must not map to MDY.
        assertNotEquals(com.brabeza.DateOrder.MDY, DateFormats.orderFor("x"));
    }

    @Test
    public void formatsWithTheSettings() {
        // The stored pattern "yyyy" reduces the date to its year alone.
        PageSettingsStore.dateFormatSetting().setString("yyyy");
        assertEquals("2026", DateFormats.formatWithSettings(date));
        // The default, short and day-month helpers must agree with formatting through the matching
        // formatter or pattern directly.
        assertEquals(DateFormats.defaultFormatter().format(date), DateFormats.formatWithDefault(date));
        assertEquals(DateFormats.formatWithDefault(date), DateFormats.formatShortDate(date));
        assertEquals(new SimpleDateFormat(DateFormats.ddMmFormat).format(date), DateFormats.formatDayMonth(date));
    }

    @Test
    public void applySettingsExcludesIds() {
        // Id 3 is excluded with the flag set to true. Only that id is then refused and filtering
        // reports on, and a null argument afterwards lifts both.
        new AppUtils().applySettings(new AppSettings(new ArrayList<Integer>(Arrays.asList(3)), true));
        assertFalse(AppUtils.isIdAllowed(3));
        assertTrue(AppUtils.isIdAllowed(4));
        assertTrue(AppUtils.isFiltered());
        new AppUtils().applySettings(null);
        assertTrue(AppUtils.isIdAllowed(3));
        assertFalse(AppUtils.isFiltered());
    }
}
