/*
 * Stores the device's Android ID under ANDROID_ID in the private "WelmeTix" preferences, logging
 * the value first. saveUuid only checks its argument. Preference failures are logged instead of
 * thrown.
 */
package app.push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;


import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.text.MessageBuilder;

public abstract class DeviceIdStore {
    public static void storeDeviceId(Context context) {
        // This lookup runs before the try, so its failures are not caught here; a null ID is
        // logged as "null" by String.valueOf and stored as null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        LogDispatcher.log(2, "NV-C", "DeviceID = ".concat(String.valueOf(androidId)), 1);
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit();
            editor.putString("ANDROID_ID", androidId);
            editor.apply();
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-PM", MessageBuilder.build("Error1 = ", e), 0);
        }
    }

    /**
     * A non-empty uuid only reads the WelmeTixSdk singleton, and nothing is saved here. A null uuid
     * throws inside the try and is logged.
     */
    public static void saveUuid(String uuid) {
        try {
            if (!uuid.isEmpty()) {
                WelmeTixSdk instance = WelmeTixSdk.instance;
            } else {
                LogDispatcher.log(1, "NV-C", "Found uuid info NULL.", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-C", 0);
        }
    }
}
