package com.brabeza.datefmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.brabeza.FilterCondition;

/**
 * Applies the chosen status; the "any" entry clears the field.
 */
class StatusComboListener implements ActionListener {
    final FilterToolBar toolBar;
    final String anyValue;

    StatusComboListener(FilterToolBar toolBar, String anyValue) {
        this.toolBar = toolBar;
        this.anyValue = anyValue;
    }

    public void actionPerformed(ActionEvent e) {
        // A selected item that is not a String fails this cast.
        applyChoice(toolBar, FilterField.STATUS, (String) toolBar.getStatusCombo().getSelectedItem(), anyValue);
    }

    /**
     * Sets an equality condition for the chosen value, or clears the field for the "any" value.
     */
    static void applyChoice(FilterToolBar toolBar, FilterField field, String value, String anyValue) {
        // Nothing is applied while the toolbar is loading, so filling the combos does not change
        // the filter; a null selection is ignored.
        if (FilterToolBar.isLoadingOf(toolBar) || null == value) {
            return;
        }
        // The "any" value clears the field with null; any other value becomes an equality
        // condition keyed by the field's ordinal.
        FilterToolBar.setFilterValueOf(toolBar, field,
                value.equals(anyValue) ? null : FilterCondition.is(field.ordinal(), value));
    }
}
