package com.brabeza.datefmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Stores the chosen date separator and shows the date formats with it.
 */
class SeparatorListener implements ItemListener {

    SeparatorListener(SettingsDialog dialog, String current) {
    }

    /**
     * Changing the selection also fires a DESELECTED event for the old item; only the new item is
     * acted on.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The separator is stored first so that the rebuilt date list can show it.
            PageSettingsStore.dateDelimiterSetting().setString((String) SettingsDialog.getSeparatorCombo().getSelectedItem());
            SettingsDialog.refreshDateCombo();
        }
    }
}
