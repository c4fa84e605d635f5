/*
 * Reports a notification event, its type, notification id and an optional click or action value,
 * to a stats endpoint or to a caller-supplied URL. sendStats starts a new thread that collects a
 * cookie string, ids from ManifestConfig, stored user, device, click and subscription ids, the
 * display language, time zone offset, app and device details, the journey and UTM parameters, then
 * fetches the built GET URL and logs the Authentication value of the JSON reply. The thread writes
 * the cookieData field and may rewrite customUrl, so those fields are shared between the caller's
 * object and the running thread. Before sending, it can wait in 500 ms steps for a stored flag,
 * and without bid and bid_e it sends nothing.
 */
package app.analytics;

import android.content.Context;
import android.net.Uri;

import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.events.JourneyTracker;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.ManifestConfig;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.measurement.UtmParams;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class StatsSender2 implements DeviceFlags {
    /**
     * Only the keys clickType and actionType turn into a query parameter, carrying actionValue;
     * any other key adds neither. It must be non-null because the thread calls equals on it.
     */
    public String actionKey;
    public String actionValue;
    /**
     * Set by the background thread in sendStats, not by the constructors.
     */
    public String cookieData;
    public Context context;
    public String notificationId;
    public String sid;
    public String type;
    /**
     * When non-empty this URL replaces the default stats endpoint; the thread appends a question
     * mark to it if it has none.
     */
    public String customUrl;

    /**
     * Leaves customUrl null, so the default stats endpoint is used.
     */
    public StatsSender2(Context context, String notificationId, String sid, String type, String actionKey, String actionValue) {
        this.context = context;
        this.notificationId = notificationId;
        this.sid = sid;
        this.type = type;
        this.actionKey = actionKey;
        this.actionValue = actionValue;
    }

    public StatsSender2(Context context, String notificationId, String sid, String type, String actionKey, String actionValue, String customUrl) {
        this.context = context;
        this.notificationId = notificationId;
        this.sid = sid;
        this.type = type;
        this.actionKey = actionKey;
        this.actionValue = actionValue;
        this.customUrl = customUrl;
    }

    // initiate to send stats
    public final void sendStats() {
        // Cookies attachment thread
        new Thread() {
            // Each sendStats call starts its own thread and returns at once; the outcome is only
            // logged.
            public final void run() {
                try {
                    // If this throws, cookieData keeps whatever it held before, null on the first
                    // call, and is left out when empty.
                    SessionTracker sessionTracker = new SessionTracker(context);
                    cookieData = sessionTracker.buildCookieString();
                } catch (Exception e) {
                    ErrorLogger.logError("Error3 = ", e, 1, "NV-SSC", 0);
                }

                ManifestConfig manifestDetails = new ManifestConfig(context);
                int bid = manifestDetails.bid;
                String bid_e = manifestDetails.bidSecondary;
                // Missing preferences read as empty strings and are sent as empty parameter
                // values.
                String userId = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getString("userID", "");
                String deviceId = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getString("ANDROID_ID", "");
                // getDisplayLanguage yields a language name in the default locale, such as
                // English, not a language code.
                String language = Locale.getDefault().getDisplayLanguage();
                JourneyTracker jt = new JourneyTracker(context);
                String clickId = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getString("nv_anal_id", "");
                boolean isClickIdFound = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getBoolean("ClickIdCheck", false);
                // Waiting happens only when no click id is stored and the ClickIdCheck flag is
                // false. Each pass rereads the flag and sleeps 500 ms, until the flag is true; the
                // next pass then rereads nv_anal_id, which can still be empty.
                if (clickId.equals("") && !isClickIdFound) {
                    while (true) { // If no saved click Id is found then this thread await until the 'ClickIdCheck' flag turns to true
                        if (isClickIdFound) {
                            clickId = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getString("nv_anal_id", "");
                            break;
                        } else {
                            isClickIdFound = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getBoolean("ClickIdCheck", false);
                            try {
                                // thread to sleep for 500 milliseconds
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // An interrupt is only logged, and the loop keeps polling.
                                LogDispatcher.log(1, "NV-SSC", "Error4 = " + e,  0);
                            }
                        }
                    }
                }

                // Empty when no registration id has been stored under this name.
                String subId = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).getString("GCM_Registration_ID", "");
                // Stays 0 if the calculation throws; otherwise, for example, UTC-04:00 gives (0 -
                // (-14400000)) / 60000 = 240.
                int gmOffset = 0;

                // gmOffset
                try {
                    // Calculate the time zone offset in minutes
                    gmOffset = (TimeZone.getTimeZone("UTC").getRawOffset() - TimeZone.getDefault().getRawOffset()) / (60 * 1000);
                } catch (Exception e) {
                    ErrorLogger.logError("Error5 = ", e, 1, "NV-SSC", 0);
                }

                SdkHelper sdkHelper = new SdkHelper(context);
                // These defaults are sent when the helper calls fail; because they share one try,
                // a throw in getVersionCode also leaves osVersion and mobileAppId at their
                // defaults.
                int appVersion = 0;
                double osVersion = 0;
                String mobileAppId = "";
                JSONObject deviceInfo = null;
                try {
                    appVersion = sdkHelper.getVersionCode();
                    osVersion = SdkHelper.getAndroidVersion();
                    mobileAppId = sdkHelper.getPackageName();
                } catch (Exception e) {
                    ErrorLogger.logError("Error6 = ", e, 1, "NV-SSC", 0);
                }

                // Device info is fetched in a separate try, so a failure here does not affect the
                // values above.
                try {
                    deviceInfo = sdkHelper.getDeviceInfo();
                } catch (Exception e) {
                    ErrorLogger.logError("Error7 = ", e, 1, "NV-SSC", 0);
                }

                // Without both manifest ids the thread ends with no request and no log entry.
                if (bid != 0 && bid_e != null) {
                    try {
                        Uri.Builder uri;
                        // A custom URL is parsed and keeps its own query, with the parameters
                        // below appended after it.
                        if (customUrl != null && !customUrl.isEmpty()) {
                            if (!customUrl.contains("?"))
                                customUrl = customUrl + "?";
                            uri = Uri.parse(customUrl).buildUpon();
                        } else {
                            uri = new Uri.Builder()
                                    .scheme("https")
                                    .authority("push.sdkvendor.example")
                                    .path("mobile/api/stats");
                        }

                        uri.appendQueryParameter("bid", String.valueOf(bid))
                                .appendQueryParameter("bid_e", bid_e)
                                .appendQueryParameter("device", "1")
                                .appendQueryParameter("type", type)
                                .appendQueryParameter("notificationID", notificationId)
                                .appendQueryParameter("subscriptionId", subId)
                                .appendQueryParameter("userID", userId)
                                .appendQueryParameter("sdk_version", "5.4.9.3")
                                .appendQueryParameter("deviceID", deviceId)
                                .appendQueryParameter("language", language)
                                .appendQueryParameter("clickID", clickId)
                                .appendQueryParameter("gmOffset", String.valueOf(gmOffset))
                                .appendQueryParameter("app_version", String.valueOf(appVersion))
                                .appendQueryParameter("os_version", String.valueOf(osVersion));

                        // sid is optional and only added when the caller supplied one.
                        if (sid != null)
                            uri.appendQueryParameter("sid", sid);

                        if (actionKey.equals("clickType")) {
                            uri.appendQueryParameter("clickType", actionValue);
                        }

                        if (actionKey.equals("actionType")) {
                            uri.appendQueryParameter("actionType", actionValue);
                        }

                        if (cookieData != null && !cookieData.isEmpty()) {
                            uri.appendQueryParameter("cookieData", cookieData);
                        }

                        // Appending push session ID
                        if (WelmeTixSdk.sessionId != null && !WelmeTixSdk.sessionId.isEmpty())
                            uri.appendQueryParameter("push", WelmeTixSdk.sessionId);

                        // A null journey leaves the parameter out; otherwise the builder's text is
                        // sent as is.
                        StringBuilder jsonObjectWrapper = jt.getJourney();
                        if (jsonObjectWrapper != null) {
                            try {
                                uri.appendQueryParameter("journey", String.valueOf(jsonObjectWrapper));
                            } catch (Exception e) {
                                LogDispatcher.log(1, "NV-SSC", "Error8 = " + e, 0);
                            }
                        }

                        // mobileAppId starts as an empty string, so a failed lookup leaves this
                        // parameter out.
                        if (mobileAppId != null && !mobileAppId.isEmpty())
                            uri.appendQueryParameter("mobile_app_id", mobileAppId);

                        if (deviceInfo != null && deviceInfo.length() > 0)
                            uri.appendQueryParameter("device_info", deviceInfo.toString());

                        // UtmParams.params is a static value shared across the app, sent only when
                        // non-empty.
                        if (UtmParams.params != null && UtmParams.params.length() > 0)
                            uri.appendQueryParameter("utm_params", String.valueOf(UtmParams.params));

                        URL url = new URL(uri.build().toString());

                        // Download the response from the given URL.
                        UrlFetcher urlFetcher = new UrlFetcher(context, url, 0);
                        String response = urlFetcher.fetchText();

                        // A reply that is not a JSON object throws and is reported through
                        // ErrorLogger by the generic catch.
                        JSONObject jData = new JSONObject(response);
                        // A reply without an Authentication key logs nothing; either way the
                        // outcome is only logged and the request is not repeated.
                        if (jData.has("Authentication")) {

                            String responseVal = jData.getString("Authentication");
                            if (responseVal.equals("success")) {
                                LogDispatcher.log(2, "NV-SSC", "Authentication >> " + responseVal + ", Stats successfully sended!!", 2);
                            } else {
                                LogDispatcher.log(2, "NV-SSC", "Authentication >> " + responseVal, 2);
                            }
                        }
                    } catch (IOException e) {
                        LogDispatcher.log(1, "NV-SSC", "Error1 = " + e, 0);
                    } catch (Exception e) {
                        ErrorLogger.logError("Error2 = ", e, 1, "NV-SSC", 0);
                    }
                }
            }
        }.start();
    }
}
