/*
 * Turns the resource combo box's selection into the toolbar's resource filter, using the toolbar's
 * range parser for every entry but the any entry.
 */
package com.brabeza.datefmt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies the chosen resource or group; the "any" entry clears the field.
 */
class ResourceComboAction extends AbstractAction {
    final FilterToolBar toolBar;

    ResourceComboAction(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        String item = (String) toolBar.getResourceCombo().getSelectedItem();
        // Does nothing while the toolbar is loading, when checkEnabledOf reports true, or when no
        // item is selected.
        if (FilterToolBar.isLoadingOf(toolBar) || FilterToolBar.checkEnabledOf(toolBar) || null == item) {
            return;
        }
        // The any entry stores null, which clears the field.
        FilterToolBar.setFilterValueOf(toolBar, FilterField.RESOURCE,
                item.equals(FilterToolBar.ANY_RESOURCE) ? null : FilterToolBar.parseRangesOf(toolBar, item));
    }
}
