package com.brabeza.datefmt;

import java.awt.Graphics2D;

/**
 * Something a {@link DrawingCanvas} paints.
 */
abstract class Drawable {

    /**
     * When called from paintComponent, the colour is already black.
     */
    abstract void paint(Graphics2D g2d);
}
