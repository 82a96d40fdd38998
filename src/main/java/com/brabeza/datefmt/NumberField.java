/*
 * A text field whose document drops any insertion that is not made only of digits.
 */
package com.brabeza.datefmt;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only.
 */
public class NumberField extends JTextField {

    public NumberField(String text, int columns) {
        super(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // A paste holding any non-digit is dropped whole, not filtered; an empty string
                // passes allMatch.
                if (null != str && str.chars().allMatch(Character::isDigit)) {
                    super.insertString(offs, str, a);
                }
            }
        }, text, columns);
        // Caps the maximum size at the preferred size so box layouts don't stretch the field.
        setMaximumSize(getPreferredSize());
    }
}
