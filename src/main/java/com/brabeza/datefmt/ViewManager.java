/*
 * Holds one shared ActiveView reference that is created eagerly. It stays null until package code
 * calls setActiveView.
 */
package com.brabeza.datefmt;

import com.brabeza.ActiveView;

/**
 * Holds the view of the open project.
 */
public class ViewManager {
    private static final ViewManager instance = new ViewManager();
    private ActiveView activeView = null;

    public static ViewManager getInstance() {
        return instance;
    }

    public ActiveView getActiveView() {
        return activeView;
    }

    void setActiveView(ActiveView view) {
        activeView = view;
    }
}
