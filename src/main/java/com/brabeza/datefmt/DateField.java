package com.brabeza.datefmt;

import javax.swing.JTextField;

/**
 * A text field for a date of the entry panel.
 */
class DateField extends JTextField {

    /**
     * @param value initial content, or null for none
     */
    DateField(TransactionPanel owner, Object value) {
        super(null == value ? "" : value.toString(), 10);
        // Capping the maximum at the preferred size stops box layouts from stretching the field
        // past 10 columns.
        setMaximumSize(getPreferredSize());
    }
}
