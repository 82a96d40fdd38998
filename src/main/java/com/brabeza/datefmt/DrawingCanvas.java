package com.brabeza.datefmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;

import com.brabeza.RefreshEvent;
import com.brabeza.ScanResult;

/**
 * One page with the open project's lines, clipped to the printable area of the page settings.
 */
class DrawingCanvas extends JComponent {
    static int flowLevel = 0;

    private static final float LINE_HEIGHT = 14f;

    private final ArrayList<Drawable> drawables = new ArrayList<Drawable>();

    /**
     * @return true if the shape meets the clip of the graphics, or the canvas when there is no clip
     */
    static boolean isVisible(DrawingCanvas canvas, Graphics2D g2d, Shape shape) {
        Shape clip = g2d.getClip();
        // The clip's bounding box is used, so a shape beside a non-rectangular clip may still
        // count as visible. Without a clip, the whole canvas counts.
        return shape.intersects(null != clip ? clip.getBounds2D() : new Rectangle(canvas.getSize()));
    }

    /**
     * Lays out the project's name and then each resource, one line each, from the top left corner of the
     * printable area, and sizes the canvas to the page.
     */
    void reload() {
        double width = PageSettingsStore.pageWidthSetting().getValue();
        double height = PageSettingsStore.pageHeightSetting().getValue();
        Rectangle2D area = printableArea();
        float left = (float) area.getX();
        float top = (float) area.getY();
        RefreshEvent project = SPVFrame.getCurrentEvent();

        // The list is cleared first, so a reload replaces the lines instead of adding to them.
        drawables.clear();
        // Lines step down by LINE_HEIGHT from one line below the area's top. For example, a top
        // margin of 36 gives 50, 64 and 78.
        float y = top + LINE_HEIGHT;
        drawables.add(new ClippedText(this, project.getJournalName(), left, y, area));
        for (ScanResult r : project.getScanResults()) {
            y += LINE_HEIGHT;
            drawables.add(new ClippedText(this, r.getResourceName(), left, y, area));
        }

        // The int casts drop fractions, so a width of 595.3 becomes 595.
        Dimension page = new Dimension((int) width, (int) height);
        setPreferredSize(page);
        setSize(page);
    }

    /**
     * @return the page size less the margins of the page settings
     */
    static Rectangle2D printableArea() {
        double left = PageSettingsStore.leftMarginSetting().getValue();
        double top = PageSettingsStore.topMarginSetting().getValue();
        // Width or height goes negative when the margins exceed the page size.
        return new Rectangle2D.Double(left, top,
                PageSettingsStore.pageWidthSetting().getValue() - left - PageSettingsStore.rightMarginSetting().getValue(),
                PageSettingsStore.pageHeightSetting().getValue() - top - PageSettingsStore.bottomMarginSetting().getValue());
    }

    void paintDrawables(Graphics2D g2d) {
        for (Drawable d : drawables) {
            d.paint(g2d);
        }
    }

    /**
     * Paints a white page and the lines on it in black.
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setColor(Color.BLACK);
        paintDrawables(g2d);
    }
}
