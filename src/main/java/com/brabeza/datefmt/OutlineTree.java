/*
 * Builds a fixed tree from a project: the journal name at the root, one child per resource group,
 * and each scan result's resource name under its group's node.
 */
package com.brabeza.datefmt;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import com.brabeza.RefreshEvent;
import com.brabeza.ScanResult;

/**
 * Tree of the project: its groups, then the resources.
 */
public class OutlineTree extends JTree {

    public OutlineTree(RefreshEvent project) {
        super(build(project));
    }

    private static DefaultMutableTreeNode build(RefreshEvent project) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(project.getJournalName());
        Map<String, DefaultMutableTreeNode> groups = new HashMap<String, DefaultMutableTreeNode>();
        // Group nodes are made first so results can find their parent by name; a repeated group
        // name adds a second node, but the map keeps only the last one.
        for (String group : project.getResourceGroups()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(group);
            groups.put(group, node);
            root.add(node);
        }
        for (ScanResult r : project.getScanResults()) {
            // A result whose group has no node in the map is added directly under the root.
            DefaultMutableTreeNode parent = groups.get(r.getGroup());
            (null == parent ? root : parent).add(new DefaultMutableTreeNode(r.getResourceName()));
        }
        return root;
    }

    /**
     * @return number of levels below the project
     */
    public int getLevelCount() {
        // getDepth counts levels below the root: 2 when any resource sits under a group, 1 when
        // only groups or root-level resources exist, 0 for an empty project.
        return ((DefaultMutableTreeNode) getModel().getRoot()).getDepth();
    }
}
