package com.brabeza.datefmt;

import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * The print preview window: the page as the printer gets it.
 */
class PrintPreviewer extends JFrame {
    final DrawingCanvas canvas = new DrawingCanvas();
    private final JScrollPane scrollPane = new JScrollPane(canvas);

    private PrintPreviewer() {
        super("Print preview");
        // Hiding rather than disposing keeps the window, so the next call to open can reuse it.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setContentPane(scrollPane);
    }

    /**
     * Shows the open project's page, in the window kept as {@link SPVFrame#displayWindow}.
     */
    static void open() {
        // Only one preview window is ever created; later calls reuse it through
        // SPVFrame.displayWindow.
        if (null == SPVFrame.displayWindow) {
            SPVFrame.displayWindow = new PrintPreviewer();
        }
        // The page is laid out again before pack, so the window fits the newly laid out page.
        SPVFrame.displayWindow.reload();
        SPVFrame.displayWindow.redraw();
        SPVFrame.displayWindow.pack();
        SPVFrame.displayWindow.setVisible(true);
    }

    /**
     * Scrolls back to the top left corner of the given page (the preview has one page, 0).
     */
    void reset(int page) {
        // The y offset is the page number times the canvas height, so page 0 gives the point (0,
        // 0).
        scrollPane.getViewport().setViewPosition(new Point(0, page * canvas.getHeight()));
    }

    /**
     * Lays out the page again from the project and the page settings.
     */
    void reload() {
        canvas.reload();
    }

    void redraw() {
        canvas.revalidate();
        canvas.repaint();
    }
}
