/*
 * Turns the level combo box's selection into the toolbar's level filter: the any entry clears the
 * field, the none entry filters on level 0, and any other entry is read as a whole number.
 */
package com.brabeza.datefmt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.brabeza.FilterCondition;

/**
 * Applies the chosen level; the "any" entry clears the field.
 */
class LevelComboAction extends AbstractAction {
    final FilterToolBar toolBar;

    LevelComboAction(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        String item = (String) toolBar.getLevelCombo().getSelectedItem();
        // Does nothing while the toolbar is loading, when checkEnabledOf reports true, or when no
        // item is selected.
        if (FilterToolBar.isLoadingOf(toolBar) || FilterToolBar.checkEnabledOf(toolBar) || null == item) {
            return;
        }
        if (item.equals(FilterToolBar.ANY_LEVEL)) {
            FilterToolBar.setFilterValueOf(toolBar, FilterField.LEVEL, null);
            return;
        }
        // An entry that is not a number throws NumberFormatException here.
        int level = item.equals(FilterToolBar.LEVEL_NONE) ? 0 : Integer.parseInt(item);
        FilterToolBar.setFilterValueOf(toolBar, FilterField.LEVEL, FilterCondition.is(FilterField.LEVEL.ordinal(), level));
    }
}
