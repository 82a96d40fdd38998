/*
 * Drives the filter toolbar through a real frame. The test opens a temporary project file, checks
 * what the resource and level combos offer, then selects entries and reads back the condition text
 * stored in the active view's filter. Further tests check calendar truncation and quarter
 * numbering, and the parsing and describing of filter conditions against a project built in code.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import com.brabeza.FilterCondition;
import com.brabeza.RefreshEvent;
import com.brabeza.ScanResult;

public class FilterToolBarTest {

    /**
     * Collects the combo's entries in index order so that whole lists can be compared.
     */
    private static List<Object> items(JComboBox combo) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add(combo.getItemAt(i));
        }
        return items;
    }

    /**
     * Reads the condition text that the active view's filter holds for one field, indexed by the
     * field's ordinal.
     */
    private static String applied(FilterField field) {
        return SPVFrame.getActiveView().getFilter().getValues().get(field.ordinal());
    }

    @Test
    public void choicesReachTheActiveView() throws Exception {
        File file = File.createTempFile("project", ".xml");
        file.deleteOnExit();
        // The file holds three resources in two groups, and west holds two of them.
        Files.write(file.toPath(), ("<project name=\"Demo\"><resource name=\"pump\" group=\"west\"/>"
                + "<resource name=\"drill\" group=\"east\"/><resource name=\"crane\" group=\"west\"/></project>").getBytes());
        SPVFrame.open(file.getPath());
        FilterToolBar bar = SPVFrame.instance.filterToolBar;
        // After a blank entry come the resource names in sorted order, then the group names in
        // sorted order, each with a leading space.
        assertEquals(Arrays.asList("", "crane", "drill", "pump", " east", " west"), items(bar.getResourceCombo()));
        assertEquals(Arrays.asList("", "", "1", "2"), items(bar.getLevelCombo()));

        bar.getResourceCombo().setSelectedItem("drill");
        assertEquals("resource = drill", applied(FilterField.RESOURCE));
        // Choosing a group gives an "in" condition listing its members in file order, pump before
        // crane.
        bar.getResourceCombo().setSelectedItem(" west");
        assertEquals("resource in west [pump, crane]", applied(FilterField.RESOURCE));
        bar.getLevelCombo().setSelectedItem("2");
        assertEquals("level = 2", applied(FilterField.LEVEL));
        // The status line must show the filter's label after the choices.
        assertEquals(SPVFrame.getActiveView().getFilter().getLabel(), SPVFrame.instance.statusLine.getText());

        bar.applyDateRange("", null);
        assertEquals("any status", applied(FilterField.DATE));
        // reset must put every filter combo back on its first entry.
        bar.reset();
        for (JComboBox combo : Arrays.asList(bar.getStatusCombo(), bar.getTypeCombo(), bar.getDateCombo(),
                bar.getLevelCombo(), bar.getResourceCombo())) {
            assertEquals(0, combo.getSelectedIndex());
        }
    }

    @Test
    public void calendarRules() {
        // Months count from zero here. truncate with false drops the time of day, and with true it
        // also moves to the first of the month.
        GregorianCalendar c = new GregorianCalendar(2026, 7, 19, 15, 42, 7);
        DateUtils.truncate(c, false);
        assertEquals(new GregorianCalendar(2026, 7, 19).getTime(), c.getTime());
        DateUtils.truncate(c, true);
        assertEquals(new GregorianCalendar(2026, 7, 1).getTime(), c.getTime());
        // quarterOf takes a zero-based month: months 0 to 2 give quarter 1, month 3 starts quarter
        // 2, and month 11 is in quarter 4.
        assertEquals(1, DateUtils.quarterOf(0));
        assertEquals(1, DateUtils.quarterOf(2));
        assertEquals(2, DateUtils.quarterOf(3));
        assertEquals(4, DateUtils.quarterOf(11));
    }

    @Test
    public void parseAndDescribe() {
        RefreshEvent project = new RefreshEvent("p");
        project.getScanResults().add(new ScanResult("a", "g"));
        project.getScanResults().add(new ScanResult("b", "h"));
        project.getScanResults().add(new ScanResult("c", "g"));
        // With false the text is matched as a resource name. With true it is matched as a group,
        // whose members a and c are listed in insertion order.
        assertEquals("resource = b", project.describe(FilterCondition.parse("b", false, project)));
        assertEquals("resource in g [a, c]", project.describe(FilterCondition.parse("g", true, project)));
        java.util.LinkedList<FilterCondition> both = FilterCondition.parse("b", false, project);
        // Conditions in one list are joined with "and" in list order.
        both.addAll(FilterCondition.is(FilterField.LEVEL.ordinal(), 1));
        assertEquals("resource = b and level = 1", project.describe(both));
        // allTime describes itself as "any date".
        assertEquals("any date", project.describe(FilterCondition.allTime()));
    }
}
