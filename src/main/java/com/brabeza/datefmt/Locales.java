/*
 * Names the locales the program treats specially, as constants: a primary group, a secondary group
 * and one tertiary locale for texts, then four groups for fonts. Each group pairs a country locale
 * with its language-only or related forms.
 */
package com.brabeza.datefmt;

import java.util.Locale;

/**
 * Locales with their own texts and fonts.
 */
public class Locales {
    public static final Locale PRIMARY_LOCALE = Locale.GERMANY;
    public static final Locale PRIMARY_LOCALE_VARIANT = Locale.GERMAN;
    /**
     * Built with the constructor because Locale has no constant for German in Austria.
     */
    public static final Locale PRIMARY_LOCALE_EXTRA = new Locale("de", "AT");
    public static final Locale SECONDARY_LOCALE = Locale.FRANCE;
    public static final Locale SECONDARY_LOCALE_VARIANT = Locale.FRENCH;
    public static final Locale TERTIARY_LOCALE = Locale.ITALY;

    public static final Locale FIRST_FONT_LOCALE = Locale.JAPAN;
    public static final Locale FIRST_FONT_LOCALE_VARIANT = Locale.JAPANESE;
    public static final Locale SECOND_FONT_LOCALE = Locale.CHINA;
    public static final Locale SECOND_FONT_LOCALE_VARIANT = Locale.TAIWAN;
    public static final Locale SECOND_FONT_LOCALE_EXTRA = Locale.CHINESE;
    public static final Locale THIRD_FONT_LOCALE = Locale.KOREA;
    public static final Locale THIRD_FONT_LOCALE_VARIANT = Locale.KOREAN;
    /**
     * Locale has no Russian constants, so both Russian locales are built from language and country
     * codes.
     */
    public static final Locale FOURTH_FONT_LOCALE = new Locale("ru", "RU");
    public static final Locale FOURTH_FONT_LOCALE_VARIANT = new Locale("ru");
}
