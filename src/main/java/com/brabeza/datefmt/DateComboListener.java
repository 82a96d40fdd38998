/*
 * Applies the date range when the date combo picks an entry, except while the toolbar is loading
 * or nothing is selected.
 */
package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the date range of the chosen entry.
 */
class DateComboListener implements ActionListener {
    final FilterToolBar toolBar;

    DateComboListener(FilterToolBar toolBar, String anyValue) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        if (!FilterToolBar.isLoadingOf(toolBar) && null != toolBar.getDateCombo().getSelectedItem()) {
            toolBar.applyDateRange("", null);
        }
    }
}
