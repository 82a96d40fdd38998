/*
 * Builds one row or column of the settings dialog by appending components to the RowPanel in the
 * order the add methods are called. The methods that create a check box or icon label return it so
 * the caller can attach listeners or read its state later.
 */
package com.brabeza.datefmt;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * A row or column of the settings dialog.
 */
class SettingsPanel extends RowPanel {

    /**
     * @param axis a BoxLayout axis
     */
    SettingsPanel(Dimension size, int axis) {
        super(size, axis);
    }

    void addLabel(String text) {
        addText(text);
    }

    /**
     * The box is created with its initial selection and placed after everything added before it.
     */
    JCheckBox addCheckBox(String caption, boolean selected) {
        JCheckBox box = new JCheckBox(caption, selected);
        add(box);
        return box;
    }

    /**
     * LEADING aligns the label's icon and text to the leading edge, which is the left in a
     * left-to-right locale.
     */
    JLabel addIconLabel(String text, Icon icon) {
        JLabel label = new JLabel(text, icon, JLabel.LEADING);
        add(label);
        return label;
    }

    void addComponent(Component component) {
        add(component);
    }

    /**
     * Adds the components in their order.
     */
    void addComponents(Component[] components) {
        // Components are added in array order, so they appear in that order. An empty array adds
        // nothing, and a null array throws NullPointerException.
        for (Component component : components) {
            add(component);
        }
    }
}
