/*
 * Builds a Swing toolbar of five combo boxes (status, type, date, level, resource) and turns the
 * user's choices into filter presets for the active view. Each choice is kept as a display string
 * in selectedValues, at the position given by its FilterField ordinal. Combo listeners reach back
 * into the toolbar through the static ...Of accessors. Date choices go through applyDateRange,
 * which works out calendar bounds and passes conditions to setFilterValue; setFilterValue records
 * a description and, unless setFilter is restoring a preset, queues an ApplyFilterCommand and
 * notifies the listener. Project callbacks refill the level and resource combos, and build must
 * run before any other method.
 */
package com.brabeza.datefmt;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.ConditionOperator;
import com.brabeza.FilterCondition;
import com.brabeza.ScanResult;

public class FilterToolBar extends JToolBar implements ActivityListener, ProjectListener {
    /**
     * One display string per filter field, indexed by FilterField ordinal. The same list object is
     * passed to FilterPreset constructors and to setValues.
     */
    private ArrayList<String> selectedValues = null;
    private JComboBox statusCombo;
    private JComboBox typeCombo;
    private JComboBox dateCombo;
    private JComboBox levelCombo;
    private JComboBox resourceCombo;
    private FilterChangeListener listener = null;
    /**
     * Returned by the isVisible override instead of Swing's own visibility state. When false,
     * build also adds ten extra date choices.
     */
    private boolean visibleFlag = false;
    ToolBarHandler eventHandler;
    /**
     * Holds a single IS_ANY_VALUE condition. setFilterValue uses it whenever it is given null
     * ranges, and resetDefaults describes every field with it.
     */
    LinkedList<FilterCondition> defaultRanges = null;
    FilterPreset filter = null;
    /**
     * True while setFilter pushes preset values into the combos. The listener callbacks then only
     * record descriptions, and do not build a new preset or queue a command for each combo they
     * touch.
     */
    private boolean updating = false;
    private Action levelAction = null;
    private Action resourceAction = null;
    private OutlineTree source = null;
    /**
     * Set only while fillLevels or fillResources runs from a project callback, and read by
     * listeners through isLoadingOf.
     */
    private boolean loading = false;
    /**
     * Five strings decoded once at class load. Index 4 is the toolbar caption, 1 is the marker
     * that setFilter looks for, and 2 is the resource-group prefix; these three go through
     * Localizer. Indexes 0 and 3 are passed to the log as they are.
     */
    private static final String[] encodedLabels = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

    /**
     * Display strings looked up through Localizer from decoded keys. applyDateRange and the
     * listeners compare choices with equals against these values, so if two constants resolve to
     * the same text, the first matching branch wins.
     */
    public static final String ANY_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String ANY_TYPE = Localizer.getString(decodeString(decodeChars("")));
    public static final String ANY_DATE = Localizer.getString(decodeString(decodeChars("")));
    public static final String ANY_LEVEL = Localizer.getString(decodeString(decodeChars("")));
    public static final String ANY_RESOURCE = Localizer.getString(decodeString(decodeChars("")));
    public static final String YESTERDAY = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_WEEK = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_MONTH = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_MONTH = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_WEEK_DETAIL = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_WEEK_SHORT = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_QUARTER = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_QUARTER = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_YEAR = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_YEAR = Localizer.getString(decodeString(decodeChars("")));
    public static final String TODAY = Localizer.getString(decodeString(decodeChars("")));
    public static final String TODAY_SHORT = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_MONTH_SHORT = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_QUARTER_SHORT = Localizer.getString(decodeString(decodeChars("")));
    public static final String THIS_YEAR_SHORT = Localizer.getString(decodeString(decodeChars("")));
    public static final String CUSTOM_DATE = Localizer.getString(decodeString(decodeChars("")));
    public static final String PICK_DATE = Localizer.getString(decodeString(decodeChars("")));
    public static final String SPECIFIC_DAY = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_24_HOURS = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_7_DAYS = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_30_DAYS = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_90_DAYS = Localizer.getString(decodeString(decodeChars("")));
    public static final String LAST_YEAR_RANGE = Localizer.getString(decodeString(decodeChars("")));
    public static final String CLOSED_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String PENDING_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String ACTIVE_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String ALL_TIME = Localizer.getString(decodeString(decodeChars("")));
    public static final String ERROR_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String WARNING_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String INFO_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String DEBUG_STATUS = Localizer.getString(decodeString(decodeChars("")));
    public static final String OTHER_TYPE = Localizer.getString(decodeString(decodeChars("")));
    public static final String TYPE_A = Localizer.getString(decodeString(decodeChars("")));
    public static final String TYPE_B = Localizer.getString(decodeString(decodeChars("")));
    public static final String DEFAULT_FILTER = Localizer.getString(decodeString(decodeChars("")));
    public static final String RESOURCE_PREFIX = Localizer.getString(decodeString(decodeChars("")));
    public static final String PLACEHOLDER = Localizer.getString(decodeString(decodeChars("")));
    public static final String LEVEL_NONE = Localizer.getString(decodeString(decodeChars("")));
    /**
     * Only ever cleared, in reset.
     */
    FilterSelection currentFilter = null;
    /**
     * Date combo index of the last accepted date choice. A cancelled custom-range dialog puts the
     * combo back to this index.
     */
    private int lastDateIndex = 0;
    public static boolean debugFlag = false;

    /**
     * visible sets visibleFlag, which also decides whether the ten extra date choices appear.
     */
    public FilterToolBar(String name, FilterChangeListener filterToolBarListener, boolean visible) {
        super(name);
        this.visibleFlag = visible;
        build(filterToolBarListener);
    }

    /**
     * Always sets visibleFlag to true, so a toolbar built around a tree gets only the thirteen
     * base date choices. The tree supplies the level count in onFilterUpdated.
     */
    public FilterToolBar(String name, FilterChangeListener filterToolBarListener, OutlineTree tree) {
        super(name);
        this.visibleFlag = true;
        this.source = tree;
        build(filterToolBarListener);
    }

    /**
     * A null ranges argument falls back to defaultRanges, so "any value" is the default
     * description. The description from the current event is stored in the field's slot. Outside a
     * setFilter restore, a new preset is built with the current name, and it is applied only when
     * a project is open and the command queue is idle.
     */
    private void setFilterValue(FilterField field, LinkedList<FilterCondition> ranges) {
        LinkedList<FilterCondition> byField = ranges == null ? defaultRanges : ranges;
        String description = SPVFrame.getCurrentEvent().describe(byField);
        this.selectedValues.set(field.ordinal(), description);
        if (!this.updating) {
            this.filter = new FilterPreset(this.filter.getName(), this.selectedValues);
            if (SPVFrame.isProjectOpen() && !CommandQueue.isBusy()) {
                // A second FilterPreset instance is passed to the command, separate from
                // this.filter. The listener is told after the command is queued.
                SPVFrame.execute(new ApplyFilterCommand(ViewManager.getInstance().getActiveView().getKey(), new FilterPreset(this.filter.getName(), this.selectedValues)));
                this.listener.filterChanged(false, this);
            }
        }
    }

    /**
     * Registers for project events and then lays out the combos in a fixed order. selectedValues
     * must be filled before the first FilterPreset is built. Action listeners are attached last,
     * after defaultRanges exists, because their callbacks fall back to it through setFilterValue.
     */
    public void build(FilterChangeListener filterToolBarListener) {
        boolean debug = debugFlag;
        ProjectEvents.getInstance().addListener(this);
        this.listener = filterToolBarListener;
        setFloatable(false);
        add(new JLabel(Localizer.getString(encodedLabels[4])));
        addSeparator();
        this.eventHandler = new ToolBarHandler(this);
        // The constructor argument is only a capacity. resetValues adds the five entries in the
        // order STATUS, TYPE, DATE, LEVEL, RESOURCE, and that order must match the FilterField
        // ordinals that setFilter and setFilterValue index by.
        this.selectedValues = new ArrayList<>(FilterField.values().length);
        resetValues();
        this.filter = new FilterPreset("", this.selectedValues);
        Vector statusItems = new Vector();
        statusItems.addElement(ANY_STATUS);
        statusItems.addElement(ACTIVE_STATUS);
        statusItems.addElement(ERROR_STATUS);
        statusItems.addElement(PENDING_STATUS);
        statusItems.addElement(CLOSED_STATUS);
        statusItems.addElement(DEBUG_STATUS);
        statusItems.addElement(INFO_STATUS);
        statusItems.addElement(WARNING_STATUS);
        this.statusCombo = new JComboBox(statusItems);
        // Capping the maximum size at the preferred size stops the toolbar layout from stretching
        // the combo.
        this.statusCombo.setMaximumSize(this.statusCombo.getPreferredSize());
        add(this.statusCombo);
        addSeparator();
        Vector typeItems = new Vector();
        typeItems.addElement(ANY_TYPE);
        typeItems.addElement(TYPE_A);
        typeItems.addElement(TYPE_B);
        typeItems.addElement(OTHER_TYPE);
        this.typeCombo = new JComboBox(typeItems);
        this.typeCombo.setMaximumSize(this.typeCombo.getPreferredSize());
        add(this.typeCombo);
        addSeparator();
        // The position of each item here is what lastDateIndex records and restores. SPECIFIC_DAY
        // and ALL_TIME are never added, so applyDateRange sees them only when a caller passes them
        // in as the choice.
        Vector dateItems = new Vector();
        dateItems.addElement(ANY_DATE);
        dateItems.addElement(TODAY);
        dateItems.addElement(CUSTOM_DATE);
        dateItems.addElement(YESTERDAY);
        dateItems.addElement(LAST_WEEK);
        dateItems.addElement(THIS_MONTH);
        dateItems.addElement(LAST_MONTH);
        dateItems.addElement(PICK_DATE);
        dateItems.addElement(LAST_24_HOURS);
        dateItems.addElement(LAST_7_DAYS);
        dateItems.addElement(LAST_30_DAYS);
        dateItems.addElement(LAST_90_DAYS);
        dateItems.addElement(LAST_YEAR_RANGE);
        // Ten extra period choices are appended only when visibleFlag is false, giving 23 items
        // instead of 13.
        if (!this.visibleFlag) {
            dateItems.addElement(THIS_WEEK_DETAIL);
            dateItems.addElement(THIS_WEEK_SHORT);
            dateItems.addElement(THIS_QUARTER);
            dateItems.addElement(LAST_QUARTER);
            dateItems.addElement(THIS_YEAR);
            dateItems.addElement(LAST_YEAR);
            dateItems.addElement(TODAY_SHORT);
            dateItems.addElement(THIS_MONTH_SHORT);
            dateItems.addElement(THIS_QUARTER_SHORT);
            dateItems.addElement(THIS_YEAR_SHORT);
        }
        this.dateCombo = new JComboBox(dateItems);
        this.dateCombo.setMaximumSize(this.dateCombo.getPreferredSize());
        add(this.dateCombo);
        addSeparator();
        this.defaultRanges = new LinkedList<>();
        this.defaultRanges.add(new FilterCondition(0, ConditionOperator.IS_ANY_VALUE, null, null, true));
        Vector levelItems = new Vector();
        levelItems.addElement(ANY_LEVEL);
        levelItems.addElement(LEVEL_NONE);
        this.levelCombo = new JComboBox(levelItems);
        this.levelCombo.setMaximumSize(new Dimension((int) this.levelCombo.getPreferredSize().getWidth(), (int) this.levelCombo.getPreferredSize().getHeight()));
        add(this.levelCombo);
        addSeparator();
        Vector resourceItems = new Vector();
        resourceItems.addElement(ANY_RESOURCE);
        this.resourceCombo = new JComboBox(resourceItems);
        // The resource combo is capped at 200 pixels wide and keeps its preferred height, because
        // resource and group names can be long.
        this.resourceCombo.setMaximumSize(new Dimension(200, (int) this.resourceCombo.getPreferredSize().getHeight()));
        add(this.resourceCombo);
        addSeparator();
        this.statusCombo.addActionListener(new StatusComboListener(this, ANY_STATUS));
        this.typeCombo.addActionListener(new TypeComboListener(this, ANY_TYPE));
        this.dateCombo.addActionListener(new DateComboListener(this, ANY_DATE));
        installLevelListener();
        installResourceListener();
        if (debug) {
            SPVFrame.toggleFlag = !SPVFrame.toggleFlag;
        }
    }

    /**
     * Removes the previously installed action first, so calling this again leaves exactly one
     * level listener instead of stacking them.
     */
    private void installLevelListener() {
        if (this.levelAction != null) {
            this.levelCombo.removeActionListener(this.levelAction);
        }
        this.levelAction = new LevelComboAction(this);
        this.levelCombo.addActionListener(this.levelAction);
    }

    /**
     * Same replace-not-stack rule as installLevelListener, applied to the resource combo.
     */
    private void installResourceListener() {
        if (this.resourceAction != null) {
            this.resourceCombo.removeActionListener(this.resourceAction);
        }
        this.resourceAction = new ResourceComboAction(this);
        this.resourceCombo.addActionListener(this.resourceAction);
    }

    /**
     * Logs an info message when AppUtils reports a filtered state, then returns that state. The
     * state is queried twice, once for the log and once for the result.
     */
    private boolean checkEnabled() {
        if (AppUtils.isFiltered()) {
            ErrorLog.log(ErrorLog.INFO, encodedLabels[0]);
        }
        return AppUtils.isFiltered();
    }

    /**
     * Resolves a date choice into conditions. An empty choice means the combo's current selection
     * is used. Bounds for day, week, month, quarter and year are all computed up front, around
     * either the given day or now, and the branch chain then picks one set of bounds. explicitDate
     * is true when a day was supplied; it selects forPeriod or overlapping instead of forRange or
     * within.
     */
    public void applyDateRange(String choice, GregorianCalendar day) {
        boolean debug = debugFlag;
        if (choice.equals("")) {
            choice = (String) this.dateCombo.getSelectedItem();
        }
        GregorianCalendar reference = new GregorianCalendar();
        boolean explicitDate = false;
        if (day == null) {
            reference.setTimeInMillis(System.currentTimeMillis());
            if (debug) {
                reference.setTimeInMillis(day.getTimeInMillis());
                explicitDate = true;
            }
        } else {
            reference.setTimeInMillis(day.getTimeInMillis());
            explicitDate = true;
        }
        // Every end bound is built as start plus one unit minus one second, so it is the last
        // whole second of the period. For example, a day starting 00:00:00 ends at 23:59:59.
        GregorianCalendar dayStart = (GregorianCalendar) reference.clone();
        DateUtils.truncate(dayStart, false);
        GregorianCalendar dayEnd = (GregorianCalendar) dayStart.clone();
        DateUtils.truncate(dayEnd, false);
        dayEnd.add(GregorianCalendar.DAY_OF_YEAR, 1);
        dayEnd.add(GregorianCalendar.SECOND, -1);
        reference.setFirstDayOfWeek(SPVFrame.getCurrentEvent().getFirstDayOfWeek());
        // Number of days since the first day of the week, kept in 0..6 by adding 7 before the
        // modulo. With Monday (2) as the first day and a Sunday (1) reference: (1 - 2 + 7) % 7 =
        // 6, so the week starts six days earlier.
        int daysIntoWeek = (reference.get(GregorianCalendar.DAY_OF_WEEK) - reference.getFirstDayOfWeek() + 7) % 7;
        GregorianCalendar weekStart = (GregorianCalendar) reference.clone();
        weekStart.add(GregorianCalendar.DATE, -daysIntoWeek);
        DateUtils.truncate(weekStart, false);
        GregorianCalendar weekEnd = (GregorianCalendar) weekStart.clone();
        weekEnd.add(GregorianCalendar.DATE, 7);
        weekEnd.add(GregorianCalendar.SECOND, -1);
        GregorianCalendar monthStart = (GregorianCalendar) reference.clone();
        DateUtils.truncate(monthStart, true);
        GregorianCalendar monthEnd = (GregorianCalendar) monthStart.clone();
        monthEnd.add(GregorianCalendar.MONTH, 1);
        monthEnd.add(GregorianCalendar.SECOND, -1);
        // The formula 3 * quarter - 3 treats quarterOf as numbering quarters from 1. Quarter 2
        // gives month index 3, which is April in GregorianCalendar's zero-based months.
        int quarter = DateUtils.quarterOf(reference.get(GregorianCalendar.MONTH));
        GregorianCalendar quarterStart = (GregorianCalendar) reference.clone();
        quarterStart.set(GregorianCalendar.MONTH, (3 * quarter) - 3);
        DateUtils.truncate(quarterStart, true);
        GregorianCalendar quarterEnd = (GregorianCalendar) quarterStart.clone();
        quarterEnd.add(GregorianCalendar.MONTH, 3);
        quarterEnd.add(GregorianCalendar.SECOND, -1);
        GregorianCalendar yearStart = (GregorianCalendar) reference.clone();
        DateUtils.truncate(yearStart, true);
        // Month is set to January after truncation, so the year range runs from the start of
        // January to one second before the next January.
        yearStart.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
        GregorianCalendar yearEnd = (GregorianCalendar) yearStart.clone();
        yearEnd.add(GregorianCalendar.YEAR, 1);
        yearEnd.add(GregorianCalendar.SECOND, -1);
        LinkedList<FilterCondition> conditions = null;
        // "Any date" stores the default description and returns before the branch chain,
        // remembering the index so a later cancel can restore it.
        if (choice.equals(ANY_DATE)) {
            conditions = null;
            if (!debug) {
                this.lastDateIndex = this.dateCombo.getSelectedIndex();
                setFilterValue(FilterField.DATE, null);
                return;
            }
        }
        // If the range dialog does not return 1, the combo is put back to the previous choice and
        // nothing is stored. Otherwise the two dates become a between condition.
        if (choice.equals(CUSTOM_DATE)) {
            DateRangeDialog.showDialog(SPVFrame.instance);
            if (1 != DateRangeDialog.getResult()) {
                this.dateCombo.setSelectedIndex(this.lastDateIndex);
                return;
            }
            conditions = FilterCondition.between(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
        } else if (choice.equals(THIS_WEEK_DETAIL)) {
            conditions = explicitDate ? FilterCondition.forPeriod(dayStart.getTime(), dayEnd.getTime(), true) : FilterCondition.forRange(2, dayStart.getTime(), dayEnd.getTime());
        } else if (choice.equals(YESTERDAY)) {
            conditions = explicitDate ? FilterCondition.forPeriod(weekStart.getTime(), weekEnd.getTime(), true) : FilterCondition.forRange(2, weekStart.getTime(), weekEnd.getTime());
        } else if (choice.equals(THIS_MONTH)) {
            conditions = explicitDate ? FilterCondition.forPeriod(monthStart.getTime(), monthEnd.getTime(), true) : FilterCondition.forRange(2, monthStart.getTime(), monthEnd.getTime());
        } else if (choice.equals(THIS_QUARTER)) {
            conditions = explicitDate ? FilterCondition.forPeriod(quarterStart.getTime(), quarterEnd.getTime(), true) : FilterCondition.forRange(2, quarterStart.getTime(), quarterEnd.getTime());
        } else if (choice.equals(THIS_YEAR)) {
            conditions = explicitDate ? FilterCondition.forPeriod(yearStart.getTime(), yearEnd.getTime(), true) : FilterCondition.forRange(2, yearStart.getTime(), yearEnd.getTime());
        } else if (choice.equals(THIS_WEEK_SHORT)) {
            conditions = explicitDate ? FilterCondition.forPeriod(dayStart.getTime(), dayEnd.getTime(), false) : FilterCondition.forRange(3, dayStart.getTime(), dayEnd.getTime());
        } else if (choice.equals(LAST_WEEK)) {
            conditions = explicitDate ? FilterCondition.forPeriod(weekStart.getTime(), weekEnd.getTime(), false) : FilterCondition.forRange(3, weekStart.getTime(), weekEnd.getTime());
        } else if (choice.equals(LAST_MONTH)) {
            conditions = explicitDate ? FilterCondition.forPeriod(monthStart.getTime(), monthEnd.getTime(), false) : FilterCondition.forRange(3, monthStart.getTime(), monthEnd.getTime());
        } else if (choice.equals(LAST_QUARTER)) {
            conditions = explicitDate ? FilterCondition.forPeriod(quarterStart.getTime(), quarterEnd.getTime(), false) : FilterCondition.forRange(3, quarterStart.getTime(), quarterEnd.getTime());
        } else if (choice.equals(LAST_YEAR)) {
            conditions = explicitDate ? FilterCondition.forPeriod(yearStart.getTime(), yearEnd.getTime(), false) : FilterCondition.forRange(3, yearStart.getTime(), yearEnd.getTime());
        } else if (choice.equals(TODAY)) {
            conditions = explicitDate ? FilterCondition.overlapping(dayStart.getTime(), dayEnd.getTime()) : FilterCondition.within(dayStart.getTime(), dayEnd.getTime());
        } else if (choice.equals(TODAY_SHORT)) {
            conditions = explicitDate ? FilterCondition.overlapping(weekStart.getTime(), weekEnd.getTime()) : FilterCondition.within(weekStart.getTime(), weekEnd.getTime());
        } else if (choice.equals(THIS_MONTH_SHORT)) {
            conditions = explicitDate ? FilterCondition.overlapping(monthStart.getTime(), monthEnd.getTime()) : FilterCondition.within(monthStart.getTime(), monthEnd.getTime());
        } else if (choice.equals(THIS_QUARTER_SHORT)) {
            conditions = explicitDate ? FilterCondition.overlapping(quarterStart.getTime(), quarterEnd.getTime()) : FilterCondition.within(quarterStart.getTime(), quarterEnd.getTime());
        } else if (choice.equals(THIS_YEAR_SHORT)) {
            conditions = explicitDate ? FilterCondition.overlapping(yearStart.getTime(), yearEnd.getTime()) : FilterCondition.within(yearStart.getTime(), yearEnd.getTime());
        } else if (choice.equals(PICK_DATE)) {
            DatePickerDialog.showDialog(SPVFrame.instance, PickerMode.DATE);
            if (DatePickerDialog.getResult() != 1) {
                return;
            }
            Date date = DatePickerDialog.getDate();
            if (date != null) {
                conditions = FilterCondition.onDate(date);
            }
        } else if (choice.equals(SPECIFIC_DAY)) {
            DateRangeDialog.showDialog(SPVFrame.instance);
            if (1 == DateRangeDialog.getResult()) {
                conditions = FilterCondition.outside(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
            }
        } else if (choice.equals(LAST_24_HOURS)) {
            conditions = FilterCondition.last24Hours();
        } else if (choice.equals(LAST_7_DAYS)) {
            conditions = FilterCondition.last7Days();
        } else if (choice.equals(LAST_30_DAYS)) {
            conditions = FilterCondition.last30Days();
        } else if (choice.equals(LAST_90_DAYS)) {
            conditions = FilterCondition.last90Days();
        } else if (choice.equals(LAST_YEAR_RANGE)) {
            conditions = FilterCondition.lastYear();
        } else if (choice.equals(ALL_TIME)) {
            conditions = FilterCondition.allTime();
        }
        // Reached by every path that did not return early. The new index is remembered before
        // storing, so a later cancelled custom range comes back to this choice.
        this.lastDateIndex = this.dateCombo.getSelectedIndex();
        setFilterValue(FilterField.DATE, conditions);
    }

    public JComboBox getDateCombo() {
        return this.dateCombo;
    }

    public JComboBox getLevelCombo() {
        return this.levelCombo;
    }

    public JComboBox getResourceCombo() {
        return this.resourceCombo;
    }

    public JComboBox getStatusCombo() {
        return this.statusCombo;
    }

    public JComboBox getTypeCombo() {
        return this.typeCombo;
    }

    /**
     * Reports the flag given at construction, not Swing's component visibility.
     */
    @Override
    public boolean isVisible() {
        return this.visibleFlag;
    }

    /**
     * Every child component, including the caption label and the combos, is switched before the
     * toolbar itself.
     */
    @Override
    public void setEnabled(boolean enabled) {
        boolean debug = debugFlag;
        for (Component component : getComponents()) {
            component.setEnabled(enabled);
            if (debug) {
                return;
            } else if (debug) {
                break;
            }
        }
        super.setEnabled(enabled);
    }

    /**
     * Moves every combo back to its first item, the "any" entry, and drops currentFilter. Any
     * combo listeners still fire on these selection changes.
     */
    public void reset() {
        this.statusCombo.setSelectedIndex(0);
        this.typeCombo.setSelectedIndex(0);
        this.dateCombo.setSelectedIndex(0);
        this.levelCombo.setSelectedIndex(0);
        this.resourceCombo.setSelectedIndex(0);
        this.currentFilter = null;
    }

    /**
     * Returns the live list, not a copy, so callers see later changes and can alter the toolbar's
     * state.
     */
    public ArrayList<String> getSelections() {
        return this.selectedValues;
    }

    /**
     * Names starting with the localized group prefix plus a space are the group entries that
     * fillResources adds. The prefix is stripped and the rest is parsed with flag true; any other
     * name is parsed whole with flag false.
     */
    private LinkedList<FilterCondition> parseRanges(String name) {
        String prefix = Localizer.getString(encodedLabels[2]) + " ";
        return name.startsWith(prefix) ? FilterCondition.parse(name.substring(prefix.length()), true, SPVFrame.getCurrentEvent()) : FilterCondition.parse(name, false, SPVFrame.getCurrentEvent());
    }

    public FilterPreset getFilter() {
        return this.filter;
    }

    /**
     * Restores the five "any" strings in FilterField order. build and setFilter rely on that
     * order.
     */
    private void resetValues() {
        this.selectedValues.clear();
        this.selectedValues.add(ANY_STATUS);
        this.selectedValues.add(ANY_TYPE);
        this.selectedValues.add(ANY_DATE);
        this.selectedValues.add(ANY_LEVEL);
        this.selectedValues.add(ANY_RESOURCE);
    }

    /**
     * Does nothing while FilterLock is locked. updating is raised for the whole restore, so the
     * combo listeners that fire here do not apply a preset each. A label containing the marker
     * string turns the preset into an unnamed all-"any" preset before it is applied.
     */
    public void setFilter(FilterPreset preset) {
        if (!FilterLock.isLocked()) {
            this.filter = preset;
            this.updating = true;
            if (this.filter.getLabel().contains(Localizer.getString(encodedLabels[1]))) {
                this.filter.setName("");
                resetValues();
                this.filter.setValues(this.selectedValues);
            }
            // The labelled block lets a default preset select index 0 everywhere and skip the
            // per-field restore. In that case selectedValues keeps whatever the listener callbacks
            // wrote into it.
            restore:
            {
                if (preset.isDefault()) {
                    getStatusCombo().setSelectedIndex(0);
                    getTypeCombo().setSelectedIndex(0);
                    getDateCombo().setSelectedIndex(0);
                    getLevelCombo().setSelectedIndex(0);
                    getResourceCombo().setSelectedIndex(0);
                    if (!debugFlag) {
                        break restore;
                    }
                }
                // Each combo is set by item text from the preset, so a value missing from a
                // combo's items does not change that combo. selectedValues then takes the preset's
                // full list.
                ArrayList<String> values = preset.getValues();
                getStatusCombo().setSelectedItem(values.get(FilterField.STATUS.ordinal()));
                getTypeCombo().setSelectedItem(values.get(FilterField.TYPE.ordinal()));
                getDateCombo().setSelectedItem(values.get(FilterField.DATE.ordinal()));
                getLevelCombo().setSelectedItem(values.get(FilterField.LEVEL.ordinal()));
                getResourceCombo().setSelectedItem(values.get(FilterField.RESOURCE.ordinal()));
                this.selectedValues.clear();
                this.selectedValues.addAll(values);
            }
            this.updating = false;
        }
    }

    /**
     * Writes the description of defaultRanges into all five slots. The combos, the preset and the
     * view are left untouched.
     */
    public void resetDefaults() {
        com.brabeza.RefreshEvent project = SPVFrame.getCurrentEvent();
        this.selectedValues.set(FilterField.STATUS.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.TYPE.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.DATE.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.LEVEL.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.RESOURCE.ordinal(), project.describe(this.defaultRanges));
    }

    /**
     * Rebuilds the levels first, then the resources from the current event's scan results.
     */
    public void setLevelCount(int levelCount) {
        fillLevels(levelCount);
        fillResources();
    }

    /**
     * Rebuilds the level list as "any", "none", then "1" through levelCount. For example, 3 gives
     * any, none, 1, 2, 3, and zero or less gives only the first two.
     */
    private void fillLevels(int levelCount) {
        boolean debug = debugFlag;
        JComboBox levelCombo = getLevelCombo();
        levelCombo.removeAllItems();
        levelCombo.addItem(ANY_LEVEL);
        levelCombo.addItem(LEVEL_NONE);
        int level = 1;
        while (level <= levelCount) {
            levelCombo.addItem(String.valueOf(level++));
            if (debug) {
                return;
            }
        }
    }

    /**
     * Collects the non-empty resource names from the current event's scan results, sorts them, and
     * rebuilds the combo as "any", then the names, then each resource group with the localized
     * prefix. If the scan results cannot be read, an error is logged and the combo keeps its old
     * items.
     */
    private void fillResources() {
        LinkedList<ScanResult> results;
        boolean debug = debugFlag;
        try {
            results = SPVFrame.getCurrentEvent().getScanResults();
        } catch (OutOfMemoryError e) {
            throw e;
        } catch (Exception ex) {
            ErrorLog.error(encodedLabels[3]);
            return;
        }
        // Names are not de-duplicated, so two scan results with the same resource name give two
        // identical combo entries.
        LinkedList<String> resourceNames = new LinkedList<String>();
        Iterator<ScanResult> it = results.iterator();
        while (true) {
            if (it.hasNext()) {
                String resourceName = it.next().getResourceName();
                if (debug) {
                    break;
                }
                if (resourceName != null && resourceName.length() > 0) {
                    resourceNames.add(resourceName);
                }
                if (debug) {
                    break;
                }
            } else {
                Collections.sort(resourceNames);
                break;
            }
        }
        JComboBox resourceCombo = getResourceCombo();
        resourceCombo.removeAllItems();
        resourceCombo.addItem(ANY_RESOURCE);
        Iterator<String> nameIterator = resourceNames.iterator();
        String text;
        while (true) {
            if (nameIterator.hasNext()) {
                text = nameIterator.next();
                if (debug) {
                    break;
                }
                resourceCombo.addItem(text);
            } else {
                // On normal completion text ends up holding the group prefix plus a space. This is
                // the same prefix that parseRanges strips to recognise group entries.
                text = Localizer.getString(encodedLabels[2]) + " ";
                break;
            }
        }
        String prefix = text;
        for (String group : SPVFrame.getCurrentEvent().getResourceGroups()) {
            resourceCombo.addItem(prefix + group);
            if (debug) {
                return;
            }
        }
    }

    /**
     * Lifecycle callbacks that this toolbar does not react to.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Refills levels only for a non-empty list and only when the toolbar was built around a tree.
     * loading brackets the refill so listeners can ignore the item changes it causes.
     */
    public void onFilterUpdated(com.brabeza.AnnotationTarget target, List<com.brabeza.AnnotationTarget> list) {
        if (list != null && list.size() > 0) {
            this.loading = true;
            if (this.source != null) {
                fillLevels(this.source.getLevelCount());
            }
            this.loading = false;
        }
    }

    /**
     * Rebuilds the resource combo only for a non-empty list, with loading raised while the items
     * change.
     */
    public void onResourcesUpdated(List<ScanResult> list) {
        if (list != null && list.size() > 0) {
            this.loading = true;
            fillResources();
            this.loading = false;
        }
    }

    /**
     * Static accessors give the listener classes access to private members. Each one forwards to
     * the given toolbar instance.
     */
    static FilterChangeListener getListenerOf(FilterToolBar filterToolBar) {
        return filterToolBar.listener;
    }

    static boolean checkEnabledOf(FilterToolBar filterToolBar) {
        return filterToolBar.checkEnabled();
    }

    static void setFilterValueOf(FilterToolBar filterToolBar, FilterField field, LinkedList conditions) {
        filterToolBar.setFilterValue(field, conditions);
    }

    static boolean isLoadingOf(FilterToolBar filterToolBar) {
        return filterToolBar.loading;
    }

    static LinkedList parseRangesOf(FilterToolBar filterToolBar, String name) {
        return filterToolBar.parseRanges(name);
    }

    /**
     * A one-character array has its single character XORed with 92. Arrays of any other length are
     * returned unchanged, and the break ensures the loop body runs at most once.
     */
    private static char[] decodeChars(String str) {
        char[] charArray = str.toCharArray();
        // a single character is masked
        while (charArray.length == 1) {
            if (charArray.length != 0) {
                charArray[0] = (char) (charArray[0] ^ 92);
                break;
            }
        }
        return charArray;
    }

    /**
     * XORs each character in place with a key chosen by its index modulo 5. For example, index 7
     * gives 7 % 5 = 2, so the key is 14. The result is interned, so equal decoded strings share
     * one instance.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        int i = 0;
        // XOR every character with a repeating five-value key
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

}
