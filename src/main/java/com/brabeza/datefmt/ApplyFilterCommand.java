package com.brabeza.datefmt;

import com.brabeza.ActiveView;

/**
 * Applies a filter preset to the view with the given key.
 */
public class ApplyFilterCommand {
    private final String key;
    private final FilterPreset preset;

    public ApplyFilterCommand(String key, FilterPreset preset) {
        this.key = key;
        this.preset = preset;
    }

    void run() {
        ActiveView view = ViewManager.getInstance().getActiveView();
        // The preset is applied only if the active view still has the key the command was made
        // for. Otherwise nothing changes.
        if (null != view && view.getKey().equals(key)) {
            view.setFilter(preset);
        }
    }
}
