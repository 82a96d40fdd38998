/*
 * Runs a command with a static busy flag set and activity events sent, and in finally both are
 * cleared even if the command throws.
 */
package com.brabeza.datefmt;

/**
 * Runs the commands, one at a time.
 */
public class CommandQueue {
    private static boolean busy = false;

    public static boolean isBusy() {
        return busy;
    }

    static void execute(ApplyFilterCommand command) {
        busy = true;
        ProjectEvents.getInstance().activity(true);
        try {
            command.run();
        } finally {
            busy = false;
            ProjectEvents.getInstance().activity(false);
        }
    }
}
