/*
 * Sends a choice in the toolbar's type combo through StatusComboListener.applyChoice. That call
 * sets an equality condition for the chosen value or clears the field on the "any" entry.
 */
package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the chosen type; the "any" entry clears the field.
 */
class TypeComboListener implements ActionListener {
    final FilterToolBar toolBar;
    final String anyValue;

    TypeComboListener(FilterToolBar toolBar, String anyValue) {
        this.toolBar = toolBar;
        this.anyValue = anyValue;
    }

    public void actionPerformed(ActionEvent e) {
        // applyChoice returns early while the toolbar is loading or when nothing is selected.
        StatusComboListener.applyChoice(toolBar, FilterField.TYPE, (String) toolBar.getTypeCombo().getSelectedItem(), anyValue);
    }
}
