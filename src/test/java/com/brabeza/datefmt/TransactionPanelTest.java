/*
 * Walks the entry panel inside a real frame on the event thread. Submitting with missing fields
 * keeps the form, and submitting with a date and an amount completes it, after which the status
 * line shows the entered record. A second test checks that EntryRecord.validate reports a missing
 * project and a limit date before the start.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.brabeza.Quantity;
import com.brabeza.RefreshEvent;
import com.brabeza.Unit;

public class TransactionPanelTest {

    /** The components of one type under c, in the order they were added. */
    private static <T> ArrayList<T> find(Container c, Class<T> type, ArrayList<T> found) {
        // The search is depth first, so a child is recorded before its own children are searched.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    private static <T> ArrayList<T> find(Class<T> type) {
        return find(SPVFrame.instance.transactionPanel, type, new ArrayList<T>());
    }

    /**
     * The last JButton found in the panel is used as the submit button.
     */
    private static void submit() {
        ArrayList<JButton> buttons = find(JButton.class);
        buttons.get(buttons.size() - 1).doClick();
    }

    @Test
    public void entersAnAmountThroughThePanel() throws Exception {
        // All the steps run on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            SPVFrame.open(null);
            find(JRadioButton.class).get(0).doClick();
            // Submitting with empty fields leaves the form and its single date field in place.
            submit();
            assertEquals(1, find(DateField.class).size());
            // After validate, each number field must be laid out at its preferred height.
            SPVFrame.instance.validate();
            for (NumberField f : find(NumberField.class)) {
                assertEquals(f.getPreferredSize().height, f.getHeight());
            }

            // The default formatter's pattern text is typed as the date and parsed the same way
            // for the expected record.
            String date = DateFormats.defaultFormatter().toPattern();
            find(DateField.class).get(0).setText(date);
            find(JRadioButton.class).get(0).doClick();
            submit();
            assertEquals(1, find(DateField.class).size());

            // With the amount filled in, the submit completes: the date field goes and three radio
            // buttons remain.
            find(NumberField.class).get(0).setText("12");
            submit();
            assertTrue(find(DateField.class).isEmpty());
            assertEquals(3, find(JRadioButton.class).size());

            EntryRecord expected = new EntryRecord();
            expected.setDate(DateFormats.defaultFormatter().parse(date, new ParsePosition(0)));
            // The expected record holds the parsed date and 12 of unit 0 in the current project.
            // Its description must match the status line.
            expected.setAmount(new Quantity(12, Unit.getInstance(0), SPVFrame.current()));
            assertEquals(expected.describe(), SPVFrame.instance.statusLine.getText().trim());
        });
    }

    @Test
    public void validateNeedsATargetAndAnEndAfterTheStart() {
        RefreshEvent project = new RefreshEvent("");
        EntryRecord r = new EntryRecord();
        r.setStartDate(new Date(2000));
        r.setLimitDate(new Date(1000));
        // With the start after the limit and no project, two problems are reported. With a project
        // only the order problem is left, and a later limit clears it.
        assertEquals(2, r.validate(null).size());
        assertEquals(1, r.validate(project).size());
        r.setLimitDate(new Date(3000));
        assertTrue(r.validate(project).isEmpty());
    }
}
