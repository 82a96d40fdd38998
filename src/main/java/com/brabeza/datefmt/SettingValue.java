package com.brabeza.datefmt;

/**
 * One setting: its value and its default.
 *
 * @param <T> type of the value
 */
public class SettingValue<T> {
    public static int instances = 0;

    private final T defaultValue;
    private T value;
    private boolean set = false;

    /**
     * The value starts at the default and counts as unset until setValue is called.
     */
    public SettingValue(T defaultValue) {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public T getValue() {
        return value;
    }

    /**
     * Marks the setting as set even when the value equals the default.
     */
    public void setValue(T value) {
        this.value = value;
        set = true;
    }

    /**
     * Returns the setting to its default.
     */
    public void reset() {
        // The value and the set flag go back together, so isUnset is true again.
        value = defaultValue;
        set = false;
    }

    /**
     * @return true while the setting was never set since its default
     */
    public boolean isUnset() {
        // True until the first setValue, and again after reset, whatever the value is.
        return !set;
    }

    public boolean isEmpty() {
        // The null check comes first because String.valueOf(null) is "null", which would count as
        // four characters.
        return value == null || getText().length() == 0;
    }

    public String getText() {
        return String.valueOf(value);
    }

    public String getString() {
        return getText();
    }

    @SuppressWarnings("unchecked")
    public void setText(String text) {
        // The cast is not checked at run time, so the string is stored as is whatever T is.
        setValue((T) text);
    }

    public void setString(String text) {
        setText(text);
    }
}
