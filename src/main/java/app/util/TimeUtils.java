package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Time stamps in the SDK's stored form (yyyy-MM-dd HH:mm:ss), and the reading of the encoded hit
 * tokens ("prefix." + Base64 of "uevent=[...]") kept by SessionTracker.
 */
public final class TimeUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date());
    }

    /** The given epoch milliseconds (as text) in the stored form. */
    public static String format(String millis) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date(Long.parseLong(millis)));
    }

    /** The time the given number of hours from now, in the stored form. */
    public static String dateAfterHours(String hours) {
        long later = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(Long.parseLong(hours));
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date(later));
    }

    /** The time left from one date to a later one, e.g. "2 Hour(s) 5 Minute(s)". */
    public static String formatDifference(Date from, Date to) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(to.getTime() - from.getTime());
        return (minutes / 60) + " Hour(s) " + (minutes % 60) + " Minute(s)";
    }

    /** The hits listed in a Base64 "uevent=[...]" token, as the text between the brackets. */
    public static String decodeToken(String token) {
        String decoded = new String(Base64.decode(token, Base64.DEFAULT), StandardCharsets.UTF_8);
        int start = decoded.indexOf('[');
        int end = decoded.lastIndexOf(']');
        return (start >= 0 && end > start) ? decoded.substring(start + 1, end) : decoded;
    }

    /** The hits of a stored "prefix.Base64" hit id, as a JSON array. */
    public static JSONArray toJsonArray(String storedId) throws JSONException {
        String token = storedId.substring(storedId.lastIndexOf('.') + 1);
        return new JSONArray("[" + decodeToken(token) + "]");
    }
}
