package com.brabeza.datefmt;

import javax.swing.JOptionPane;

/**
 * Writes messages to standard error, and shows them where asked.
 */
public class ErrorLog {
    /**
     * Levels are thresholds, so 30 and above is an error, 20 to 29 a warning, and anything lower
     * is info.
     */
    public static final int INFO = 10;
    public static final int WARNING = 20;
    public static final int ERROR = 30;

    public static void log(int level, String text) {
        String prefix = level >= ERROR ? "ERROR " : level >= WARNING ? "WARNING " : "INFO ";
        System.err.println(prefix + text);
    }

    public static void error(String text) {
        log(ERROR, text);
    }

    public static void logError(String text) {
        log(ERROR, text);
    }

    public static void warn(String text) {
        log(WARNING, text);
    }

    public static void info(String text) {
        log(INFO, text);
    }

    public static void message(String text) {
        log(INFO, text);
    }

    /**
     * Logs the text and shows it in a message dialog.
     */
    public static void show(int level, String text) {
        log(level, text);
        int type = level >= ERROR ? JOptionPane.ERROR_MESSAGE
                : level >= WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        // The dialog blocks until dismissed. With a null instance, JOptionPane uses its default
        // frame.
        JOptionPane.showMessageDialog(SPVFrame.instance, text, "", type);
    }

    public static void alert(int level, String text) {
        show(level, text);
    }

    public static void showMessage(String text) {
        show(INFO, text);
    }

    /**
     * Logs the text and puts it on the main window's status line.
     */
    public static void report(int level, String text) {
        log(level, text);
        // The text is always logged first, and the status line is set only once the main window
        // exists.
        if (null != SPVFrame.instance) {
            SPVFrame.instance.statusLine.setText(text);
        }
    }
}
