/*
 * Starts the program and shows one main window over the opened project. main runs the registration
 * check, then opens the project on the event thread. open reads the project, sets the active view,
 * replaces any earlier window and only then tells the project listeners. The project, the current
 * window and the preview window are kept in static fields shared with the rest of the program, and
 * the static helpers that use the window act only when one exists. The window can also print the
 * project's page on one sheet built from the page settings.
 */
package com.brabeza.datefmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import com.brabeza.ActiveView;
import com.brabeza.RefreshEvent;

/**
 * The main window over the open project, and the program's start.
 */
public class SPVFrame extends JFrame implements FilterChangeListener {
    /**
     * The constructor sets both instance and mainFrame to the newest window.
     */
    public static SPVFrame instance = null;
    public static SPVFrame mainFrame = null;
    /**
     * Created on first use by PrintPreviewer.open and reused after that.
     */
    public static PrintPreviewer displayWindow = null;
    public static boolean flowFlag = false;
    public static boolean toggleFlag = false;

    /**
     * Set by open, and null until the first open, as isProjectOpen reports.
     */
    private static RefreshEvent project = null;
    private static boolean saved = true;

    final OutlineTree outlineTree;
    final FilterToolBar filterToolBar;
    final TransactionPanel transactionPanel;
    final JLabel statusLine = new JLabel(" ");

    /**
     * Runs the registration check, then opens the project named by the first argument.
     */
    public static void main(String[] args) {
        // A refused check ends the process with status 1 before any window is made.
        if (!AppUtils.checkRegistration(false, 0, true)) {
            System.exit(1);
        }
        // Swing components are built on the event dispatch thread; with no argument, a new empty
        // project opens.
        EventQueue.invokeLater(() -> open(args.length > 0 ? args[0] : null));
    }

    /**
     * Opens the project and shows the main window over it.
     *
     * @param projectFile project file to read, or null for a new empty project
     */
    public static void open(String projectFile) {
        // Starts with an empty project so that a failed read still leaves one to show; the read
        // error is only logged.
        project = new RefreshEvent("");
        if (null != projectFile) {
            try {
                project = RefreshEvent.read(projectFile);
            } catch (Exception e) {
                ErrorLog.error(projectFile + ": " + e.getMessage());
            }
        }
        ViewManager.getInstance().setActiveView(new ActiveView(project.getJournalName()));
        if (null != instance) {
            // The old frame must be disposed before the constructor below overwrites instance with
            // the new frame.
            instance.dispose();
        }
        new SPVFrame().setVisible(true);
        // Listeners hear about the project only after the window is visible.
        ProjectEvents.getInstance().projectOpened(project);
    }

    private SPVFrame() {
        // Reads the static project, so the frame can only be built after open has set it.
        super(project.getJournalName());
        instance = this;
        mainFrame = this;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setJMenuBar(buildMenu());

        // The tree is built before the toolbar because the toolbar takes the tree and is given the
        // tree's level count.
        outlineTree = new OutlineTree(project);
        filterToolBar = new FilterToolBar(project.getJournalName(), this, outlineTree);
        filterToolBar.setLevelCount(outlineTree.getLevelCount());
        // The panel's target is set statically before the panel is constructed.
        TransactionPanel.setTarget(project);
        transactionPanel = new TransactionPanel(new Dimension(700, 160), 5, 5);

        JPanel content = new JPanel(new BorderLayout());
        content.add(filterToolBar, BorderLayout.NORTH);
        content.add(new JScrollPane(outlineTree), BorderLayout.WEST);
        content.add(transactionPanel, BorderLayout.CENTER);
        content.add(statusLine, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
    }

    private JMenuBar buildMenu() {
        JMenu menu = new JMenu("File");
        // Each item runs its lambda on the event thread when chosen; Exit ends the process at once
        // with status 0.
        addItem(menu, "Settings...", e -> SettingsDialog.showDialog(this));
        addItem(menu, "Page setup...", e -> new PageSetupDialog().show(this));
        addItem(menu, "Print preview", e -> PrintPreviewer.open());
        addItem(menu, "Print", e -> startPrint());
        addItem(menu, "Save as...", e -> AppUtils.chooseAndSaveFile());
        addItem(menu, "Exit", e -> System.exit(0));
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        return bar;
    }

    private static void addItem(JMenu menu, String caption, ActionListener listener) {
        JMenuItem item = new JMenuItem(caption);
        item.addActionListener(listener);
        menu.add(item);
    }

    /**
     * @return the working directory, with a trailing separator
     */
    public static String getRootPath() {
        // Unlike ProfileDirectory, this appends a separator even when user.dir already ends in
        // one.
        return System.getProperty("user.dir") + Localizer.separator;
    }

    /**
     * getDocument, getCurrentEvent and current all return the same project.
     */
    public static RefreshEvent getDocument() {
        return project;
    }

    public static RefreshEvent getCurrentEvent() {
        return project;
    }

    public static RefreshEvent current() {
        return project;
    }

    public static boolean isProjectOpen() {
        return null != project;
    }

    /**
     * Ends editing in the outline tree.
     */
    public static void stopEditing() {
        if (null != instance) {
            instance.outlineTree.stopEditing();
        }
    }

    public static void setSaved(boolean isSaved) {
        saved = isSaved;
    }

    public static String getPreferredLookAndFeel() {
        return UIManager.getCrossPlatformLookAndFeelClassName();
    }

    static void execute(ApplyFilterCommand command) {
        CommandQueue.execute(command);
    }

    /**
     * Shows the message on the status line and logs it.
     */
    public static void logMessage(String message) {
        // Passes the message to ErrorLog at INFO level.
        ErrorLog.report(ErrorLog.INFO, message);
    }

    public static ActiveView getActiveView() {
        return ViewManager.getInstance().getActiveView();
    }

    public static void beginAction() {
        // Does nothing before the first window exists.
        if (null != instance) {
            instance.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public static void endAction() {
        if (null != instance) {
            instance.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Shows the filter of the active view on the status line.
     */
    public void filterChanged(boolean reset, FilterToolBar toolBar) {
        // Ignores both arguments and reports the label of the active view's filter.
        logMessage(getActiveView().getFilter().getLabel());
    }

    /**
     * Prints the project's lines with the page settings.
     */
    public void startPrint() {
        // A fresh canvas is laid out just for printing, separate from the preview window's canvas.
        final DrawingCanvas canvas = new DrawingCanvas();
        canvas.reload();
        Paper paper = new Paper();
        Rectangle2D area = DrawingCanvas.printableArea();
        // The sheet size comes from the page settings, 612 by 792 points by default.
        paper.setSize(PageSettingsStore.pageWidthSetting().getValue(), PageSettingsStore.pageHeightSetting().getValue());
        // The imageable area is taken from DrawingCanvas.printableArea, not worked out here.
        paper.setImageableArea(area.getX(), area.getY(), area.getWidth(), area.getHeight());
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((g, pf, page) -> {
            // Only page 0 exists, so asking for page 1 returns NO_SUCH_PAGE and exactly one page
            // prints.
            if (page > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            canvas.paintDrawables((Graphics2D) g);
            return Printable.PAGE_EXISTS;
        }, format);
        try {
            // Prints without showing a print dialog; a printer failure is logged, not shown to the
            // user.
            job.print();
        } catch (PrinterException e) {
            ErrorLog.error(e.getMessage());
        }
    }
}
