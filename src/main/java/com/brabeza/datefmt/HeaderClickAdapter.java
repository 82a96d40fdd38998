/*
 * On any mouse click, looks up the host label's entry in its table by the label's name and applies
 * that entry's current mode to the host label.
 */
package com.brabeza.datefmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickAdapter extends MouseAdapter {
    final EntryTable source;
    final EntryLabel host;

    HeaderClickAdapter(EntryLabel host, EntryTable source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        Integer mode = EntryTable.entriesOf(host.table).get(host.getName()).state.getMode();
        EntryLabel.applyMode(host, mode);
    }
}
