package com.brabeza.datefmt;

import java.io.File;

/**
 * Shows the folders and the project files (".xml") in the save dialog.
 */
class SaveFileFilter extends ExtensionFilter {

    /**
     * Filters on the ".xml" extension through ExtensionFilter.
     */
    SaveFileFilter() {
        super(".xml");
    }

    @Override
    public boolean accept(File f) {
        // Folders always pass so the user can still move through the tree in the save dialog.
        return f.isDirectory() || hasExtension(f.getName());
    }

    @Override
    public String getDescription() {
        // The text the file chooser shows for this filter.
        return "Project files (*.xml)";
    }
}
