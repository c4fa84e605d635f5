/*
 * Sends one GET request to a stats endpoint describing an action taken on an in-app notification,
 * then logs the server's Authentication result. The constructor runs on the calling thread and
 * captures the action, screen name, template and cookie string from an InAppManager and its
 * notification data. SendStatsTask.doInBackground then reads the remaining values from the shared
 * preferences, waits for the click-ID check, derives the time-zone offset and the app and OS
 * versions, and builds the query. Nothing is sent unless the stored bid is non-zero and bid_e is
 * present.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.events.JourneyTracker;
import app.log.LogDispatcher;
import app.measurement.UtmParams;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.SessionTracker;
import inapp.InAppManager;
import inapp.InAppNotificationData;

// Reports in-app notification actions to the stats endpoint
public final class StatsSender implements DeviceFlags {

    public Context context;
    public SharedPreferences prefs;
    public String action;
    public String pageUrl;
    public String template;
    public String cookieData;
    public InAppNotificationData notificationData;

    public StatsSender(InAppManager mgr, InAppNotificationData data) {
        this.context = mgr.context;
        this.prefs = mgr.prefs;
        this.notificationData = data;
        this.action = mgr.message;
        this.pageUrl = mgr.screenName;
        this.template = data.template;
        // Built once at construction, so a request sent later carries the cookie state of that
        // moment.
        this.cookieData = new SessionTracker(context).buildCookieString();
    }

    // Sends the stats to the server in the background
    public final class SendStatsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            // All identifiers come from the preferences shared with the InAppManager; missing keys
            // fall back to 0, null or empty strings.
            int bid = prefs.getInt("bid", 0);
            String bidE = prefs.getString("bid_e", null);
            String mode = prefs.getString("mode", "");
            String userId = prefs.getString("userID", "");
            String androidId = prefs.getString("ANDROID_ID", "");
            String language = Locale.getDefault().getDisplayLanguage();
            JourneyTracker tracker = new JourneyTracker(context);
            String clickId = prefs.getString("nv_anal_id", "");
            boolean clickIdCheck = prefs.getBoolean("ClickIdCheck", false);

            // Waits until the click ID check has finished before reading the click ID again
            if (clickId.equals("") && !clickIdCheck) {
                // Entered only when no click ID is stored and the check has not finished. It polls
                // every 500 ms with no upper limit, and the reread below may still return an empty
                // string if the check stored none.
                while (!clickIdCheck) {
                    clickIdCheck = prefs.getBoolean("ClickIdCheck", false);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        LogDispatcher.log(1, "NV-NSA", "Error4 = " + e, 0);
                        // Restores the interrupt flag for the thread's owner and abandons the send
                        // entirely.
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                clickId = prefs.getString("nv_anal_id", "");
            }

            int gmOffset;
            try {
                TimeZone utc = TimeZone.getTimeZone("UTC");
                // Minutes of UTC minus the local raw offset: a raw offset of +1:00 gives (0 -
                // 3600000) / 60000 = -60. A failure sends 0.
                gmOffset = (utc.getRawOffset() - TimeZone.getDefault().getRawOffset()) / 60000;
            } catch (Exception e) {
                ErrorLogger.logError("Error5 = ", e, 1, "NV-NSA", 0);
                gmOffset = 0;
            }

            int versionCode;
            double osVersion;
            String packageName;
            // The fallbacks differ. An unknown package gives versionCode 1, and any other failure
            // in the outer block gives 0. A failure in the inner block leaves osVersion at its
            // last value (0.0 if getAndroidVersion threw) and sets packageName to an empty string.
            try {
                try {
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    LogDispatcher.log(1, "NV-U", "Error12 = " + e, 1);
                    versionCode = 1;
                }
                osVersion = 0.0;
                try {
                    osVersion = SdkHelper.getAndroidVersion();
                    packageName = context.getPackageName();
                } catch (Exception e) {
                    ErrorLogger.logError("Error6 = ", e, 1, "NV-NSA", 0);
                    packageName = "";
                }
            } catch (Exception e) {
                versionCode = 0;
                osVersion = 0.0;
                ErrorLogger.logError("Error6 = ", e, 1, "NV-NSA", 0);
                packageName = "";
            }

            JSONObject deviceInfo;
            try {
                // A null or empty result leaves device_info out of the query.
                deviceInfo = new SdkHelper(context).getDeviceInfo();
            } catch (Exception e) {
                ErrorLogger.logError("Error7 = ", e, 1, "NV-NSA", 0);
                deviceInfo = null;
            }

            // The stored registration token is sent as subscriptionId, and the stored ANDROID_ID
            // as deviceID.
            String fcmToken = prefs.getString("GCM_Registration_ID", "");
            if (bid != 0 && bidE != null) {
                try {
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("mobile.service.example").path("mobile/api/stats")
                            .appendQueryParameter("bid", String.valueOf(bid))
                            .appendQueryParameter("bid_e", bidE)
                            .appendQueryParameter("notificationID", notificationData.notificationId)
                            .appendQueryParameter("action", action)
                            .appendQueryParameter("pageUrl", pageUrl)
                            .appendQueryParameter("template", template)
                            .appendQueryParameter("mode", mode)
                            .appendQueryParameter("userID", userId)
                            .appendQueryParameter("sdk_version", "5.4.9.3")
                            .appendQueryParameter("deviceID", androidId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("language", language)
                            .appendQueryParameter("clickID", clickId)
                            .appendQueryParameter("subscriptionId", fcmToken)
                            .appendQueryParameter("gmOffset", String.valueOf(gmOffset))
                            .appendQueryParameter("app_version", String.valueOf(versionCode))
                            .appendQueryParameter("os_version", String.valueOf(osVersion));
                    // cookieData, push, mobile_app_id, device_info and utm_params are each
                    // appended only when non-empty; journey is appended whenever getJourney
                    // returns non-null, even if that text is empty.
                    if (cookieData != null && !cookieData.isEmpty()) {
                        builder.appendQueryParameter("cookieData", cookieData);
                    }
                    String pushSessionId = WelmeTixSdk.sessionId;
                    if (pushSessionId != null && !pushSessionId.isEmpty()) {
                        builder.appendQueryParameter("push", WelmeTixSdk.sessionId);
                    }
                    StringBuilder journey2 = tracker.getJourney();
                    if (journey2 != null) {
                        try {
                            builder.appendQueryParameter("journey", String.valueOf(journey2));
                        } catch (Exception e3) {
                            LogDispatcher.log(1, "NV-NSA", "Error3 = " + e3, 0);
                        }
                    }
                    if (packageName != null && !packageName.isEmpty()) {
                        builder.appendQueryParameter("mobile_app_id", packageName);
                    }
                    if (deviceInfo != null && deviceInfo.length() > 0) {
                        builder.appendQueryParameter("device_info", deviceInfo.toString());
                    }
                    JSONObject utmParams = UtmParams.params;
                    if (utmParams != null && utmParams.length() > 0) {
                        builder.appendQueryParameter("utm_params", String.valueOf(UtmParams.params));
                    }
                    // Read timeout is 10 s and connect timeout 15 s. No response code is checked;
                    // HttpURLConnection.getInputStream throws IOException for error statuses,
                    // which the IOException handler logs.
                    HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    InputStream stream = null;
                    try {
                    stream = conn.getInputStream();
                    Reader reader = new InputStreamReader(stream, "UTF-8");
                    StringBuilder stringBuilder = new StringBuilder();
                    char[] buffer = new char[256];
                    while (true) {
                        // Reads the UTF-8 body in 256-char chunks until read returns -1, appending
                        // only the chars actually read.
                        int chars = reader.read(buffer);
                        if (chars == -1) break;
                        stringBuilder.append(buffer, 0, chars);
                    }
                    JSONObject statsResponse = new JSONObject(stringBuilder.toString());
                    // A body without Authentication is parsed but produces no log; a non-JSON body
                    // throws JSONException, which the general handler catches.
                    if (statsResponse.has("Authentication")) {
                        String auth = statsResponse.getString("Authentication");
                        if (auth.equals("success")) {
                            LogDispatcher.log(2, "NV-NSA", "Authentication >> " + auth + ", InApp Stats successfully sended!!", 2);
                        } else {
                            LogDispatcher.log(2, "NV-NSA", "Authentication >> " + auth, 2);
                        }
                    }
                    } finally {
                        // Runs on every path out of the try, disconnecting and closing the stream
                        // when one was opened.
                        conn.disconnect();
                        if (stream != null) stream.close();
                    }
                } catch (IOException e4) {
                    LogDispatcher.log(1, "NV-NSA", "Error1 = " + e4, 1);
                } catch (Exception e5) {
                    ErrorLogger.logError("Error2 = ", e5, 1, "NV-NSA", 1);
                }
            }
            // The task has no result; its outcome shows only in the logs.
            return null;
        }
    }
}
