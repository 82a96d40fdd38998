package com.brabeza;

/**
 * How a filter condition compares a field with its values.
 */
public enum ConditionOperator {
    IS_ANY_VALUE("any"),
    EQUALS("="),
    IN("in"),
    BETWEEN("from"),
    OVERLAPS("overlapping");

    private final String text;

    ConditionOperator(String text) {
        this.text = text;
    }

    /**
     * This text goes into the sentences that FilterCondition.toString builds, such as "date from …
     * to …".
     */
    @Override
    public String toString() {
        return text;
    }
}
