package com.brabeza.datefmt;

import java.io.File;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Looks up the user interface texts.
 */
public class Localizer {
    public static final String separator = File.separator;
    /**
     * A shared Vector: entries a caller adds or removes change the list for every user.
     */
    public static final Vector<String> dateSeparators = new Vector<String>(Arrays.asList("/", "-", ".", " "));

    private static final String BUNDLE = "com.brabeza.datefmt.texts";

    /**
     * @param key text key
     * @return the text for the key, or the key itself where there is none
     */
    public static String getString(String key) {
        try {
            // A missing bundle also throws MissingResourceException, so the key itself is returned
            // then too.
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String localize(String key) {
        return getString(key);
    }

    public static String translate(String key) {
        return getString(key);
    }

    /**
     * @return the index of the value in the array, or -1
     */
    public static int indexOf(String[] values, String value) {
        // Compares with equals, and a null value finds the first null entry.
        return Arrays.asList(values).indexOf(value);
    }
}
