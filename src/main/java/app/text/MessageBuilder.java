package app.text;

/**
 * Joins the parts of an SDK log message, e.g. "Error1 = " and the caught exception.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build(String prefix, Object value) {
        return prefix + value;
    }

    public static String build(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
