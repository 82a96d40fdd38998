package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the values the page setup showed when it opened.
 */
class CancelActionListener implements ActionListener {
    final PageSetupDialog dialog;

    CancelActionListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // This runs the same restore as closing the window, so Cancel and close leave equal
        // values.
        PageSetupDialog.runRestore(dialog);
    }
}
