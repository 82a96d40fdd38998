package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the page setup's fields and closes it.
 */
class OkActionListener implements ActionListener {
    final PageSetupDialog dialog;

    OkActionListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // All of the work happens in runApply, which is given the dialog this listener was built
        // for.
        PageSetupDialog.runApply(dialog);
    }
}
