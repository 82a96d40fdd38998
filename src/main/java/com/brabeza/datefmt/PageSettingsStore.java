/*
 * Holds every program setting as a static SettingValue created with its default, each reached
 * through its own static accessor; no value is read from or written to disk here. The store object
 * itself carries only the last directory. Some accessors share one setting: dateStyleSetting and
 * dateOrderSetting return the same object, dateDelimiterSetting and separatorSetting return
 * another, and getInstance returns the user name setting, so a change made through one name is
 * seen through the other.
 */
package com.brabeza.datefmt;

/**
 * The settings of the program, kept in memory and created with their defaults.
 */
public class PageSettingsStore {
    /**
     * The instance that getDefault returns.
     */
    private static final PageSettingsStore defaultStore = new PageSettingsStore();

    // general
    private static final SettingValue<String> counterMode = new SettingValue<String>("");
    private static final SettingValue<Integer> percent = new SettingValue<Integer>(100);
    private static final SettingValue<Integer> counterLimit = new SettingValue<Integer>(1);
    private static final SettingValue<Integer> counterRange = new SettingValue<Integer>(1);
    private static final SettingValue<String> theme = new SettingValue<String>("");
    private static final SettingValue<Boolean> autoStart = new SettingValue<Boolean>(false);
    private static final SettingValue<Boolean> flag = new SettingValue<Boolean>(false);
    // display
    private static final SettingValue<String> displayMode = new SettingValue<String>("");
    private static final SettingValue<Boolean> compactMode = new SettingValue<Boolean>(false);
    /**
     * Tooltips are the only boolean setting that starts switched on.
     */
    private static final SettingValue<Boolean> tooltip = new SettingValue<Boolean>(true);
    // date
    private static final SettingValue<String> dateFormat = new SettingValue<String>("");
    private static final SettingValue<String> dateStyle = new SettingValue<String>("");
    /**
     * The date separator defaults to a slash, one of Localizer's dateSeparators.
     */
    private static final SettingValue<String> separator = new SettingValue<String>("/");
    private static final SettingValue<Boolean> shortDateFormat = new SettingValue<Boolean>(false);
    // account
    private static final SettingValue<String> userName = new SettingValue<String>("");
    private static final SettingValue<String> userId = new SettingValue<String>("");
    private static final SettingValue<Integer> port = new SettingValue<Integer>(0);
    private static final SettingValue<String> password = new SettingValue<String>("");
    // page, in points
    private static final SettingValue<String> scaleMode = new SettingValue<String>("");
    /**
     * Scaling starts at 100 percent, fitted to one page wide and one page tall.
     */
    private static final SettingValue<Integer> scalePercent = new SettingValue<Integer>(100);
    private static final SettingValue<Integer> pagesWide = new SettingValue<Integer>(1);
    private static final SettingValue<Integer> pagesTall = new SettingValue<Integer>(1);
    private static final SettingValue<Boolean> centered = new SettingValue<Boolean>(false);
    private static final SettingValue<String> paperName = new SettingValue<String>("");
    private static final SettingValue<Boolean> collate = new SettingValue<Boolean>(false);
    /**
     * The page size defaults to 612 by 792 points, which is 8.5 by 11 inches at 72 points per
     * inch.
     */
    private static final SettingValue<Double> pageWidth = new SettingValue<Double>(612.0);
    private static final SettingValue<Double> pageHeight = new SettingValue<Double>(792.0);
    /**
     * Each margin defaults to 72 points, one inch, which leaves a 468 by 648 point area on the
     * default page.
     */
    private static final SettingValue<Double> leftMargin = new SettingValue<Double>(72.0);
    private static final SettingValue<Double> topMargin = new SettingValue<Double>(72.0);
    private static final SettingValue<Double> rightMargin = new SettingValue<Double>(72.0);
    private static final SettingValue<Double> bottomMargin = new SettingValue<Double>(72.0);
    /**
     * One copy is printed unless this is changed.
     */
    private static final SettingValue<Integer> printCount = new SettingValue<Integer>(1);
    private static final SettingValue<Integer> pageIndex = new SettingValue<Integer>(-1);

    /**
     * The only state held per instance, so callers that need to share the last directory must all
     * use the store from getDefault.
     */
    private String lastDirectory = "";

    public static PageSettingsStore getDefault() {
        return defaultStore;
    }

    /**
     * @return the account's user name setting
     */
    public static SettingValue<String> getInstance() {
        return userName;
    }

    public String getLastDirectory() {
        return lastDirectory;
    }

    public void setLastDirectory(String directory) {
        lastDirectory = directory;
    }

    public static String getHomeDirectory() {
        // Reads the JVM's user.home property on each call.
        return System.getProperty("user.home");
    }

    public static String getProfileName() {
        // Always the fixed profile name.
        return "default";
    }

    /**
     * Each accessor hands out the shared static object itself, so any change made to it is seen by
     * every caller.
     */
    public static SettingValue<String> counterModeSetting() {
        return counterMode;
    }

    public static SettingValue<Integer> percentSetting() {
        return percent;
    }

    public static SettingValue<Integer> counterLimitSetting() {
        return counterLimit;
    }

    public static SettingValue<Integer> counterRangeSetting() {
        return counterRange;
    }

    public static SettingValue<String> themeSetting() {
        return theme;
    }

    public static SettingValue<Boolean> autoStartSetting() {
        return autoStart;
    }

    public static SettingValue<Boolean> flagSetting() {
        return flag;
    }

    public static SettingValue<String> displayModeSetting() {
        return displayMode;
    }

    public static SettingValue<Boolean> compactModeSetting() {
        return compactMode;
    }

    public static SettingValue<Boolean> tooltipSetting() {
        return tooltip;
    }

    public static SettingValue<String> dateFormatSetting() {
        return dateFormat;
    }

    public static SettingValue<String> dateStyleSetting() {
        return dateStyle;
    }

    /**
     * Returns the date style setting, the same object as dateStyleSetting.
     */
    public static SettingValue<String> dateOrderSetting() {
        return dateStyle;
    }

    /**
     * Returns the separator setting, the same object as separatorSetting.
     */
    public static SettingValue<String> dateDelimiterSetting() {
        return separator;
    }

    public static SettingValue<String> separatorSetting() {
        return separator;
    }

    public static SettingValue<Boolean> shortDateFormatSetting() {
        return shortDateFormat;
    }

    public static SettingValue<String> userNameSetting() {
        return userName;
    }

    public static SettingValue<String> userIdSetting() {
        return userId;
    }

    public static SettingValue<Integer> portSetting() {
        return port;
    }

    public static SettingValue<String> passwordSetting() {
        return password;
    }

    public static SettingValue<String> scaleModeSetting() {
        return scaleMode;
    }

    public static SettingValue<Integer> scalePercentSetting() {
        return scalePercent;
    }

    public static SettingValue<Integer> pagesWideSetting() {
        return pagesWide;
    }

    public static SettingValue<Integer> pagesTallSetting() {
        return pagesTall;
    }

    public static SettingValue<Boolean> centeredSetting() {
        return centered;
    }

    public static SettingValue<String> paperNameSetting() {
        return paperName;
    }

    public static SettingValue<Boolean> collateSetting() {
        return collate;
    }

    public static SettingValue<Double> pageWidthSetting() {
        return pageWidth;
    }

    public static SettingValue<Double> pageHeightSetting() {
        return pageHeight;
    }

    public static SettingValue<Double> leftMarginSetting() {
        return leftMargin;
    }

    public static SettingValue<Double> topMarginSetting() {
        return topMargin;
    }

    public static SettingValue<Double> rightMarginSetting() {
        return rightMargin;
    }

    public static SettingValue<Double> bottomMarginSetting() {
        return bottomMargin;
    }

    public static SettingValue<Integer> printCountSetting() {
        return printCount;
    }

    public static SettingValue<Integer> pageIndexSetting() {
        return pageIndex;
    }
}
