package com.brabeza.datefmt;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel laid out along one axis, with helpers that add its components.
 */
public class RowPanel extends JPanel {

    /**
     * A column of rows, with the gaps as its border.
     */
    public RowPanel(Dimension size, int hgap, int vgap) {
        // Builds a vertical column, then adds the gaps as an empty border: vgap at the top and
        // bottom, hgap at the left and right.
        this(size, BoxLayout.Y_AXIS);
        setBorder(BorderFactory.createEmptyBorder(vgap, hgap, vgap, hgap));
    }

    /**
     * @param axis a BoxLayout axis
     */
    public RowPanel(Dimension size, int axis) {
        setLayout(new BoxLayout(this, axis));
        setPreferredSize(size);
        // Left alignment lines this panel up with its siblings when it is nested in another
        // BoxLayout.
        setAlignmentX(LEFT_ALIGNMENT);
    }

    public JLabel addText(String text) {
        JLabel label = new JLabel(text);
        add(label);
        return label;
    }

    public void addFiller() {
        // Horizontal glue pushes the later components of a row to the right; in a column its
        // height stays zero.
        add(Box.createHorizontalGlue());
    }

    public void addFixedLabel(FixedLabel label) {
        add(label);
    }

    /**
     * @return a radio button whose action command is its caption
     */
    public JRadioButton addRadioButton(String caption, boolean selected) {
        JRadioButton button = new JRadioButton(caption, selected);
        // The caption is also the action command, so listeners can tell the buttons apart by their
        // captions.
        button.setActionCommand(caption);
        add(button);
        return button;
    }

    /**
     * @return a digits-only field that takes values from min to max
     */
    public NumberField addNumberField(String text, int min, int max, int columns) {
        NumberField field = new NumberField(text, columns);
        // The verifier keeps the focus on a number outside min to max, while empty text still
        // passes.
        field.setInputVerifier(new IntegerInputVerifier(min, max));
        add(field);
        return field;
    }

    public JComboBox addComboBox(Vector<String> items, String selected) {
        JComboBox combo = new JComboBox(items);
        combo.setSelectedItem(selected);
        // Caps the size at the preferred size so that BoxLayout does not stretch the combo box.
        combo.setMaximumSize(combo.getPreferredSize());
        add(combo);
        return combo;
    }
}
