/*
 * Paints a highlight as a double underline: paint draws nothing, and paintLayer draws two
 * one-pixel lines under the range for the view it is given and returns the rectangle it covered.
 */
package com.brabeza.datefmt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.View;

public class UnderlineHighlighter
        extends LayeredHighlighter.LayerPainter {
    protected Color color;

    public
    UnderlineHighlighter(Color color) {
        this.color = color;
    }

    /**
     * Does nothing; the underline is drawn in paintLayer.
     */
    public void paint(Graphics g, int p0, int p1,
                      Shape bounds, JTextComponent c) {
    }

    /**
     * Draws a double underline below a model range.
     */
    @Override
    public Shape paintLayer(Graphics g, int p0, int p1,
                            Shape bounds, JTextComponent c, View view) {
        // A null colour falls back to the text component's selection colour.
        g.setColor((color == null) ? c.getSelectionColor() : color);
        Rectangle alloc = null;
        // When the range spans the whole view, the given bounds are used as they are; otherwise
        // modelToView gives the area of just p0 to p1.
        if (p0 == view.getStartOffset() && p1 == view.getEndOffset()) {
            if (bounds instanceof Rectangle) {
                alloc = (Rectangle) bounds;
            } else {
                alloc = bounds.getBounds();
            }
        } else {
            try {
                Shape shape =
                        view.modelToView(p0, Position.Bias.Forward, p1,
                                Position.Bias.Backward, bounds);
                alloc = (shape instanceof Rectangle) ? (Rectangle) shape :
                        shape.getBounds();
            } catch (BadLocationException e) {
                // An offset that cannot be mapped returns null and draws nothing.
                return null;
            }
        }
        FontMetrics fm = c.getFontMetrics(c.getFont());
        // The lines sit one pixel below bottom minus descent: y 10, height 16 and descent 4 give
        // lines at y 23 and 24.
        int baseline = alloc.y + alloc.height -
                fm.getDescent() + 1;
        g.drawLine(alloc.x, baseline, alloc.x + alloc.width, baseline);
        g.drawLine(alloc.x, baseline + 1, alloc.x + alloc.width, baseline + 1);
        return alloc;
    }
}
