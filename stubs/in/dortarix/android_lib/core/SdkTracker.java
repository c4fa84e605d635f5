// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): android_lib.core.SdkTracker: writes tracked exceptions to android.util.Log.
package in.dortarix.android_lib.core;

import android.util.Log;

public final class SdkTracker {
    private static final SdkTracker INSTANCE = new SdkTracker();

    private SdkTracker() {
    }

    public static SdkTracker getInstance() {
        return INSTANCE;
    }

    public void trackException(String tag, Throwable throwable) {
        Log.e(tag, "tracked exception", throwable);
    }
}
