package com.brabeza.datefmt;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label in a font, fixed to one size.
 */
class FixedLabel extends JLabel {

    FixedLabel(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        // Equal minimum, preferred and maximum sizes keep a layout from stretching or shrinking
        // the label.
        setMinimumSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
    }
}
