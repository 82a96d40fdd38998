package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Display mode one: the icon label shows no caption.
 */
class ModeOneListener implements ActionListener {

    ModeOneListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        // An empty string, not null, clears the caption.
        SettingsDialog.getIconLabel().setText("");
    }
}
