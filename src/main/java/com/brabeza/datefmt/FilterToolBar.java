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
    private ArrayList<String> selectedValues = null;
    private JComboBox statusCombo;
    private JComboBox typeCombo;
    private JComboBox dateCombo;
    private JComboBox levelCombo;
    private JComboBox resourceCombo;
    private FilterChangeListener listener = null;
    private boolean visibleFlag = false;
    ToolBarHandler eventHandler;
    LinkedList<FilterCondition> defaultRanges = null;
    FilterPreset filter = null;
    private boolean updating = false;
    private Action levelAction = null;
    private Action resourceAction = null;
    private OutlineTree source = null;
    private boolean loading = false;
    private static final String[] encodedLabels = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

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
    FilterSelection currentFilter = null;
    private int lastDateIndex = 0;
    public static boolean debugFlag = false;

    public FilterToolBar(String str, FilterChangeListener filterToolBarListener, boolean visible) {
        super(str);
        this.visibleFlag = visible;
        build(filterToolBarListener);
    }

    public FilterToolBar(String str, FilterChangeListener filterToolBarListener, OutlineTree tree) {
        super(str);
        this.visibleFlag = true;
        this.source = tree;
        build(filterToolBarListener);
    }

    private void setFilterValue(FilterField field, LinkedList<FilterCondition> ranges) {
        LinkedList<FilterCondition> byField = ranges == null ? defaultRanges : ranges;
        String description = SPVFrame.getCurrentEvent().describe(byField);
        this.selectedValues.set(field.ordinal(), description);
        if (!this.updating) {
            this.filter = new FilterPreset(this.filter.getName(), this.selectedValues);
            if (SPVFrame.isProjectOpen() && !CommandQueue.isBusy()) {
                SPVFrame.execute(new ApplyFilterCommand(ViewManager.getInstance().getActiveView().getKey(), new FilterPreset(this.filter.getName(), this.selectedValues)));
                this.listener.filterChanged(false, this);
            }
        }
    }

    public void build(FilterChangeListener filterToolBarListener) {
        boolean debug = debugFlag;
        ProjectEvents.getInstance().addListener(this);
        this.listener = filterToolBarListener;
        setFloatable(false);
        add(new JLabel(Localizer.getString(encodedLabels[4])));
        addSeparator();
        this.eventHandler = new ToolBarHandler(this);
        this.selectedValues = new ArrayList<>(FilterField.values().length);
        resetValues();
        this.filter = new FilterPreset("", this.selectedValues);
        Vector vector = new Vector();
        vector.addElement(ANY_STATUS);
        vector.addElement(ACTIVE_STATUS);
        vector.addElement(ERROR_STATUS);
        vector.addElement(PENDING_STATUS);
        vector.addElement(CLOSED_STATUS);
        vector.addElement(DEBUG_STATUS);
        vector.addElement(INFO_STATUS);
        vector.addElement(WARNING_STATUS);
        this.statusCombo = new JComboBox(vector);
        this.statusCombo.setMaximumSize(this.statusCombo.getPreferredSize());
        add(this.statusCombo);
        addSeparator();
        Vector vector2 = new Vector();
        vector2.addElement(ANY_TYPE);
        vector2.addElement(TYPE_A);
        vector2.addElement(TYPE_B);
        vector2.addElement(OTHER_TYPE);
        this.typeCombo = new JComboBox(vector2);
        this.typeCombo.setMaximumSize(this.typeCombo.getPreferredSize());
        add(this.typeCombo);
        addSeparator();
        Vector vector3 = new Vector();
        vector3.addElement(ANY_DATE);
        vector3.addElement(TODAY);
        vector3.addElement(CUSTOM_DATE);
        vector3.addElement(YESTERDAY);
        vector3.addElement(LAST_WEEK);
        vector3.addElement(THIS_MONTH);
        vector3.addElement(LAST_MONTH);
        vector3.addElement(PICK_DATE);
        vector3.addElement(LAST_24_HOURS);
        vector3.addElement(LAST_7_DAYS);
        vector3.addElement(LAST_30_DAYS);
        vector3.addElement(LAST_90_DAYS);
        vector3.addElement(LAST_YEAR_RANGE);
        if (!this.visibleFlag) {
            vector3.addElement(THIS_WEEK_DETAIL);
            vector3.addElement(THIS_WEEK_SHORT);
            vector3.addElement(THIS_QUARTER);
            vector3.addElement(LAST_QUARTER);
            vector3.addElement(THIS_YEAR);
            vector3.addElement(LAST_YEAR);
            vector3.addElement(TODAY_SHORT);
            vector3.addElement(THIS_MONTH_SHORT);
            vector3.addElement(THIS_QUARTER_SHORT);
            vector3.addElement(THIS_YEAR_SHORT);
        }
        this.dateCombo = new JComboBox(vector3);
        this.dateCombo.setMaximumSize(this.dateCombo.getPreferredSize());
        add(this.dateCombo);
        addSeparator();
        this.defaultRanges = new LinkedList<>();
        this.defaultRanges.add(new FilterCondition(0, ConditionOperator.IS_ANY_VALUE, null, null, true));
        Vector vector4 = new Vector();
        vector4.addElement(ANY_LEVEL);
        vector4.addElement(LEVEL_NONE);
        this.levelCombo = new JComboBox(vector4);
        this.levelCombo.setMaximumSize(new Dimension((int) this.levelCombo.getPreferredSize().getWidth(), (int) this.levelCombo.getPreferredSize().getHeight()));
        add(this.levelCombo);
        addSeparator();
        Vector vector5 = new Vector();
        vector5.addElement(ANY_RESOURCE);
        this.resourceCombo = new JComboBox(vector5);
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

    private void installLevelListener() {
        if (this.levelAction != null) {
            this.levelCombo.removeActionListener(this.levelAction);
        }
        this.levelAction = new LevelComboAction(this);
        this.levelCombo.addActionListener(this.levelAction);
    }

    private void installResourceListener() {
        if (this.resourceAction != null) {
            this.resourceCombo.removeActionListener(this.resourceAction);
        }
        this.resourceAction = new ResourceComboAction(this);
        this.resourceCombo.addActionListener(this.resourceAction);
    }

    private boolean checkEnabled() {
        if (AppUtils.isFiltered()) {
            ErrorLog.log(ErrorLog.INFO, encodedLabels[0]);
        }
        return AppUtils.isFiltered();
    }

    public void applyDateRange(String str, GregorianCalendar gregorianCalendar) {
        boolean debug = debugFlag;
        if (str.equals("")) {
            str = (String) this.dateCombo.getSelectedItem();
        }
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
        boolean explicitDate = false;
        if (gregorianCalendar == null) {
            gregorianCalendar2.setTimeInMillis(System.currentTimeMillis());
            if (debug) {
                gregorianCalendar2.setTimeInMillis(gregorianCalendar.getTimeInMillis());
                explicitDate = true;
            }
        } else {
            gregorianCalendar2.setTimeInMillis(gregorianCalendar.getTimeInMillis());
            explicitDate = true;
        }
        GregorianCalendar gregorianCalendar3 = (GregorianCalendar) gregorianCalendar2.clone();
        DateUtils.truncate(gregorianCalendar3, false);
        GregorianCalendar gregorianCalendar4 = (GregorianCalendar) gregorianCalendar3.clone();
        DateUtils.truncate(gregorianCalendar4, false);
        gregorianCalendar4.add(GregorianCalendar.DAY_OF_YEAR, 1);
        gregorianCalendar4.add(GregorianCalendar.SECOND, -1);
        gregorianCalendar2.setFirstDayOfWeek(SPVFrame.getCurrentEvent().getFirstDayOfWeek());
        int firstDayOfWeek = (gregorianCalendar2.get(GregorianCalendar.DAY_OF_WEEK) - gregorianCalendar2.getFirstDayOfWeek() + 7) % 7;
        GregorianCalendar gregorianCalendar5 = (GregorianCalendar) gregorianCalendar2.clone();
        gregorianCalendar5.add(GregorianCalendar.DATE, -firstDayOfWeek);
        DateUtils.truncate(gregorianCalendar5, false);
        GregorianCalendar gregorianCalendar6 = (GregorianCalendar) gregorianCalendar5.clone();
        gregorianCalendar6.add(GregorianCalendar.DATE, 7);
        gregorianCalendar6.add(GregorianCalendar.SECOND, -1);
        GregorianCalendar gregorianCalendar7 = (GregorianCalendar) gregorianCalendar2.clone();
        DateUtils.truncate(gregorianCalendar7, true);
        GregorianCalendar gregorianCalendar8 = (GregorianCalendar) gregorianCalendar7.clone();
        gregorianCalendar8.add(GregorianCalendar.MONTH, 1);
        gregorianCalendar8.add(GregorianCalendar.SECOND, -1);
        int quarter = DateUtils.quarterOf(gregorianCalendar2.get(GregorianCalendar.MONTH));
        GregorianCalendar gregorianCalendar9 = (GregorianCalendar) gregorianCalendar2.clone();
        gregorianCalendar9.set(GregorianCalendar.MONTH, (3 * quarter) - 3);
        DateUtils.truncate(gregorianCalendar9, true);
        GregorianCalendar gregorianCalendar10 = (GregorianCalendar) gregorianCalendar9.clone();
        gregorianCalendar10.add(GregorianCalendar.MONTH, 3);
        gregorianCalendar10.add(GregorianCalendar.SECOND, -1);
        GregorianCalendar gregorianCalendar11 = (GregorianCalendar) gregorianCalendar2.clone();
        DateUtils.truncate(gregorianCalendar11, true);
        gregorianCalendar11.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
        GregorianCalendar gregorianCalendar12 = (GregorianCalendar) gregorianCalendar11.clone();
        gregorianCalendar12.add(GregorianCalendar.YEAR, 1);
        gregorianCalendar12.add(GregorianCalendar.SECOND, -1);
        LinkedList<FilterCondition> linkedList = null;
        if (str.equals(ANY_DATE)) {
            linkedList = null;
            if (!debug) {
                this.lastDateIndex = this.dateCombo.getSelectedIndex();
                setFilterValue(FilterField.DATE, null);
                return;
            }
        }
        if (str.equals(CUSTOM_DATE)) {
            DateRangeDialog.showDialog(SPVFrame.instance);
            if (1 != DateRangeDialog.getResult()) {
                this.dateCombo.setSelectedIndex(this.lastDateIndex);
                return;
            }
            linkedList = FilterCondition.between(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
        } else if (str.equals(THIS_WEEK_DETAIL)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar3.getTime(), gregorianCalendar4.getTime(), true) : FilterCondition.forRange(2, gregorianCalendar3.getTime(), gregorianCalendar4.getTime());
        } else if (str.equals(YESTERDAY)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar5.getTime(), gregorianCalendar6.getTime(), true) : FilterCondition.forRange(2, gregorianCalendar5.getTime(), gregorianCalendar6.getTime());
        } else if (str.equals(THIS_MONTH)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar7.getTime(), gregorianCalendar8.getTime(), true) : FilterCondition.forRange(2, gregorianCalendar7.getTime(), gregorianCalendar8.getTime());
        } else if (str.equals(THIS_QUARTER)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar9.getTime(), gregorianCalendar10.getTime(), true) : FilterCondition.forRange(2, gregorianCalendar9.getTime(), gregorianCalendar10.getTime());
        } else if (str.equals(THIS_YEAR)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar11.getTime(), gregorianCalendar12.getTime(), true) : FilterCondition.forRange(2, gregorianCalendar11.getTime(), gregorianCalendar12.getTime());
        } else if (str.equals(THIS_WEEK_SHORT)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar3.getTime(), gregorianCalendar4.getTime(), false) : FilterCondition.forRange(3, gregorianCalendar3.getTime(), gregorianCalendar4.getTime());
        } else if (str.equals(LAST_WEEK)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar5.getTime(), gregorianCalendar6.getTime(), false) : FilterCondition.forRange(3, gregorianCalendar5.getTime(), gregorianCalendar6.getTime());
        } else if (str.equals(LAST_MONTH)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar7.getTime(), gregorianCalendar8.getTime(), false) : FilterCondition.forRange(3, gregorianCalendar7.getTime(), gregorianCalendar8.getTime());
        } else if (str.equals(LAST_QUARTER)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar9.getTime(), gregorianCalendar10.getTime(), false) : FilterCondition.forRange(3, gregorianCalendar9.getTime(), gregorianCalendar10.getTime());
        } else if (str.equals(LAST_YEAR)) {
            linkedList = explicitDate ? FilterCondition.forPeriod(gregorianCalendar11.getTime(), gregorianCalendar12.getTime(), false) : FilterCondition.forRange(3, gregorianCalendar11.getTime(), gregorianCalendar12.getTime());
        } else if (str.equals(TODAY)) {
            linkedList = explicitDate ? FilterCondition.overlapping(gregorianCalendar3.getTime(), gregorianCalendar4.getTime()) : FilterCondition.within(gregorianCalendar3.getTime(), gregorianCalendar4.getTime());
        } else if (str.equals(TODAY_SHORT)) {
            linkedList = explicitDate ? FilterCondition.overlapping(gregorianCalendar5.getTime(), gregorianCalendar6.getTime()) : FilterCondition.within(gregorianCalendar5.getTime(), gregorianCalendar6.getTime());
        } else if (str.equals(THIS_MONTH_SHORT)) {
            linkedList = explicitDate ? FilterCondition.overlapping(gregorianCalendar7.getTime(), gregorianCalendar8.getTime()) : FilterCondition.within(gregorianCalendar7.getTime(), gregorianCalendar8.getTime());
        } else if (str.equals(THIS_QUARTER_SHORT)) {
            linkedList = explicitDate ? FilterCondition.overlapping(gregorianCalendar9.getTime(), gregorianCalendar10.getTime()) : FilterCondition.within(gregorianCalendar9.getTime(), gregorianCalendar10.getTime());
        } else if (str.equals(THIS_YEAR_SHORT)) {
            linkedList = explicitDate ? FilterCondition.overlapping(gregorianCalendar11.getTime(), gregorianCalendar12.getTime()) : FilterCondition.within(gregorianCalendar11.getTime(), gregorianCalendar12.getTime());
        } else if (str.equals(PICK_DATE)) {
            DatePickerDialog.showDialog(SPVFrame.instance, PickerMode.DATE);
            if (DatePickerDialog.getResult() != 1) {
                return;
            }
            Date date = DatePickerDialog.getDate();
            if (date != null) {
                linkedList = FilterCondition.onDate(date);
            }
        } else if (str.equals(SPECIFIC_DAY)) {
            DateRangeDialog.showDialog(SPVFrame.instance);
            if (1 == DateRangeDialog.getResult()) {
                linkedList = FilterCondition.outside(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
            }
        } else if (str.equals(LAST_24_HOURS)) {
            linkedList = FilterCondition.last24Hours();
        } else if (str.equals(LAST_7_DAYS)) {
            linkedList = FilterCondition.last7Days();
        } else if (str.equals(LAST_30_DAYS)) {
            linkedList = FilterCondition.last30Days();
        } else if (str.equals(LAST_90_DAYS)) {
            linkedList = FilterCondition.last90Days();
        } else if (str.equals(LAST_YEAR_RANGE)) {
            linkedList = FilterCondition.lastYear();
        } else if (str.equals(ALL_TIME)) {
            linkedList = FilterCondition.allTime();
        }
        this.lastDateIndex = this.dateCombo.getSelectedIndex();
        setFilterValue(FilterField.DATE, linkedList);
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

    @Override
    public boolean isVisible() {
        return this.visibleFlag;
    }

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

    public void reset() {
        this.statusCombo.setSelectedIndex(0);
        this.typeCombo.setSelectedIndex(0);
        this.dateCombo.setSelectedIndex(0);
        this.levelCombo.setSelectedIndex(0);
        this.resourceCombo.setSelectedIndex(0);
        this.currentFilter = null;
    }

    public ArrayList<String> getSelections() {
        return this.selectedValues;
    }

    private LinkedList<FilterCondition> parseRanges(String str) {
        String prefix = Localizer.getString(encodedLabels[2]) + " ";
        return str.startsWith(prefix) ? FilterCondition.parse(str.substring(prefix.length()), true, SPVFrame.getCurrentEvent()) : FilterCondition.parse(str, false, SPVFrame.getCurrentEvent());
    }

    public FilterPreset getFilter() {
        return this.filter;
    }

    private void resetValues() {
        this.selectedValues.clear();
        this.selectedValues.add(ANY_STATUS);
        this.selectedValues.add(ANY_TYPE);
        this.selectedValues.add(ANY_DATE);
        this.selectedValues.add(ANY_LEVEL);
        this.selectedValues.add(ANY_RESOURCE);
    }

    public void setFilter(FilterPreset preset) {
        if (!FilterLock.isLocked()) {
            this.filter = preset;
            this.updating = true;
            if (this.filter.getLabel().contains(Localizer.getString(encodedLabels[1]))) {
                this.filter.setName("");
                resetValues();
                this.filter.setValues(this.selectedValues);
            }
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

    public void resetDefaults() {
        com.brabeza.RefreshEvent project = SPVFrame.getCurrentEvent();
        this.selectedValues.set(FilterField.STATUS.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.TYPE.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.DATE.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.LEVEL.ordinal(), project.describe(this.defaultRanges));
        this.selectedValues.set(FilterField.RESOURCE.ordinal(), project.describe(this.defaultRanges));
    }

    public void setLevelCount(int levelCount) {
        fillLevels(levelCount);
        fillResources();
    }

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

    public void onStart() {
    }

    public void onStop() {
    }

    public void onFilterUpdated(com.brabeza.AnnotationTarget target, List<com.brabeza.AnnotationTarget> list) {
        if (list != null && list.size() > 0) {
            this.loading = true;
            if (this.source != null) {
                fillLevels(this.source.getLevelCount());
            }
            this.loading = false;
        }
    }

    public void onResourcesUpdated(List<ScanResult> list) {
        if (list != null && list.size() > 0) {
            this.loading = true;
            fillResources();
            this.loading = false;
        }
    }

    static FilterChangeListener getListenerOf(FilterToolBar filterToolBar) {
        return filterToolBar.listener;
    }

    static boolean checkEnabledOf(FilterToolBar filterToolBar) {
        return filterToolBar.checkEnabled();
    }

    static void setFilterValueOf(FilterToolBar filterToolBar, FilterField field, LinkedList linkedList) {
        filterToolBar.setFilterValue(field, linkedList);
    }

    static boolean isLoadingOf(FilterToolBar filterToolBar) {
        return filterToolBar.loading;
    }

    static LinkedList parseRangesOf(FilterToolBar filterToolBar, String str) {
        return filterToolBar.parseRanges(str);
    }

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

    private static String decodeString(char[] cArr) {
        int length = cArr.length;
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
            cArr[i] = (char) (cArr[i] ^ key);
            i++;
        }
        return new String(cArr).intern();
    }

}
