/*
 * Builds a form panel that first offers a choice between three entry kinds and then shows the
 * date, amount and currency fields for the chosen kind, turning a submitted form into an
 * EntryRecord. All widgets and the current mode live in static fields, and the static methods act
 * on the instance constructed last, so one must exist before showMode, reset or setToggleText
 * runs. showMode empties the shared row panels and refills them for mode 0, the choice screen, or
 * for modes 1 to 3. On submit, actionPerformed moves from mode 0 to the chosen mode; in modes 1 to
 * 3 it runs saveEntry, which reads that layout's fields, validates the record and on success
 * returns to mode 0. The static flag is copied at the start of these methods: zero keeps each to
 * one branch, and any other value lets control run on into later branches.
 */
package com.brabeza.datefmt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.brabeza.AnnotationTarget;

public class TransactionPanel extends RowPanel implements ActionListener {
    public static int kind = 2;

    /**
     * Each entry is passed through xorChars and then xorString when the class loads; code below
     * picks them only by index, for example texts[15] and texts[16] go on either side of the date
     * pattern.
     */
    private static final String[] texts = {
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars("")),
            xorString(xorChars(""))
    };
    /**
     * These are unmasked and then translated; actionPerformed compares event commands against
     * resetCommand, submitCommand and helpCommand, and the selected mode-0 radio against the three
     * mode commands.
     */
    private static final String firstModeCommand = Localizer.translate(xorString(xorChars("")));
    private static final String secondModeCommand = Localizer.translate(xorString(xorChars("")));
    private static final String thirdModeCommand = Localizer.translate(xorString(xorChars("")));
    private static final String resetCommand = Localizer.translate(xorString(xorChars("")));
    private static final String submitCommand = Localizer.translate(xorString(xorChars("")));
    private static final String helpCommand = Localizer.translate(xorString(xorChars("")));
    private static final String itemOne = Localizer.translate(xorString(xorChars("")));
    private static final String itemDefault = Localizer.translate(xorString(xorChars("")));
    private static final String itemTwo = Localizer.translate(xorString(xorChars("")));
    private static final String itemThree = Localizer.translate(xorString(xorChars("")));
    private static final String itemFour = Localizer.translate(xorString(xorChars("")));
    private static final String idleLabel = Localizer.translate(xorString(xorChars("")));
    private static final String activeLabel = Localizer.translate(xorString(xorChars("")));

    /**
     * The order of the static block sets each item's index: itemOne is 0, itemDefault 1, itemTwo 2
     * and so on, and saveEntry passes that selected index to Unit.getInstance.
     */
    private static Vector<String> choices = new Vector<String>();

    static {
        choices.add(itemOne);
        choices.add(itemDefault);
        choices.add(itemTwo);
        choices.add(itemThree);
        choices.add(itemFour);
    }

    /**
     * Set by the constructor to the newest instance; every static method that shows or hides
     * widgets works on it.
     */
    private static TransactionPanel panel = null;

    /**
     * topPanel holds the mode-0 layout, and modePanelOne, modePanelTwo and modePanelThree hold the
     * layouts for modes 1, 2 and 3.
     */
    private static RowPanel topPanel = null;
    private static RowPanel modePanelOne = null;
    private static RowPanel modePanelTwo = null;
    private static RowPanel modePanelThree = null;
    // panel used to hold Buttons
    private static RowPanel buttonPanel = null;
    // A group of radio buttons
    private static ButtonGroup modeGroup = null;
    // Buttons
    private static JButton submitButton = null;
    private static JButton resetButton = null;
    private static JButton helpButton = null;
    /**
     * Its label is switched between idleLabel and activeLabel by setToggleText, and set back to
     * idleLabel by resetStatus on each mode change and after each saved entry.
     */
    private static JButton toggleButton = null;
    // target handed to each new record
    private static AnnotationTarget target = null;
    // The currently shown mode
    private static int mode = 1;
    // Dimension for rows
    private static Dimension rowSize = new Dimension(680, 22);
    // Rows of the panel
    private static RowPanel dateRow = null;
    /**
     * These rows, with dateRow, are shared by every mode layout and are emptied and refilled on
     * each showMode; since a Swing component has one parent, adding a row to one mode panel takes
     * it out of the previous one.
     */
    private static RowPanel modeRow = null;
    private static RowPanel amountRow = null;
    private static RowPanel detailRow = null;
    private static RowPanel buttonRow = null;
    private static RowPanel titleRow = null;
    // Fields
    private static DateField dateField = null;
    /**
     * Placed only in the mode-3 layout, where saveEntry reads it as the limit date.
     */
    private static DateField secondDateField = null;
    /**
     * Each build assigns the number field it creates to amountField and valueField, so saveEntry
     * always reads the fields of the layout built last.
     */
    private static NumberField amountField = null;
    private static NumberField valueField = null;
    /**
     * Replaced by the combo box each mode build creates; it starts empty, which clearFields checks
     * before selecting index 0.
     */
    private static JComboBox currencyBox = new JComboBox();
    // Labels showing the date pattern
    private static JLabel summaryLabel = null;
    private static JLabel statusLabel = null;
    // Dimensions for ui components
    private static final Dimension labelSize =
            new Dimension((int) AppUtils.scaled(180.0F), 22);
    private static final Dimension buttonSize =
            new Dimension((int) AppUtils.scaled(60.0F), 22);
    /**
     * A 3-pixel vertical gap between the detail row and the button row in modes 1 to 3.
     */
    private static final Dimension spacerSize = new Dimension(0, 3);

    /**
     * Read once into a local named flags at the start of showMode, saveEntry and actionPerformed.
     */
    public static int flag;

    public TransactionPanel(Dimension size, int hgap, int vgap) {
        super(size, hgap, vgap);
        // The top panel takes a fixed width of 1000 and only its height from the size given.
        topPanel = new RowPanel(new Dimension(1000, (int) size.getHeight()), hgap, vgap);
        modePanelOne = new RowPanel(size, hgap, vgap);
        modePanelTwo = new RowPanel(size, hgap, vgap);
        modePanelThree = new RowPanel(size, hgap, vgap);
        // Must be set before buildLayout, because showMode hides, empties and refills this panel.
        panel = this;
        // Both date fields are made once and reused by every rebuild, so typed text survives a
        // mode switch until clearFields empties it.
        dateField = new DateField(this, null);
        secondDateField = new DateField(this, null);
        buildLayout();
    }

    /**
     * Every button and buttonPanel must exist before refresh, since showMode calls resetStatus,
     * which uses toggleButton, and rebuildButtons, which adds the reset, help and submit buttons.
     */
    private void buildLayout() {
        dateRow = new RowPanel(rowSize, 0);
        modeRow = new RowPanel(rowSize, 0);
        amountRow = new RowPanel(rowSize, 0);
        detailRow = new RowPanel(rowSize, 0);
        buttonRow = new RowPanel(rowSize, 0);
        titleRow = new RowPanel(rowSize, 0);
        submitButton = AppUtils.createButton(
                submitCommand, this);
        buttonPanel = new RowPanel(rowSize, 0);
        buttonPanel.setBorder(
                BorderFactory.createEmptyBorder(0, 10, 10, 10));
        ToggleAction toggle = new ToggleAction(this, idleLabel);
        toggleButton = new JButton(toggle);
        helpButton = AppUtils.createButton(
                helpCommand, this);
        resetButton = AppUtils.createButton(
                resetCommand, this);
        // Forces mode 0 so the first display is the choice screen, not the static default of 1.
        mode = 0;
        refresh();

        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(helpButton);
    }

    /**
     * Wraps the lower-cased pattern of the default formatter in texts[15] and texts[16]; for a
     * pattern dd.MM.yyyy the middle part is dd.mm.yyyy.
     */
    private static String formatPattern() {
        String pattern = DateFormats.defaultFormatter().toPattern();
        return texts[15] +
                pattern.toLowerCase() +
                texts[16];
    }

    private static void refresh() {
        showMode(mode);
    }

    /**
     * With flag 0, mode 0 builds the choice screen, 1 to 3 build the second to fourth layouts, and
     * any other value shows only the buttons; every path ends by rebuilding buttonPanel, adding it
     * and showing the panel.
     */
    public static void showMode(int m) {
        int flags = flag;
        mode = m;

        // The panel stays hidden while it is emptied and rebuilt, and each exit path shows it
        // again.
        panel.setVisible(false);
        panel.removeAll();
        String pattern = DateFormats.defaultFormatter().toPattern();
        // Both labels are made fresh on every call, so a changed default date pattern shows up
        // after the next mode switch.
        summaryLabel = new JLabel(texts[15] + pattern.toLowerCase() + texts[16]);
        statusLabel = new JLabel(texts[15] + pattern.toLowerCase() + texts[16]);

        // The builders only append to these rows, so without this step the components of earlier
        // layouts would pile up.
        titleRow.removeAll();
        dateRow.removeAll();
        modeRow.removeAll();
        amountRow.removeAll();
        detailRow.removeAll();
        buttonRow.removeAll();

        resetStatus();

        fourthModeUi:
        {
            thirdModeUi:
            {
                switch (m) {
                    case 0:
                        buildFirstModeUi();
                        // A nonzero flag breaks out of the switch here, so mode 0 also runs the
                        // second, third and fourth builds before the buttons are added.
                        if (flags != 0) break;
                        rebuildButtons();
                        panel.add(buttonPanel);
                        panel.setVisible(true);
                        return;
                    case 1:
                        break;
                    case 2:
                        // Mode 2 skips the second build and goes to buildThirdModeUi; mode 3 skips
                        // both and goes to buildFourthModeUi.
                        break thirdModeUi;
                    case 3:
                        break fourthModeUi;
                    default:
                        rebuildButtons();
                        panel.add(buttonPanel);
                        panel.setVisible(true);
                        return;
                }
                buildSecondModeUi();
                if (flags == 0) {
                    rebuildButtons();
                    panel.add(buttonPanel);
                    panel.setVisible(true);
                    return;
                }
            }
            buildThirdModeUi();
            if (flags == 0) {
                rebuildButtons();
                panel.add(buttonPanel);
                panel.setVisible(true);
                return;
            }
        }
        // Reached for mode 3, or from any earlier mode when the flag is nonzero.
        buildFourthModeUi();
        rebuildButtons();
        panel.add(buttonPanel);
        panel.setVisible(true);
        return;
    }

    /**
     * Returns null, after logging texts[7], for null, empty or unparsable text, so each caller
     * only checks for null and moves focus to the field.
     */
    private Date parseDate(String value) {
        Date date;
        if (null == value || value.length() == 0) {
            ErrorLog.error(Localizer.translate(texts[7]));
            return null;
        }
        SimpleDateFormat dateFormat
                = DateFormats.defaultFormatter();
        // With leniency off, a date such as 31 February throws ParseException rather than rolling
        // into March.
        dateFormat.setLenient(false);
        try {
            date = dateFormat.parse(value);
        } catch (ParseException e) {
            ErrorLog.error(Localizer.translate(texts[7]));
            return null;
        }
        return date;
    }

    /**
     * Clears the name AppUtils holds; saveEntry copies that name into each record before it
     * validates.
     */
    private static void resetStatus() {
        toggleButton.setText(idleLabel);
        AppUtils.setFileName("");
    }

    public static void checkConfigured() {
        // isUnset is tested first, so getValue is read only when a value has been set.
        if (PageSettingsStore.getInstance().isUnset() ||
                PageSettingsStore.getInstance().getValue().equals("")) {
            ErrorLog.show(ErrorLog.WARNING,
                    texts[17]);
            SettingsDialog.showDialogAt(
                    SPVFrame.mainFrame,
                    3);
        }
    }

    /**
     * Builds the mode-0 choice screen: a title row with the current journal name in bold, an
     * italic label row, and one radio button per entry kind.
     */
    private static void buildFirstModeUi() {
        topPanel.removeAll();

        titleRow.addText(Localizer.translate(texts[23]));
        titleRow.addFiller();
        Font titleFont = titleRow.getFont();
        Font boldFont = new Font(titleFont.getName(), Font.BOLD,
                titleFont.getSize());
        String journalName = SPVFrame.current().getJournalName();
        FixedLabel title = new FixedLabel(journalName,
                labelSize, boldFont);
        titleRow.addFixedLabel(title);

        Font labelFont = new Font(titleFont.getName(), Font.ITALIC,
                titleFont.getSize());
        FixedLabel lbl = new FixedLabel(Localizer.translate(texts[5]),
                labelSize, labelFont);
        dateRow.addFixedLabel(lbl);

        // The three radios go on three different rows but join one new ButtonGroup, so only one
        // can be selected; actionPerformed reads this selection in mode 0.
        JRadioButton radioOne = modeRow.addRadioButton(firstModeCommand, false);
        JRadioButton radioTwo = amountRow.addRadioButton(secondModeCommand, false);
        JRadioButton radioThree = detailRow.addRadioButton(thirdModeCommand, false);
        modeGroup = new ButtonGroup();
        modeGroup.add(radioOne);
        modeGroup.add(radioTwo);
        modeGroup.add(radioThree);

        // Stacks the title, label and three radio rows from top to bottom.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(titleRow);
        topPanel.add(dateRow);
        topPanel.add(modeRow);
        topPanel.add(amountRow);
        topPanel.add(detailRow);

        submitButton.setText(Localizer.translate(texts[22]));
        buttonPanel.add(resetButton);

        panel.add(topPanel);
    }

    /**
     * Layout for mode 1, whose fields saveEntry reads under case 1: the date, either an amount
     * with a currency, or a second value.
     */
    private static void buildSecondModeUi() {
        modePanelOne.removeAll();
        dateRow.addText(Localizer.translate(texts[18]));
        dateRow.add(AppUtils.horizontalSpacer());
        dateRow.add(dateField);
        dateRow.add(AppUtils.horizontalSpacer());
        String pattern = formatPattern();
        dateRow.addText(pattern);

        modeRow.addText(Localizer.translate(texts[5]));

        JRadioButton radio = amountRow.addRadioButton(Localizer.translate(texts[10]), false);
        amountRow.add(AppUtils.horizontalSpacer());
        // Bounds 0 and Short.MAX_VALUE, which is 32767, are passed; saveEntry reads this text with
        // Integer.parseInt.
        amountField = amountRow.addNumberField("",
                0, Short.MAX_VALUE, 3);
        amountRow.add(AppUtils.horizontalSpacer());
        // Preselects itemDefault, index 1 in choices.
        currencyBox = amountRow.addComboBox(choices, itemDefault);

        JRadioButton otherRadio = detailRow.addRadioButton(Localizer.translate(texts[19]), false);
        // Made here directly rather than through addNumberField; in mode 1 saveEntry reads its
        // text through parseDate as an end date.
        valueField = new NumberField("", 6);
        detailRow.add(AppUtils.horizontalSpacer());
        detailRow.add(valueField);
        detailRow.add(AppUtils.horizontalSpacer());
        detailRow.add(statusLabel);

        // A new group that holds only the two option radios, replacing the mode-0 group; saveEntry
        // matches the selected radio's action command against translated texts.
        modeGroup = new ButtonGroup();
        modeGroup.add(radio);
        modeGroup.add(otherRadio);

        buttonRow.add(toggleButton);

        modePanelOne.add(dateRow);
        modePanelOne.add(modeRow);
        modePanelOne.add(amountRow);
        modePanelOne.add(detailRow);
        modePanelOne.add(Box.createRigidArea(spacerSize));
        modePanelOne.add(buttonRow);

        submitButton.setText(submitCommand);
        buttonPanel.remove(resetButton);

        panel.add(modePanelOne);
    }

    /**
     * Layout for mode 2, read by saveEntry's mode-2 branch: a start date, then either a count in
     * amountField, passed bounds 0 and 100, or a value with a currency.
     */
    private static void buildThirdModeUi() {
        modePanelTwo.removeAll();
        dateRow.addText(Localizer.translate(texts[3]));
        dateRow.add(AppUtils.horizontalSpacer());
        dateRow.add(dateField);
        dateRow.add(AppUtils.horizontalSpacer());
        dateRow.add(summaryLabel);

        modeRow.addText(Localizer.translate(texts[5]));

        JRadioButton radio = amountRow.addRadioButton(Localizer.translate(texts[1]), false);
        amountRow.add(AppUtils.horizontalSpacer());
        amountField = amountRow.addNumberField("", 0, 100, 10);
        amountRow.add(AppUtils.horizontalSpacer());
        amountRow.addText(Localizer.translate(texts[2]));

        JRadioButton otherRadio = detailRow.addRadioButton(Localizer.translate(texts[4]), false);
        detailRow.add(AppUtils.horizontalSpacer());
        valueField = detailRow.addNumberField("", 0, Short.MAX_VALUE, 10);
        detailRow.add(AppUtils.horizontalSpacer());
        detailRow.addText(Localizer.translate(texts[0]));
        detailRow.add(AppUtils.horizontalSpacer());
        currencyBox = detailRow.addComboBox(choices, itemDefault);
        detailRow.add(AppUtils.horizontalSpacer());
        detailRow.addText(Localizer.translate(texts[6]));

        modeGroup = new ButtonGroup();
        modeGroup.add(radio);
        modeGroup.add(otherRadio);

        buttonRow.add(toggleButton);

        modePanelTwo.add(dateRow);
        modePanelTwo.add(modeRow);
        modePanelTwo.add(amountRow);
        modePanelTwo.add(detailRow);
        modePanelTwo.add(Box.createRigidArea(spacerSize));
        modePanelTwo.add(buttonRow);

        submitButton.setText(submitCommand);
        buttonPanel.add(resetButton);

        panel.add(modePanelTwo);
    }

    /**
     * Layout for mode 3, read by saveEntry's mode-3 branch: a start date, then either a limit date
     * in secondDateField or a limit value with a currency.
     */
    private static void buildFourthModeUi() {
        modePanelThree.removeAll();
        dateRow.addText(Localizer.translate(texts[3]));
        dateRow.add(AppUtils.horizontalSpacer());
        dateRow.add(dateField);
        dateRow.add(AppUtils.horizontalSpacer());
        dateRow.add(summaryLabel);

        modeRow.addText(Localizer.translate(texts[5]));

        JRadioButton radio = amountRow.addRadioButton(Localizer.translate(texts[13]), false);
        amountRow.add(AppUtils.horizontalSpacer());
        amountRow.add(secondDateField);
        amountRow.add(AppUtils.horizontalSpacer());
        amountRow.add(statusLabel);

        JRadioButton otherRadio = detailRow.addRadioButton(Localizer.translate(texts[20]), false);
        detailRow.add(AppUtils.horizontalSpacer());
        valueField = detailRow.addNumberField("", 0, Short.MAX_VALUE, 10);
        detailRow.add(AppUtils.horizontalSpacer());
        currencyBox = detailRow.addComboBox(
                choices, itemDefault);

        modeGroup = new ButtonGroup();
        modeGroup.add(radio);
        modeGroup.add(otherRadio);

        buttonRow.add(toggleButton);

        modePanelThree.add(dateRow);
        modePanelThree.add(modeRow);
        modePanelThree.add(amountRow);
        modePanelThree.add(detailRow);
        modePanelThree.add(Box.createRigidArea(spacerSize));
        modePanelThree.add(buttonRow);

        submitButton.setText(submitCommand);
        buttonPanel.add(resetButton);

        panel.add(modePanelThree);
    }

    /**
     * Reset the panel.
     */
    public static void reset() {
        // Unlike the reset button, which calls showMode(0) and keeps typed text, this also empties
        // the fields before showing the choice screen.
        mode = 0;
        clearFields();
        refresh();
    }

    /**
     * Set the target handed to each new record.
     */
    public static void setTarget(AnnotationTarget target) {
        TransactionPanel.target = target;
    }

    /**
     * Each field is checked for null, and the combo box must hold items, because
     * setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException.
     */
    private static void clearFields() {
        if (null != dateField)
            dateField.setText("");
        if (null != secondDateField)
            secondDateField.setText("");
        if (null != amountField)
            amountField.setText("");
        if (null != valueField)
            valueField.setText("");
        if (null != currencyBox && currencyBox.getItemCount() > 0) {
            // Index 0 is itemOne, while the mode builds preselect itemDefault at index 1.
            currencyBox.setSelectedIndex(0);
        }
    }

    //----------------------- saveEntry method  ---------------------

    private boolean saveEntry() {
        int flags = flag;
        EntryRecord record = new EntryRecord();
        record.setTarget(target);

        // The date is parsed first, so an empty or bad date is logged even when no radio is
        // selected.
        Date date = parseDate(dateField.getText());
        ButtonModel modeModel =
                modeGroup.getSelection();
        // Nothing is selected in the group; the user gets the texts[14] warning and nothing is
        // saved.
        if (null == modeModel) {
            ErrorLog.warn(texts[14]);
            return false;
        }

        String type = modeModel.getActionCommand();
        if (null == type) {
            return false;
        } else if (null == date) {
            dateField.requestFocusInWindow();
            return false;
        } else {
            // Copies the name AppUtils holds at save time; resetStatus clears it after a
            // successful save.
            record.setFileName(AppUtils.fileName());
            done:
            {
                modeThree:
                {
                    // Modes match showMode's layouts: 1 is the second build, 2 the third, 3 the
                    // fourth; mode 0 or any other value goes straight to validation with only the
                    // target and file name set.
                    switch (mode) {
                        case 1:
                            record.setDate(date);

                            if (type.equals(Localizer.translate(texts[10]))) {
                                com.brabeza.Unit unit =
                                        com.brabeza.Unit.getInstance(
                                                currencyBox.getSelectedIndex());
                                String amount = amountField.getText();
                                if (amount.length() == 0) {
                                    ErrorLog.warn(texts[9]);
                                    amountField.requestFocusInWindow();
                                    return false;
                                }
                                // Read as a whole number and widened to double; text such as 2.5
                                // makes parseInt throw NumberFormatException, which nothing here
                                // catches.
                                double value = Integer.parseInt(amount);
                                com.brabeza.Quantity quantity =
                                        new com.brabeza.Quantity(value, unit,
                                                SPVFrame.current());
                                record.setAmount(quantity);
                                if (flags == 0) {
                                    break done;
                                }
                            }

                            // The other mode-1 option reads valueField through parseDate and
                            // stores the result as the end date.
                            date = parseDate(valueField.getText());
                            if (null == date) {
                                valueField.requestFocusInWindow();
                                return false;
                            }
                            record.setEndDate(date);
                            // With a nonzero flag this exits only the switch, so control runs on
                            // into the mode-2 code with the same date.
                            if (flags != 0) {
                                break;
                            }
                            break done;
                        case 2:
                            break;
                        case 3:
                            break modeThree;
                        default:
                            break done;
                    }

                    // Mode 2 stores a start date, then either a whole-number count or a period
                    // amount.
                    record.setStartDate(date);
                    if (type.equals(Localizer.translate(texts[1]))) {
                        String amount = amountField.getText();
                        if (amount.length() == 0) {
                            ErrorLog.warn(texts[8]);
                            amountField.requestFocusInWindow();
                            return false;
                        }
                        record.setCount(
                                Integer.parseInt(amount));
                        if (flags == 0) {
                            break done;
                        }
                    }

                    // The period amount pairs the decimal value, for example 12.5 from the text
                    // 12.5, with the unit for the selected currency index.
                    com.brabeza.Unit unit =
                            com.brabeza.Unit.getInstance(
                                    currencyBox.getSelectedIndex());
                    String valueText =
                            valueField.getText();
                    if (valueText.length() == 0) {
                        ErrorLog.warn(texts[9]);
                        valueField.requestFocusInWindow();
                        return false;
                    }
                    double value = Double.parseDouble(valueText);
                    com.brabeza.Quantity quantity =
                            new com.brabeza.Quantity(value, unit,
                                    SPVFrame.current());
                    record.setPeriodAmount(quantity);
                    if (flags == 0) {
                        break done;
                    }
                }

                // Mode 3 stores a start date, then either a limit date from secondDateField or a
                // limit amount.
                record.setStartDate(date);
                if (type.equals(Localizer.translate(texts[13]))) {
                    Date limitDate = parseDate(
                            secondDateField.getText());
                    if (null == limitDate) {
                        secondDateField.requestFocusInWindow();
                        return false;
                    }
                    record.setLimitDate(limitDate);
                    if (flags == 0) {
                        break done;
                    }
                }

                com.brabeza.Unit unit = com.brabeza.Unit.getInstance(
                        currencyBox.getSelectedIndex());
                String valueText = valueField.getText();
                if (valueText.length() == 0) {
                    ErrorLog.warn(texts[12]);
                    valueField.requestFocusInWindow();
                    return false;
                }
                double value = Double.parseDouble(valueText);
                com.brabeza.Quantity quantity = new com.brabeza.Quantity(value, unit,
                        SPVFrame.current());
                record.setLimitAmount(quantity);
            }

            // An empty error list means the record is accepted; an INFO message with the record's
            // description is then reported and true tells actionPerformed to reset.
            ArrayList<String> errors =
                    record.validate(target);
            if (errors.isEmpty()) {
                ErrorLog.report(ErrorLog.INFO,
                        Localizer.translate(texts[11]) +
                                " " + record.describe());
                resetStatus();
                return true;
            }
            // Only the first error is reported, and the form keeps its values for correction.
            ErrorLog.report(ErrorLog.INFO, errors.get(0));
            return false;
        }
    }

    // --------------- Button handler  -----------------------
    public void actionPerformed(ActionEvent evt) {
        int flags = flag;
        // With flag 0, each path pairs this beginAction with exactly one endAction.
        SPVFrame.beginAction();
        String command = evt.getActionCommand();

        if (command.equals(submitCommand)) {
            done:
            {
                // In mode 0, submit only picks the next mode from the selected radio; in modes 1
                // to 3 it falls to saveEntry.
                switch (mode) {
                    case 0:
                        ButtonModel modeModel =
                                modeGroup.getSelection();
                        // With no radio selected, submit does nothing and the choice screen stays.
                        if (null != modeModel) {
                            String type = modeModel.getActionCommand();
                            chosen:
                            {
                                // First, second and third mode commands give modes 1, 2 and 3; an
                                // unmatched command leaves through break done without a refresh.
                                if (type.equals(firstModeCommand)) {
                                    mode = 1;
                                    if (flags == 0) {
                                        break chosen;
                                    }
                                }

                                if (type.equals(secondModeCommand)) {
                                    mode = 2;
                                    if (flags == 0) {
                                        break chosen;
                                    }
                                }

                                if (!type.equals(thirdModeCommand)) {
                                    break done;
                                }
                                mode = 3;
                            }
                            // Rebuilds the panel for the newly chosen mode; with flag 0 control
                            // then leaves without saving.
                            refresh();
                            if (flags != 0) {
                                break;
                            }
                        }
                        break done;
                    default:
                        break;
                }
                // On a successful save, reset empties the fields and returns to the choice screen.
                if (saveEntry() == true) {
                    reset();
                }
            }
            if (flags == 0) {
                SPVFrame.endAction();
                return;
            }
        }

        // Returns to the choice screen through showMode, so typed text and the mode stay until the
        // next change.
        if (command.equals(resetCommand)) {
            showMode(0);
            if (flags == 0) {
                SPVFrame.endAction();
                return;
            }
        }

        if (command.equals(helpCommand)) {
            // Opens a file from the locale directory with the system's default application.
            AppUtils.openWithSystemApp(
                    AppUtils.getLocaleDirectory() + texts[21]);
        }

        SPVFrame.endAction();
    }

    /**
     * Starts with horizontal glue, then reset, help and submit, with 10-pixel gaps between them.
     */
    private static void rebuildButtons() {
        buttonPanel.removeAll();
        buttonPanel.add(Box.createHorizontalGlue());

        // The reset button appears only in modes 1 to 3; mode 0 and any other value get only help
        // and submit.
        switch (mode) {
            case 1:
            case 2:
            case 3:
                buttonPanel.add(resetButton);
                buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                break;
            case 0:
                break;
        }

        buttonPanel.add(helpButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(submitButton);
    }

    /**
     * Switch the toggle button between its active and idle label.
     */
    static void setToggleText(boolean success) {
        toggleButton.setText(
                success ? activeLabel : idleLabel);
    }

    static Dimension getButtonSize() {
        return buttonSize;
    }

    // First step of unmasking a stored string: single characters are xored with 31.
    private static char[] xorChars(String input) {
        // The loop body runs at most once: any length other than 1 returns the array unchanged,
        // and length 1 ends the loop because its condition tests for 0.
        char[] result = input.toCharArray();
        int length;
        do {
            length = result.length;
            if (length != 1) {
                return result;
            }
        } while (length == 0);
        result[0] ^= 31;
        return result;
    }

    // Second step of unmasking: every character is xored with a rotating key.
    private static String xorString(char[] input) {
        // The array is changed in place, so the caller's array holds the result as well.
        char[] result = input;
        int i = 0;
        while (i < result.length) {
            int key;
            // The key cycles by index mod 5 through 114, 19, 55, 78 and 31; index 7 gives 7 mod 5
            // = 2, so key 55.
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 31;
                    break;
            }
            result[i] ^= key;
            i++;
        }
        // intern makes equal results share one String instance.
        return new String(result).intern();
    }
}
