// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): android_lib.core.DortarixLogger: writes to android.util.Log.
package in.dortarix.android_lib.core;

import android.util.Log;

public final class DortarixLogger {
    private DortarixLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void trackAndLogError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
