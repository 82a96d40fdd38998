package com.brabeza.datefmt;

import javax.swing.JLabel;

/**
 * The label of one entry of an EntryTable, named after the entry.
 */
class EntryLabel extends JLabel {
    final EntryTable table;

    EntryLabel(EntryTable table, String name) {
        super(name);
        this.table = table;
        // The component name stays the entry name even after applyMode replaces the text.
        setName(name);
    }

    /**
     * Shows the mode as the label's text.
     */
    static void applyMode(EntryLabel label, Integer mode) {
        label.setText(String.valueOf(mode));
    }
}
