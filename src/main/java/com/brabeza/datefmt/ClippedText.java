/*
 * Draws one string at a fixed position on a Graphics2D, optionally limited to a clip shape, and
 * asks DrawingCanvas.isVisible whether the owner canvas would show the area before drawing. With a
 * clip, the text is drawn through a clipped copy of the context. It is then also drawn unclipped
 * only when DrawingCanvas.flowLevel is nonzero.
 */
package com.brabeza.datefmt;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

class ClippedText extends Drawable {
    String text;
    float x;
    float y;
    Shape clip;
    final DrawingCanvas owner;

    public ClippedText(DrawingCanvas owner, String text, float x, float y) {
        this.owner = owner;
        this.text = text;
        this.x = x;
        this.y = y;
        this.clip = null;
    }

    public ClippedText(DrawingCanvas owner, String text, float x, float y, Shape clip) {
        this.owner = owner;
        this.text = text;
        this.x = x;
        this.y = y;
        this.clip = clip;
    }

    @Override
    void paint(Graphics2D g2d) {
        if (null != clip) {
            if (!DrawingCanvas.isVisible(owner, g2d, clip))
                return;
            // The clip is applied to a copy so that g2d keeps its own clip for whatever is painted
            // after this item. The copy is disposed as soon as the string is drawn.
            Graphics2D clipped = (Graphics2D) g2d.create();
            clipped.clip(clip);
            clipped.drawString(text, x, y);
            clipped.dispose();
            // When flowLevel is nonzero, the code falls through and the same text is drawn a
            // second time without the clip, subject to the rectangle test below.
            if (DrawingCanvas.flowLevel == 0)
                return;
        }
        FontMetrics fm = g2d.getFontMetrics(g2d.getFont());
        int height = fm.getHeight();
        int width = fm.stringWidth(text);
        // The test rectangle starts at (x, y) and is sized from the current font's metrics plus 2
        // pixels each way. For example, text 40 wide in a font 12 high gives a 42 by 14 box.
        Rectangle r = new Rectangle((int)x, (int)y, 2 + width, 2 + height);
        if (DrawingCanvas.isVisible(owner, g2d, r))
            g2d.drawString(text, x, y);
    }
}
