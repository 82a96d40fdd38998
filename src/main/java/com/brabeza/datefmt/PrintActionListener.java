/*
 * Button listener that hands the print action to the page setup dialog it was built with.
 */
package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the page setup's fields and prints.
 */
class PrintActionListener implements ActionListener {
    final PageSetupDialog dialog;

    PrintActionListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes the dialog to the static runPrint rather than calling a method on the dialog.
        PageSetupDialog.runPrint(dialog);
    }
}
