package com.brabeza.datefmt;

/**
 * Takes the application settings when they change.
 */
public interface SettingsListener {
    /**
     * Called with the settings to take over.
     */
    void applySettings(com.brabeza.AppSettings settings);
}
