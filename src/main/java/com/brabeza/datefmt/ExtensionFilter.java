package com.brabeza.datefmt;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for the files that end with one extension.
 */
abstract class ExtensionFilter extends FileFilter {
    private final String extension;

    /**
     * @param extension the extension with its dot, in lower case
     */
    ExtensionFilter(String extension) {
        this.extension = extension;
    }

    boolean hasExtension(String name) {
        // Only the name is lowered, so the extension must already be lower case. For example,
        // ".xml" matches "A.XML".
        return name.toLowerCase().endsWith(extension);
    }

    String getExtension() {
        return extension;
    }
}
