/*
 * An immutable record of a named paper size, with its width and height in whole points.
 */
package com.brabeza.datefmt;

/**
 * A paper size from the page list, in points.
 */
class PaperSize {
    private final String name;
    private final String paperSize;
    private final int height;
    private final int width;

    /**
     * Note the argument order: height comes before width.
     */
    PaperSize(String name, String paperSize, int height, int width) {
        this.name = name;
        this.paperSize = paperSize;
        this.height = height;
        this.width = width;
    }

    String getName() {
        return name;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
