package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the page setup's fields and opens the print preview.
 */
class PreviewActionListener implements ActionListener {
    final PageSetupDialog dialog;

    PreviewActionListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // All of the work happens in runPreview, which is given the dialog this listener was built
        // for.
        PageSetupDialog.runPreview(dialog);
    }
}
