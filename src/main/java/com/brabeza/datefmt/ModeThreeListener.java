package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Display mode three: the icon label shows the second caption.
 */
class ModeThreeListener implements ActionListener {

    /**
     * The dialog argument goes unused; SettingsDialog is reached through its static accessors.
     */
    ModeThreeListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getCaptionSecond());
    }
}
