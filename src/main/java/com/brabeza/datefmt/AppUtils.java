/*
 * Static helpers for a Swing desktop application: building file paths, creating small UI
 * components, setting up look and feel, locale and fonts, opening files with an external program,
 * running the save dialog and checking a key file. Most text values come from the private strings
 * table, which is built once at class load through scrambleChars and decodeString. initLookAndFeel
 * should run before configureFonts, because it may change the default locale that configureFonts
 * picks fonts for, and before isSupportedLocale, whose list it fills. The instance side reacts to
 * settings changes through applySettings, which updates the static id exclusion list and filter
 * flag that isIdAllowed and isFiltered read.
 */
package com.brabeza.datefmt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Has no instance state of its own; an instance exists only to receive applySettings calls, which
 * rewrite static fields shared by the whole application.
 */
public class AppUtils implements SettingsListener {

    public static final Color lightGray = Color.lightGray;
    public static final Color blue = Color.blue;

    // default font
    private static Font font = null;

    /**
     * Multiplier used by scaled(); stays 1 unless initLookAndFeel finds a non-zero layout mode and
     * sets it to 1.2.
     */
    private static float scale = 1f;
    /**
     * Computed by calling decodeString directly rather than through the strings table, which is
     * declared later and is still null while this initializer runs.
     */
    private static final String basePath = decodeString(scrambleChars("")) + Localizer.separator;
    /**
     * Filled by initLookAndFeel; it stays empty until then, so isSupportedLocale returns false
     * before that call. Each further call adds the same six locales again.
     */
    private static Vector<Locale> supportedLocales = new Vector<Locale>();
    /**
     * Ids that isIdAllowed rejects; applySettings replaces this reference with the list held by
     * the settings object.
     */
    private static ArrayList<Integer> excludedIds = new ArrayList<Integer>();
    private static boolean filtered = false;
    private static boolean verbose = false;
    /**
     * Set through setFileName and read by fileName(); it holds whatever the caller passed, with no
     * checks.
     */
    private static String currentFileName = "";

    /**
     * Generic user interface font scale.
     */
    public static float getScale() {
        return scale;
    }

    protected static void setScale(float scale) {
        AppUtils.scale = scale;
    }

    /**
     * Scale by the user interface scaling factor.
     */
    public static float scaled(float s) {
        // For example, scaled(10) gives 12 once the scale is 1.2.
        return s * scale;
    }

    /**
     * Extract parent directory out of the path.
     *
     * @param path  path to a file or a directory
     * @param slash append trailing slash
     * @return parent path
     */
    public static String parentDirectory(String path, boolean slash) {
        int slashIdx;

        try {
            // With no separator in the path this is -1, substring(0, -1) throws, and the catch
            // returns an empty string; a null path also ends there.
            slashIdx = path.lastIndexOf(Localizer.separator);

            // add trailing slash
            return path.substring(0, slashIdx) + (slash ? Localizer.separator : "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Extract file name from the path.
     *
     * @param path original path to a file
     * @return name of the file w/o directory name
     */
    public static String fileName(String path) {
        String name;
        int ofs;

        // Only the text after the last separator counts as the name; a path with no separator
        // gives an empty name, not the whole path.
        ofs = path.lastIndexOf(Localizer.separator);
        if (ofs > -1) {
            name = path.substring(ofs + 1, path.length());

            while (name.endsWith("")) {
                name = name.substring(0, name.length() - 1);
            }
        } else {
            name = "";
        }

        return name;
    }

    /**
     * @return the current file name
     */
    public static String fileName() {
        return currentFileName;
    }

    public static void setFileName(String name) {
        currentFileName = name;
    }

    public static JButton createButton(String caption, ActionListener listener) {
        JButton b = new JButton(caption);
        // The caption doubles as the action command, so a listener shared by several buttons can
        // tell them apart by getActionCommand().
        b.setActionCommand(caption);
        b.addActionListener(listener);
        return b;
    }

    public static Component horizontalSpacer() {
        // The default horizontal gap of 5 is not passed through scaled(), unlike the default
        // vertical gap below.
        return horizontalSpacer(5);
    }

    public static Component horizontalSpacer(int w) {
        return Box.createRigidArea(new Dimension(w, 0));
    }

    public static Component verticalSpacer() {
        // At scale 1.2 the default vertical gap is (int) 12.0 = 12 pixels.
        return verticalSpacer((int) scaled(10));
    }

    public static Component verticalSpacer(int h) {
        return Box.createRigidArea(new Dimension(0, h));
    }

    public static String getBaseDirectory() {
        return SPVFrame.getRootPath() + strings[86];
    }

    public static String getBackupDirectory() {
        // Nested under the base directory, so it moves along with getBaseDirectory().
        return getBaseDirectory() + strings[84];
    }

    public static String getInstallDirectory() {
        return SPVFrame.getRootPath() + strings[97];
    }

    public static String getLocaleDirectory() {
        String directory, extra;
        Locale locale;

        // The property must be set; a null value would make the endsWith check below throw
        // NullPointerException.
        directory = System.getProperty(strings[7]);
        extra = strings[8];

        // pick the directory variant for the default locale
        locale = Locale.getDefault();

        // The default locale selects a variant folder: three primary locales share one value, two
        // secondary locales share another, the tertiary locale has its own, and any other locale
        // keeps strings[8].
        if (locale.equals(Locales.PRIMARY_LOCALE) || locale.equals(Locales.PRIMARY_LOCALE_VARIANT) || locale.equals(Locales.PRIMARY_LOCALE_EXTRA)) {
            extra = strings[11];
        } else if (locale.equals(Locales.SECONDARY_LOCALE) || locale.equals(Locales.SECONDARY_LOCALE_VARIANT)) {
            extra = strings[5];
        } else if (locale.equals(Locales.TERTIARY_LOCALE)) {
            extra = strings[6];
        }

        // Normalizes the property value so that exactly one separator comes before basePath,
        // whether or not the value already ended with one.
        if (!directory.endsWith(Localizer.separator)) {
            directory += Localizer.separator;
        }

        return strings[9] + directory + basePath + extra + Localizer.separator + strings[10] + Localizer.separator;
    }

    public static String getSettingsFile() {
        ProfileDirectory profile;
        File f;

        // A settings file in the user's profile directory takes precedence over the one in the
        // install directory.
        profile = new ProfileDirectory(PageSettingsStore.getHomeDirectory(), PageSettingsStore.getProfileName());
        f = new File(profile.getPath() + strings[2]);
        if (f.exists()) {
            return f.getPath();
        }

        String path = getInstallDirectory() + strings[2];
        // A missing install copy is logged as an error, but its path is still returned, so callers
        // must check that the file exists themselves.
        if (!new File(path).exists()) {
            ErrorLog.error(strings[0] + path);
            return path;
        }

        ErrorLog.info(strings[1]);

        return path;
    }

    public static String getLogFile() {
        return getInstallDirectory() + strings[85];
    }

    public static boolean canReadLogFile() {
        try {
            // Opening and closing at once checks readability only; any failure, including a
            // missing file, gives false instead of an exception.
            new FileReader(getLogFile()).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIdAllowed(int id) {
        return !excludedIds.contains(id);
    }

    public static boolean isFiltered() {
        return filtered;
    }

    /**
     * With null settings the exclusion list ends empty and filtering off, so isIdAllowed then
     * accepts every id.
     */
    public void applySettings(com.brabeza.AppSettings settings) {
        // clear() empties the list currently referenced, before that reference may be replaced by
        // the list from settings.
        excludedIds.clear();
        filtered = false;

        if (settings != null) {
            // From here on the settings' own list object is used, not a copy of it.
            excludedIds = settings.getExcludedIds();
            filtered = settings.isFiltered();
        }
    }


    public static void chooseAndSaveFile() {

        final JFileChooser jFileChooser = new JFileChooser();
        ExtensionFilter filter = new SaveFileFilter();
        // Reopens the chooser in the last used directory; a null or empty value leaves the
        // chooser's default starting directory.
        String currentDirectory = PageSettingsStore.getDefault().getLastDirectory();
        if (currentDirectory != null && currentDirectory.length() > 0) {
            jFileChooser.setCurrentDirectory(new File(currentDirectory));
        }
        jFileChooser.setFileFilter(filter);
        int returnVal = jFileChooser.showSaveDialog(null);
        String fileName;

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            fileName = jFileChooser.getSelectedFile().getAbsolutePath();
            // Stores the selected file's full path, taken before any extension is appended, as the
            // next starting directory.
            PageSettingsStore.getDefault().setLastDirectory( jFileChooser.getSelectedFile().getPath());
            // append the extension if missing
            if (!filter.hasExtension(fileName)) {
                fileName += filter.getExtension();
            }

            // With no open document the chosen name is discarded and nothing is written or
            // reported.
            if (SPVFrame.getDocument() != null) {
                SPVFrame.stopEditing();
                try {
                    SPVFrame.stopEditing();
                    SPVFrame.getDocument().saveAs(fileName);
                    // The saved flag and the success message are reached only if saveAs returns
                    // without SaveException; on failure only an error is logged.
                    SPVFrame.setSaved(true);
                    ErrorLog.message(Localizer.translate(strings[82]) + fileName);
                } catch (com.brabeza.SaveException e) {
                    ErrorLog.log(ErrorLog.ERROR, Localizer.translate(strings[83]));
                }
            }
        }

    }

    public static String escapeSpaces(String s) {
        StringBuffer buffer;
        int sz, i;
        char c;

        buffer = new StringBuffer();

        // escape spaces
        for (i = 0, sz = s.length(); i < sz; i++) {
            // Only the plain space character is replaced; tabs and other whitespace are copied
            // unchanged. For "a b" the result is "a", then strings[98], then "b".
            c = s.charAt(i);

            if (c == ' ') {
                buffer.append(strings[98]);
            } else {
                buffer.append(c);
            }
        }

        return buffer.toString();
    }

    /**
     * Open the specified file with the system application.
     *
     * @param path the file path
     * @return true if the operation succeeded
     */
    public static boolean openWithSystemApp(String path) {
        Class wrapperClass;
        Class[] params;
        Method method;
        String property;
        String[] programs;
        String cmd = null;
        int i;

        // Read inside the try below, so a missing property ends in the catch block and false
        // instead of escaping to the caller.
        property = System.getProperty(strings[3]);

        try {
            if (property.startsWith(strings[15])) {
                params = new Class[1];
                params[0] = String.class;
                // The class and method are found by name at run time, so no compile-time
                // dependency on them exists; the null target in invoke requires the method to be
                // static.
                wrapperClass = Class.forName(strings[18]);
                method = wrapperClass.getDeclaredMethod(strings[26], params);
                method.invoke(null, path);

                return true;
            }

            if (property.startsWith(strings[24])) {
                // The command template is split on runs of whitespace and the path is added as its
                // own element, so a path that contains spaces still reaches the program as a
                // single argument.
                ArrayList<String> command = new ArrayList<String>(Arrays.asList(strings[20].trim().split("\\s+")));
                command.add(path);
                Runtime.getRuntime().exec(command.toArray(new String[0]));

                return true;
            }

            programs = new String[]{
                    strings[13],
                    strings[17],
                    strings[12],
                    strings[16],
                    strings[14],
                    strings[23]
            };

            // use the first program that is available
            for (i = 0; i < programs.length && cmd == null; i++) {
                if (Runtime.getRuntime().exec(new String[]{strings[19], programs[i]}).waitFor() == 0) {
                    cmd = programs[i];
                }
            }

            if (cmd == null) {
                // Throwing here sends the case with no usable program through the same alert, log
                // and false result as any other failure.
                throw new Exception(strings[22]);
            }

            // Success means only that the program was started; its own exit status is not awaited
            // or checked.
            Runtime.getRuntime().exec(new String[]{cmd, path});

        } catch (Exception e) {
            ErrorLog.alert(ErrorLog.WARNING, strings[25]);
            ErrorLog.error(Localizer.translate(strings[25]) + strings[21] + e.getMessage());

            return false;
        }

        return true;
    }

    /**
     * The checks run in a fixed order and the first failing one decides the outcome, with reason
     * codes 4 (nag only), 1 (no key file), 2 (invalid key), 3 (trial key) and 7 (limited key). On
     * a failure the result is true only if showNag is set and NagDialog.show returns true; with
     * showNag false the dialog is skipped because && short-circuits, and false is returned. Only a
     * key that passes every check returns true without any dialog.
     */
    static boolean checkRegistration(boolean nagOnly, int reg, boolean showNag) {
        String key = "";
        int reason;

        if (nagOnly) {
            reason = 4;
            return showNag && NagDialog.show(reason);
        }

        // is key file present?
        if (!KeyFile.exists(getSettingsFile())) {
            reason = 1;
            return showNag && NagDialog.show(reason);
        }

        // if there is a key, get keyText
        try {
            // A read failure falls back to an empty key, which is still passed through isValid
            // like any other key.
            key = KeyFile.read(getSettingsFile());
        } catch (Exception e) {
            key = "";
        }

        // is key valid
        if (!KeyFile.isValid(key, reg)) {
            reason = 2;
            return showNag && NagDialog.show(reason);
        }

        if (KeyFile.isTrial(key)) {
            reason = 3;
            return showNag && NagDialog.show(reason);
        }

        if (KeyFile.isLimited(key)) {
            reason = 7;
            return showNag && NagDialog.show(reason);
        }

        // this is all OK
        return true;
    }

    public static int getLayoutMode() {
        // Returns 0 only when the property equals the empty string and 1 for any other value; an
        // unset property leaves val null, and equals then throws NullPointerException.
        String val = System.getProperty(strings[87]);
        if (val.equals(""))
            return 0;
        else
            return 1;
    }

    public static boolean isTargetOs() {
        // Only the property value is lower-cased, so the prefix in strings[4] matches only if it
        // is itself lower-case.
        return System.getProperty(strings[3]).toLowerCase().startsWith(strings[4]);
    }

    public static boolean isSystemLookAndFeel() {
        // The installed look and feel must be the platform's system one, and the target-OS check
        // must hold as well.
        return isTargetOs() && UIManager.getSystemLookAndFeelClassName().equals(UIManager.getLookAndFeel().getClass().getName());
    }

    static String readLocaleSetting() {
        int n;
        char[] buf;

        buf = new char[80];

        try (FileReader r = new FileReader(strings[95])) {
            // A single read of at most 80 characters is used; any content past what that read
            // returns is ignored. A missing or unreadable file gives an empty string through the
            // catch.
            n = r.read(buf);
        } catch (Exception e) {
            // quiet, ignored exception
            return "";
        }

        return new String(buf, 0, n).trim();
    }

    static void initLookAndFeel() {
        String loc;

        // Set before any Swing look and feel is installed, whichever layout mode applies.
        System.setProperty(strings[92], strings[94]);

        // In non-zero layout mode only the scale changes; the look and feel and the locale file
        // are left alone.
        if (getLayoutMode() != 0) {
            setScale(1.2f);
        } else {
            try {
                // If this throws, the locale step below is skipped too, since both share one try
                // block, and only the message is logged.
                UIManager.setLookAndFeel(SPVFrame.getPreferredLookAndFeel());

                // check locale
                loc = readLocaleSetting();
                if (loc.compareTo(strings[89]) == 0) {
                    Locale.setDefault(Locales.PRIMARY_LOCALE);
                } else if (loc.compareTo(strings[88]) == 0) {
                    Locale.setDefault(Locales.SECONDARY_LOCALE);
                } else if (loc.compareTo(strings[90]) == 0) {
                    Locale.setDefault(Locales.TERTIARY_LOCALE);
                } else {
                    // keep the current default locale
                    Locale.setDefault(Locale.getDefault());
                }
            } catch (Exception e) {
                ErrorLog.error(e.getMessage());
            }
        }

        // Runs on every call, whatever the layout mode, so calling this method more than once
        // leaves duplicate entries in the list.
        supportedLocales.add(Locales.PRIMARY_LOCALE_VARIANT);
        supportedLocales.add(Locales.PRIMARY_LOCALE);
        supportedLocales.add(Locales.PRIMARY_LOCALE_EXTRA);
        supportedLocales.add(Locales.SECONDARY_LOCALE);
        supportedLocales.add(Locales.SECONDARY_LOCALE_VARIANT);
        supportedLocales.add(Locales.TERTIARY_LOCALE);

        if (isTargetOs()) {
            System.setProperty(strings[91], strings[93]);
        }
    }

    public static boolean isSupportedLocale() {
        return supportedLocales.contains(Locale.getDefault());
    }

    static void configureFonts(SPVFrame frame) {
        String[] families, defaults;
        String[] installed;
        Locale loc;
        Font fnt;

        // Read after initLookAndFeel may have changed the default locale, so the family list
        // chosen below follows that choice.
        loc = Locale.getDefault();

        // get the existing UIManager font
        fnt = (Font) UIManager.get(strings[78]);

        // try the first preferred family, fall back to the default one
        try {
            // Provides the font to use when none of the preferred families below is installed.
            font = new Font(strings[66], Font.PLAIN, fnt.getSize());
        } catch (Exception e) {
            font = new Font(strings[34], Font.PLAIN, fnt.getSize());
        }

        // find installed fonts
        installed = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames(Locale.US);

        // preferred font families for the current locale
        if (loc.equals(Locales.FIRST_FONT_LOCALE) || loc.equals(Locales.FIRST_FONT_LOCALE_VARIANT)) {
            defaults = new String[]{
                    strings[66],
                    strings[36],
                    strings[53],
                    strings[55]
            };
        } else if (loc.equals(Locales.SECOND_FONT_LOCALE) || loc.equals(Locales.SECOND_FONT_LOCALE_VARIANT) || loc.equals(Locales.SECOND_FONT_LOCALE_EXTRA)) {
            defaults = new String[]{
                    strings[66],
                    strings[45],
                    strings[50],
                    strings[28]
            };
        } else if (loc.equals(Locales.THIRD_FONT_LOCALE) || loc.equals(Locales.THIRD_FONT_LOCALE_VARIANT)) {
            defaults = new String[]{
                    strings[66],
                    strings[35],
                    strings[37],
                    strings[61]
            };
        } else if (loc.equals(Locales.FOURTH_FONT_LOCALE) || loc.equals(Locales.FOURTH_FONT_LOCALE_VARIANT)) {
            defaults = new String[]{
                    strings[66],
                    strings[54],
                    strings[62],
                    strings[63]
            };
        } else {
            defaults = new String[]{
                    strings[66],
                    strings[34]
            };
        }

        // Takes the first family in list order that is installed and stops; if none is found, the
        // font from the try block above stays in place.
        for (String family : defaults) {
            if (Localizer.indexOf(installed, family) > -1) {
                font = new Font(family, Font.PLAIN, fnt.getSize());
                break;
            }
        }

        // set the font
        UIManager.put(strings[47], font);
        UIManager.put(strings[39], font);
        UIManager.put(strings[60], font);
        UIManager.put(strings[78], font);
        UIManager.put(strings[71], font);
        UIManager.put(strings[30], font);
        UIManager.put(strings[32], font);
        UIManager.put(strings[77], font);
        UIManager.put(strings[58], font);
        UIManager.put(strings[49], font);
        UIManager.put(strings[40], font);
        UIManager.put(strings[57], font);
        UIManager.put(strings[67], font);
        UIManager.put(strings[48], font);
        UIManager.put(strings[51], font);
        UIManager.put(strings[29], font);
        UIManager.put(strings[38], font);
        UIManager.put(strings[33], font);
        UIManager.put(strings[27], font);
        UIManager.put(strings[31], font);
        UIManager.put(strings[42], font);
        UIManager.put(strings[74], font);
        UIManager.put(strings[75], font);
        UIManager.put(strings[59], font);
        UIManager.put(strings[65], font);
        UIManager.put(strings[68], font);
        UIManager.put(strings[73], font);
        UIManager.put(strings[43], font);
        UIManager.put(strings[69], font);
        UIManager.put(strings[72], font);
        UIManager.put(strings[52], font);
        UIManager.put(strings[46], font);
        UIManager.put(strings[41], font);
        UIManager.put(strings[70], font);
        UIManager.put(strings[76], font);
        UIManager.put(strings[56], font);
        UIManager.put(strings[44], font);
        UIManager.put(strings[64], font);
        UIManager.put(strings[79], font);

        // always set the same font for the JFrame component as well
        frame.setFont(font);
        // Records the chosen family name in the application settings, so other code can read the
        // font that was actually used.
        com.brabeza.AppSettings.setFontName(font.getName());
    }

    public static Font getFont() {
        return font;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void setVerbose(boolean on) {
        verbose = on;
        // Logs one of two messages depending on the new value, on every call, even when the value
        // does not change.
        ErrorLog.log(ErrorLog.INFO, verbose ? strings[81] : strings[80]);
    }

    /**
     * Show a standard yes/no confirmation dialog.
     *
     * @param text  message text
     * @param title dialog title
     * @return true if the user chose "yes"
     */
    public static boolean showConfirmDialog(String text, String title) {
        int res, type;

        type = JOptionPane.YES_NO_OPTION;

        // Null options and initial value make the dialog show the standard Yes and No buttons for
        // YES_NO_OPTION.
        res = JOptionPane.showOptionDialog(SPVFrame.instance, text, title,
                type,
                JOptionPane.QUESTION_MESSAGE,
                null, null, null);

        // Closing the dialog without choosing returns CLOSED_OPTION, so it counts as false, the
        // same as No.
        return res == JOptionPane.YES_OPTION;
    }

    public static Image getAppIcon() {
        // The icon file is looked up under the base directory, so its location follows
        // getRootPath().
        return new ImageIcon(getBaseDirectory() + strings[96]).getImage();
    }

    /**
     * Works on a fresh array from toCharArray, so the source String is not affected.
     */
    private static char[] scrambleChars(String s) {
        char[] result = s.toCharArray();
        // single characters carry an extra mask
        if (result.length == 1) {
            // A one-character array is XORed with 0x4d here and with 41 at position 0 in
            // decodeString, a net XOR of 0x4d ^ 41 = 100; longer arrays pass through unchanged.
            result[0] ^= 0x4d;
        }
        return result;
    }

    /**
     * Decode encoded string with a special key
     *
     * @param enc encoded string character array
     * @return decoded string
     */
    private static String decodeString(char[] enc) {
        char[] result;
        // result and enc are the same array, so the input is modified in place rather than copied.
        for (int i = 0, il = (result = enc).length; i < il; i++) {
            int key;
            // The key repeats every five positions: indexes 0 to 4 use 41, 52, 105, 3 and 77, and
            // index 5 starts over with 41 (5 % 5 = 0). Since XOR undoes itself, applying the same
            // pass twice gives back the original characters.
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 77;
                    break;
            }
            result[i] = (char) (result[i] ^ key);
        }
        // intern() makes equal results share one String instance.
        return new String(result).intern();
    }

    /**
     * Lookup table indexed by the methods above and built once during class initialization. Static
     * initializers run in source order, but these methods run only after initialization is
     * complete, so this table is filled before any of them reads it.
     */
    private static final String[] strings = {
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
            decodeString(scrambleChars("")),
    };
}
