package com.brabeza.datefmt;

import java.util.Map;

import javax.swing.JPanel;

/**
 * A row of labels, one for each entry; clicking a label shows its entry's mode.
 */
class EntryTable extends JPanel {
    private final Map<String, TableEntry> entries;

    /**
     * @param entries the entries by name, in the order of their labels
     */
    EntryTable(Map<String, TableEntry> entries) {
        this.entries = entries;
        // Labels follow the map's key order, so an unordered map gives an unordered row.
        for (String name : entries.keySet()) {
            EntryLabel label = new EntryLabel(this, name);
            label.addMouseListener(new HeaderClickAdapter(label, this));
            add(label);
        }
    }

    /**
     * This returns the map as given, not a copy.
     */
    static Map<String, TableEntry> entriesOf(EntryTable table) {
        return table.entries;
    }
}
