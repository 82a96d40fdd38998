package com.brabeza;

import java.text.NumberFormat;

/**
 * An amount in a unit, for a project.
 */
public class Quantity {
    private final double value;
    private final Unit unit;
    private final RefreshEvent project;

    public Quantity(double value, Unit unit, RefreshEvent project) {
        this.value = value;
        this.unit = unit;
        this.project = project;
    }

    /**
     * @return the value with its unit
     */
    @Override
    public String toString() {
        // This uses the default locale's number format, so grouping and decimal marks vary. For
        // example, 1234.5 may print as "1,234.5 unit 2".
        return NumberFormat.getInstance().format(value) + " " + unit;
    }
}
