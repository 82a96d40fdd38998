package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the password field as its check box says.
 */
class PasswordToggleListener implements ActionListener {

    /**
     * The dialog is not kept; the field is refreshed through SettingsDialog's static method.
     */
    PasswordToggleListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog.refreshPasswordVisibility();
    }
}
