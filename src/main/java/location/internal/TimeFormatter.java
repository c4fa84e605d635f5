/*
 * Formats millisecond durations as compact text such as 1d2h3m4s5ms. It also keeps a shared
 * month-day-time date format in Locale.ROOT and a shared StringBuilder.
 */
package location.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {
    public static final SimpleDateFormat dateFormat;
    public static final StringBuilder sharedBuilder;

    static {
        dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        sharedBuilder = new StringBuilder(33);
    }

    public TimeFormatter() {
    }

    public static void appendDuration(long duration, StringBuilder builder) {
        // Zero is the only value written as "0s"; for any other value only nonzero units appear,
        // so 60000 prints "1m" and not "1m0s".
        if (duration == 0L) {
            builder.append("0s");
            return;
        }

        // The extra 27 chars fit the longest possible output, which comes from Long.MIN_VALUE:
        // "-106751991167d7h12m55s808ms".
        builder.ensureCapacity(27 + builder.length());
        int overflowed = 0;
        // A negative value prints a minus sign and then its magnitude; Long.MIN_VALUE has no
        // positive long, so it is clamped to Long.MAX_VALUE and marked for correction after the
        // day step.
        if (duration < 0L) {
            builder.append("-");
            if (duration == Long.MIN_VALUE) {
                overflowed = 1;
                duration = Long.MAX_VALUE;
            } else {
                duration = -duration;
            }
        }

        long remaining = duration;
        // Days come first; for example 90061001 ms gives "1d" and leaves 3661001 ms, which then
        // prints as "1h1m1s1ms".
        if (duration >= 86400000L) {
            builder.append(duration / 86400000L);
            builder.append("d");
            remaining = duration % 86400000L;
        }

        duration = remaining;
        // Long.MIN_VALUE was clamped to Long.MAX_VALUE, so the remainder is one millisecond short
        if (1 == overflowed) {
            duration = 25975808L;
        }

        if (duration >= 3600000L) {
            builder.append(duration / 3600000L);
            builder.append("h");
            duration %= 3600000L;
        }

        if (duration >= 60000L) {
            builder.append(duration / 60000L);
            builder.append("m");
            duration %= 60000L;
        }

        if (duration >= 1000L) {
            builder.append(duration / 1000L);
            builder.append("s");
            duration %= 1000L;
        }

        // Leftover milliseconds are printed without zero padding, so 1005 gives "1s5ms".
        if (duration > 0L) {
            builder.append(duration);
            builder.append("ms");
        }
    }
}
