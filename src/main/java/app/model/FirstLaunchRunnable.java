/*
 * Sends a single install event through the SDK singleton when the isFirstLaunch preference is
 * unset or true, storing false under it first.
 */
package app.model;

import android.content.Context;


import com.welmetix.welmetix.CheckUpdateService;
import app.prefs.PrefsStore;

/**
 * Runnable that tracks the install event on the first launch.
 */
public final class FirstLaunchRunnable implements Runnable {

    public final CheckUpdateService service;

    public FirstLaunchRunnable(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        WelmeTixSdk sdk = WelmeTixSdk.getInstance(service.getApplicationContext());
        PrefsStore prefs = new PrefsStore((Context) sdk.contextRef.get());

        // The flag is cleared before the event is sent, so an exception inside trackInstallEvent
        // is only logged and no later run sends the install event again.
        if (prefs.getPrefs().getBoolean("isFirstLaunch", true)) {
            prefs.putBoolean("isFirstLaunch", false);
            trackInstallEvent((Context) sdk.contextRef.get());
        }
    }

    /** Fires the install event on the SDK singleton, logging any error. */
    private static void trackInstallEvent(Context context) {
        try {
            WelmeTixSdk sdk = WelmeTixSdk.getInstance(context);
            // trackEvent sends install through the lifecycle path when the SDK is ready, and
            // otherwise queues it as a pending event.
            sdk.trackEvent("install", null, "1", null);
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-SE", 0);
        }
    }
}
