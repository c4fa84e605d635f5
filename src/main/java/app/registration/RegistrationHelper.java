package app.registration;

import android.app.Activity;
import android.content.Context;

import app.log.LogDispatcher;

/**
 * Registers the app with the WelmeTix SDK: keeps the application context the SDK's background work
 * uses.
 */
public final class RegistrationHelper {
    public static Context appContext;

    private RegistrationHelper() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Registration from the first started activity, when the application did not register. */
    public static void register(Activity activity) {
        if (appContext == null) {
            initialize(activity);
        }
        LogDispatcher.logWithContext(activity, 2, "NV-NVA", "App is registered with WelmeTix.", 1);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
