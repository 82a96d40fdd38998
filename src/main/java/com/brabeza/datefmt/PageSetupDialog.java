/*
 * Runs a Swing page-setup window for printing. It lets the user pick a paper size from a list read
 * from an XML file, and set orientation, margins, percent scaling or fit-to-pages, centering,
 * collation and a unit choice. Settings move in two directions. loadSettings copies stored values
 * from PageSettingsStore into the instance fields, and refreshFields pushes them into the
 * components. readFields pulls the components back, converts inches to points, and writes the
 * store only when every number parses. The static run* methods route to apply, print, preview and
 * restore. The page list and its cache are static and shared by every instance. Labels, tags and
 * messages come from a string table decoded when the class loads.
 */
package com.brabeza.datefmt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * The page setup dialog.
 */
public class PageSetupDialog {
    /**
     * Built once during class initialization by appending a decoded part to the install directory.
     * Static fields initialize in source order, so this runs before encodedStrings exists. That
     * works only because decodeChars and toXorChars read no static state. loadPages opens the
     * page-list XML at this path.
     */
    private static final String dataFilePath =
            AppUtils.getInstallDirectory() +
                    decodeChars(toXorChars(""));
    /**
     * readFields sets this to 0 when landscape was applied to a page with a positive width, and to
     * 1 otherwise. It is loaded from and saved to the settings store along with the other values.
     */
    private int printCount = 0;
    /**
     * show fills this by constructing a fresh dialog, whose constructor reads the stored settings,
     * so it holds the values saved before the current session's edits. restoreFromPrevious copies
     * from it, and it stays null until show has run once.
     */
    private PageSetupDialog lastInstance = null;

    /**
     * Shared by all instances and replaced by a new list on every loadPages call. The paper
     * chooser's index is used directly as an index into this list, so its order must match the
     * chooser's items.
     */
    private static ArrayList<PaperSize> pageList = null;
    /**
     * Written only after a load that produced at least one page. loadPages falls back to it only
     * when the XML file cannot be opened, not when parsing fails.
     */
    private static ArrayList<PaperSize> cachedPageList = null; // last successfully loaded list of pages

    /**
     * The four margins and the page size are kept in points, at 72 per inch. refreshFields divides
     * by 72 to show inches in the text fields, and readFields multiplies by 72 when reading them
     * back.
     */
    private double leftMargin = 0.0;
    private double topMargin = 0.0;
    private double bottomMargin = 0.0;
    private double rightMargin = 0.0;
    /**
     * Comes from the chosen PaperSize and is already swapped with pageHeight when landscape was
     * applied. refreshFields therefore takes width greater than height to mean landscape.
     */
    private double pageWidth = 0.0;
    private double pageHeight = 0.0;
    /**
     * readFields writes the chooser's index to the store but does not update this field. It only
     * changes when loadSettings reads the store again, so it can lag the chooser until the next
     * show.
     */
    private int pageIndex = 0; // index into pageList
    /**
     * Holds either the localized percent-mode text or one of two raw fit-mode strings, as stored
     * by readFields. refreshFields compares against those same three values to restore the radio
     * buttons and the fit-direction combo.
     */
    private String scaleMode = "";
    private int scalePercent = 0;
    /**
     * readFields updates only the one of pagesWide and pagesTall that matches the chosen fit
     * direction. The other keeps its earlier value, and both are still saved to the store.
     */
    private int pagesWide = 0;
    private int pagesTall = 0;
    /**
     * readFields fills this from the unitCombo selection, not from the paper chooser, and
     * refreshFields selects that same item back in unitCombo.
     */
    private String paperName = "";
    private boolean collate = false;
    private boolean centered = false;

    /**
     * Created on the first show and then reused. The component fields below exist only after that
     * first call has run buildContentPane.
     */
    private JFrame dialogFrame = null;
    /**
     * Replaced on each show. hideAndRepaint validates and repaints it after hiding the dialog.
     */
    private JFrame ownerFrame = null;

    // visual components
    JComboBox          paperChooser;
    /**
     * Shows and accepts the left margin in inches. The point value lives in leftMargin.
     */
    JTextField         leftMarginField;
    JTextField         topMarginField;
    /**
     * Holds the printable width in inches, which is the page width minus both side margins, not
     * the page width itself. heightField likewise holds the page height minus the top and bottom
     * margins.
     */
    JTextField         widthField;
    JTextField         heightField;
    /**
     * portraitButton and landscapeButton share a ButtonGroup, so selecting one deselects the
     * other. readFields only checks landscapeButton.
     */
    JRadioButton       portraitButton;
    JRadioButton       landscapeButton;
    /**
     * scaleRadio and fitRadio share a ButtonGroup. readFields treats scaleRadio selected as
     * percent mode, and anything else as fit-to-pages mode.
     */
    JRadioButton       scaleRadio;
    JRadioButton       fitRadio;
    /**
     * Read with Integer.parseInt in percent mode. Text that does not parse shows a message and
     * blocks saving.
     */
    JTextField         scalePercentField;
    JTextField         pagesField;
    /**
     * Index 0 means fit to a number of pages wide and index 1 means pages tall, in both readFields
     * and refreshFields.
     */
    JComboBox          fitUnitCombo;
    JCheckBox          centeredCheck;
    /**
     * Offers two localized choices. Its selected item is what gets stored as paperName.
     */
    JComboBox          unitCombo;
    /**
     * Mirrors the collate setting. refreshFields sets it and readFields reads it back.
     */
    JCheckBox          collateCheck;

    // encoded strings, decoded when the class is loaded
    private final static String encodedStrings[] = new String[] {
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars(""))
    };

    /**
     * The constructor.
     */
    public PageSetupDialog() {
        // Loading here is what makes the lastInstance snapshot taken in show hold the stored
        // settings. Each construction also reloads the shared page list from disk.
        loadSettings();
    } // constructor

    /**
     * Loads a list of page information from an XML file.
     *
     * @return a list of pages
     */
    public static ArrayList<PaperSize> loadPages() {
        // Reset before anything else, so the method never returns null. After a parse failure it
        // returns whatever pages were added before the failure, possibly none.
        pageList = new ArrayList<PaperSize>();

        try {
            FileReader fr = null;

            try {
                // Opening the file is the only step whose failure can fall back to the cached
                // list. Parse and conversion errors go to the outer catch instead.
                fr = new FileReader(dataFilePath);
            } catch (FileNotFoundException fe) {
                // The cache is used only if an earlier call loaded at least one page. Assigning it
                // to pageList keeps the shared field equal to the returned value.
                if (null != cachedPageList && cachedPageList.size() > 0) {
                    // page list data already loaded
                    pageList = cachedPageList;
                    return pageList;
                }
                else {
                    // With no cache, the missing file is logged and reported. Control then
                    // continues to the parse step below.
                    String msg = dataFilePath + encodedStrings[50];
                    ErrorLog.logError(msg);
                    reportError(encodedStrings[51], msg);
                }
            } // catch
            // The reader is wrapped as a SAX InputSource so JDOM's SAXBuilder can read the XML.
            InputSource isc      = new InputSource(fr);
            SAXBuilder  builder  = new SAXBuilder();
            // Turning off both external-entity features stops the SAX parser from pulling content
            // in from outside the file through entity declarations.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // build parses the whole document at once. Malformed XML throws here and is caught by
            // the outer handler.
            Document    xmlDoc   = builder.build(isc);
            Element     root     = xmlDoc.getRootElement();
            // Only direct children of the root whose tag name matches the string-table entry
            // become pages. Other elements and deeper descendants are ignored.
            List        pageRefs = root.getChildren(encodedStrings[56]);
            // The size is read once. The list is not modified inside the loop.
            int         numPages = pageRefs.size();

            for (int i = 0; i < numPages; i++) {
                Element         pageElem = (Element) pageRefs.get(i);
                Attribute       attr;
                String          pageName;
                String          paperSize;
                String          heightStr;
                String          widthStr;
                int             height;
                int             width;

                attr = pageElem.getAttribute(encodedStrings[54]);
                // A missing attribute turns into an empty string rather than null. For the two
                // numeric attributes, Integer.parseInt then throws NumberFormatException. The
                // outer catch logs it, and the loop ends with only the pages read so far.
                pageName = (attr != null) ? attr.getValue() : "";
                attr = pageElem.getAttribute(encodedStrings[55]);
                paperSize = (attr != null) ? attr.getValue() : "";
                attr = pageElem.getAttribute(encodedStrings[49]);
                heightStr = (attr != null) ? attr.getValue() : "";
                // Height must be a whole number. A value with a decimal point or units text fails
                // the same way as a missing one.
                height = Integer.parseInt(heightStr);
                attr = pageElem.getAttribute(encodedStrings[52]);
                widthStr = (attr != null) ? attr.getValue() : "";
                width = Integer.parseInt(widthStr);

                // The PaperSize constructor takes height before width. Swapping the two arguments
                // would flip every page's orientation.
                PaperSize paperRef = new PaperSize(pageName, paperSize, height, width);
                pageList.add(paperRef);
            } // for

            // The success count goes through reportError too, so it lands in the same log as the
            // failures.
            String status = encodedStrings[48] + pageList.size();
            reportError(encodedStrings[51], status);
        } // try
        catch (Exception e) {
            // Any exception from parsing or conversion ends here. If getMessage returns null,
            // string concatenation inserts the text "null".
            String errMsg = e.getMessage();

            ErrorLog.logError(errMsg);
            // The logged message combines the exception text and its class name, joined by a
            // separator from the string table.
            reportError(encodedStrings[51], encodedStrings[53]
                    + errMsg + encodedStrings[43] + e.getClass().getName());
        } // catch

        // Caching only non-empty results lets a later missing-file call still find the last good
        // list. pageList cannot be null here because it was assigned at the top.
        if (null != pageList && pageList.size() > 0)
            cachedPageList = pageList;

        // Callers such as loadSettings also assign this to pageList, which is the same object
        // already stored in the field.
        return pageList;
    } // loadPages()

    /**
     * Gets the print count setting.
     *
     * @return the print count
     */
    public int getPrintCount() {
        // Reflects the store after loadSettings, or the value readFields computed from the
        // orientation.
        return printCount;
    }

    /**
     * Sets the print count setting.
     *
     * @param count the print count
     */
    public void setPrintCount(int count) {
        // Used by readFields to record the orientation outcome before it is saved.
        printCount = count;
    }

    /**
     * Gets the left margin that has been set by the user or defaulted.
     *
     * @return a margin measurement
     */
    public double getLeftMargin() {
        return leftMargin;
    }

    /**
     * Gets the top margin that has been set by the user or defaulted.
     *
     * @return a margin measurement
     */
    public double getTopMargin() {
        return topMargin;
    }

    /**
     * Gets the bottom margin that has been set by the user or defaulted.
     *
     * @return a margin measurement
     */
    public double getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Gets the right margin that has been set by the user or defaulted.
     *
     * @return a margin measurement
     */
    public double getRightMargin() {
        return rightMargin;
    }

    /**
     * Gets the page height that has been set by the user or defaulted.
     *
     * @return a page height measurement
     */
    public double getPageHeight() {
        return pageHeight;
    }

    /**
     * Gets the page width that has been set by the user or defaulted.
     *
     * @return a page width measurement
     */
    public double getPageWidth() {
        return pageWidth;
    }

    /**
     * Gets the index of the selected paper size in the list of page sizes.
     *
     * @return the page index
     */
    public int getPageIndex() {
        // Returns the index read from the store, not the chooser's current selection.
        return pageIndex;
    }

    /**
     * Gets the scaling mode setting.
     *
     * @return the scale mode
     */
    public String getScaleMode() {
        // The returned text is one of the three mode strings described on the field. Compare it
        // with the same lookups readFields uses.
        return scaleMode;
    }

    /**
     * Gets the scaling percent setting.
     *
     * @return the scale percent
     */
    public int getScalePercent() {
        return scalePercent;
    }

    /**
     * Gets the pages wide setting.
     *
     * @return the pages wide count
     */
    public int getPagesWide() {
        return pagesWide;
    }

    /**
     * Gets the pages tall setting.
     *
     * @return the pages tall count
     */
    public int getPagesTall() {
        return pagesTall;
    }

    /**
     * Gets the paper name setting.
     *
     * @return the paper name
     */
    public String getPaperName() {
        return paperName;
    }

    /**
     * Gets the collate option setting.
     *
     * @return true if collate is selected
     */
    public boolean isCollate() {
        return collate;
    }

    /**
     * Gets the centered option setting.
     *
     * @return a value of true if centered is selected
     */
    public boolean isCentered() {
        return centered;
    }

    /**
     * Hides this dialog and repaints the owner frame.
     */
    public void hideAndRepaint() {
        // The null checks let this run before show has built the frame or recorded an owner.
        if (null != dialogFrame) {
            dialogFrame.setVisible(false);
        }

        if (null != ownerFrame) {
            // validate runs before repaint so any pending layout change is applied before the
            // owner is redrawn.
            ownerFrame.validate();
            ownerFrame.repaint();
        } // if
    } // hideAndRepaint()

    /**
     * Shows this dialog.
     *
     * @param owner the parent frame
     * @return always 0
     */
    public int show(JFrame owner) {
        // The owner is recorded on every call, so hideAndRepaint always refreshes the most recent
        // owner.
        ownerFrame = owner;

        // The frame and its components are built only on the first call. Later calls reuse them
        // and only reload and redisplay the values.
        if (null == dialogFrame) {
            dialogFrame = new JFrame(Localizer.getString(encodedStrings[47]));
            // DISPOSE_ON_CLOSE releases the window when the user closes it. dialogFrame keeps the
            // reference, so later calls skip rebuilding and show the same frame again.
            dialogFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            dialogFrame.setIconImage((new ImageIcon(AppUtils.getAppIcon())).getImage());
            dialogFrame.addWindowListener(new DialogWindowListener(this));
            // buildContentPane creates every component field and ends by calling refreshFields, so
            // the values must already be loaded, which the constructor did.
            dialogFrame.setContentPane(buildContentPane());

            // place frame near upper left corner of the main window
            double cornerOffset = 35.0;
            // The position is taken from the application's main frame, not from the owner
            // argument. For example, a main frame at (100, 50) places the dialog at (135, 85).
            Point ownerLoc = SPVFrame.mainFrame.getLocation();
            double ownerX = ownerLoc.getX();
            double ownerY = ownerLoc.getY();
            dialogFrame.setLocation((int) (ownerX + cornerOffset), (int) (ownerY + cornerOffset));

            double scaleAdj = 1.0;
            // The extra factor widens the dialog only. The height below is not multiplied by
            // scaleAdj.
            if (AppUtils.isSupportedLocale()) {
                scaleAdj = 1.2;
            } // if
            // Example: getScale 1.0 with a supported locale gives 350 × 1.2 = 420 wide and 290
            // high. Scale 1.5 without it gives 525 by 435. Fractions are truncated by the int
            // casts.
            int w = (int) (350.0f * AppUtils.getScale() * scaleAdj);
            int h = (int) (290.0f * AppUtils.getScale());
            dialogFrame.setSize(w, h);
        } // if

        // Reloading on each show discards component edits left from an earlier session that were
        // never saved, because both the fields and the components are rebuilt from the store.
        loadSettings();
        refreshFields();
        // The frame is made visible only after refreshFields, so the user never sees stale
        // component values.
        dialogFrame.setVisible(true);
        dialogFrame.validate();

        // save current settings in previous instance buffer
        lastInstance = new PageSetupDialog();

        // Returns 0 unconditionally. Callers cannot tell from it whether anything changed.
        return 0;
    } // show()

    /**
     * Gets the names of the loaded page sizes.
     *
     * @return a list of names
     */
    private Vector<String> getPageNames() {
        // Names are added in list order, so chooser index i matches pageList index i, which
        // readFields relies on.
        Vector<String> nameVec = new Vector<String>();
        // Depends on loadPages having run. It never leaves pageList null, but the list may be
        // empty, which gives an empty chooser.
        int count = pageList.size();

        for (int i = 0; i < count; i++) {
            PaperSize paper = pageList.get(i);

            nameVec.add(paper.getName());
        } // for

        return nameVec;
    } // getPageNames()

    /**
     * Builds the content pane of this page setup dialog.
     *
     * @return the dialog's content pane (main container)
     */
    private JPanel buildContentPane() {
        // Builds three tabs (paper, margins, other options) above a row of four buttons. Every
        // input control is kept in an instance field so refreshFields and readFields can reach it
        // later.
        JPanel contentPane = new JPanel();
        GridBagLayout contentLayout = new GridBagLayout();
        // GridBagLayout.setConstraints stores a copy of the constraints. That lets each
        // constraints object below be changed and reused for the next component, and each block
        // resets the fields it depends on.
        GridBagConstraints baseConstraints = new GridBagConstraints();
        contentPane.setLayout(contentLayout);

        // tabbed display of the option panels
        JTabbedPane pageTabs = new JTabbedPane();

        // paper page
        JPanel paperPane = new JPanel();
        // Groups the percent and fit radios, which sit in different rows of the same panel, so
        // only one can be selected.
        ButtonGroup scaleButtons = new ButtonGroup();
        GridBagLayout paperLayout = new GridBagLayout();
        GridBagConstraints paperConstraints = new GridBagConstraints();
        paperPane.setLayout(paperLayout);

        // paper - row labels
        JLabel paperSizeLabel = new JLabel(Localizer.getString(encodedStrings[0]));
        // In the paper tab, labels and radio buttons sit in column 1 at rows 1 to 5, and their
        // controls sit in column 2. Extra top insets space the rows apart.
        paperConstraints.gridx = 1;
        paperConstraints.gridy = 1;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(15, 5, 0, 0);
        paperLayout.setConstraints(paperSizeLabel, paperConstraints);
        paperPane.add(paperSizeLabel);

        JLabel sourceLabel = new JLabel(Localizer.getString(encodedStrings[3]));
        paperConstraints.gridx = 1;
        paperConstraints.gridy = 2;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(10, 5, 0, 0);
        paperLayout.setConstraints(sourceLabel, paperConstraints);
        paperPane.add(sourceLabel);

        JLabel orientationLabel = new JLabel(Localizer.getString(encodedStrings[5]));
        paperConstraints.gridx = 1;
        paperConstraints.gridy = 3;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(10, 5, 0, 0);
        paperLayout.setConstraints(orientationLabel, paperConstraints);
        paperPane.add(orientationLabel);

        // paper - page chooser combo box
        paperChooser = new JComboBox(getPageNames());
        paperConstraints.gridx = 2;
        paperConstraints.gridy = 1;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(15, 0, 0, 0);
        paperLayout.setConstraints(paperChooser, paperConstraints);
        paperPane.add(paperChooser);

        // paper - percentage scale radio button
        scaleRadio = new JRadioButton(Localizer.getString(encodedStrings[23]) + " ");
        scaleButtons.add(scaleRadio);
        paperConstraints.gridx = 1;
        paperConstraints.gridy = 4;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(10, 15, 0, 0);
        paperLayout.setConstraints(scaleRadio, paperConstraints);
        paperPane.add(scaleRadio);

        // paper - fit radio button
        fitRadio = new JRadioButton(Localizer.getString(encodedStrings[8]));
        // This is only a default selection. refreshFields replaces it according to scaleMode
        // before the dialog is shown.
        fitRadio.setSelected(true);
        scaleButtons.add(fitRadio);
        paperConstraints.gridx = 1;
        paperConstraints.gridy = 5;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.WEST;
        paperConstraints.insets = new Insets(3, 15, 20, 0);
        paperLayout.setConstraints(fitRadio, paperConstraints);
        paperPane.add(fitRadio);

        // paper - inset panel for 'orientation' buttons
        JPanel orientationPanel = new JPanel();
        ButtonGroup orientationButtons = new ButtonGroup();
        GridBagLayout orientationLayout = new GridBagLayout();
        GridBagConstraints orientationConstraints = new GridBagConstraints();
        orientationPanel.setLayout(orientationLayout);

        portraitButton = new JRadioButton(Localizer.getString(encodedStrings[20]));
        // A default that refreshFields overrides by comparing the stored page width with the
        // height.
        portraitButton.setSelected(true);
        orientationButtons.add(portraitButton);
        orientationConstraints.gridx = 0;
        orientationConstraints.gridy = 0;
        orientationConstraints.gridwidth = 3;
        orientationConstraints.gridheight = 1;
        orientationConstraints.fill = GridBagConstraints.NONE;
        // A horizontal weight of 1.0 on both orientation buttons lets them share any extra width
        // in the inset panel.
        orientationConstraints.weightx = 1.0;
        orientationConstraints.weighty = 0.0;
        orientationConstraints.anchor = GridBagConstraints.WEST;
        orientationLayout.setConstraints(portraitButton, orientationConstraints);
        orientationPanel.add(portraitButton);

        landscapeButton = new JRadioButton(Localizer.getString(encodedStrings[1]));
        orientationButtons.add(landscapeButton);
        orientationConstraints.gridx = 3;
        orientationConstraints.gridy = 0;
        orientationConstraints.gridwidth = 2;
        orientationConstraints.gridheight = 1;
        orientationConstraints.fill = GridBagConstraints.NONE;
        orientationConstraints.weightx = 1.0;
        orientationConstraints.weighty = 0.0;
        orientationConstraints.anchor = GridBagConstraints.WEST;
        // The left inset separates landscape from portrait. Since setConstraints copies, this
        // inset does not affect the portrait button added earlier.
        orientationConstraints.insets = new Insets(0, 15, 0, 0);
        orientationLayout.setConstraints(landscapeButton, orientationConstraints);
        orientationPanel.add(landscapeButton);

        paperConstraints.gridx = 2;
        paperConstraints.gridy = 2;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.NONE;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.NORTHWEST;
        paperConstraints.insets = new Insets(10, 0, 0, 0);
        paperLayout.setConstraints(orientationPanel, paperConstraints);
        paperPane.add(orientationPanel);

        // paper - inset panel for scale percent text field and its label
        JPanel scalePanel = new JPanel();
        GridBagLayout percentLayout = new GridBagLayout();
        GridBagConstraints percentConstraints = new GridBagConstraints();
        scalePanel.setLayout(percentLayout);

        scalePercentField = new JTextField();
        percentConstraints.gridx = 0;
        percentConstraints.gridy = 0;
        percentConstraints.gridwidth = 1;
        percentConstraints.gridheight = 1;
        // The percent field stretches horizontally while its label keeps its natural size next to
        // it.
        percentConstraints.fill = GridBagConstraints.HORIZONTAL;
        percentConstraints.weightx = 1.0;
        percentConstraints.weighty = 0.0;
        percentConstraints.anchor = GridBagConstraints.WEST;
        percentConstraints.insets = new Insets(0, 5, 0, 0);
        percentLayout.setConstraints(scalePercentField, percentConstraints);
        scalePanel.add(scalePercentField);

        JLabel percentLabel = new JLabel(Localizer.getString(encodedStrings[4]));
        percentConstraints.gridx = 1;
        percentConstraints.gridy = 0;
        percentConstraints.gridwidth = 1;
        percentConstraints.gridheight = 1;
        percentConstraints.fill = GridBagConstraints.NONE;
        percentConstraints.weightx = 0.0;
        percentConstraints.weighty = 0.0;
        percentConstraints.anchor = GridBagConstraints.WEST;
        percentConstraints.insets = new Insets(0, 5, 0, 0);
        percentLayout.setConstraints(percentLabel, percentConstraints);
        scalePanel.add(percentLabel);

        paperConstraints.gridx = 2;
        paperConstraints.gridy = 4;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.HORIZONTAL;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.NORTHWEST;
        paperConstraints.insets = new Insets(10, 0, 0, 0);
        paperLayout.setConstraints(scalePanel, paperConstraints);
        paperPane.add(scalePanel);

        // paper - inset panel for the fit page count and its direction
        JPanel fitPanel = new JPanel();
        GridBagLayout fitLayout = new GridBagLayout();
        GridBagConstraints fitConstraints = new GridBagConstraints();
        fitPanel.setLayout(fitLayout);

        pagesField = new JTextField();
        fitConstraints.gridx = 0;
        fitConstraints.gridy = 0;
        fitConstraints.gridwidth = 1;
        fitConstraints.gridheight = 1;
        fitConstraints.fill = GridBagConstraints.HORIZONTAL;
        fitConstraints.weightx = 1.0;
        fitConstraints.weighty = 0.0;
        fitConstraints.anchor = GridBagConstraints.WEST;
        fitConstraints.insets = new Insets(0, 5, 20, 0);
        fitLayout.setConstraints(pagesField, fitConstraints);
        fitPanel.add(pagesField);

        // The order defines the meaning: index 0 is pages wide and index 1 is pages tall, matching
        // readFields and refreshFields.
        String[] fitChoices = new String[] {
                Localizer.getString(encodedStrings[13]),
                Localizer.getString(encodedStrings[16])
        };
        fitUnitCombo = new JComboBox(fitChoices);
        fitConstraints.gridx = 1;
        fitConstraints.gridy = 0;
        fitConstraints.gridwidth = 1;
        fitConstraints.gridheight = 1;
        fitConstraints.fill = GridBagConstraints.HORIZONTAL;
        fitConstraints.weightx = 1.0;
        fitConstraints.weighty = 0.0;
        fitConstraints.anchor = GridBagConstraints.WEST;
        fitConstraints.insets = new Insets(0, 5, 20, 0);
        fitLayout.setConstraints(fitUnitCombo, fitConstraints);
        fitPanel.add(fitUnitCombo);

        paperConstraints.gridx = 2;
        paperConstraints.gridy = 5;
        paperConstraints.gridwidth = 1;
        paperConstraints.gridheight = 1;
        paperConstraints.fill = GridBagConstraints.HORIZONTAL;
        paperConstraints.weightx = 0.0;
        paperConstraints.weighty = 0.0;
        paperConstraints.anchor = GridBagConstraints.NORTHWEST;
        paperConstraints.insets = new Insets(3, 0, 0, 0);
        paperLayout.setConstraints(fitPanel, paperConstraints);
        paperPane.add(fitPanel);

        // The paper tab is added first, so it is the tab shown when the dialog first opens.
        pageTabs.addTab(Localizer.getString(encodedStrings[11]), paperPane);

        // margins page
        JPanel marginsPane = new JPanel();
        GridBagLayout marginsLayout = new GridBagLayout();
        GridBagConstraints marginsConstraints = new GridBagConstraints();
        marginsPane.setLayout(marginsLayout);

        // The margins tab grid pairs labels with fields: left and top margins in columns 2 to 6,
        // printable width and height in columns 7 to 10, rows 2 and 3.
        JLabel alignLabel = new JLabel(Localizer.getString(encodedStrings[22]));
        marginsConstraints.gridx = 2;
        marginsConstraints.gridy = 1;
        marginsConstraints.gridwidth = 5;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.NONE;
        marginsConstraints.weightx = 0.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 10, 10, 0);
        marginsLayout.setConstraints(alignLabel, marginsConstraints);
        marginsPane.add(alignLabel);

        JLabel leftLabel = new JLabel(Localizer.getString(encodedStrings[6]));
        marginsConstraints.gridx = 2;
        marginsConstraints.gridy = 2;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.NONE;
        marginsConstraints.weightx = 0.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.NORTH;
        marginsConstraints.insets = new Insets(10, 15, 0, 0);
        marginsLayout.setConstraints(leftLabel, marginsConstraints);
        marginsPane.add(leftLabel);

        JLabel topLabel = new JLabel(Localizer.getString(encodedStrings[18]));
        marginsConstraints.gridx = 2;
        marginsConstraints.gridy = 3;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.NONE;
        marginsConstraints.weightx = 0.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 15, 0, 0);
        marginsLayout.setConstraints(topLabel, marginsConstraints);
        marginsPane.add(topLabel);

        // Margin and size fields get weightx 1.0 and horizontal fill, so they absorb any extra
        // width in the margins tab.
        leftMarginField = new JTextField();
        marginsConstraints.gridx = 4;
        marginsConstraints.gridy = 2;
        marginsConstraints.gridwidth = 3;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginsConstraints.weightx = 1.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 5, 0, 0);
        marginsLayout.setConstraints(leftMarginField, marginsConstraints);
        marginsPane.add(leftMarginField);

        topMarginField = new JTextField();
        marginsConstraints.gridx = 4;
        marginsConstraints.gridy = 3;
        marginsConstraints.gridwidth = 3;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginsConstraints.weightx = 1.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 5, 0, 0);
        marginsLayout.setConstraints(topMarginField, marginsConstraints);
        marginsPane.add(topMarginField);

        JLabel widthLabel = new JLabel(Localizer.getString(encodedStrings[27]));
        marginsConstraints.gridx = 7;
        marginsConstraints.gridy = 2;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.NONE;
        marginsConstraints.weightx = 0.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 15, 0, 0);
        marginsLayout.setConstraints(widthLabel, marginsConstraints);
        marginsPane.add(widthLabel);

        JLabel heightLabel = new JLabel(Localizer.getString(encodedStrings[9]));
        marginsConstraints.gridx = 7;
        marginsConstraints.gridy = 3;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.NONE;
        marginsConstraints.weightx = 0.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 15, 0, 0);
        marginsLayout.setConstraints(heightLabel, marginsConstraints);
        marginsPane.add(heightLabel);

        widthField = new JTextField();
        marginsConstraints.gridx = 9;
        marginsConstraints.gridy = 2;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginsConstraints.weightx = 1.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 5, 0, 0);
        marginsLayout.setConstraints(widthField, marginsConstraints);
        marginsPane.add(widthField);

        heightField = new JTextField();
        marginsConstraints.gridx = 9;
        marginsConstraints.gridy = 3;
        marginsConstraints.gridwidth = 2;
        marginsConstraints.gridheight = 1;
        marginsConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginsConstraints.weightx = 1.0;
        marginsConstraints.weighty = 0.0;
        marginsConstraints.anchor = GridBagConstraints.WEST;
        marginsConstraints.insets = new Insets(10, 5, 0, 0);
        marginsLayout.setConstraints(heightField, marginsConstraints);
        marginsPane.add(heightField);

        pageTabs.addTab(Localizer.getString(encodedStrings[21]), marginsPane);

        // other options page
        JPanel otherPane = new JPanel();
        GridBagLayout otherLayout = new GridBagLayout();
        GridBagConstraints otherConstraints = new GridBagConstraints();
        otherPane.setLayout(otherLayout);

        centeredCheck = new JCheckBox(Localizer.getString(encodedStrings[25]));
        // The default check is overridden by refreshFields from the stored centered value.
        centeredCheck.setSelected(true);
        otherConstraints.gridx = 2;
        otherConstraints.gridy = 2;
        otherConstraints.gridwidth = 1;
        otherConstraints.gridheight = 1;
        otherConstraints.fill = GridBagConstraints.NONE;
        otherConstraints.weightx = 0.0;
        otherConstraints.weighty = 0.0;
        otherConstraints.anchor = GridBagConstraints.WEST;
        otherConstraints.insets = new Insets(10, 20, 0, 0);
        otherLayout.setConstraints(centeredCheck, otherConstraints);
        otherPane.add(centeredCheck);

        JPanel unitPanel = new JPanel();
        GridBagLayout unitLayout = new GridBagLayout();
        GridBagConstraints unitConstraints = new GridBagConstraints();
        unitPanel.setLayout(unitLayout);

        JLabel unitLabel = new JLabel(Localizer.getString(encodedStrings[24]));
        unitConstraints.gridx = 0;
        unitConstraints.gridy = 0;
        unitConstraints.gridwidth = 1;
        unitConstraints.gridheight = 1;
        unitConstraints.fill = GridBagConstraints.NONE;
        unitConstraints.weightx = 0.0;
        unitConstraints.weighty = 0.0;
        unitConstraints.anchor = GridBagConstraints.WEST;
        unitLayout.setConstraints(unitLabel, unitConstraints);
        unitPanel.add(unitLabel);

        // The selected string, not its index, is what readFields stores, so a different
        // localization of these entries changes the stored value.
        String[] unitChoices = new String[] {
                Localizer.getString(encodedStrings[2]),
                Localizer.getString(encodedStrings[7])
        };
        unitCombo = new JComboBox(unitChoices);
        unitConstraints.gridx = 1;
        unitConstraints.gridy = 0;
        unitConstraints.gridwidth = 1;
        unitConstraints.gridheight = 1;
        unitConstraints.fill = GridBagConstraints.NONE;
        unitConstraints.weightx = 0.0;
        unitConstraints.weighty = 0.0;
        unitConstraints.anchor = GridBagConstraints.WEST;
        unitConstraints.insets = new Insets(0, 10, 0, 0);
        unitLayout.setConstraints(unitCombo, unitConstraints);
        unitPanel.add(unitCombo);

        JLabel metricLabel = new JLabel(Localizer.getString(encodedStrings[10]));
        unitConstraints.gridx = 2;
        unitConstraints.gridy = 0;
        unitConstraints.gridwidth = 1;
        unitConstraints.gridheight = 1;
        unitConstraints.fill = GridBagConstraints.HORIZONTAL;
        unitConstraints.weightx = 1.0;
        // weighty 1.0 on this label takes any extra vertical space in the unit panel.
        unitConstraints.weighty = 1.0;
        unitConstraints.anchor = GridBagConstraints.NORTH;
        unitConstraints.insets = new Insets(0, 10, 0, 0);
        unitLayout.setConstraints(metricLabel, unitConstraints);
        unitPanel.add(metricLabel);

        otherConstraints.gridx = 2;
        otherConstraints.gridy = 4;
        otherConstraints.gridwidth = 1;
        otherConstraints.gridheight = 1;
        otherConstraints.fill = GridBagConstraints.NONE;
        otherConstraints.weightx = 0.0;
        otherConstraints.weighty = 0.0;
        otherConstraints.anchor = GridBagConstraints.NORTHWEST;
        otherConstraints.insets = new Insets(10, 22, 0, 0);
        otherLayout.setConstraints(unitPanel, otherConstraints);
        otherPane.add(unitPanel);

        collateCheck = new JCheckBox(Localizer.getString(encodedStrings[14]));
        otherConstraints.gridx = 2;
        otherConstraints.gridy = 3;
        otherConstraints.gridwidth = 1;
        otherConstraints.gridheight = 1;
        otherConstraints.fill = GridBagConstraints.HORIZONTAL;
        otherConstraints.weightx = 1.0;
        otherConstraints.weighty = 0.0;
        otherConstraints.anchor = GridBagConstraints.NORTH;
        otherConstraints.insets = new Insets(10, 20, 0, 0);
        otherLayout.setConstraints(collateCheck, otherConstraints);
        otherPane.add(collateCheck);

        pageTabs.addTab(Localizer.getString(encodedStrings[26]), otherPane);

        // The content pane has two rows: the tabbed pane at row 0 and the button bar at row 1.
        baseConstraints.gridx = 0;
        baseConstraints.gridy = 0;
        baseConstraints.gridwidth = 1;
        baseConstraints.gridheight = 1;
        baseConstraints.fill = GridBagConstraints.NONE;
        baseConstraints.weightx = 0.0;
        baseConstraints.weighty = 0.0;
        baseConstraints.anchor = GridBagConstraints.WEST;
        contentLayout.setConstraints(pageTabs, baseConstraints);
        contentPane.add(pageTabs);

        // build button bar panel
        JPanel buttonPanel = new JPanel();
        GridBagLayout buttonLayout = new GridBagLayout();
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonPanel.setLayout(buttonLayout);

        // The four buttons share one row with equal side insets. Their actions are wired below,
        // after every component they touch exists.
        JButton okButton = new JButton(Localizer.getString(encodedStrings[17]));
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(okButton, buttonConstraints);
        buttonPanel.add(okButton);

        JButton previewButton = new JButton(Localizer.getString(encodedStrings[15]));
        buttonConstraints.gridx = 1;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(previewButton, buttonConstraints);
        buttonPanel.add(previewButton);

        JButton printButton = new JButton(Localizer.getString(encodedStrings[12]));
        buttonConstraints.gridx = 2;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(printButton, buttonConstraints);
        buttonPanel.add(printButton);

        JButton cancelButton = new JButton(Localizer.getString(encodedStrings[19]));
        buttonConstraints.gridx = 3;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(cancelButton, buttonConstraints);
        buttonPanel.add(cancelButton);

        // add button bar to dialog
        baseConstraints.gridx = 0;
        baseConstraints.gridy = 1;
        baseConstraints.gridwidth = 1;
        baseConstraints.gridheight = 1;
        baseConstraints.fill = GridBagConstraints.HORIZONTAL;
        baseConstraints.weightx = 0.0;
        baseConstraints.weighty = 0.0;
        baseConstraints.anchor = GridBagConstraints.NORTH;
        contentLayout.setConstraints(buttonPanel, baseConstraints);
        contentPane.add(buttonPanel);

        // add button listeners
        printButton.addActionListener(new PrintActionListener(this));
        cancelButton.addActionListener(new CancelActionListener(this));
        previewButton.addActionListener(new PreviewActionListener(this));
        okButton.addActionListener(new OkActionListener(this));

        // add an input verifier for the critical scale percent field
        scalePercentField.setInputVerifier(new IntegerInputVerifier(1, 100));

        // refreshes <initializes> component values before showing
        refreshFields();

        // refreshFields has already run by this point, so every component field is non-null and
        // filled in when the pane is returned.
        return contentPane;
    } // buildContentPane()

    /**
     * Updates the state of this dialog's components with this dialog's current settings.
     */
    private void refreshFields() {
        // pageIndex comes from the store. JComboBox.setSelectedIndex throws
        // IllegalArgumentException for an index below -1 or at or beyond the item count, so the
        // stored index has to fit the current chooser.
        paperChooser.setSelectedIndex(pageIndex);

        double perInch = 72.0;
        // Points are divided by 72 to get inches. For example, a 36-point margin shows as 0.5.
        double leftInches = leftMargin / perInch;
        double topInches = topMargin / perInch;
        // Printable width is the page width minus both margins. For example, (612 − 36 − 36) / 72
        // = 7.5 inches. A zero page width shows 0 rather than a negative span.
        double widthInches = (pageWidth == 0.0) ? 0.0 : (pageWidth - rightMargin - leftMargin) / perInch;
        double heightInches = (pageHeight - bottomMargin - topMargin) / perInch;
        // Shows at most two decimals and drops trailing zeros: 0.5 shows as "0.5", 1.0 as "1" and
        // 1/3 as "0.33". DecimalFormat uses the default locale's symbols.
        DecimalFormat frac = new DecimalFormat();

        frac.setMaximumFractionDigits(2);
        frac.setMinimumFractionDigits(0);

        String lStr = frac.format(leftInches);
        String tStr = frac.format(topInches);
        String wStr = frac.format(widthInches);
        String hStr = frac.format(heightInches);

        leftMarginField.setText(lStr);
        topMarginField.setText(tStr);
        widthField.setText(wStr);
        heightField.setText(hStr);

        // Equal width and height count as portrait.
        if (pageWidth > pageHeight) {
            landscapeButton.setSelected(true);
            portraitButton.setSelected(false);
        } else {
            portraitButton.setSelected(true);
            landscapeButton.setSelected(false);
        }

        // Percent mode is matched against the same localized text readFields stores, so both
        // places must use the same string-table entry and lookup.
        boolean showPercent = scaleMode.equals(Localizer.getString(encodedStrings[33]));

        scaleRadio.setSelected(showPercent);
        fitRadio.setSelected(!showPercent);
        // The stored percent is shown even in fit mode, so switching radios later starts from the
        // saved value.
        scalePercentField.setText(Integer.toString(scalePercent));

        // Any mode other than the pages-tall string, including percent mode, shows pagesWide and
        // selects index 0.
        if (scaleMode.equals(encodedStrings[29])) {
            pagesField.setText(Integer.toString(pagesTall));
            fitUnitCombo.setSelectedIndex(1);
        } else {
            pagesField.setText(Integer.toString(pagesWide));
            fitUnitCombo.setSelectedIndex(0);
        }

        centeredCheck.setSelected(centered);
        // For a non-editable combo, setSelectedItem with a value not among its items leaves the
        // selection unchanged.
        unitCombo.setSelectedItem(paperName);
        collateCheck.setSelected(collate);
    } // refreshFields()

    /**
     * Reads the current values of this dialog's components into the dialog settings. Problems are reported; if a
     * number is missing or invalid, nothing is saved and -1 is returned.
     *
     * @return 0 for valid results or -1 if a value could not be read
     */
    private int readFields() {
        // error becomes -1 only on a NumberFormatException from a text field. Other exceptions are
        // reported but leave it at 0, so saving still happens.
        int error = 0;
        int paperIndex = 0;

        try {
            // getSelectedIndex returns -1 when nothing is selected. get(-1) then throws, the catch
            // reports it, and pageWidth and pageHeight keep their earlier values. An empty page
            // list also leaves them unchanged.
            paperIndex = paperChooser.getSelectedIndex();

            if (pageList.size() > 0) {
                PaperSize paper = pageList.get(paperIndex);

                pageWidth = paper.getWidth();
                pageHeight = paper.getHeight();
            } // if
        } // try
        catch (Exception e) {
            reportError(encodedStrings[36], encodedStrings[39]
                    + e.getClass().getName() + encodedStrings[43] + e.getMessage());
        } // catch

        try {
            // Landscape swaps the paper's dimensions: a 612 by 792 point page becomes 792 wide and
            // 612 tall. The swap needs a positive width. printCount is set to 0 here and to 1 in
            // every other case.
            if (landscapeButton.isSelected() && (pageWidth > 0.0)) {
                double tmp = pageWidth;

                pageWidth = pageHeight;
                pageHeight = tmp;

                setPrintCount(0);
            } else {
                setPrintCount(1);
            } // if
        } // try
        catch (Exception e) {
            reportError(encodedStrings[36], encodedStrings[31]
                    + e.getClass().getName() + encodedStrings[43] + e.getMessage());
        } // catch

        double leftInches = 0.0;
        double widthInches = 0.0;
        double topInches = 0.0;
        double heightInches = 0.0;

        try {
            String lStr = leftMarginField.getText();
            String wStr = widthField.getText();
            String tStr = topMarginField.getText();
            String hStr = heightField.getText();

            try {
                // All four parses share one try, so the first bad field stops the rest. Later
                // values stay at 0.0, and the user sees a single localized message.
                leftInches = Double.parseDouble(lStr);
                widthInches = Double.parseDouble(wStr);
                topInches = Double.parseDouble(tStr);
                heightInches = Double.parseDouble(hStr);
            } // try
            catch (NumberFormatException nfe) {
                // display user friendly message
                ErrorLog.showMessage(Localizer.getString(encodedStrings[42]));
                error = -1;
            } // catch
        } // try
        catch (Exception e) {
            reportError(encodedStrings[36], encodedStrings[32]
                    + e.getClass().getName() + encodedStrings[43] + e.getMessage());
        } // catch

        // The instance fields are overwritten even when error is already -1. Only the store write
        // at the end is skipped.
        try {
            double perInch = 72.0;

            // Inches are turned back into points, the reverse of refreshFields.
            leftMargin = leftInches * perInch;
            topMargin = topInches * perInch;
            // The right margin is whatever remains after the left margin and the printable width.
            // For example, 612 − 0.5×72 − 7.5×72 = 36. The bottom margin is derived the same way
            // from the height.
            rightMargin = (pageWidth <= 0.0) ? 0.0 : pageWidth - leftInches * perInch - widthInches * perInch;
            bottomMargin = pageHeight - topInches * perInch - heightInches * perInch;
        } // try
        catch (Exception e) {
            reportError(encodedStrings[36], encodedStrings[28]
                    + e.getClass().getName() + encodedStrings[43] + e.getMessage());
        } // catch

        // Percent mode stores the localized mode text that refreshFields later compares against.
        if (scaleRadio.isSelected()) {
            try {
                scaleMode = Localizer.getString(encodedStrings[33]);
                String psStr = scalePercentField.getText();

                try {
                    scalePercent = Integer.parseInt(psStr);
                } // try
                catch (NumberFormatException nfe) {
                    // display user friendly message
                    ErrorLog.showMessage(Localizer.getString(encodedStrings[41]));
                    error = -1;
                } // catch
            } // try
            catch (Exception e) {
                reportError(encodedStrings[36], encodedStrings[38]
                        + e.getClass().getName() + encodedStrings[43] + e.getMessage());
            } // catch
        } else {
            // Fit mode parses the pages field into only one of pagesWide or pagesTall, chosen by
            // the direction combo.
            String pStr = pagesField.getText();

            if (fitUnitCombo.getSelectedIndex() == 0) {
                try {
                    // The fit modes store a raw table string, unlike percent mode, which stores
                    // localized text. refreshFields relies on this difference.
                    scaleMode = encodedStrings[44];
                    try {
                        pagesWide = Integer.parseInt(pStr);
                    } // try
                    catch (NumberFormatException nfe) {
                        // display user friendly message
                        ErrorLog.showMessage(Localizer.getString(encodedStrings[40]));
                        error = -1;
                    } // catch
                } // try
                catch (Exception e) {
                    reportError(encodedStrings[36], encodedStrings[30]
                            + e.getClass().getName() + encodedStrings[43] + e.getMessage());
                } // catch
            } else {
                try {
                    scaleMode = encodedStrings[29];
                    try {
                        pagesTall = Integer.parseInt(pStr);
                    } // try
                    catch (NumberFormatException nfe) {
                        // display user friendly message
                        ErrorLog.showMessage(Localizer.getString(encodedStrings[37]));
                        error = -1;
                    } // catch
                } // try
                catch (Exception e) {
                    reportError(encodedStrings[36], encodedStrings[35]
                            + e.getClass().getName() + encodedStrings[43] + e.getMessage());
                } // catch
            } // if
        } // if

        // Reading a check box cannot fail, so this line sits outside any try.
        centered = centeredCheck.isSelected();

        try {
            // The unitCombo items are Strings, so this cast holds.
            paperName = (String) unitCombo.getSelectedItem();
            collate = collateCheck.isSelected();
        } // try
        catch (Exception e) {
            reportError(encodedStrings[36], encodedStrings[34]
                    + e.getClass().getName() + encodedStrings[43] + e.getMessage());
        } // catch

        // save current settings
        if (0 == error) {
            // The store receives the local paperIndex rather than the pageIndex field. That field
            // only catches up on the next loadSettings.
            PageSettingsStore.scaleModeSetting().setText(scaleMode);
            PageSettingsStore.scalePercentSetting().setValue(scalePercent);
            PageSettingsStore.pagesWideSetting().setValue(pagesWide);
            PageSettingsStore.pagesTallSetting().setValue(pagesTall);
            PageSettingsStore.centeredSetting().setValue(centered);
            PageSettingsStore.paperNameSetting().setText(paperName);
            PageSettingsStore.collateSetting().setValue(collate);
            PageSettingsStore.pageWidthSetting().setValue(pageWidth);
            PageSettingsStore.pageHeightSetting().setValue(pageHeight);
            PageSettingsStore.leftMarginSetting().setValue(leftMargin);
            PageSettingsStore.topMarginSetting().setValue(topMargin);
            PageSettingsStore.rightMarginSetting().setValue(rightMargin);
            PageSettingsStore.bottomMarginSetting().setValue(bottomMargin);
            // The printCount saved here is the orientation result computed earlier in this call.
            PageSettingsStore.printCountSetting().setValue(printCount);
            PageSettingsStore.pageIndexSetting().setValue(paperIndex);
        } // if
        // A return of -1 tells callers to leave the dialog open so the user can correct the
        // entries.
        return error;
    } // readFields()

    /**
     * Reads all of the field component values and updates the dialog data.
     */
    private void applyAndRefresh() {
        // When reading fails, the dialog stays visible with the user's entries intact. Otherwise
        // it is hidden before the display window refreshes.
        if (0 == readFields()) {
            hideAndRepaint();

            // refresh the display window if it is showing
            if (null != SPVFrame.displayWindow && SPVFrame.displayWindow.isVisible()) {
                // The display window is reset, reloaded, redrawn and shown, in that order, so it
                // reflects the settings just saved.
                SPVFrame.displayWindow.reset(0);
                SPVFrame.displayWindow.reload();
                SPVFrame.displayWindow.redraw();
                SPVFrame.displayWindow.setVisible(true);
            } // if
        } // if
    } // applyAndRefresh()

    /**
     * Restores the previous set of settings.
     */
    private void restoreFromPrevious() {
        // Requires show to have run so that lastInstance is set. Only the fields are restored. The
        // components are not updated and the store is not written, and the next show reloads from
        // the store anyway.
        leftMargin = lastInstance.getLeftMargin();
        topMargin = lastInstance.getTopMargin();
        bottomMargin = lastInstance.getBottomMargin();
        rightMargin = lastInstance.getRightMargin();
        pageWidth = lastInstance.getPageWidth();
        pageHeight = lastInstance.getPageHeight();
        pageIndex = lastInstance.getPageIndex();
        scaleMode = lastInstance.getScaleMode();
        scalePercent = lastInstance.getScalePercent();
        pagesWide = lastInstance.getPagesWide();
        pagesTall = lastInstance.getPagesTall();
        paperName = lastInstance.getPaperName();
        collate = lastInstance.isCollate();
        centered = lastInstance.isCentered();

        // Hiding also repaints the owner, matching the apply path.
        hideAndRepaint();
    } // restoreFromPrevious()

    /**
     * Reads all of the field component values and updates the dialog data; refreshes the display window if it is
     * showing, otherwise starts printing from the main window.
     */
    private void applyAndPrint() {
        // The dialog stays open on this path. Only readFields' success decides whether anything
        // happens.
        if (0 == readFields()) {
            if (null != SPVFrame.displayWindow && SPVFrame.displayWindow.isVisible()) {
                SPVFrame.displayWindow.reset(0);
                SPVFrame.displayWindow.reload();
                SPVFrame.displayWindow.redraw();
                SPVFrame.displayWindow.setVisible(true);
                // The early return means printing does not start while the display window is
                // visible. Only the window is refreshed.
                return;
            } // if

            // Printing is started from the main frame after the new settings are saved.
            SPVFrame.mainFrame.startPrint();
        } // if
    } // applyAndPrint()

    /**
     * Reads all of the field component values, updates the dialog data, and opens the print preview.
     */
    private void applyAndPreview() {
        // The preview opens only after the settings are saved, so it reads the values just
        // entered.
        if (0 == readFields()) {
            PrintPreviewer.open();
        } // if
    } // applyAndPreview()

    /**
     * Loads the default print settings, or the last settings previously saved by the user.
     */
    private void loadSettings() {
        // loadPages already assigns pageList itself. This line stores the same list again and
        // re-reads the XML file on every call.
        pageList = loadPages();
        // Every value comes from PageSettingsStore. readFields writes the same settings, so the
        // two methods must stay in step when a setting is added or renamed.
        pageIndex = PageSettingsStore.pageIndexSetting().getValue();
        pageWidth = PageSettingsStore.pageWidthSetting().getValue();
        pageHeight = PageSettingsStore.pageHeightSetting().getValue();
        leftMargin = PageSettingsStore.leftMarginSetting().getValue();
        topMargin = PageSettingsStore.topMarginSetting().getValue();
        rightMargin = PageSettingsStore.rightMarginSetting().getValue();
        bottomMargin = PageSettingsStore.bottomMarginSetting().getValue();
        scaleMode = PageSettingsStore.scaleModeSetting().getText();
        scalePercent = PageSettingsStore.scalePercentSetting().getValue();
        pagesWide = PageSettingsStore.pagesWideSetting().getValue();
        pagesTall = PageSettingsStore.pagesTallSetting().getValue();
        paperName = PageSettingsStore.paperNameSetting().getText();
        collate = PageSettingsStore.collateSetting().getValue();
        centered = PageSettingsStore.centeredSetting().getValue();
        // printCount is restored last, so it reflects the orientation computed when the store was
        // last written.
        printCount = PageSettingsStore.printCountSetting().getValue();
    } // loadSettings()

    /**
     * Used both for failures and for the page-count status. The prefix and separator come from the
     * string table, and the whole text goes to SPVFrame.logMessage.
     */
    private static void reportError(String operation, String message) {
        SPVFrame.logMessage(encodedStrings[46] + operation + encodedStrings[45] + message);
    }

    /**
     * Package-level static entry points. Each forwards to a private method on the given dialog,
     * which must not be null.
     */
    static void runApply(PageSetupDialog o) {
        o.applyAndRefresh();
    }

    /**
     * Forwards to restoreFromPrevious, which needs show to have been called on o first.
     */
    static void runRestore(PageSetupDialog o) {
        o.restoreFromPrevious();
    }

    /**
     * Forwards to applyAndPrint. Nothing is printed unless all numeric fields parse.
     */
    static void runPrint(PageSetupDialog o) {
        o.applyAndPrint();
    }

    static void runPreview(PageSetupDialog o) {
        o.applyAndPreview();
    }

    // first step of decoding an encoded string: a single character is XORed with a fixed key
    private static char[] toXorChars(String s) {
        // Only single-character input changes: that character is XORed with 0x6a. Longer arrays
        // and zero-length arrays come back unchanged. The loop body always ends at a break, so it
        // runs just once.
        char[] ca = s.toCharArray();
        do {
            if (ca.length < 2) {
                if (ca.length == 0) {
                    break;
                }
                ca[0] = (char) (ca[0] ^ 0x6a);
            }
            break;
        } while (true);
        return ca;
    }

    // second step of decoding: each character is XORed with a key repeating every five positions
    private static String decodeChars(char[] ca) {
        // XORs each character with a key chosen by its position modulo 5, from 51, 27, 75, 116 and
        // 106. For example, position 7 gives 7 % 5 = 2, so key 75. The array is changed in place.
        int i = 0;
        int len = ca.length;
        // For a one-character array, the end check is skipped on the first pass, so index 0 is
        // XORed before i reaches 1. That character gets 0x6a from toXorChars and then 51. Longer
        // arrays are checked before every character.
        boolean checkEnd = (len != 1);
        for(; ;) {
            if (checkEnd) {
                if (len <= i) {
                    // intern returns the pooled instance, so equal decoded strings share one
                    // object. That is also why the == comparisons elsewhere would not be needed
                    // for these values.
                    return (new String(ca)).intern();
                }
                checkEnd = false;
            }
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 106;
            }
            // XOR is its own inverse, so applying the same key at the same position twice gives
            // back the original character.
            ca[i] = (char) (ca[i] ^ key);
            i++;
            checkEnd = true;
        }
    }
} // class PageSetupDialog
