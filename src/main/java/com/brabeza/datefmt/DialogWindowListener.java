package com.brabeza.datefmt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Restores the page setup's values when its window is closed.
 */
class DialogWindowListener extends WindowAdapter {
    final PageSetupDialog dialog;

    DialogWindowListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing by the window frame restores the values just as Cancel does.
        PageSetupDialog.runRestore(dialog);
    }
}
