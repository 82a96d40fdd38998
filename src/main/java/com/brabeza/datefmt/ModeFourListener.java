package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Display mode four: the icon label shows the third caption.
 */
class ModeFourListener implements ActionListener {

    /**
     * The dialog is not kept; the label is reached through static accessors.
     */
    ModeFourListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getCaptionThird());
    }
}
