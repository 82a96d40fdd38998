package com.brabeza.datefmt;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Keeps the focus in a text field whose whole number lies outside min to max; an empty field passes.
 */
class IntegerInputVerifier extends InputVerifier {
    private final int min;
    private final int max;

    IntegerInputVerifier(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean verify(JComponent input) {
        // Surrounding blanks are ignored, so " 12 " is checked as 12.
        String text = ((JTextComponent) input).getText().trim();
        // An empty field passes, so the user can clear it and move on.
        if (text.length() == 0) {
            return true;
        }
        try {
            // Text that parseInt rejects fails, including numbers beyond the int range.
            int value = Integer.parseInt(text);
            // Both ends count: with min 1 and max 10, both 1 and 10 pass.
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
