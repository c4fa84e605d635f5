package com.welmetix.welmetix.badger;

/**
 * Exception that's thrown after a failed attempt to interact with the
 * launcher's API.
 */
public class ShortcutBadgeException extends Exception {
    /**
     * Creates a new shortcutBadger exception with a message
     *
     * @param message error message
     */
    public ShortcutBadgeException(String message) {
        super(message);
    }

    /**
     * Creates a new shortcutBadger exception
     *
     * @param exception cause exception
     */
    public ShortcutBadgeException(Exception exception) {
        // Used when only a cause is available. The cause is kept for the stack trace.
        super("Unable to execute badge", exception);
    }
}
