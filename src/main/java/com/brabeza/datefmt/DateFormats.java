/*
 * Keeps a static registry that maps DateFormatKind integer values to FormatEntry objects, each
 * built from a primary pattern, an alternate pattern and its key. Many patterns are made by
 * joining pieces from encodedFormats with the separator read from PageSettingsStore; the others
 * are single strings produced by decodeString. Static fields initialise in textual order, so
 * encodedFormats, formats and separator exist before the pattern fields that use them, and the
 * static block registers everything after that. Only refreshFormats, which formatAll calls first,
 * re-reads the separator. Every other lookup sees the separator from the last refresh, or from
 * class load.
 */
package com.brabeza.datefmt;

import com.brabeza.DateFormatKind;
import com.brabeza.DateOrder;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Registry of the date format patterns, keyed by {@link DateFormatKind} value.
 */
public class DateFormats {
    // Decoded values
    private final static String[] encodedFormats = {
            decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
            , decodeString(xorChars(""))
    };

    /**
     * This is a HashMap, so formatAll and currentFormatIndex visit entries in hash order, not in
     * registration order. A put for an existing key replaces the old entry.
     */
    private static HashMap<Integer, FormatEntry> formats = new HashMap<Integer, FormatEntry>();
    /**
     * Read once during class initialisation. It must stay above the pattern fields, because those
     * fields concatenate it as they initialise.
     */
    private static String separator = PageSettingsStore.separatorSetting().getText();

    public static final int ddMmYyHhMmKey = DateFormatKind.DD_MM_YY_HH_MM.getValue();
    /**
     * The pattern fields are non-final so that refreshFormats can reassign them with a new
     * separator. The alternate form swaps the positions of pieces 9 and 5 and keeps piece 8 last.
     */
    public static String ddMmYyHhMmFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[8];
    public static String ddMmYyHhMmAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[8];

    public static final int ddMmYyKey = DateFormatKind.DD_MM_YY.getValue();
    public static String ddMmYyFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[3];
    public static String ddMmYyAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[3];

    public static final int ddMmmmmYyyyHhMmKey = DateFormatKind.DD_MMMMM_YYYY_HH_MM.getValue();
    /**
     * Patterns built without the separator are decoded once and are never rebuilt by
     * refreshFormats.
     */
    public static String ddMmmmmYyyyHhMmFormat = decodeString(xorChars(""));
    public static String ddMmmmmYyyyHhMmAltFormat = decodeString(xorChars(""));

    public static final int ddMmmmmYyyyKey = DateFormatKind.DD_MMMMM_YYYY.getValue();
    public static String ddMmmmmYyyyFormat = decodeString(xorChars(""));
    public static String ddMmmmmYyyyAltFormat = decodeString(xorChars(""));

    public static final int ddMmmHhMmKey = DateFormatKind.DD_MMM_HH_MM.getValue();
    public static String ddMmmHhMmFormat = decodeString(xorChars(""));
    public static String ddMmmHhMmAltFormat = decodeString(xorChars(""));

    public static final int ddMmmYyKey = DateFormatKind.DD_MMM_YY.getValue();
    public static String ddMmmYyFormat = decodeString(xorChars(""));
    public static String ddMmmYyAltFormat = decodeString(xorChars(""));

    public static final int ddMmmmmKey = DateFormatKind.DD_MMMMM.getValue();
    public static String ddMmmmmFormat = decodeString(xorChars(""));
    public static String ddMmmmmAltFormat = decodeString(xorChars(""));

    public static final int ddMmmKey = DateFormatKind.DD_MMM.getValue();
    public static String ddMmmFormat = decodeString(xorChars(""));
    public static String ddMmmAltFormat = decodeString(xorChars(""));

    public static final int eeeDdMmYyHhMmKey = DateFormatKind.EEE_DD_MM_YY_HH_MM.getValue();
    /**
     * The day-of-week variants lead with piece 7 in the primary form. The alternate form leads
     * with piece 6 and uses piece 9 in place of piece 5.
     */
    public static String eeeDdMmYyHhMmFormat = encodedFormats[7] + separator + encodedFormats[5] + separator + encodedFormats[8];
    public static String eeeDdMmYyHhMmAltFormat = encodedFormats[6] + separator + encodedFormats[9] + separator + encodedFormats[8];

    public static final int eeeDdMmYyKey = DateFormatKind.EEE_DD_MM_YY.getValue();
    public static String eeeDdMmYyFormat = encodedFormats[7] + separator + encodedFormats[5] + separator + encodedFormats[3];
    public static String eeeDdMmYyAltFormat = encodedFormats[6] + separator + encodedFormats[9] + separator + encodedFormats[3];

    public static final int eeeDdMmmYyKey = DateFormatKind.EEE_DD_MMM_YY.getValue();
    public static String eeeDdMmmYyFormat = decodeString(xorChars(""));
    public static String eeeDdMmmYyAltFormat = decodeString(xorChars(""));

    public static final int eeeHhMmKey = DateFormatKind.EEE_HH_MM.getValue();
    /**
     * This kind has no alternate pattern, so it is registered with the same string in both slots.
     */
    public static String eeeHhMmFormat = decodeString(xorChars(""));

    public static final int ddMmKey = DateFormatKind.DD_MM.getValue();
    public static String ddMmFormat = encodedFormats[9] + separator + encodedFormats[5];
    public static String ddMmAltFormat = encodedFormats[5] + separator + encodedFormats[9];

    public static final int ddKey = DateFormatKind.DD.getValue();
    public static String ddFormat = encodedFormats[9];

    public static final int hhMmKey = DateFormatKind.HH_MM.getValue();
    public static String hhMmFormat = decodeString(xorChars(""));

    public static final int eeeDdMmmKey = DateFormatKind.EEE_DD_MMM.getValue();
    public static String eeeDdMmmFormat = decodeString(xorChars(""));
    public static String eeeDdMmmAltFormat = decodeString(xorChars(""));

    public static final int eeeDdMmKey = DateFormatKind.EEE_DD_MM.getValue();
    public static String eeeDdMmFormat = encodedFormats[7] + separator + encodedFormats[5];
    public static String eeeDdMmAltFormat = encodedFormats[6] + separator + encodedFormats[9];


    public static final int eeeDdKey = DateFormatKind.EEE_DD.getValue();
    public static String eeeDdFormat = encodedFormats[7];

    public static final int ddMmYyyyKey = DateFormatKind.DD_MM_YYYY.getValue();
    public static String ddMmYyyyFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[4];
    public static String ddMmYyyyAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[4];

    public static final int yyyyMmDdKey = DateFormatKind.YYYY_MM_DD.getValue();
    public static String yyyyMmDdFormat = encodedFormats[4] + separator + encodedFormats[5] + separator + encodedFormats[9];


    /**
     * Rebuild the separator-dependent formats from the current settings
     */
    static void refreshFormats() {
        // FlowState.count is read before the refresh. When SPVFrame.flowFlag is set, count is
        // rewritten as that starting value plus one, so a start of 0 ends as 1, whatever count
        // became in between.
        int flags = FlowState.count;
        // Only entries whose patterns contain the separator are rebuilt and re-put here. Entries
        // for the other kinds keep the FormatEntry objects created by the static block.
        separator = PageSettingsStore.separatorSetting().getText();
        ddMmYyHhMmFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[8];
        ddMmYyHhMmAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[8];
        formats.put(ddMmYyHhMmKey, new FormatEntry(ddMmYyHhMmFormat, ddMmYyHhMmAltFormat, ddMmYyHhMmKey));

        ddMmYyFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[3];
        ddMmYyAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[3];
        formats.put(ddMmYyKey, new FormatEntry(ddMmYyFormat, ddMmYyAltFormat, ddMmYyKey));

        eeeDdMmYyHhMmFormat = encodedFormats[7] + separator + encodedFormats[5] + separator + encodedFormats[8];
        eeeDdMmYyHhMmAltFormat = encodedFormats[6] + separator + encodedFormats[9] + separator + encodedFormats[8];
        formats.put(eeeDdMmYyHhMmKey, new FormatEntry(eeeDdMmYyHhMmFormat, eeeDdMmYyHhMmAltFormat, eeeDdMmYyHhMmKey));

        eeeDdMmYyFormat = encodedFormats[7] + separator + encodedFormats[5] + separator + encodedFormats[3];
        eeeDdMmYyAltFormat = encodedFormats[6] + separator + encodedFormats[9] + separator + encodedFormats[3];
        formats.put(eeeDdMmYyKey, new FormatEntry(eeeDdMmYyFormat, eeeDdMmYyAltFormat, eeeDdMmYyKey));

        ddMmFormat = encodedFormats[9] + separator + encodedFormats[5];
        ddMmAltFormat = encodedFormats[5] + separator + encodedFormats[9];
        formats.put(ddMmKey, new FormatEntry(ddMmFormat, ddMmAltFormat, ddMmKey));

        eeeDdMmFormat = encodedFormats[7] + separator + encodedFormats[5];
        eeeDdMmAltFormat = encodedFormats[6] + separator + encodedFormats[9];
        formats.put(eeeDdMmKey, new FormatEntry(eeeDdMmFormat, eeeDdMmAltFormat, eeeDdMmKey));

        ddMmYyyyFormat = encodedFormats[9] + separator + encodedFormats[5] + separator + encodedFormats[4];
        ddMmYyyyAltFormat = encodedFormats[5] + separator + encodedFormats[9] + separator + encodedFormats[4];
        formats.put(ddMmYyyyKey, new FormatEntry(ddMmYyyyFormat, ddMmYyyyAltFormat, ddMmYyyyKey));

        yyyyMmDdFormat = encodedFormats[4] + separator + encodedFormats[5] + separator + encodedFormats[9];
        // The year-first pattern has no alternate, so the same string fills both slots.
        formats.put(yyyyMmDdKey, new FormatEntry(yyyyMmDdFormat, yyyyMmDdFormat, yyyyMmDdKey));

        if (SPVFrame.flowFlag) {
            flags++;
            FlowState.count = flags;
        }
    }

    // Default entry
    private final static int defaultKey = ddMmYyKey;

    static {
        // Registers every pattern field above. Kinds with a single pattern pass the same string as
        // both primary and alternate.
        formats.put(ddMmYyHhMmKey, new FormatEntry(ddMmYyHhMmFormat, ddMmYyHhMmAltFormat, ddMmYyHhMmKey));
        formats.put(ddMmYyKey, new FormatEntry(ddMmYyFormat, ddMmYyAltFormat, ddMmYyKey));
        formats.put(ddMmmmmYyyyHhMmKey, new FormatEntry(ddMmmmmYyyyHhMmFormat, ddMmmmmYyyyHhMmAltFormat, ddMmmmmYyyyHhMmKey));
        formats.put(ddMmmmmYyyyKey, new FormatEntry(ddMmmmmYyyyFormat, ddMmmmmYyyyAltFormat, ddMmmmmYyyyKey));
        formats.put(ddMmmHhMmKey, new FormatEntry(ddMmmHhMmFormat, ddMmmHhMmAltFormat, ddMmmHhMmKey));
        formats.put(ddMmmYyKey, new FormatEntry(ddMmmYyFormat, ddMmmYyAltFormat, ddMmmYyKey));
        formats.put(ddMmmmmKey, new FormatEntry(ddMmmmmFormat, ddMmmmmAltFormat, ddMmmmmKey));
        formats.put(ddMmmKey, new FormatEntry(ddMmmFormat, ddMmmAltFormat, ddMmmKey));

        formats.put(eeeDdMmYyHhMmKey, new FormatEntry(eeeDdMmYyHhMmFormat, eeeDdMmYyHhMmAltFormat, eeeDdMmYyHhMmKey));
        formats.put(eeeDdMmYyKey, new FormatEntry(eeeDdMmYyFormat, eeeDdMmYyAltFormat, eeeDdMmYyKey));
        formats.put(eeeDdMmmYyKey, new FormatEntry(eeeDdMmmYyFormat, eeeDdMmmYyAltFormat, eeeDdMmmYyKey));
        formats.put(eeeHhMmKey, new FormatEntry(eeeHhMmFormat, eeeHhMmFormat, eeeHhMmKey));

        formats.put(ddMmKey, new FormatEntry(ddMmFormat, ddMmAltFormat, ddMmKey));
        formats.put(ddKey, new FormatEntry(ddFormat, ddFormat, ddKey));
        formats.put(hhMmKey, new FormatEntry(hhMmFormat, hhMmFormat, hhMmKey));
        formats.put(eeeDdMmmKey, new FormatEntry(eeeDdMmmFormat, eeeDdMmmAltFormat, eeeDdMmmKey));
        formats.put(eeeDdMmKey, new FormatEntry(eeeDdMmFormat, eeeDdMmAltFormat, eeeDdMmKey));

        formats.put(eeeDdKey, new FormatEntry(eeeDdFormat, eeeDdFormat, eeeDdKey));
        formats.put(ddMmYyyyKey, new FormatEntry(ddMmYyyyFormat, ddMmYyyyAltFormat, ddMmYyyyKey));
        formats.put(yyyyMmDdKey, new FormatEntry(yyyyMmDdFormat, yyyyMmDdFormat, yyyyMmDdKey));
    }

    /**
     * Get format pattern from registry
     *
     * @param key     Key from formats
     * @param order   Value passed to the entry to select its pattern
     * @return Pattern for requested format, or the short date pattern if the key is unknown
     */
    static String patternFor(int key, String order) {
        // An unknown key returns ddMmYyFormat directly, without consulting order, so the fallback
        // is always the primary short pattern.
        FormatEntry fe = formats.get(key);
        return (null != fe) ? fe.getPattern(order) : ddMmYyFormat;
    }

    /**
     * Format date using all date formats
     *
     * @param date    Date used as example
     * @param order   Value passed to each entry to select its pattern
     * @return The date formatted with every registered format
     */
    static Vector<String> formatAll(Date date, String order) {
        // The snapshot is taken before refreshFormats, so an increment made during the refresh
        // does not affect this call. With count at 0, every entry is formatted. With count
        // nonzero, the registry is still refreshed but an empty vector is returned.
        int flags = FlowState.count;
        refreshFormats();
        Collection<FormatEntry> values = formats.values();
        Vector<String> res = new Vector<String>();
        for (FormatEntry e : values) {
            if (flags != 0)
                return res;
            // One string is added per registry entry, in HashMap iteration order.
            res.add(formatWith(date, e, order));
            if (flags != 0)
                break;
        }
        return res;
    }

    private static String formatWith(Date date, FormatEntry e, String order) {
        // A new SimpleDateFormat is built for each entry with the default locale. An invalid
        // pattern makes its constructor throw IllegalArgumentException.
        String format = e.getPattern(order);
        return new SimpleDateFormat(format).format(date);
    }

    static int currentFormatIndex() {
        int flags = FlowState.count;
        // The stored date-format text is matched against each entry's patterns as returned for the
        // order values in elements 2, 0 and 1.
        String pattern = PageSettingsStore.dateFormatSetting().getText();
        for (FormatEntry e : formats.values()) {
            boolean matches = pattern.equals(e.getPattern(encodedFormats[2]));
            // With a nonzero count, only the first entry visited is checked, and the result is 1
            // or 0 rather than a key.
            if (flags != 0)
                return matches ? 1 : 0;
            // The first entry in iteration order whose pattern matches under any of the three
            // order values wins, and its key is returned. For example, if the setting equals an
            // entry's pattern for element 1, that entry's key is returned. If nothing matches, the
            // method returns -1.
            if (matches || pattern.equals(e.getPattern(encodedFormats[0]))
                    || pattern.equals(e.getPattern(encodedFormats[1])))
                return e.getKey();
            if (flags != 0)
                break;
        }
        return -1;
    }

    /**
     * Get default date pattern to use.
     *
     * @param order Value passed to the entry to select its pattern
     * @return Pattern of the default entry
     */
    static String defaultPattern(String order) {
        // The entry is always present, because the static block registers ddMmYyKey and
        // refreshFormats only replaces entries.
        FormatEntry fe = formats.get(defaultKey);
        return fe.getPattern(order);
    }

    /**
     * Format date using settings values
     *
     * @param date Date instance
     * @return Date formatted as string
     */
    public static String formatWithSettings(Date date) {
        // Uses the stored text itself as the pattern, without the registry. A null text or an
        // invalid pattern makes this throw.
        String s = PageSettingsStore.dateFormatSetting().getText();
        return new SimpleDateFormat(s).format(date);
    }

    /**
     * Format date with the day, month and year pattern.
     *
     * @param date Date instance to format
     * @return Date formatted as string
     */
    public static String formatShortDate(Date date) {
        // The order setting is read on every call and passed to patternFor, so a change to the
        // setting takes effect immediately.
        String order = PageSettingsStore.dateOrderSetting().getText();
        return new SimpleDateFormat(patternFor(ddMmYyKey, order)).format(date);
    }

    /**
     * Format date with the day and month pattern.
     *
     * @param date Date instance to format
     * @return Date formatted as string
     */
    public static String formatDayMonth(Date date) {
        String order = PageSettingsStore.dateOrderSetting().getText();
        return new SimpleDateFormat(patternFor(ddMmKey, order)).format(date);
    }

    public static SimpleDateFormat defaultFormatter() {
        // Each call returns a new formatter, so callers never share one SimpleDateFormat instance.
        String order = PageSettingsStore.dateOrderSetting().getText();
        return new SimpleDateFormat(patternFor(ddMmYyKey, order));
    }

    /**
     * Format date using default short date pattern
     *
     * @param date Date to format
     * @return Date formatted to string using default pattern
     */
    public static String formatWithDefault(Date date) {
        // The pattern is resolved at call time from the current order setting and the separator as
        // it stood at the last refresh.
        return defaultFormatter().format(date);
    }

    public static DateOrder orderFor(String order) {
        // Only elements 0 and 1 are recognised. Any other value, including element 2, maps to YMD.
        // A null order throws NullPointerException.
        if (order.equals(encodedFormats[0]))
            return DateOrder.DMY;
        else if (order.equals(encodedFormats[1]))
            return DateOrder.MDY;
        return DateOrder.YMD;
    }

    private static char[] xorChars(String chars) {
        // The returned array goes straight into decodeString. For a single character, the two
        // masks combine to 0x7d ^ 73 = 52 at position 0.
        char[] arr = chars.toCharArray();
        // a single character is masked here; longer strings pass unchanged
        if (arr.length == 1)
            arr[0] ^= 0x7d;
        return arr;
    }

    private static String decodeString(char[] chars) {
        StringBuilder sb = new StringBuilder();
        // The XOR key cycles with period five over the position. For example, index 6 gives 6 % 5
        // = 1, so that character uses key 39.
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            int k = 0;
            switch (i % 5) {
                case 0:
                    k = 73;
                    break;
                case 1:
                    k = 39;
                    break;
                case 2:
                    k = 22;
                    break;
                case 3:
                    k = 56;
                    break;
                default:
                    k = 125;
                    break;
            }
            sb.append((char) (ch ^ k));
        }
        // Interning makes equal decoded results share one instance. Callers still compare them
        // with equals.
        return sb.toString().intern();
    }

}
