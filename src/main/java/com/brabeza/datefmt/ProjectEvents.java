/*
 * Keeps one shared list of project listeners and calls them when a project opens and when activity
 * starts or stops. Listeners are called in the order they were added and are never removed.
 * Activity reaches only the listeners that also implement ActivityListener.
 */
package com.brabeza.datefmt;

import java.util.ArrayList;
import java.util.List;

import com.brabeza.AnnotationTarget;
import com.brabeza.RefreshEvent;

/**
 * Tells its listeners about the opened project and the running commands.
 */
public class ProjectEvents {
    private static final ProjectEvents instance = new ProjectEvents();
    /**
     * Duplicates are kept, so a listener added twice is called twice.
     */
    private final List<ProjectListener> listeners = new ArrayList<ProjectListener>();

    public static ProjectEvents getInstance() {
        return instance;
    }

    public void addListener(ProjectListener listener) {
        listeners.add(listener);
    }

    /**
     * Tells the listeners about the project's resources and targets.
     */
    void projectOpened(RefreshEvent project) {
        // One copy of the scan results, typed as targets, is built and passed to every listener,
        // so they all share that same list.
        List<AnnotationTarget> targets = new ArrayList<AnnotationTarget>(project.getScanResults());
        for (ProjectListener l : listeners) {
            l.onResourcesUpdated(project.getScanResults());
            // The project itself is passed as the target.
            l.onFilterUpdated(project, targets);
        }
    }

    void activity(boolean started) {
        for (ProjectListener l : listeners) {
            if (l instanceof ActivityListener) {
                if (started) {
                    ((ActivityListener) l).onStart();
                } else {
                    ((ActivityListener) l).onStop();
                }
            }
        }
    }
}
