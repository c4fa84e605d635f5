/*
 * Subscribes the device on a background thread by sending its registration id to a subscribe
 * endpoint. doInBackground first gathers a cookie string, app and device details, the time zone
 * offset, ids from ManifestConfig and values saved in preferences, then builds a GET URL and
 * fetches its text. Each gathering step has its own catch, so a failure there leaves that value at
 * its default and the request still goes out. If bid, bid_e or the registration id is missing,
 * nothing is sent. Only a JSON reply whose Authentication is "success" stores the id and posts an
 * IdleRunnable to the main thread.
 */
package app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.ManifestConfig;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.prefs.PrefsStore;

import java.io.IOException;
import java.net.URL;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistrationTask extends AsyncTask<Void, Void, Void> implements DeviceFlags {

    /**
     * These public fields are filled inside doInBackground and keep Java defaults (null or 0) when
     * their gathering step throws; the optional query parameters below test for those defaults.
     */
    public JSONObject deviceInfo;
    public PrefsStore prefs;
    public String registrationId, mobileAppId, screenName;
    /**
     * gmOffset is in minutes, computed as the UTC raw offset minus the default zone's raw offset,
     * so its sign is the opposite of the zone's: UTC+05:30 gives (0 - 19800000) / 60000 = -330,
     * and raw offsets ignore daylight saving.
     */
    public int appVersion, gmOffset;
    public Context context;
    public double osVersion;

    /**
     * A null registrationId is accepted here but makes doInBackground skip the request.
     */
    public RegistrationTask(Context context, String registrationId) {
        this.context = context;
        this.registrationId = registrationId;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            String cookieData = null;

            // Cookies reading
            try {
                // If building the cookie string throws, cookieData stays null and the cookieData
                // parameter is left out.
                SessionTracker sessionTracker = new SessionTracker(context);
                cookieData = sessionTracker.buildCookieString();
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-SSI", "Error5 = " + e, 0);
            }

            try {
                // App and device details
                SdkHelper sdkHelper = new SdkHelper(context);
                mobileAppId = sdkHelper.getPackageName();
                screenName = SdkHelper.sharedValue;
                appVersion = sdkHelper.getVersionCode();
                osVersion = SdkHelper.getAndroidVersion();
                deviceInfo = sdkHelper.getDeviceInfo();
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-SSI", "Error2 = " + e, 0);
            }

            // gmOffset
            try {
                // Calculate the time zone offset in minutes
                gmOffset = (TimeZone.getTimeZone("UTC").getRawOffset() - TimeZone.getDefault().getRawOffset()) / (60 * 1000);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-SSI", "Error7 = " + e, 0);
            }

            // A bid of 0 or a null bidSecondary makes the check below skip the request.
            ManifestConfig manifestDetails = new ManifestConfig(context);
            int bid = manifestDetails.bid;
            String bid_e = manifestDetails.bidSecondary;

            prefs = new PrefsStore(context);
            // Missing preferences read as empty strings, so these parameters are still sent, with
            // empty values, rather than left out.
            String deviceId = prefs.getPrefs().getString("ANDROID_ID", "");
            String userId = prefs.getPrefs().getString("userID", "");
            String nvAnalId = prefs.getPrefs().getString("nv_anal_id", "");
            String mode = prefs.getPrefs().getString("mode", "");

            // All three values are required; without them only the incorrect-parameter message is
            // logged.
            if (bid != 0 && bid_e != null && registrationId != null) {
                Uri.Builder uri = new Uri.Builder()
                        .scheme("https")
                        .authority("push.sdkvendor.example")
                        .path("mobile/api/android_subscribe")
                        .appendQueryParameter("bid", String.valueOf(bid))
                        .appendQueryParameter("bid_e", bid_e)
                        .appendQueryParameter("device_id", deviceId)
                        .appendQueryParameter("userID", userId)
                        .appendQueryParameter("gmOffset", String.valueOf(gmOffset))
                        .appendQueryParameter("subscriptionId", registrationId)
                        .appendQueryParameter("clickID", nvAnalId)
                        .appendQueryParameter("mode", mode)
                        .appendQueryParameter("sdk_version", "5.4.9.3")
                        .appendQueryParameter("app_version", String.valueOf(appVersion))
                        .appendQueryParameter("os_version", String.valueOf(osVersion))
                        .appendQueryParameter("device", "1");

                // The optional parameters are added only when non-empty; Uri.Builder
                // percent-encodes each value, including the device info JSON text.
                if (cookieData != null && !cookieData.isEmpty()) uri.appendQueryParameter("cookieData", cookieData);
                if (screenName != null && !screenName.isEmpty()) uri.appendQueryParameter("screen_name", screenName);
                if (deviceInfo != null && deviceInfo.length() > 0) uri.appendQueryParameter("device_info", deviceInfo.toString());
                if (mobileAppId != null && !mobileAppId.isEmpty()) uri.appendQueryParameter("mobile_app_id", mobileAppId);

                // A malformed URL throws MalformedURLException, an IOException, which the outer
                // IOException handler logs.
                URL url = new URL(uri.build().toString());

                // Download the response from the given URL.
                UrlFetcher urlFetcher = new UrlFetcher(context, url, 0);
                String response = urlFetcher.fetchText();

                // A reply that is not a JSON object throws here, outside the inner try, so it
                // reaches the outer catch for Exception.
                JSONObject jData = new JSONObject(response);

                try {
                    if (jData.length() > 0 && jData.has("Authentication")) {
                        String responseVal = jData.getString("Authentication");
                        // Only the exact string success counts; any other value leaves the
                        // registration id unsaved and posts nothing.
                        if (!responseVal.isEmpty() && responseVal.equals("success")) {
                            // StatsSender2 reads a preference with this name as its subscriptionId
                            // parameter.
                            prefs.putString("GCM_Registration_ID", registrationId); // Save the registration id locally

                            // Notify on the main thread once the subscription is confirmed
                            new Handler(Looper.getMainLooper()).post(new IdleRunnable(this));
                        }
                    }
                } catch (JSONException e) {
                    LogDispatcher.log(1, "NV-SSI", "Error2 = " + e, 0);
                }
            } else {
                LogDispatcher.log(5, "NV-SSI", "SendRegID :: incorrect parameter", 1);
            }
        } catch (IOException e) {
            LogDispatcher.log(1, "NV-SSI", "Error3 = " + e, 0);
        } catch (Exception e) {
            ErrorLogger.logError("Error4 = ", e, 1, "NV-SSI", 0);
        }

        return null;
    }
}
