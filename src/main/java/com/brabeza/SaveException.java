package com.brabeza;

/**
 * Raised when the project cannot be written.
 */
public class SaveException extends Exception {

    /**
     * The message holds the path, a colon and the cause's message.
     */
    public SaveException(String message) {
        super(message);
    }
}
