package com.brabeza.datefmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Shows the fixed count (first unit) or the range count (second unit) in the count field.
 */
class CounterUnitListener implements ItemListener {

    CounterUnitListener(SettingsDialog dialog) {
    }

    public void itemStateChanged(ItemEvent e) {
        // Combo boxes also fire DESELECTED for the old item, and only SELECTED updates the field.
        // Index 0 means fixed, and any other index means range.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            boolean fixed = ((JComboBox) e.getItemSelectable()).getSelectedIndex() == 0;
            SettingsDialog.getCountField().setText(Integer.toString(
                    fixed ? SettingsDialog.getFixedCount() : SettingsDialog.getRangeCount()));
        }
    }
}
