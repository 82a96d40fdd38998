package com.brabeza.datefmt;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A named filter: one value for each filter field.
 */
public class FilterPreset {
    private String name;
    private ArrayList<String> values;

    /**
     * Copies the list, so later changes to the caller's list do not reach the preset.
     */
    public FilterPreset(String name, ArrayList<String> values) {
        this.name = name;
        this.values = new ArrayList<String>(values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name and the values
     */
    public String getLabel() {
        // Example: name "Open" with values "A" and "B" gives "Open: A; B".
        return name + ": " + String.join("; ", values);
    }

    public ArrayList<String> getValues() {
        // Returns the stored list itself, so changes to it change the preset.
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = new ArrayList<String>(values);
    }

    /**
     * @return true if every field has its "any" value
     */
    public boolean isDefault() {
        // Compares in field order, so the values must be exactly five entries in FilterField
        // order.
        return values.equals(Arrays.asList(FilterToolBar.ANY_STATUS, FilterToolBar.ANY_TYPE,
                FilterToolBar.ANY_DATE, FilterToolBar.ANY_LEVEL, FilterToolBar.ANY_RESOURCE));
    }
}
