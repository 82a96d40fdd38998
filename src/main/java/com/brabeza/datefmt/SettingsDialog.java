/*
 * Shows a modal settings dialog with four sections (general counter limits, theme and auto-start;
 * display mode; date format; account), chosen from a list on the left. All state is static: one
 * shared dialog instance, its Swing controls, and mirror fields that hold each PageSettingsStore
 * value. showDialogAt loads the store into the mirror fields (loadSettings), builds the dialog on
 * first use or pushes the fields into the controls (refreshControls), then shows the requested
 * panel. OK runs saveSettings, which reads the controls, validates and clamps the values and
 * writes them back to the store; Reset clears store settings for one or all sections and reloads
 * everything. Many branches test SettingValue.instances and, when it is nonzero, fall through to
 * the following case as well.
 */
package com.brabeza.datefmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.ActiveView;
import com.brabeza.DateFormatKind;

/**
 * Modal dialog that also listens for its own button commands, the compact-mode checkbox and
 * section-list selection. The constructor is private and is called only when dlgCurrent is null,
 * so one instance serves every show.
 */
public class SettingsDialog extends JDialog
                            implements ActionListener, ListSelectionListener
{
    /**
     * Created by the first showDialogAt after a successful load and reused afterwards, so the
     * static control references always belong to this one dialog.
     */
    private static SettingsDialog dlgCurrent = null;
    /**
     * The selected index is passed straight to showPanel as a section number, so the item order
     * built in buildLayout must match SECTION_GENERAL through SECTION_ACCOUNT.
     */
    private static JList jlSections;
    // 0 while the dialog is open, 1 after OK, 2 after cancel
    public static int result = 2;
    /**
     * createButton uses each of these as both the button label and its action command, so
     * actionPerformed matches clicks by comparing against these same strings.
     */
    private static final String CMD_CANCEL = Localizer.localize(decodeString(decodeChars("")));
    private static final String CMD_OK = Localizer.localize(decodeString(decodeChars("")));
    private static final String CMD_RESET = Localizer.localize(decodeString(decodeChars("")));
    /**
     * Header texts for the display-mode icon label, one per non-default mode; createDisplayPanel
     * picks one and the getCaption* accessors expose them.
     */
    private static final String cfgCaption1 = Localizer.localize(decodeString(decodeChars("")));
    private static final String cfgCaption2 = Localizer.localize(decodeString(decodeChars("")));
    private static final String cfgCaption3 = Localizer.localize(decodeString(decodeChars("")));

    /**
     * The section panel currently in the centre of the content pane; showPanel removes it before
     * adding the next one, so at most one section panel is attached.
     */
    private static JPanel currentPanel = null;
    /**
     * One panel per section, each built once by createPanels and swapped in and out by showPanel.
     */
    private static SettingsPanel panGeneral = null;

	private static SettingsPanel panDisplay = null;
    private static SettingsPanel panDate = null;
    private static SettingsPanel panAccount = null;
    /**
     * The account section's label column, field column and the row that holds both;
     * updatePasswordVisibility adds the password hint and field to the columns or removes them.
     */
    private static SettingsPanel panLabelColumn = null;
    private static SettingsPanel panFieldColumn = null;
    private static SettingsPanel panAccountFields = null;
    /**
     * Index of the section on screen, stored by showPanel; a Reset answered with No clears only
     * this section.
     */
    private static int section = 0;

    /**
     * Controls of the general section; refreshControls and saveSettings need all of them to exist,
     * which holds once buildLayout has run.
     */
    private static NumberField tfPercent = null;
    private static JRadioButton rbPercent = null;
    private static JRadioButton rbMaximumCount = null;
    private static NumberField tfMaximumCount = null;
    private static JComboBox cmbMaximumCounter = null;
    private static ButtonGroup groupNumberMode = null;
    private static JCheckBox chbxFlag = null;
    private static JComboBox cmbThemes = null;
    private static JCheckBox chbxAutoStart = null;

	/**
	 * Controls of the display section: the icon preview label and the four mutually exclusive mode
	 * buttons.
	 */
	private static JLabel lbIcon = null;
    private static JRadioButton rbModeOne = null;
    private static JRadioButton rbModeTwo = null;
    private static JRadioButton rbModeThree = null;
    private static JRadioButton rbModeFour = null;
    private static ButtonGroup groupDisplayMode = null;

    /**
     * Controls of the date section; the three style buttons share groupFormat, and its selected
     * command drives both rebuildDateCombo and saveSettings.
     */
    private static JComboBox cmbDateDelimiter = null;
    private static JComboBox cmbFormat = null;
    private static JRadioButton rbFormatLong = null;
    private static JRadioButton rbFormatShort = null;
    private static JRadioButton rbFormatFull = null;
    private static ButtonGroup groupFormat = null;

	private static JCheckBox chbxShortFormat = null;
    private static JCheckBox chbxCompactMode = null;
    private static JCheckBox chbxShowTooltip = null;

	/**
	 * Controls of the account section; pfPassword and lblPasswordHint are shown only while
	 * chbxShowPassword is ticked.
	 */
	private static DialogTextField tfName = null;
    private static DialogTextField tfUserId = null;
    private static DialogTextField tfPort = null;
    private static JPasswordField pfPassword = null;
    private static JCheckBox chbxShowPassword = null;
    private static JLabel lblPasswordHint = null;

	/**
	 * Shared key table addressed by fixed index throughout the class. Some entries go through
	 * Localizer.localize before display or comparison, while others are used as they stand: as
	 * stored setting values ([0], [1], [2], [23], [25]) or as content-pane layout constraints
	 * ([5], [6], [9]). Any change of position here must be matched at every use.
	 */
	private static final String[] captionLabels =
	{
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
	};
    /**
     * Returned by getFieldSize; nothing in this class reads it.
     */
    private static Dimension fldSize = new Dimension(180, 20);
	/**
	 * Mirror fields of the stored settings. loadSettings fills them from PageSettingsStore,
	 * refreshControls and the create*Panel methods copy them into controls, and saveSettings
	 * copies the controls back into them before writing them to the store.
	 */
	private static String maximumCounterMode;
    private static int maximumCountPercent;
    /**
     * Two separate counts. The counter-mode string decides which one the single count field edits:
     * mode captionLabels[23] selects counterLimit and mode [25] selects counterLimitRange.
     */
    private static int counterLimit = 0;
    private static int counterLimitRange = 0;
    private static String themeName;
    private static boolean autoStart;
    private static boolean flag;
    private static String displayMode;
    private static boolean compactMode;
    private static boolean showTooltip;
    private static String dateFormat;
    private static String dateFormatStyle;
    private static String dateDelimiter;
    private static boolean shortDateFormat;
    private static String userName;
    private static String userId;
    private static int port;
    private static String password;
    /**
     * Set when the dialog opens on the account section. It makes saveSettings enforce minimum name
     * and id lengths, and each Cancel, OK or Reset clears it.
     */
    private static boolean sectionSelected = false;
    /**
     * Labels and action commands of the three date-style buttons; saveSettings maps the selected
     * one back to the stored style keys captionLabels[1], [0] or [2].
     */
    private static final String STYLE_FULL_LOCALIZED = Localizer.localize(decodeString(decodeChars("")));
    private static final String STYLE_SHORT_LOCALIZED = Localizer.localize(decodeString(decodeChars("")));
    private static final String STYLE_FULL = Localizer.localize(decodeString(decodeChars("")));

    /**
     * Opens the dialog on the general section.
     */
    public static boolean showDialog(Frame parent)
    {
        return showDialogAt(parent, SECTION_GENERAL);
    }

    /**
     * Loads the settings, prepares the dialog and shows the given section; the result field tracks
     * the state. A value of 0 marks a show in progress, so a call made while it is 0 returns true
     * without loading or showing anything.
     */
    public static boolean showDialogAt(Frame parent, int section)
    {
        if (result == 0) {
            return true;
        }
        if (loadSettings()) {
            result = 0;
            // On first construction, buildLayout already ends with refreshControls, so a second
            // refresh runs here only when instances is nonzero. An existing dialog always gets its
            // controls refreshed from the freshly loaded fields.
            if (null == dlgCurrent) {
                dlgCurrent = new SettingsDialog(parent);
                if (SettingValue.instances != 0) {
                    refreshControls();
                }
            } else {
                refreshControls();
            }
            // Opening straight on the account section arms the name and id length check in
            // saveSettings.
            if (SECTION_ACCOUNT == section) {
                sectionSelected = true;
            }
            dlgCurrent.showPanel(section);
            dlgCurrent.setLocationRelativeTo(parent);
            // The dialog is modal (the constructor passes true), so this call blocks until a
            // button hides the dialog; by the time true is returned, result is 1 or 2 if a button
            // closed it.
            dlgCurrent.setVisible(true);
            return true;
        }
        result = 2;
        return false;
    }

    /**
     * Builds the whole modal dialog once, titled with the localized captionLabels[14].
     */
    private SettingsDialog(Frame frame)
    {
        super(frame, Localizer.localize(captionLabels[14]), true);
        buildLayout();
    }

    /**
     * Copies every stored setting into its mirror field and returns true in every path. Date
     * values normally come from the store. When the short-date flag is set and an active view
     * exists, they are derived from that view's date format instead. Ends with rebuildDateCombo,
     * which returns at once on the first load because cmbFormat does not exist yet.
     */
    private static boolean loadSettings()
    {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
        }
        maximumCounterMode = PageSettingsStore.counterModeSetting().getString();
        maximumCountPercent = PageSettingsStore.percentSetting().getValue();
        counterLimit = PageSettingsStore.counterLimitSetting().getValue();
        counterLimitRange = PageSettingsStore.counterRangeSetting().getValue();
        themeName = PageSettingsStore.themeSetting().getString();
        autoStart = PageSettingsStore.autoStartSetting().getValue();
        flag = PageSettingsStore.flagSetting().getValue();
        displayMode = PageSettingsStore.displayModeSetting().getString();
        compactMode = PageSettingsStore.compactModeSetting().getValue();
        showTooltip = PageSettingsStore.tooltipSetting().getValue();
        shortDateFormat = PageSettingsStore.shortDateFormatSetting().getValue();
        // The view's own format overrides the stored date pattern only when the short-date option
        // is on; without an active view, the stored values are used.
        ActiveView activeView = SPVFrame.getActiveView();
        if (shortDateFormat && activeView != null) {
            DateFormatKind formatInfo = activeView.getDateFormat();
            String s = null;
            // Maps the view's first format kind to a localized style label s and a style key:
            // SHORT gives STYLE_FULL_LOCALIZED with key [1], LONG gives STYLE_SHORT_LOCALIZED with
            // key [0], and anything else gives STYLE_FULL with key [2]. When instances is nonzero
            // each case falls through, so the default assignments win.
            switch (formatInfo.getFormatFirst()) {
			case SHORT:
				s = SettingsDialog.STYLE_FULL_LOCALIZED;
				dateFormatStyle = SettingsDialog.captionLabels[1];
				if (!multipleInstances) {
					break;
				}
			case LONG:
				s = SettingsDialog.STYLE_SHORT_LOCALIZED;
				dateFormatStyle = SettingsDialog.captionLabels[0];
				if (!multipleInstances) {
					break;
				}
            default:
                s = SettingsDialog.STYLE_FULL;
                dateFormatStyle = SettingsDialog.captionLabels[2];
                break;
            }
            // Builds the pattern from the view's format value and the localized style label chosen
            // above, and takes the separator from the view.
            dateFormat = DateFormats.patternFor(formatInfo.getValue(), s);
            dateDelimiter = formatInfo.getDateSeparator();
            // With multiple instances, the stored pattern, separator and style replace the values
            // just derived from the view.
            if (multipleInstances) {
                dateFormat = PageSettingsStore.dateFormatSetting().getString();
                dateDelimiter = PageSettingsStore.dateDelimiterSetting().getString();
                dateFormatStyle = PageSettingsStore.dateStyleSetting().getString();
			}
		} else {
            dateFormat = PageSettingsStore.dateFormatSetting().getString();
            dateDelimiter = PageSettingsStore.dateDelimiterSetting().getString();
            dateFormatStyle = PageSettingsStore.dateStyleSetting().getString();
        }
		userName = PageSettingsStore.userNameSetting().getString();
        userId = PageSettingsStore.userIdSetting().getString();
        port = PageSettingsStore.portSetting().getValue();
        password = PageSettingsStore.passwordSetting().getString();
        rebuildDateCombo();
        return true;
    }

    /**
     * Reads every control back into the mirror fields, validates and clamps them, and writes them
     * to PageSettingsStore. It returns false, before anything is stored, when the port does not
     * parse or the account check fails. actionPerformed then leaves the dialog open, although
     * userName, userId and possibly port have already been overwritten in memory.
     */
    private static boolean saveSettings()
    {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
        }
        userName = tfName.getText();
        userId = tfUserId.getText();
        try {
            // The port text must parse as an int; empty or non-numeric text reports a warning and
            // aborts the save.
            port = Integer.parseInt(tfPort.getText());
        } catch (NumberFormatException nfe) {
            ErrorLog.report(ErrorLog.WARNING, captionLabels[27]);
            return false;
        }
        // Applies only when the dialog was opened on the account section. A stored user name must
        // already exist, the new name needs at least 6 characters and the id at least 3. For
        // example, the name "alice" has 5 characters and is rejected.
        if (sectionSelected && (PageSettingsStore.userNameSetting().isEmpty() ||
                                userName.length() < 6 || userId.length() < 3)) {
            ErrorLog.report(ErrorLog.WARNING,
                                   captionLabels[27]);
            return false;
        }
        // The password field counts only while the show-password box is ticked; otherwise the
        // stored password is written back unchanged.
        if (chbxShowPassword.isSelected()) {
            password = new String(pfPassword.getPassword());
            if (multipleInstances) {
                password = PageSettingsStore.passwordSetting().getValue();
            }
        }
        else {
            password = PageSettingsStore.passwordSetting().getValue();
        }
        // If the selected counter button's command equals the localized [28] caption, the unit
        // combo decides where the typed count goes. Unit [26] stores it in counterLimit with mode
        // [23]; any other unit stores it in counterLimitRange with mode [25]. An empty field
        // counts as 1, so "7" with unit [26] gives counterLimit 7 and mode [23]. For any other
        // command, the mode is stored as that command.
        maximumCounterMode = groupNumberMode.getSelection().getActionCommand();
        if (maximumCounterMode.equals(Localizer.localize(captionLabels[28]))) {
            String counterUnit = (String) cmbMaximumCounter.getSelectedItem();
            String maxCnt = tfMaximumCount.getText();
            if (counterUnit.equals(Localizer.localize(captionLabels[26]))) {
                counterLimit = (maxCnt.length() > 0) ?
                                Integer.parseInt(maxCnt) : 1;
                maximumCounterMode = captionLabels[23];
                if (multipleInstances) {
                    counterLimitRange = (maxCnt.length() > 0) ?
                                    Integer.parseInt(maxCnt) : 1;
                    maximumCounterMode = captionLabels[25];
				}
			} else {
                counterLimitRange = (maxCnt.length() > 0) ?
                                Integer.parseInt(maxCnt) : 1;
                maximumCounterMode = captionLabels[25];
            }
        }
        // An empty percent field becomes 1 before the clamp below.
        maximumCountPercent = (tfPercent.getText().length() > 0) ?
                        Integer.parseInt(tfPercent.getText()) : 1;
        themeName = (String) cmbThemes.getSelectedItem();
        autoStart = chbxAutoStart.isSelected();
        flag = chbxFlag.isSelected();
        displayMode = groupDisplayMode.getSelection().getActionCommand();
        compactMode = chbxCompactMode.isSelected();
        showTooltip = chbxShowTooltip.isSelected();
        // Maps the selected style command back to a stored key: STYLE_FULL_LOCALIZED gives [1],
        // STYLE_SHORT_LOCALIZED gives [0], and any other command gives [2]. With multiple
        // instances the first match continues into the second test, and the short style then also
        // maps to [2].
        dateFormatStyle = groupFormat.getSelection().getActionCommand();
        String style = null;
        styleSelection:
        {
            if (dateFormatStyle.equals(SettingsDialog.STYLE_FULL_LOCALIZED)) {
                style = SettingsDialog.captionLabels[1];
                if (!multipleInstances) {
                    break styleSelection;
                }
            }
            if (dateFormatStyle.equals(SettingsDialog.STYLE_SHORT_LOCALIZED)) {
                style = SettingsDialog.captionLabels[0];
                if (multipleInstances) {
                    style = SettingsDialog.captionLabels[2];
                }
            }
            else {
                style = SettingsDialog.captionLabels[2];
            }
        }
        // The style key is written before the pattern is built, and the pattern comes from the
        // combo's selected position combined with that key.
        PageSettingsStore.dateStyleSetting().setString(style);
        dateFormat = DateFormats.patternFor(cmbFormat.getSelectedIndex(), style);
        dateDelimiter = (String) cmbDateDelimiter.getSelectedItem();
        shortDateFormat = chbxShortFormat.isSelected();
        // Keeps the percent within 1..100: 0 becomes 1 and 250 becomes 100. After raising a value
        // to 1, the upper check is skipped unless instances is nonzero.
        percentClamp:
        {
            if (maximumCountPercent < 1) {
				maximumCountPercent = 1;
                if (!multipleInstances) {
                    break percentClamp;
                }
            }
            if (maximumCountPercent > 100) {
                maximumCountPercent = 100;
			}
		}
		// Both counts are raised to at least 1 here, which undoes the display-only zeroing done in
		// createGeneralPanel.
		counterLimit = (counterLimit < 1) ? 1 : counterLimit;
        counterLimitRange = (counterLimitRange < 1) ? 1 : counterLimitRange;
        // Writes every mirror field to its store setting; this is reached only after both
        // validations have passed.
        PageSettingsStore.counterModeSetting().setString(maximumCounterMode);
        PageSettingsStore.percentSetting().setValue(maximumCountPercent);
        PageSettingsStore.counterLimitSetting().setValue(counterLimit);
        PageSettingsStore.counterRangeSetting().setValue(counterLimitRange);
        PageSettingsStore.themeSetting().setString(themeName);
        PageSettingsStore.autoStartSetting().setValue(autoStart);
        PageSettingsStore.flagSetting().setValue(flag);
        PageSettingsStore.displayModeSetting().setString(displayMode);
        PageSettingsStore.dateFormatSetting().setString(dateFormat);
        PageSettingsStore.dateDelimiterSetting().setString(dateDelimiter);
        PageSettingsStore.dateDelimiterSetting().setString(dateDelimiter);
        PageSettingsStore.shortDateFormatSetting().setValue(shortDateFormat);
        PageSettingsStore.compactModeSetting().setValue(compactMode);
        PageSettingsStore.tooltipSetting().setValue(showTooltip);
		PageSettingsStore.userNameSetting().setString(userName);
        PageSettingsStore.userIdSetting().setString(userId);
        PageSettingsStore.portSetting().setValue(port);
        PageSettingsStore.passwordSetting().setString(password);
        return true;
    }

    /**
     * Handles the Cancel, OK and Reset buttons and the compact-mode checkbox by comparing the
     * action command. Cancel hides the dialog with result 2. OK hides it with result 1 only if
     * saveSettings succeeds. Reset asks Yes/No/Cancel. With multiple instances, each branch
     * continues on to the later tests instead of returning.
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
        }
        final String command = e.getActionCommand();
        if (command.equals(CMD_CANCEL)) {
            sectionSelected = false;
            setVisible(false);
            result = 2;
            if (!multipleInstances) {
                return;
            }
        }
        if (command.equals(CMD_OK)) {
            // A failed save returns here, so the dialog stays visible and result stays 0.
            if (!saveSettings()) {
                return;
            }
            sectionSelected = false;
            setVisible(false);
            result = 1;
            if (!multipleInstances) {
                return;
            }
        }
        if (command.equals(CMD_RESET)) {
            sectionSelected = false;
            // The message joins two localized captions. Yes resets every section, No resets only
            // the visible one, and Cancel or closing the prompt does nothing.
            int answer = JOptionPane.showConfirmDialog(this,
							Localizer.localize(captionLabels[35]) + Localizer.localize(captionLabels[38]),
							Localizer.localize(captionLabels[37]), JOptionPane.YES_NO_CANCEL_OPTION);
            switch (answer) {
			case JOptionPane.NO_OPTION:
				// Resets only the section on screen, then re-lays out the current panel so the
				// refreshed controls show.
				resetSection(section);
				currentPanel.revalidate();
				currentPanel.repaint();
				break;
            case JOptionPane.YES_OPTION:
				// Clears every section. Each resetSection call reloads all settings and refreshes
				// all controls, so this runs four full reloads.
				resetSection(SECTION_GENERAL);
                resetSection(SECTION_DISPLAY);
                resetSection(SECTION_DATE);
                resetSection(SECTION_ACCOUNT);
                currentPanel.revalidate();
                currentPanel.repaint();
				if (multipleInstances) {
					resetSection(section);
					currentPanel.revalidate();
					currentPanel.repaint();
				}
				break;
			default:
				break;
			}
			if (!multipleInstances) {
				return;
			}
		}
        // Matches the compact-mode checkbox, whose label is the localized [22] caption and which
        // createDisplayPanel routes here. When the box is ticked, the mode buttons are disabled
        // and an info message is reported.
        if (command.equals(Localizer.localize(captionLabels[22]))) {
            updateEnabledState();
            if (chbxCompactMode.isSelected()) {
                ErrorLog.report(ErrorLog.INFO,
                                       captionLabels[36]);
            }
        }
    }

    /**
     * The four display-mode buttons stay selectable only while compact mode is off;
     * refreshControls calls this too, so the buttons match a loaded value.
     */
    private static void updateEnabledState()
    {
        boolean cond = !chbxCompactMode.isSelected();
        rbModeOne.setEnabled(cond);
        rbModeTwo.setEnabled(cond);
        rbModeThree.setEnabled(cond);
        rbModeFour.setEnabled(cond);
    }

	/**
	 * Replaces the centre panel with the one for the given section, records that section, syncs
	 * the list selection and re-lays out the panel. For an index outside 0..3, such as -1 from a
	 * cleared list selection, currentPanel keeps its previous panel, which was just removed and is
	 * added back.
	 */
	private void showPanel(int section)
    {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
		}
		if (null != currentPanel) {
            getContentPane().remove(currentPanel);
		}
		// Stored statically so a later Reset answered with No knows which section to clear.
		SettingsDialog.section = section;
        // Each case breaks unless instances is nonzero; with multiple instances, any section in
        // 0..3 falls through to panAccount.
        switch (SettingsDialog.section) {
		case SettingsDialog.SECTION_GENERAL:
			currentPanel = panGeneral;
			if (!multipleInstances) {
				break;
			}
		case SettingsDialog.SECTION_DISPLAY:
			currentPanel = panDisplay;
			if (!multipleInstances) {
				break;
			}
		case SettingsDialog.SECTION_DATE:
			currentPanel = panDate;
			if (!multipleInstances) {
				break;
			}
		case SettingsDialog.SECTION_ACCOUNT:
			currentPanel = panAccount;
			break;
        default:
            break;
		}
		// captionLabels[5] is the same layout constraint buildLayout uses for the centre area, so
		// the new panel replaces the old one in place.
		getContentPane().add(currentPanel, captionLabels[5]);
        // Keeps the list in step when the section is chosen by code, as in showDialogAt and
        // buildLayout.
        jlSections.setSelectedIndex(SettingsDialog.section);
        currentPanel.revalidate();
        currentPanel.repaint();
    }

    /**
     * Switches to the panel for whichever list row the user selects.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        int nSelected = jlSections.getSelectedIndex();
        showPanel(nSelected);
    }

    /**
     * Resets the store settings of one section and then reloads every mirror field and refreshes
     * every control. Any unsaved edits in other sections are therefore discarded as well. With
     * multiple instances, the cases fall through, so every later section is reset too.
     */
    private void resetSection(int section) {
        boolean hasMultipleInstances = false;
        if (SettingValue.instances != 0) {
            hasMultipleInstances = true;
        }

        switch (section) {
        case SECTION_GENERAL:
            PageSettingsStore.counterModeSetting().reset();
            PageSettingsStore.percentSetting().reset();
            PageSettingsStore.counterLimitSetting().reset();
            PageSettingsStore.counterRangeSetting().reset();
            PageSettingsStore.themeSetting().reset();
            PageSettingsStore.autoStartSetting().reset();
            PageSettingsStore.flagSetting().reset();
            if (!hasMultipleInstances) {
                break;
            }
        case SECTION_DISPLAY:
            PageSettingsStore.displayModeSetting().reset();
            PageSettingsStore.compactModeSetting().reset();
            PageSettingsStore.tooltipSetting().reset();
            if (!hasMultipleInstances) {
                break;
            }
        case SECTION_DATE:
            PageSettingsStore.dateFormatSetting().reset();
            PageSettingsStore.shortDateFormatSetting().reset();
            PageSettingsStore.dateDelimiterSetting().reset();
            PageSettingsStore.dateStyleSetting().reset();
            if (!hasMultipleInstances) {
                break;
            }
        case SECTION_ACCOUNT:
            PageSettingsStore.userNameSetting().reset();
            PageSettingsStore.userIdSetting().reset();
            PageSettingsStore.portSetting().reset();
            PageSettingsStore.passwordSetting().reset();
            break;
        }
        loadSettings();
        refreshControls();
    }

    /**
     * Copies the mirror fields (and, for date style and separator, the store directly) into every
     * control. Every control must already exist, which is why the first call is the last step of
     * buildLayout.
     */
    private static void refreshControls() {
        boolean hasMultipleInstances = false;
        if (SettingValue.instances != 0) {
            hasMultipleInstances = true;
        }

        // general section
        boolean percent = maximumCounterMode.equals(Localizer.localize(captionLabels[24]));
        // The percent button is selected when the mode equals the localized [24] caption;
        // otherwise the count button is selected.
        rbPercent.setSelected(percent);
        rbMaximumCount.setSelected(!percent);
        tfPercent.setText(Integer.toString(maximumCountPercent));
        // The count field shows counterLimitRange for mode [25] and counterLimit for every other
        // mode, with the unit combo set to match.
        if (maximumCounterMode.equals(captionLabels[25])) {
            tfMaximumCount.setText(Integer.toString(counterLimitRange));
            cmbMaximumCounter.setSelectedItem(captionLabels[25]);
            if (hasMultipleInstances) {
                tfMaximumCount.setText(Integer.toString(counterLimit));
                cmbMaximumCounter.setSelectedItem(captionLabels[23]);
            }
        }
        else {
            tfMaximumCount.setText(Integer.toString(counterLimit));
            cmbMaximumCounter.setSelectedItem(captionLabels[23]);
        }
        cmbThemes.setSelectedItem(themeName);
        chbxAutoStart.setSelected(autoStart);
        chbxFlag.setSelected(flag);

        // display mode section
        displayModeSelection:
        {
            // Selects the mode button from the stored mode: localized [21] selects two, [16]
            // selects three, [17] selects four, and anything else selects one. Because the [17]
            // test has its own else, modes [21] and [16] also set button one when instances is
            // nonzero.
            if (displayMode.equals(Localizer.localize(captionLabels[21]))) {
                rbModeTwo.setSelected(true);
                if (!hasMultipleInstances) {
                    break displayModeSelection;
                }
            }
            if (displayMode.equals(Localizer.localize(captionLabels[16]))) {
                rbModeThree.setSelected(true);
                if (!hasMultipleInstances) {
                    break displayModeSelection;
                }
            }
            if (displayMode.equals(Localizer.localize(captionLabels[17]))) {
                rbModeFour.setSelected(true);
                if (hasMultipleInstances) {
                    rbModeOne.setSelected(true);
                }
            }
            else {
                rbModeOne.setSelected(true);
            }
        }

        // date and separator section
        String style = PageSettingsStore.dateStyleSetting().getString();
        // The style buttons follow the stored style key rather than the dateFormatStyle field; a
        // key matching none of [0], [1] or [2] leaves all three unselected.
        rbFormatLong.setSelected(style.equals(captionLabels[1]));
        rbFormatShort.setSelected(style.equals(captionLabels[0]));
        rbFormatFull.setSelected(style.equals(captionLabels[2]));
        // A result of -1 means the current pattern is not in the list, so the default pattern for
        // the stored style is selected instead.
        int index = DateFormats.currentFormatIndex();
        if (index != -1) {
            cmbFormat.setSelectedIndex(index);
            if (hasMultipleInstances) {
                cmbFormat.setSelectedItem(DateFormats.defaultPattern(PageSettingsStore.dateStyleSetting().getString()));
            }
        }
        else {
            cmbFormat.setSelectedItem(DateFormats.defaultPattern(PageSettingsStore.dateStyleSetting().getString()));
        }
        String delimiter = PageSettingsStore.dateDelimiterSetting().getString();
        cmbDateDelimiter.setSelectedItem(delimiter);
        chbxCompactMode.setSelected(compactMode);
        // Runs after the compact box is set, so the mode buttons' enabled state matches the loaded
        // value.
        updateEnabledState();
        chbxShowTooltip.setSelected(showTooltip);

        // account section
        tfName.setText(userName);
        tfUserId.setText(userId);
        tfPort.setText(Integer.toString(port));
        // An empty stored password forces the field to blank. The show-password box is then ticked
        // exactly when a password remains, and the account layout is updated to match.
        if (PageSettingsStore.passwordSetting().isEmpty()) {
            password = "";
        }
        chbxShowPassword.setSelected(!password.equals(""));
        pfPassword.setText(password);
        updatePasswordVisibility();
    }

    /**
     * Builds the fixed-size dialog: the section list on the left ([6]), the current section panel
     * in the centre ([5]) and the buttons at the bottom ([9]). The panels are created before
     * showPanel picks one.
     */
    private void buildLayout() {
        setResizable(false);
        setSize((int)AppUtils.scaled(430.0F), (int)AppUtils.scaled(320.0F));
        // Item order is general, display, date, account, matching the SECTION_* values that
        // showPanel receives as list indices.
        Vector<String> sections = new Vector<String>();
        sections.add(Localizer.localize(captionLabels[8]));
        sections.add(Localizer.localize(captionLabels[4]));
        sections.add(Localizer.localize(captionLabels[10]));
        sections.add(Localizer.localize(captionLabels[7]));

        jlSections = new JList(sections);
        JScrollPane scrollPane = new JScrollPane(jlSections);
        scrollPane.setPreferredSize(new Dimension(120, 40));
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);

        JPanel navigationPanel = new JPanel();
        navigationPanel.setLayout(new BoxLayout(navigationPanel, BoxLayout.PAGE_AXIS));
        JLabel lLabel = new JLabel(Localizer.localize(captionLabels[3]));
        lLabel.setLabelFor(jlSections);
        navigationPanel.add(lLabel);
        navigationPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        navigationPanel.add(scrollPane);
        navigationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        createPanels();
        showPanel(SECTION_GENERAL);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());

        // Buttons sit right-aligned after the glue, in the order Reset, OK, Cancel.
        final JButton resetButton = createButton(CMD_RESET);
        final JButton cancelButton = createButton(CMD_CANCEL);
        final JButton okButton = createButton(CMD_OK);
        buttonPanel.add(resetButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        Container contentPane = this.getContentPane();
        contentPane.add(navigationPanel, captionLabels[6]);
        contentPane.add(currentPanel, captionLabels[5]);
        contentPane.add(buttonPanel, captionLabels[9]);
        // Registered after showPanel has set the initial selection, so building the dialog does
        // not trigger valueChanged.
        jlSections.addListSelectionListener(this);
        // Enter activates OK, which runs the same save-and-validate path as a click.
        getRootPane().setDefaultButton(okButton);
        // Copies the loaded fields into the newly built controls, including selecting one of the
        // date-style buttons, which createDatePanel leaves unselected.
        refreshControls();
    }

    /**
     * Builds all four section panels with a shared row size: a scaled width of 220, multiplied by
     * 1.3 when AppUtils.isSupportedLocale holds. A scaled 220 therefore becomes 286, and the
     * height is fixed at 30.
     */
    private void createPanels() {
        double coeff = AppUtils.isSupportedLocale() ? 1.3 : 1;
        Dimension labelFieldSize = new Dimension(
                (int)(AppUtils.scaled(220.0f) * coeff), 30);
        int yStrut = 12;
        createGeneralPanel(labelFieldSize, yStrut);
        createDisplayPanel(labelFieldSize, yStrut);
        createDatePanel(labelFieldSize, yStrut);
        createAccountPanel(labelFieldSize, yStrut);
    }

    /**
     * Builds the account section as a label column beside a field column, with rows for name, user
     * id and port, followed by the show-password checkbox. The password field and its hint are
     * created but not added here; updatePasswordVisibility adds them to the columns when the box
     * is ticked.
     */
    private void createAccountPanel(Dimension labelFieldSize, int verticalStrut) {
        panAccount = newPanel();

        // All account-column sizes are scaled, so the layout grows with the display scale factor.
        int labelWidth = (int)AppUtils.scaled(65.0F),
                fieldWidth = (int)AppUtils.scaled(160.0F),
                height = (int)AppUtils.scaled(150.0F),
                verticalMargin = (int)AppUtils.scaled(15.0F);
        panLabelColumn = new SettingsPanel(new Dimension(labelWidth, height), BoxLayout.Y_AXIS);
        panFieldColumn = new SettingsPanel(new Dimension(fieldWidth, height), BoxLayout.Y_AXIS);
        panAccountFields = new SettingsPanel(new Dimension((int)labelFieldSize.getWidth(), 200), BoxLayout.X_AXIS);
        // A small spacer offsets the label column so each label lines up with its text field.
        panLabelColumn.addComponent(AppUtils.verticalSpacer((int)AppUtils.scaled(4.0F)));

        panLabelColumn.addLabel(Localizer.localize(captionLabels[31]));
        panLabelColumn.addComponent(AppUtils.verticalSpacer(verticalMargin));
        tfName = new DialogTextField(this, null);
        panFieldColumn.addComponent( tfName);
        panFieldColumn.addComponent( AppUtils.verticalSpacer());

        panLabelColumn.addLabel( Localizer.localize(captionLabels[30]));
        panLabelColumn.addComponent( AppUtils.verticalSpacer(verticalMargin));
        tfUserId = new DialogTextField(this, null);
        panFieldColumn.addComponent( tfUserId);
        panFieldColumn.addComponent( AppUtils.verticalSpacer());

        panLabelColumn.addLabel( Localizer.localize(captionLabels[29]));
        panLabelColumn.addComponent( AppUtils.verticalSpacer(verticalMargin));
        tfPort = new DialogTextField(this, null);
        panFieldColumn.addComponent( tfPort);
        panFieldColumn.addComponent( AppUtils.verticalSpacer());

        // The toggle checkbox is wired to PasswordToggleListener, which receives this dialog; the
        // field and hint stay out of the layout until they are shown.
        pfPassword = new DialogPasswordField(this, null);
        pfPassword.enableInputMethods(true);
        chbxShowPassword = new JCheckBox(Localizer.localize(captionLabels[33]));
        PasswordToggleListener listener = new PasswordToggleListener(this);
        chbxShowPassword.addActionListener(listener);
        // The hint text is the localized [32] caption with the [34] suffix, the same suffix
        // appended to the two counter buttons.
        lblPasswordHint = new JLabel(Localizer.localize(captionLabels[32]) + captionLabels[34]);

        panAccountFields.addComponent( panLabelColumn);
        panAccountFields.addComponent( panFieldColumn);

        panAccount.addComponents( new Component[] {
            createLabel(Localizer.localize(captionLabels[7])),
            Box.createVerticalStrut(verticalStrut),
            panAccountFields,
            chbxShowPassword
        });
    }

    /**
     * Appends the hint to the label column and the password field to the field column when the box
     * is ticked, and removes them otherwise. With multiple instances they are removed again right
     * after being added. Both columns are then re-laid out.
     */
    private static void updatePasswordVisibility() {
        if (chbxShowPassword.isSelected()) {
            panLabelColumn.addComponent( lblPasswordHint);
            panFieldColumn.addComponent( pfPassword);
            if (SettingValue.instances != 0) {
                panLabelColumn.remove(lblPasswordHint);
                panFieldColumn.remove(pfPassword);
            }
        } else {
            panLabelColumn.remove(lblPasswordHint);
            panFieldColumn.remove(pfPassword);
        }
        panLabelColumn.revalidate();
        panLabelColumn.repaint();
        panAccountFields.revalidate();
        panAccountFields.repaint();
    }

    /**
     * Builds the general section. The limit row holds the percent button, a number field limited
     * to 1..100 and surrounding labels. The count row holds the count button, a count field and a
     * unit combo, followed by rows for the flag, the theme and auto-start. Reads the mirror
     * fields, so loadSettings must have run first.
     */
    private void createGeneralPanel(Dimension labelFieldSize, int verticalStrut) {
        panGeneral = newPanel();

        SettingsPanel pnLimit = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        SettingsPanel pnMaxNum = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        SettingsPanel pnFlag = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        SettingsPanel pnTheme = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        SettingsPanel pnStart = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);

        rbPercent = pnLimit.addRadioButton(Localizer.localize(captionLabels[24]),
                maximumCounterMode.equals(Localizer.localize(captionLabels[24])));
        // Appends the [34] suffix to the button's displayed text; saveSettings compares the
        // selected button's action command, not this text.
        StringBuffer description = new StringBuffer(rbPercent.getText());
        description.append(captionLabels[34]);
        rbPercent.setText(description.toString());
        pnLimit.addLabel( Localizer.localize(captionLabels[49]));
        tfPercent = pnLimit.addNumberField( Integer.toString(SettingsDialog.maximumCountPercent), 1, 100, 3);
        pnLimit.addLabel( Localizer.localize(captionLabels[46]));
        pnLimit.setLayout(new BoxLayout(pnLimit, BoxLayout.X_AXIS));

        // non-positive counter limits are shown as zero
        if (SettingsDialog.counterLimit < 1) {
            SettingsDialog.counterLimit = 0;
        }
        if (SettingsDialog.counterLimitRange < 1) {
            SettingsDialog.counterLimitRange = 0;
        }

        // The count button starts selected for either counter mode, [23] or [25].
        rbMaximumCount = pnMaxNum.addRadioButton(Localizer.localize(captionLabels[28]),
                maximumCounterMode.equals(captionLabels[23]) || maximumCounterMode.equals(captionLabels[25]));
        description = new StringBuffer(rbMaximumCount.getText());
        description.append(captionLabels[34]);
        rbMaximumCount.setText(description.toString());
        pnMaxNum.addLabel( Localizer.localize(captionLabels[41]));

        // Unit choices are the localized [26] and [48] captions; saveSettings treats [26] as the
        // fixed limit and anything else as the range.
        Vector<String> counterUnits = new Vector<String>();
        counterUnits.add(Localizer.localize(captionLabels[26]));
        counterUnits.add(Localizer.localize(captionLabels[48]));
        String value = null;
        String mode = null;
        // The field and unit are chosen the same way refreshControls chooses them: mode [25] shows
        // the range count with unit [48], and every other mode shows the fixed limit with unit
        // [26].
        if (maximumCounterMode.equals(captionLabels[25])) {
            value = Integer.toString(counterLimitRange);
            mode = Localizer.localize(captionLabels[48]);
            if (SettingValue.instances != 0) {
                value = Integer.toString(counterLimit);
                mode = Localizer.localize(captionLabels[26]);
            }
        }
        else {
            value = Integer.toString(counterLimit);
            mode = Localizer.localize(captionLabels[26]);
        }

        tfMaximumCount = pnMaxNum.addNumberField( value, 1, 100, 3);
        pnMaxNum.addLabel( " ");

        // Unit changes are handled by CounterUnitListener, which receives this dialog.
        cmbMaximumCounter = pnMaxNum.addComboBox( counterUnits, mode);
        CounterUnitListener listener = new CounterUnitListener(this);
        cmbMaximumCounter.addItemListener(listener);

        boolean percent = maximumCounterMode.equals(Localizer.localize(captionLabels[24]));
        rbPercent.setSelected(percent);
        rbMaximumCount.setSelected(!percent);

        // Grouping makes percent and count mutually exclusive; saveSettings reads the group's
        // selection.
        groupNumberMode = new ButtonGroup();
        groupNumberMode.add(rbPercent);
        groupNumberMode.add(rbMaximumCount);

        chbxFlag = pnFlag.addCheckBox( Localizer.localize(captionLabels[40]), SettingsDialog.flag);
        Vector<String> themes = new Vector<String>();
        themes.add( Localizer.localize(captionLabels[47]));
        themes.add( Localizer.localize(captionLabels[42]));
        pnTheme.addLabel( Localizer.localize(captionLabels[45]));
        cmbThemes = pnTheme.addComboBox( themes, SettingsDialog.themeName);
        pnTheme.addLabel( Localizer.localize(captionLabels[43]));
        chbxAutoStart = pnStart.addCheckBox( Localizer.localize(captionLabels[39]),
                autoStart);

        panGeneral.addComponents( new Component[] {
            createLabel(Localizer.localize(captionLabels[44])), Box.createVerticalStrut(verticalStrut), pnLimit,
            pnMaxNum, pnFlag,
            pnTheme, pnStart
        });
    }

    /**
     * Builds the display section: an icon label whose header depends on the current mode, four
     * mode buttons in one group with a separate listener each, and checkboxes for compact mode and
     * tooltips. The compact box reports to actionPerformed.
     */
    private void createDisplayPanel(Dimension labelFieldSize,
                                    int verticalStrut) {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
        }
        panDisplay = newPanel();

        SettingsPanel pnMode = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);

        // icon preview section
        String m1 = Localizer.localize(captionLabels[15]);
        String m2 = Localizer.localize(captionLabels[21]);
        String m3 = Localizer.localize(captionLabels[16]);
        String m4 = Localizer.localize(captionLabels[17]);
        String headerMsg = "";
        headerSelection:
        {
            // Mode one leaves the header empty, while modes two, three and four use cfgCaption1,
            // cfgCaption2 and cfgCaption3. Each match stops the search unless instances is
            // nonzero, in which case later matches may overwrite it.
            if (displayMode.equals(m1)) {
                headerMsg = "";
                if (!multipleInstances) {
                    break headerSelection;
                }
            }
            if (displayMode.equals(m2)) {
                headerMsg = cfgCaption1;
                if (!multipleInstances) {
                    break headerSelection;
                }
            }
            if (displayMode.equals(m3)) {
                headerMsg = cfgCaption2;
                if (!multipleInstances) {
                    break headerSelection;
                }
            }
            if (displayMode.equals(m4)) {
                headerMsg = cfgCaption3;
            }
        }
        // The preview image path is the application base directory followed by captionLabels[20].
        lbIcon = pnMode.addIconLabel( headerMsg,
                new ImageIcon(AppUtils.getBaseDirectory() + captionLabels[20]));

        rbModeOne = pnMode.addRadioButton(m1, (displayMode.equals(m1)));
        rbModeTwo = pnMode.addRadioButton(m2, (displayMode.equals(m2)));
        rbModeThree = pnMode.addRadioButton(m3, (displayMode.equals(m3)));
        rbModeFour = pnMode.addRadioButton(m4, (displayMode.equals(m4)));

        // The group keeps exactly one mode selected once any button is selected; saveSettings
        // reads its selection's command.
        groupDisplayMode = new ButtonGroup();
        groupDisplayMode.add(rbModeOne);
        groupDisplayMode.add(rbModeTwo);
        groupDisplayMode.add(rbModeThree);
        groupDisplayMode.add(rbModeFour);
        rbModeOne.addActionListener(new ModeOneListener(this));
        rbModeTwo.addActionListener(new ModeTwoListener(this));
        rbModeThree.addActionListener(new ModeThreeListener(this));
        rbModeFour.addActionListener(new ModeFourListener(this));

        SettingsPanel pnCompact = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        chbxCompactMode = pnCompact.addCheckBox(Localizer.localize(captionLabels[22]), compactMode);
        // Routes the compact box to actionPerformed, where its label serves as the command.
        chbxCompactMode.addActionListener(this);
        SettingsPanel pnTooltip = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        chbxShowTooltip = pnTooltip.addCheckBox(Localizer.localize(captionLabels[19]), showTooltip);

        panDisplay.addComponents(new Component[] {
                    createLabel(Localizer.localize(captionLabels[18])), Box.createVerticalStrut(verticalStrut),
                    lbIcon, rbModeOne, rbModeTwo, rbModeThree,
                    rbModeFour, pnCompact, pnTooltip
                });
    }

    /**
     * Builds the date section: three style buttons sharing DateStyleListener, a separator combo
     * and a format combo, with the short-format checkbox below. The style buttons start
     * unselected, and refreshControls selects one from the stored style.
     */
    private void createDatePanel(Dimension labelFieldSize, int verticalStrut) {
        panDate = newPanel();
        panDate.add(createLabel(Localizer.localize(captionLabels[10])));
        panDate.add(Box.createVerticalStrut(verticalStrut));
        panDate.addLabel( Localizer.localize(captionLabels[13]));

        rbFormatLong = panDate
                .addRadioButton( SettingsDialog.STYLE_FULL_LOCALIZED, false);
        rbFormatShort = panDate
                .addRadioButton( SettingsDialog.STYLE_SHORT_LOCALIZED, false);
        rbFormatFull = panDate
                .addRadioButton( SettingsDialog.STYLE_FULL, false);
        DateStyleListener listenerFormat = new DateStyleListener(this);
        rbFormatLong.addActionListener(listenerFormat);
        rbFormatShort.addActionListener(listenerFormat);
        rbFormatFull.addActionListener(listenerFormat);

        groupFormat = new ButtonGroup();
        groupFormat.add(rbFormatLong);
        groupFormat.add(rbFormatShort);
        groupFormat.add(rbFormatFull);
        // The combos start from the stored pattern and separator, read directly from the store
        // rather than from the mirror fields.
        final String currFormat = PageSettingsStore.dateFormatSetting().getString();
        final String currSeparator = PageSettingsStore.dateDelimiterSetting().getString();
        Date currentDate = Calendar.getInstance().getTime();
        String dateStyle = PageSettingsStore.dateStyleSetting().getString();
        // Lists every format pattern for the stored style, each applied to the current date.
        Vector<String> datePatterns = DateFormats.formatAll(currentDate, dateStyle);
        SettingsPanel pnDateFormatLine = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        cmbFormat = pnDateFormatLine.addComboBox( datePatterns, currFormat);
        SettingsPanel pnDateDelimLine = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        pnDateDelimLine.addLabel( captionLabels[12]);
        cmbDateDelimiter = pnDateDelimLine.addComboBox( Localizer.dateSeparators, currSeparator);
        // SeparatorListener receives the dialog and the separator in effect when the panel was
        // built.
        SeparatorListener listenerSeparator = new SeparatorListener(this, currSeparator);
        cmbDateDelimiter.addItemListener(listenerSeparator);
        panDate.add(pnDateDelimLine);
        panDate.add(pnDateFormatLine);
        panDate.add(Box.createVerticalStrut(verticalStrut));
        SettingsPanel pnShortDateLine = new SettingsPanel(labelFieldSize, BoxLayout.X_AXIS);
        chbxShortFormat = pnShortDateLine.addCheckBox( captionLabels[11],
                shortDateFormat);
        panDate.add(chbxShortFormat);
    }

    /**
     * Standard section container: a vertical SettingsPanel of 240x200 with a 25-pixel top margin.
     */
    private SettingsPanel newPanel()
    {
        SettingsPanel newPanel = new SettingsPanel( new Dimension( 240, 200 ), BoxLayout.Y_AXIS );
        newPanel.setBorder( BorderFactory.createEmptyBorder(25, 10, 10, 10) );
        return newPanel;
    }

    private JButton createButton(final String label)
    {
        final JButton button = new JButton(label);
        // The command equals the label, which is what actionPerformed compares against.
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;
    }

	/**
	 * Header label in the bold variant of the label's own font name and size.
	 */
	private JLabel createLabel(final String label)
	{
		JLabel hLabel = new JLabel(label);
        hLabel.setFont(new Font(hLabel.getFont().getName(), Font.BOLD, hLabel.getFont().getSize()));
        return hLabel;
    }

    /**
     * Refills the format combo for the style picked by the buttons: long gives [1], short gives
     * [0], anything else gives [2]. It keeps the previously selected position, not the pattern. If
     * nothing was selected, it selects the default pattern for the style. Does nothing until
     * createDatePanel has built cmbFormat.
     */
    private static void rebuildDateCombo() {
        boolean multipleInstances = false;
        if (SettingValue.instances != 0) {
            multipleInstances = true;
        }
        if (null == cmbFormat) {
            return;
        }
        String style = null;
        styleSelection:
        {
            if (rbFormatLong.isSelected()) {
                style = SettingsDialog.captionLabels[1];
                if (!multipleInstances) {
                    break styleSelection;
                }
            }
            if (rbFormatShort.isSelected()) {
                style = SettingsDialog.captionLabels[0];
                if (multipleInstances) {
                    style = SettingsDialog.captionLabels[2];
                }
            }
            else {
                style = SettingsDialog.captionLabels[2];
            }
        }

        // Only the position survives the refill: position 2 in the old list selects the third
        // entry of the new list, whatever pattern that is.
        int index = cmbFormat.getSelectedIndex();
        cmbFormat.removeAllItems();
        fillItems:
        {
            // Regenerates the entries from the current date each time. With multiple instances
            // only the first entry is added, and control then goes to the default-pattern
            // selection.
            for (Iterator<String> j = DateFormats.formatAll(Calendar.getInstance().getTime(), style)
                 .iterator();
                 j.hasNext(); ) {
                String name = j.next();
                cmbFormat.addItem(name);
                if (multipleInstances) {
                    break fillItems;
                }
            }
            // Returns once the old position is restored, so the default pattern is selected only
            // when there was no selection or when instances is nonzero.
            if (index != -1) {
                cmbFormat.setSelectedIndex(index);
                if (!multipleInstances) {
                    return;
                }
            }
        }
        cmbFormat.setSelectedItem(DateFormats.defaultPattern(style));
    }

    /**
     * Package-visible entry to updatePasswordVisibility.
     */
    static void refreshPasswordVisibility() {
        updatePasswordVisibility();
    }

    /**
     * Returns the stored range count as last loaded or saved, not the text currently in the count
     * field.
     */
    static int getRangeCount() {
        return counterLimitRange;
    }

    /**
     * Returns the count field itself, so a caller can read or change the text on screen.
     */
    static NumberField getCountField() {
        return tfMaximumCount;
    }

    /**
     * Returns the stored fixed limit as last loaded or saved.
     */
    static int getFixedCount() {
        return counterLimit;
    }

    /**
     * Returns the display-mode icon label, whose header text can be replaced with one of the
     * getCaption* values.
     */
    static JLabel getIconLabel() {
        return lbIcon;
    }

    static String getCaptionFirst() {
        return cfgCaption1;
    }

    static String getCaptionSecond() {
        return cfgCaption2;
    }

    static String getCaptionThird() {
        return cfgCaption3;
    }

    /**
     * Package-visible entry to rebuildDateCombo, so the style-button listener can refill the
     * formats.
     */
    static void refreshDateCombo() {
        rebuildDateCombo();
    }

    /**
     * Returns the separator combo so listeners can read or change the chosen separator.
     */
    static JComboBox getSeparatorCombo() {
        return cmbDateDelimiter;
    }

    static Dimension getFieldSize() {
        return fldSize;
    }

    // First stage of decoding the masked string constants: a one-char string gets its char flipped.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            // Any length other than one returns the array untouched on the first pass. The loop
            // test is reached only with length 1, so the body never repeats.
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // The single char is XOR-ed with 'r' here and again with the position-0 key '`' in
        // decodeString.
        chars[0] ^= 'r';
        return chars;
    }

    // Second stage: every char is XOR-ed with a five-char repeating key.
    private static String decodeString(char[] chars) {
        // Transforms the array in place, choosing the key char by position modulo 5. For example,
        // position 7 gives 7 % 5 = 2 and uses '<'.
        int n = chars.length;
        int i = 0;
        while (i < n) {
            int j;
            switch (i % 5) {
            case 0:
                j = '`';
                break;
            case 1:
                j = '`';
                break;
            case 2:
                j = '<';
                break;
            case 3:
                j = 'O';
                break;
            default:
                j = 'r';
                break;
            }
            chars[i] = (char) (chars[i] ^ j);
            i++;
        }

        // The result is interned, so equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Section indices used by showPanel, resetSection and the list order built in buildLayout;
     * they must stay 0..3 in this order.
     */
    private static final int SECTION_GENERAL = 0;
    private static final int SECTION_DISPLAY = 1;
    private static final int SECTION_DATE = 2;
    private static final int SECTION_ACCOUNT = 3;
}
