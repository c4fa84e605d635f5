package app.model;

import app.log.LogDispatcher;

public final class ErrorLogger {

    /**
     * Logs an exception with a prefix, shorthand for the log overload.
     *
     * @param msg              message to prepend to exception
     * @param ex               the exception
     * @param type             log type
     * @param tag              log tag
     * @param installTimestamp  last argument forwarded to the log dispatcher
     */
    public static void logError(String msg, Exception ex, int type, String tag, int installTimestamp) {
        LogDispatcher.log(type, tag, msg + ex, installTimestamp);
    }
}
