package com.brabeza.datefmt;

import java.util.Objects;

import javax.swing.JTextField;

/**
 * A text field of the settings dialog, in the dialog's field size.
 */
class DialogTextField extends JTextField {

    /**
     * @param content the initial text, null for none
     */
    DialogTextField(SettingsDialog dialog, Object content) {
        // Null content gives empty text. Fixed preferred and maximum sizes keep every dialog field
        // the same width.
        super(Objects.toString(content, ""));
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
