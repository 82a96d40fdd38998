/*
 * Gathers the values of one entry through its setters, then checks them with validate and renders
 * them with describe. The start comes from the date or the start date, and the end from the end
 * date or the limit date.
 */
package com.brabeza.datefmt;

import java.util.ArrayList;
import java.util.Date;

import com.brabeza.AnnotationTarget;
import com.brabeza.Quantity;

/**
 * An entry made in the entry panel: a date or a start, and an amount, count or end.
 */
class EntryRecord {
    private AnnotationTarget target;
    private String fileName;
    private Date date;
    private Quantity amount;
    private Date endDate;
    private Date startDate;
    private Integer count;
    private Quantity periodAmount;
    private Date limitDate;
    private Quantity limitAmount;

    void setTarget(AnnotationTarget target) {
        this.target = target;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    void setDate(Date date) {
        this.date = date;
    }

    void setAmount(Quantity amount) {
        this.amount = amount;
    }

    void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * A call to this sets count to non-null, and that alone satisfies validate's amount check.
     */
    void setCount(int count) {
        this.count = count;
    }

    void setPeriodAmount(Quantity periodAmount) {
        this.periodAmount = periodAmount;
    }

    void setLimitDate(Date limitDate) {
        this.limitDate = limitDate;
    }

    void setLimitAmount(Quantity limitAmount) {
        this.limitAmount = limitAmount;
    }

    /**
     * @param target what the entry is for
     * @return the problems of the record, empty when it is sound
     */
    ArrayList<String> validate(AnnotationTarget target) {
        ArrayList<String> problems = new ArrayList<String>();
        // It checks the target passed in, not the field that setTarget holds.
        if (null == target) {
            problems.add("The entry has no target");
        }
        // The date takes precedence over the start date, as the end date does over the limit date
        // below.
        Date start = null != date ? date : startDate;
        if (null == start) {
            problems.add("The entry has no valid date");
        }
        // Any one of these six values is enough for the check.
        if (null == amount && null == endDate && null == count && null == periodAmount
                && null == limitDate && null == limitAmount) {
            problems.add("The entry has no valid amount, count or end date");
        }
        Date end = null != endDate ? endDate : limitDate;
        // This check runs only when both ends are known; start 10 March and end 5 March adds the
        // problem, and equal dates pass.
        if (null != start && null != end && end.before(start)) {
            problems.add("The end date is before the start date");
        }
        return problems;
    }

    /**
     * @return the record's values as readable text
     */
    String describe() {
        StringBuilder sb = new StringBuilder();
        // Fields come in this fixed order and null ones are skipped, giving for example "date d,
        // amount 5 unit 2".
        append(sb, "date", date);
        append(sb, "start", startDate);
        append(sb, "amount", amount);
        append(sb, "count", count);
        append(sb, "amount per period", periodAmount);
        append(sb, "end", endDate);
        append(sb, "limit", limitDate);
        append(sb, "limit amount", limitAmount);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, Object value) {
        if (null == value) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        // Dates go through DateFormats, and other values use toString; a Quantity prints as its
        // formatted number and unit.
        sb.append(name).append(' ')
                .append(value instanceof Date ? DateFormats.formatWithDefault((Date) value) : value);
    }
}
