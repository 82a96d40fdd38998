/*
 * Renders small Swing pieces off screen and checks their pixels or text. The tests cover the
 * styled tool tip drawing its text in its foreground, an EntryTable label showing its entry's mode
 * when clicked, the underline highlighter drawing two adjacent rows, and DateEntry's text joining
 * its parts.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

public class PiecesTest {

    /**
     * Sizes the component to its preferred size and paints it into an RGB image of that size.
     */
    private static BufferedImage render(JComponent c) {
        c.setSize(c.getPreferredSize());
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    @Test
    public void toolTipPaintsItsText() {
        StyledToolTip tip = new StyledToolTip();
        tip.setTipText("Tip text");
        tip.setForeground(Color.RED);
        BufferedImage image = render(tip);
        Insets in = tip.getInsets();
        int ink = 0;
        // Counts strongly red pixels inside the insets. More than 10 means text was drawn in the
        // red foreground.
        for (int x = in.left; x < image.getWidth() - in.right; x++) {
            for (int y = in.top; y < image.getHeight() - in.bottom; y++) {
                Color p = new Color(image.getRGB(x, y));
                ink += p.getRed() > 128 && p.getGreen() < 100 ? 1 : 0;
            }
        }
        assertTrue(tip.getUI() instanceof StyledToolTipUI);
        assertTrue(ink > 10);
    }

    @Test
    public void clickShowsTheEntryMode() {
        LinkedHashMap<String, TableEntry> entries = new LinkedHashMap<String, TableEntry>();
        entries.put("a", new TableEntry(1));
        entries.put("b", new TableEntry(7));
        EntryTable table = new EntryTable(entries);
        // Component 1 belongs to key b, whose mode is 7.
        EntryLabel label = (EntryLabel) table.getComponent(1);
        // A single click must make the label show its entry's mode, while the other label keeps
        // its key text.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertEquals("7", label.getText());
        assertEquals("a", ((EntryLabel) table.getComponent(0)).getText());
    }

    @Test
    public void underlineHasTwoLines() throws Exception {
        JTextField field = new JTextField("underlined text");
        // Highlights the first 10 characters in red.
        field.getHighlighter().addHighlight(0, 10, new UnderlineHighlighter(Color.RED));
        BufferedImage image = render(field);
        int first = -1;
        int last = -1;
        int rows = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            int red = 0;
            for (int x = 0; x < image.getWidth(); x++) {
                red += image.getRGB(x, y) == Color.RED.getRGB() ? 1 : 0;
            }
            // A row counts when more than 20 of its pixels are exactly red. There must be two such
            // rows, one directly under the other.
            if (red > 20) {
                first = first < 0 ? y : first;
                last = y;
                rows++;
            }
        }
        assertEquals(2, rows);
        assertEquals(first + 1, last);
    }

    @Test
    public void dateEntryTextHoldsItsParts() {
        Date date = new Date(0);
        DateFormat format = DateFormat.getDateInstance();
        // The expected text is the date, the format and the number concatenated with no
        // separators.
        assertEquals(date.toString() + format.toString() + 2.5f, new DateEntry(date, format, 2.5f).toString());
    }
}
