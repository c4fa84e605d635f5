package output;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Writes one SDK log line to logcat. The type is an android.util.Log priority (2 = VERBOSE ...
 * 5 = WARN), except 1, which the SDK uses for errors. Non-empty details follow the message.
 */
public final class LogSink {
    private LogSink() {
    }

    public static void write(int type, Context context, String tag, String message, JSONObject details) {
        String text = (details != null && details.length() > 0) ? message + " " + details : message;
        int priority = (type < Log.VERBOSE || type > Log.ASSERT) ? Log.ERROR : type;
        Log.println(priority, tag, String.valueOf(text));
    }
}
