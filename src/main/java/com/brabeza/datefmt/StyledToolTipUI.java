/*
 * Paints a tool tip as one line of its tip text in the component's own font and foreground colour.
 * createUI gives Swing a new instance for each component.
 */
package com.brabeza.datefmt;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * The look of a StyledToolTip: paints the tip's text in the tip's font and colour.
 */
public class StyledToolTipUI extends BasicToolTipUI {

    public static ComponentUI createUI(JComponent c) {
        return new StyledToolTipUI();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        String text = ((JToolTip) c).getTipText();
        // A null tip text draws nothing.
        if (text != null) {
            Insets insets = c.getInsets();
            g.setFont(c.getFont());
            g.setColor(c.getForeground());
            // The text starts 3 pixels right of the left inset, and its baseline sits one font
            // ascent below the top inset.
            g.drawString(text, insets.left + 3, insets.top + c.getFontMetrics(c.getFont()).getAscent());
        }
    }
}
