/*
 * Holds a date, the DateFormat chosen for it and a float amount, and exposes them through getters.
 * toString joins the three values with three labels. The labels are computed once, when the class
 * loads, by the XOR routine decode.
 */
package com.brabeza.datefmt;

import java.text.DateFormat;
import java.util.Date;

/**
 * Single date entry: a date, the format used for it and a numeric value.
 */
public class DateEntry {

    // Date to format
    private Date date;
    // Format to use
    private DateFormat format;
    private float amount;
    /**
     * The labels are filled in by the static block below. In toString, element 2 comes before the
     * date, element 0 between the date and the format, and element 1 between the format and the
     * amount.
     */
    private static final String[] decoded;

    static {
        decoded = new String[]{
                decode("")
                , decode("")
                , decode("")
        };
    }


    public DateEntry(Date date, DateFormat format, float amount) {
        this.date = date;
        this.format = format;
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public DateFormat getFormat() {
        return format;
    }

    public float getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // Calls toString on date and format directly, so a null date or format makes this throw
        // NullPointerException.
        return decoded[2]
                + date.toString()
                + decoded[0]
                + format.toString()
                + decoded[1]
                + amount
                + "";
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            int k = 0;
            // The XOR key cycles with period five over the character position. For example,
            // position 7 gives 7 % 5 = 2, so that character is XORed with 64.
            switch (i % 5) {
                case 0:
                    k = 61;
                    break;
                case 1:
                    k = 26;
                    break;
                case 2:
                    k = 64;
                    break;
                case 3:
                    k = 72;
                    break;
                default:
                    k = 54;
                    break;
            }
            chars[i] = (char) (ch ^ k);
        }
        // Interning returns the JVM's canonical instance, so equal labels share one String object.
        return new String(chars).intern();
    }
}
