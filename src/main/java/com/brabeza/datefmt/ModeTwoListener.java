package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Display mode two: the icon label shows the first caption.
 */
class ModeTwoListener implements ActionListener {

    /**
     * The dialog is ignored, because the label and its caption are static in SettingsDialog.
     */
    ModeTwoListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getCaptionFirst());
    }
}
