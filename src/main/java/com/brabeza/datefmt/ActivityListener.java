package com.brabeza.datefmt;

/**
 * Told when a command starts and stops running.
 */
public interface ActivityListener {
    /**
     * Neither method is told which command runs.
     */
    void onStart();

    void onStop();
}
