package android.support.v4.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.analytics.ErrorLogUploadTask;
import app.log.LogDispatcher;
import app.prefs.PrefsStore;

import org.json.JSONObject;

/**
 * Shared helpers of the WelmeTix SDK: the network checks its requests make first, and the upload
 * of a request/response debug log when the server's log settings ask for this device's logs.
 */
public class SdkNetworkHelper {

    /** The active network, or null when there is none. */
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Sends a non-empty debug log to the log server when ServerLogSettings stored this device as
     * listed (IsDeviceSpecificServerLogs) and the logs are not stopped (IsStopServerLogs "1").
     */
    public static void uploadDebugLog(JSONObject log, String tag, Context context) {
        if (log == null || log.length() == 0 || context == null) {
            return;
        }
        try {
            PrefsStore prefs = new PrefsStore(context);
            boolean listed = prefs.getPrefs().getBoolean("IsDeviceSpecificServerLogs", false);
            boolean stopped = "1".equals(prefs.getPrefs().getString("IsStopServerLogs", null));
            if (listed && !stopped) {
                log.put("tag", tag);
                new ErrorLogUploadTask(context, log).execute();
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, tag, "Error = " + e, 0);
        }
    }
}
