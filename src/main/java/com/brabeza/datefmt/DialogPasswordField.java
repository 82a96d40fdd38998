package com.brabeza.datefmt;

import java.util.Objects;

import javax.swing.JPasswordField;

/**
 * A password field of the settings dialog, in the dialog's field size.
 */
class DialogPasswordField extends JPasswordField {

    /**
     * @param content the initial password, null for none
     */
    DialogPasswordField(SettingsDialog dialog, Object content) {
        // Null content gives an empty field. Fixed preferred and maximum sizes keep every dialog
        // field the same width.
        super(Objects.toString(content, ""));
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
