/*
 * Checks that registration refuses a zero key. It also checks that opening without a file builds a
 * showing frame that holds the toolbar, entry panel and status line, shows the outline tree and
 * has six items in its first menu.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StartTest {

    @Test
    public void registrationAcceptsNoKey() {
        // A zero key is refused whether the first flag is false or true.
        assertFalse(AppUtils.checkRegistration(false, 0, false));
        assertFalse(AppUtils.checkRegistration(true, 0, false));
    }

    @Test
    public void openBuildsTheWindowWithItsPartsJoined() {
        SPVFrame.open(null);
        SPVFrame frame = SPVFrame.instance;
        assertSame(frame, SPVFrame.mainFrame);
        assertTrue(frame.isShowing());
        List<Component> parts = Arrays.asList(frame.getContentPane().getComponents());
        assertTrue(parts.contains(frame.filterToolBar));
        assertTrue(parts.contains(frame.transactionPanel));
        assertTrue(parts.contains(frame.statusLine));
        assertTrue(frame.outlineTree.isShowing());
        assertEquals(6, frame.getJMenuBar().getMenu(0).getItemCount());
        // getCurrentEvent and current must return the same object.
        assertSame(SPVFrame.getCurrentEvent(), SPVFrame.current());
        // a choice in the toolbar reaches the active view and the status line
        frame.filterToolBar.getStatusCombo().setSelectedIndex(1);
        assertEquals(SPVFrame.getActiveView().getFilter().getLabel(), frame.statusLine.getText());
    }
}
