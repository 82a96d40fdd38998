/*
 * Holds the open project, which is a name and a list of resources, each with an optional group. It
 * reads and writes the project as XML through JDOM. It also derives the sorted group names and the
 * joined text of filter conditions. read parses the same elements and attributes that saveAs
 * writes.
 */
package com.brabeza;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The open project: its name and its resources, each in a group.
 */
public class RefreshEvent implements AnnotationTarget {
    private static final String PROJECT = "project";
    private static final String RESOURCE = "resource";
    private static final String NAME = "name";
    private static final String GROUP = "group";

    private final String journalName;
    private final LinkedList<ScanResult> scanResults = new LinkedList<ScanResult>();

    public RefreshEvent(String journalName) {
        this.journalName = journalName;
    }

    public String getJournalName() {
        return journalName;
    }

    public int getFirstDayOfWeek() {
        // Comes from a calendar in the default locale, not from the project.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    public LinkedList<ScanResult> getScanResults() {
        // This is the live list, so anything a caller adds or removes changes the project.
        return scanResults;
    }

    /**
     * @return the sorted names of the resource groups
     */
    public Set<String> getResourceGroups() {
        // The TreeSet sorts the names and drops duplicates; null and empty groups are left out.
        Set<String> groups = new TreeSet<String>();
        for (ScanResult r : scanResults) {
            if (r.getGroup() != null && r.getGroup().length() > 0) {
                groups.add(r.getGroup());
            }
        }
        return groups;
    }

    /**
     * @param conditions filter conditions
     * @return readable text of the conditions
     */
    public String describe(LinkedList<FilterCondition> conditions) {
        StringBuilder sb = new StringBuilder();
        for (FilterCondition c : conditions) {
            // Each condition is joined with " and "; an empty list gives "".
            if (sb.length() > 0) {
                sb.append(" and ");
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Writes the project file.
     *
     * @param path file to write
     * @throws SaveException if the file cannot be written
     */
    public void saveAs(String path) throws SaveException {
        Element root = new Element(PROJECT);
        // The file is one project element with a name attribute, and one resource child for each
        // resource in list order.
        root.setAttribute(NAME, journalName);
        for (ScanResult r : scanResults) {
            Element e = new Element(RESOURCE);
            e.setAttribute(NAME, r.getResourceName());
            // With no group the attribute is left off, and read then gets null back for it.
            if (r.getGroup() != null) {
                e.setAttribute(GROUP, r.getGroup());
            }
            root.addContent(e);
        }
        // try-with-resources closes the writer even when output fails.
        try (Writer w = new FileWriter(path)) {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), w);
        } catch (IOException e) {
            // The IOException becomes a SaveException whose message starts with the path.
            throw new SaveException(path + ": " + e.getMessage());
        }
    }

    /**
     * Reads a project file written by {@link #saveAs(String)}.
     */
    public static RefreshEvent read(String path) throws IOException, JDOMException {
        Element root = new SAXBuilder().build(new File(path)).getRootElement();
        RefreshEvent project = new RefreshEvent(root.getAttributeValue(NAME));
        // The resources are added in file order, so saving and reading keeps their order.
        for (Object o : root.getChildren(RESOURCE)) {
            Element e = (Element) o;
            project.scanResults.add(new ScanResult(e.getAttributeValue(NAME), e.getAttributeValue(GROUP)));
        }
        return project;
    }
}
