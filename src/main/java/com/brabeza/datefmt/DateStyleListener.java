package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the date formats in the chosen style.
 */
class DateStyleListener implements ActionListener {

    DateStyleListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        // The list is rebuilt on every action, even when the chosen style has not changed.
        SettingsDialog.refreshDateCombo();
    }
}
