/*
 * Copies log-control values from a server JSON object into shared preferences. One method stores
 * the numeric status as a string under IsStopServerLogs. The other stores whether this device's
 * stored ANDROID_ID appears in the server's device_id list. Each method catches its own failures
 * and reports them to the error logger, leaving the earlier preference value in place.
 */
package app.log;

import android.content.Context;

import app.model.ErrorLogger;
import org.json.JSONArray;
import org.json.JSONObject;
import app.prefs.PrefsStore;

public final class ServerLogSettings {
    public final JSONObject serverJson;
    public PrefsStore prefs;

    public ServerLogSettings(Context context, JSONObject data) {
        serverJson = data;
        prefs = new PrefsStore(context);
    }

    public final void applyStopStatus() {
        try {
            String sLogFlag;
            if(serverJson.has("status")) {
                // getInt throws when the status is not numeric, which skips the store and goes to
                // the catch.
                sLogFlag = String.valueOf(serverJson.getInt("status"));
                if (!sLogFlag.isEmpty()) {
                    if(prefs.getPrefs().contains("IsStopServerLogs") ) {
                        // The old key is removed before the put, so the stored value is always
                        // replaced, never merged.
                        prefs.remove("IsStopServerLogs");
                    }
                    prefs.putString("IsStopServerLogs",sLogFlag);
                }else{
                    LogDispatcher.log(2,"NV-SLI","Found Status = "+sLogFlag+" for ServerLogs.",2);
                }

            } else {
                LogDispatcher.log(1,"NV-SLI","Found, Logs does not have data key.",2);
            }

        } catch (Exception e) {
            ErrorLogger.logError("Error1 = " ,e ,1,"NV-SLI",0);
        }
    }

    public final void applyDeviceSpecificLogs() {
        boolean isDeviceListed;
        try {
            String androidId = prefs.getPrefs().getString("ANDROID_ID", null);
            // A missing or non-array device_id throws here, so the stored flag stays unchanged.
            JSONArray deviceIds = serverJson.getJSONArray("device_id");
            if (deviceIds.length() > 0) {
                boolean found = false;
                int index = 0;
                int count = deviceIds.length();
                // Scans every entry even after a match. For example, the list ["a","b"] with a
                // stored ID of "b" gives true. A stored ID of null never matches, giving false.
                while(index < count) {
                    int next = index + 1;
                    if (deviceIds.get(index).equals(androidId)) {
                        found = true;
                    }
                    index = next;
                }
                isDeviceListed = found;
            } else {
                isDeviceListed = false;
            }
            if( prefs.getPrefs().contains("IsDeviceSpecificServerLogs")) {
                prefs.remove("IsDeviceSpecificServerLogs");
            }

            prefs.putBoolean("IsDeviceSpecificServerLogs",isDeviceListed);

        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ",e,1,"NV-SLI",0);
        }
    }
}
