/*
 * Builds filter conditions, each wrapped alone in a list, for fields given by their index in
 * FilterField. The date conditions come from fixed periods, a single day or a span ending now, and
 * resource conditions come from a name or a group. toString gives the readable text that
 * RefreshEvent.describe joins.
 */
package com.brabeza;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import com.brabeza.datefmt.DateUtils;
import com.brabeza.datefmt.FilterField;

/**
 * One condition of a filter: a field compared with one or two values.
 */
public class FilterCondition {
    /**
     * Ordinals of FilterField, so field must index FilterField.values() for toString to work.
     */
    private static final int DATE = FilterField.DATE.ordinal();
    private static final int RESOURCE = FilterField.RESOURCE.ordinal();

    private final int field;
    private final ConditionOperator operator;
    /**
     * For EQUALS and IN this is the compared value, or the group name; for BETWEEN and OVERLAPS it
     * is the start, with secondValue as the end.
     */
    private final Object value;
    private final Object secondValue;
    private final boolean include;

    public FilterCondition(int field, ConditionOperator operator, Object value, Object secondValue, boolean include) {
        this.field = field;
        this.operator = operator;
        this.value = value;
        this.secondValue = secondValue;
        this.include = include;
    }

    /**
     * @param field index of the field
     * @param value the value the field must have
     * @return a single equality condition
     */
    public static LinkedList<FilterCondition> is(int field, Object value) {
        return single(new FilterCondition(field, ConditionOperator.EQUALS, value, null, true));
    }

    public static LinkedList<FilterCondition> forRange(int field, Date from, Date to) {
        // The condition includes the range, so it matches forPeriod with include true.
        return single(new FilterCondition(field, ConditionOperator.BETWEEN, from, to, true));
    }

    /**
     * @param include false for the dates outside the period
     */
    public static LinkedList<FilterCondition> forPeriod(Date from, Date to, boolean include) {
        return single(new FilterCondition(DATE, ConditionOperator.BETWEEN, from, to, include));
    }

    public static LinkedList<FilterCondition> between(Date from, Date to) {
        return forPeriod(from, to, true);
    }

    public static LinkedList<FilterCondition> outside(Date from, Date to) {
        return forPeriod(from, to, false);
    }

    public static LinkedList<FilterCondition> within(Date from, Date to) {
        // Gives the same kind of condition as between: the date field, BETWEEN, included.
        return forRange(DATE, from, to);
    }

    public static LinkedList<FilterCondition> overlapping(Date from, Date to) {
        return single(new FilterCondition(DATE, ConditionOperator.OVERLAPS, from, to, true));
    }

    public static LinkedList<FilterCondition> onDate(Date date) {
        GregorianCalendar from = new GregorianCalendar();
        from.setTime(date);
        // From the date's midnight, to plus one day minus one second; a date at 14:30 gives
        // 00:00:00 to 23:59:59 of that same day.
        DateUtils.truncate(from, false);
        GregorianCalendar to = (GregorianCalendar) from.clone();
        to.add(GregorianCalendar.DAY_OF_YEAR, 1);
        to.add(GregorianCalendar.SECOND, -1);
        return within(from.getTime(), to.getTime());
    }

    public static LinkedList<FilterCondition> last24Hours() {
        return lastPeriod(GregorianCalendar.HOUR_OF_DAY, 24);
    }

    public static LinkedList<FilterCondition> last7Days() {
        return lastPeriod(GregorianCalendar.DAY_OF_YEAR, 7);
    }

    public static LinkedList<FilterCondition> last30Days() {
        return lastPeriod(GregorianCalendar.DAY_OF_YEAR, 30);
    }

    public static LinkedList<FilterCondition> last90Days() {
        return lastPeriod(GregorianCalendar.DAY_OF_YEAR, 90);
    }

    public static LinkedList<FilterCondition> lastYear() {
        return lastPeriod(GregorianCalendar.YEAR, 1);
    }

    public static LinkedList<FilterCondition> allTime() {
        return single(new FilterCondition(DATE, ConditionOperator.IS_ANY_VALUE, null, null, true));
    }

    /**
     * Conditions for a resource name, or for the resources of a group.
     *
     * @param name    resource or group name
     * @param group   true if the name is a group
     * @param project project holding the resources
     * @return the resource conditions
     */
    public static LinkedList<FilterCondition> parse(String name, boolean group, RefreshEvent project) {
        if (!group) {
            return is(RESOURCE, name);
        }
        // Collects the names of the resources whose group equals the name; an unmatched group
        // gives an IN condition with an empty list.
        LinkedList<String> names = new LinkedList<String>();
        for (ScanResult r : project.getScanResults()) {
            if (name.equals(r.getGroup())) {
                names.add(r.getResourceName());
            }
        }
        return single(new FilterCondition(RESOURCE, ConditionOperator.IN, name, names, true));
    }

    private static LinkedList<FilterCondition> lastPeriod(int unit, int amount) {
        GregorianCalendar from = new GregorianCalendar();
        // The end is read before add changes the calendar, so last7Days spans from seven days
        // before now up to now.
        Date to = from.getTime();
        from.add(unit, -amount);
        return between(from.getTime(), to);
    }

    private static LinkedList<FilterCondition> single(FilterCondition condition) {
        LinkedList<FilterCondition> list = new LinkedList<FilterCondition>();
        list.add(condition);
        return list;
    }

    private static String text(Object o) {
        return (o instanceof Date) ? DateFormat.getDateTimeInstance().format((Date) o) : String.valueOf(o);
    }

    @Override
    public String toString() {
        // Examples: "any date", "date from A to B", "resource = x", and for a group "resource in g
        // [a, b]", since a list prints in brackets; an excluded condition gets "not " before it.
        String name = FilterField.values()[field].name().toLowerCase();
        String s;
        if (operator == ConditionOperator.IS_ANY_VALUE) {
            s = operator + " " + name;
        } else if (operator == ConditionOperator.BETWEEN || operator == ConditionOperator.OVERLAPS) {
            s = name + " " + operator + " " + text(value) + " to " + text(secondValue);
        } else {
            s = name + " " + operator + " " + text(value) + (secondValue == null ? "" : " " + secondValue);
        }
        return include ? s : "not " + s;
    }
}
