package com.brabeza.datefmt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Flips its state on each action and shows it on the entry panel's toggle button.
 */
class ToggleAction extends AbstractAction {
    /**
     * Starts off, so the first action shows true.
     */
    private boolean state = false;

    ToggleAction(TransactionPanel panel, String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent e) {
        state = !state;
        // The toggle text is set after the flip, so it always shows the new state.
        TransactionPanel.setToggleText(state);
    }
}
