/*
 * Fetches remote SDK settings and applies them on the device, as an Android AsyncTask.
 * onPreExecute, on the main thread, gathers identifiers from preferences, the time-zone offset, an
 * optional last location and a cookie string into fields. doInBackground builds an HTTPS GET from
 * those fields, fetches the reply through UrlFetcher and uploads a debug log of request and
 * response. onPostExecute splits the JSON reply into campaign cookie, banner, push, bot, logs and
 * events sections and passes each to its own handler, which writes files, updates preferences and
 * static SDK flags, or starts FCM token retrieval.
 */
package app.analytics;

import androidx.core.content.ContextCompat;
import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.events.EventTracker;
import app.location.LocationProvider;
import app.log.LogDispatcher;
import app.log.ServerLogSettings;
import app.measurement.UtmParams;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.ManifestConfig;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.prefs.PendingEventStore;
import app.prefs.PrefsStore;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.URL;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsFetchTask extends AsyncTask implements DeviceFlags {

    public Context context;

    /**
     * Read from the manifest configuration in onPreExecute; a value of 0 makes doInBackground skip
     * the request.
     */
    public int bid;
    /**
     * encryptedAppId also comes from the manifest configuration and must be non-null for a
     * request; puClickId starts null unless the second constructor supplies one, and pushActive
     * starts as 0 and is overwritten only by the push settings handler.
     */
    public String encryptedAppId,
            deviceId,
            userId,
            gaId,
            clickId,
            mode,
            cookieData,
            mobileAppId,
            puClickId = null,
            pushActive = "0";
    public int gmOffset;
    public Double latitude, longitude;
    /**
     * Static, so a sender id parsed by one task stays visible to later instances and is compared
     * with the stored senderID.
     */
    public static String senderId = null;

    public PrefsStore prefs;
    public SdkHelper storage;
    /**
     * Collects the request URL and the raw reply in doInBackground and is uploaded at its end
     * whether or not a request was sent.
     */
    public JSONObject debugLog;
    public SessionTracker sessionTracker;

    public SettingsFetchTask(Context context) {
        this.context = context;
        this.storage = new SdkHelper(context);
    }

    /**
     * A non-empty purl takes priority over the click id stored under _nv_pu_clid.
     */
    public SettingsFetchTask(Context context, String purl) {
        this.context = context;
        this.puClickId = purl;
        this.storage = new SdkHelper(context);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        LogDispatcher.log(4, "NV-SIAA", "Activating SIAA..", 0);

        ManifestConfig manifestConfig = new ManifestConfig(context);

        this.bid = manifestConfig.bid;
        this.encryptedAppId = manifestConfig.bidSecondary;

        debugLog = new JSONObject();
        prefs = new PrefsStore(context);
        // The empty defaults matter: an empty ANDROID_ID or mode later blocks the request
        // entirely.
        deviceId = prefs.getPrefs().getString("ANDROID_ID", "");
        gaId = prefs.getPrefs().getString("G_A_ID", "");
        userId = prefs.getPrefs().getString("userID", "");
        clickId = prefs.getPrefs().getString("nv_anal_id", "");
        mode = prefs.getPrefs().getString("mode", "");
        // The stored click id is read and then removed, so each stored value is sent at most once;
        // when a non-empty purl was given, the stored value is left in place.
        if (puClickId == null || puClickId.isEmpty()) {
            puClickId = prefs.getPrefs().getString("_nv_pu_clid", "");
            prefs.remove("_nv_pu_clid");
        }
        String utc = "UTC";
        // The UTC raw offset is 0, so this is minus the local raw offset in minutes; e.g. a +05:30
        // zone gives (0 - 19800000) / 60000 = -330. Daylight saving is ignored because only raw
        // offsets are used.
        gmOffset = (TimeZone.getTimeZone(utc).getRawOffset() - TimeZone.getDefault().getRawOffset()) / (60 * 1000);

        LocationProvider locationProvider = new LocationProvider(context);
        boolean isLocationPermissionGranted;
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the check uses
        // WelmeTixSdk.appContext rather than the task's own context.
        if (ContextCompat.checkSelfPermission(WelmeTixSdk.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LogDispatcher.logWithContext(locationProvider.context, 2, "NVLS", "LOCATION PERMISSION_GRANTED.", 0);
            isLocationPermissionGranted = true;
        } else {
            LogDispatcher.logWithContext(locationProvider.context, 2, "NVLS", "LOCATION_PERMISSION_NOT_GRANTED.", 0);
            isLocationPermissionGranted = false;
        }
        if (isLocationPermissionGranted) {
            // Without the permission or a last known location, latitude and longitude stay null,
            // and the lat and long parameters are left out.
            if (locationProvider.getLastLocation() != null) {
                latitude = locationProvider.getLastLocation().getLatitude();
                longitude = locationProvider.getLastLocation().getLongitude();
            }

        }
        // If this throws, sessionTracker and cookieData stay null, and cookieData is simply
        // omitted from the request.
        try {
            sessionTracker = new SessionTracker(context);
            cookieData = sessionTracker.buildCookieString();
        } catch (Exception e) {
            ErrorLogger.logError("Error19 = ", e, 1, "NV-SIAA", 0);
        }
        mobileAppId = storage.getPackageName();
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        JSONObject response = null;

        try {
            // All four conditions must hold for a request; otherwise response stays null and
            // onPostExecute does nothing, though the debug log is still uploaded.
            if (bid != 0 && encryptedAppId != null && !deviceId.isEmpty() && !mode.isEmpty()) {

                Uri.Builder builder = new Uri.Builder()
                        .scheme("https")
                        .authority("settings.sdk.example")
                        .path("mobile/api_v2/settings")
                        .appendQueryParameter("bid", String.valueOf(bid))
                        .appendQueryParameter("bid_e", encryptedAppId)
                        .appendQueryParameter("deviceID", deviceId)
                        .appendQueryParameter("device", "1")
                        .appendQueryParameter("ga_id", gaId)
                        .appendQueryParameter("userID", userId)
                        .appendQueryParameter("gmOffset", String.valueOf(gmOffset))
                        .appendQueryParameter("clickID", clickId)
                        .appendQueryParameter("mode", mode)
                        .appendQueryParameter("sdk_version", "5.4.9.3");

                // onPreExecute has already replaced a null puClickId with the stored value, so
                // only emptiness is tested here.
                if (!puClickId.isEmpty()) {
                    builder.appendQueryParameter("_nv_pu_clid", puClickId);
                }
                if (latitude != null) {
                    builder.appendQueryParameter("lat", String.valueOf(latitude));
                }
                if (longitude != null) {
                    builder.appendQueryParameter("long", String.valueOf(longitude));
                }
                // UtmParams.params is static state read at request time and is sent only when its
                // length is above zero.
                if (UtmParams.params != null && UtmParams.params.length() > 0) {
                    builder.appendQueryParameter("utm_params", String.valueOf(UtmParams.params));
                }
                if (cookieData != null && !cookieData.isEmpty()) {
                    builder.appendQueryParameter("cookieData", cookieData);
                }
                if (mobileAppId != null && !mobileAppId.isEmpty()) {
                    builder.appendQueryParameter("mobile_app_id", mobileAppId);
                }
                try {
                    URL fullUrl = new URL(builder.build().toString());
                    debugLog.put("Settings REQ", fullUrl);
                    // isFirstInit is cleared before the network call and set true again only in
                    // onPostExecute, when a non-empty events section arrives.
                    WelmeTixSdk.isFirstInit = false;
                    UrlFetcher urlFetcher = new UrlFetcher(context, fullUrl, 0);
                    String result = urlFetcher.fetchText();
                    debugLog.put("Settings RES", result);
                    // A null or empty body leaves response null; a body that is not JSON throws
                    // into the catch, with the same result.
                    if (result != null && !result.isEmpty()) {
                        response = new JSONObject(result);
                    }

                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-SIAA", "Error1 = " + e, 0);
                }
            }

        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-SIAA", 0);
        }
        // Runs on the background thread after every attempt, including skipped or failed ones; a
        // skipped request uploads an empty object.
        android.support.v4.media.SdkNetworkHelper.uploadDebugLog(debugLog, "NV-SIAA", context);
        return response;
    }

    @Override
    public final void onPostExecute(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        super.onPostExecute(jsonObject);

        // Each section sits in its own try block, so a malformed or missing section is logged and
        // the rest are still processed, in the order cookie, banner, push, bot, logs, events.
        if (jsonObject != null) {

            if (jsonObject.has("campaignCookie")) {
                try {
                    String cookie = jsonObject.getString("campaignCookie");
                    if (!cookie.isEmpty()) {
                        try {
                            // sessionTracker comes from onPreExecute; any exception here,
                            // including one caused by a tracker that was never built, is logged as
                            // Error21.
                            sessionTracker.parseSessionResponse(cookie);

                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-SIAA", "Error21 = " + e, 0);
                        }
                    } else {
                        LogDispatcher.log(1, "NV-SIAA", "Found CampaignCookies info NULL.", 2);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error20 = ", e, 1, "NV-SIAA", 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have campaignCookie key.", 2);
            }
            if (jsonObject.has("banner")) {
                try {
                    String banner = jsonObject.getString("banner");
                    if (banner != null && !banner.isEmpty()) {
                        handleBannerResponse(banner);
                    } else {
                        LogDispatcher.log(1, "NV-SIAA", "Found Banner info NULL.", 2);
                    }
                } catch (JSONException e) {
                    LogDispatcher.log(1, "NV-SIAA", "Error4 = " + e, 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have BANNER key.", 2);
            }

            if (jsonObject.has("push")) {
                try {
                    // No emptiness check here, because handlePushSettingsResponse performs its own
                    // null and empty test.
                    String push = jsonObject.getString("push");
                    handlePushSettingsResponse(push);

                } catch (Exception e) {
                    ErrorLogger.logError("Error5 = ", e, 1, "NV-SIAA", 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have PUSH SETTINGS key.", 2);
            }
            if (jsonObject.has("bot")) {
                try {
                    String bot = jsonObject.getString("bot");
                    if (bot != null && !bot.isEmpty()) {
                        handleBotResponse(bot);
                    } else {
                        LogDispatcher.log(1, "NV-SIAA", "Found BOT info NULL.", 2);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error7 = ", e, 1, "NV-SIAA", 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have BOT key.", 2);
            }
            if (jsonObject.has("logs")) {
                try {
                    String logs = jsonObject.getString("logs");
                    if (logs != null && !logs.isEmpty()) {
                        handleLogsResponse(logs);
                    } else {
                        LogDispatcher.log(1, "NV-SIAA", "Found LOGS info NULL.", 2);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error8 = ", e, 1, "NV-SIAA", 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have LOGS key.", 2);
            }

            if (jsonObject.has("events")) {
                try {
                    String events = jsonObject.getString("events");
                    if (events != null && !events.isEmpty()) {
                        // Set before the handler runs, so it is true even if the events payload
                        // turns out to be invalid.
                        WelmeTixSdk.isFirstInit = true;
                        handleEventsResponse(events);
                    } else {
                        LogDispatcher.log(1, "NV-SIAA", "Found Events info null.", 2);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error6 = ", e, 1, "NV-SIAA", 0);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Response doesn't have EVENTS key.", 2);
            }
        }
    }

    // Keeps only the first pending "settings" entry and drops all other pending events.
    public final void extractPendingSettings() {
        // If reading or parsing throws before clear, the catch skips the clearing and the stored
        // events remain untouched.
        try {
            JSONArray filterArray = null;
            PendingEventStore pendingEventStore = new PendingEventStore(context);
            if (pendingEventStore.getPrefs().contains("nvPendingUserEventData")) {
                String pendingEventDataStr = pendingEventStore.getPrefs().getString("nvPendingUserEventData", null);
                if (pendingEventDataStr != null && !pendingEventDataStr.isEmpty()) {
                    JSONArray pendingEventsArray = new JSONArray(pendingEventDataStr);
                    if (pendingEventsArray.length() > 0) {
                        for (int i = 0; i < pendingEventsArray.length(); i++) {
                            JSONObject jsonObject = pendingEventsArray.getJSONObject(i);
                            // Entries without an apiType key, or with an empty one, are skipped;
                            // the loop stops at the first apiType equal to settings.
                            if (jsonObject.length() > 0 && jsonObject.has("apiType")) {
                                String apiType = jsonObject.getString("apiType");
                                if (!apiType.isEmpty()) {
                                    if (apiType.equals("settings")) {

                                        filterArray = new JSONArray();
                                        filterArray.put(jsonObject);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Clearing happens whenever no exception occurred, so when no settings entry exists or
            // the key is absent, every pending event is discarded.
            pendingEventStore.clear();
            if (filterArray != null) {
                pendingEventStore.setValue(String.valueOf(filterArray));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a data object carrying Authentication = success and a status. Status 1 marks the SDK
     * ready and flushes pending events; any other status prunes pending events through
     * extractPendingSettings.
     */
    public final void handleEventsResponse(String result) {
        try {
            JSONObject eventsResponse = new JSONObject(result);
            if (eventsResponse.has("data")) {
                JSONObject dataObj = eventsResponse.getJSONObject("data");
                if (dataObj.has("Authentication")) {
                    String authentication = dataObj.getString("Authentication");

                    if (authentication != null && authentication.equals("success")) {
                        String status;
                        if (dataObj.has("status")) {
                            status = dataObj.getString("status");
                        } else {
                            LogDispatcher.log(1, "NV-SIAA", "Status not found..!", 2);
                            // A missing status stops processing without touching pending events,
                            // unlike a status other than 1.
                            return;
                        }
                        if (status != null && status.equals("1")) {
                            // The isReady guard means the flush happens only on the first status-1
                            // reply while isReady is false; later ones skip sendPendingEvents.
                            if (!WelmeTixSdk.isReady) {
                                WelmeTixSdk.isReady = Boolean.TRUE;
                                EventTracker eventTracker = new EventTracker(context);
                                eventTracker.sendPendingEvents();
                            }
                        } else {
                            extractPendingSettings();
                            LogDispatcher.log(2, "NV-SIAA", "Found Status = " + status + " for Events.", 2);
                        }
                    } else {
                        LogDispatcher.log(2, "NV-SIAA", "Found Authentication = " + authentication + " for Events.", 2);
                    }
                } else {
                    LogDispatcher.log(1, "NV-SIAA", "Authentication not found for Events.", 2);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Found Events does not have data key.", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error16 = ", e, 1, "NV-SIAA", 0);
        }
    }

    /**
     * Hands the whole logs object to ServerLogSettings, applying the stop status before the
     * device-specific log settings.
     */
    public final void handleLogsResponse(String result) {
        try {
            JSONObject logsResponse = new JSONObject(result);
            ServerLogSettings serverLogSettings = new ServerLogSettings(context, logsResponse);
            serverLogSettings.applyStopStatus();
            serverLogSettings.applyDeviceSpecificLogs();
        } catch (Exception e) {
            ErrorLogger.logError("Error18 = ", e, 1, "NV-SIAA", 0);
        }
    }


    /**
     * Uses the same data and Authentication checks as the other section handlers; any parse error
     * ends in the Error17 log.
     */
    public final void handleBotResponse(String result) {
        try {
            JSONObject botResponse = new JSONObject(result);
            if (botResponse.has("data")) {
                JSONObject dataObj = botResponse.getJSONObject("data");
                if (dataObj.has("Authentication")) {
                    String authentication = dataObj.getString("Authentication");

                    if (authentication != null && authentication.equals("success")) {
                        try {
                            // The whole data object, including its Authentication field, is
                            // written under nv_chatbot_data; a false return is only logged.
                            boolean isWritten = storage.writeFile("nv_chatbot_data", dataObj.toString());
                            if (isWritten) {
                                LogDispatcher.log(2, "NV-SIAA", "Bot File written successfully!!", 1);
                            } else {
                                LogDispatcher.log(2, "NV-SIAA", "Bot File not written!!", 1);
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-SIAA", "Error2: " + e, 1);
                        }
                    } else {
                        LogDispatcher.log(2, "NV-SIAA", "Found Authentication = " + authentication + " for Bot.", 2);
                    }
                } else {
                    LogDispatcher.log(1, "NV-SIAA", "Authentication not found for Bot.", 2);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Found Bot does not have data key.", 2);
            }

        } catch (Exception e) {
            ErrorLogger.logError("Error17 = ", e, 1, "NV-SIAA", 0);
        }
    }

    public final void handleBannerResponse(String result) {
        try {
            JSONObject bannerResponse = new JSONObject(result);
            if (bannerResponse.has("data")) {
                JSONObject dataObj = bannerResponse.getJSONObject("data");
                if (dataObj.has("Authentication")) {
                    String authentication = dataObj.getString("Authentication");

                    if (authentication != null && authentication.equals("success")) {
                        // A successful reply must carry a notifications array; if it is missing,
                        // getJSONArray throws and the outer catch logs Error10.
                        JSONArray bannerDataArray = dataObj.getJSONArray("notifications");

                        // The file name is keyed by bid, e.g. bid 42 gives
                        // nv_notifications_42.txt, so each bid has its own file.
                        String fileName = "nv_notifications_" + bid + ".txt";
                        storage.writeFile(fileName, bannerDataArray.toString());

                    } else {
                        LogDispatcher.log(2, "NV-SIAA", "Found Authentication = " + authentication + " for InApp Banner.", 2);
                    }
                } else {
                    LogDispatcher.log(1, "NV-SIAA", "Authentication not found for InApp Banner.", 2);
                }
            } else {
                LogDispatcher.log(1, "NV-SIAA", "Found Banner does not have data key.", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error10 = ", e, 1, "NV-SIAA", 0);
        }
    }

    /**
     * Validates the push section step by step and returns early at the first missing or failed
     * piece; only a success reply with push_details reaches the sender-id, activation and geofence
     * steps.
     */
    public final void handlePushSettingsResponse(String result) {
        try {
            if (result == null || result.isEmpty()) {
                LogDispatcher.log(1, "NV-SIAA", "Found Push Settings info NULL.", 2);
                return;
            }
            JSONObject pushResponse = new JSONObject(result);
            if (!pushResponse.has("data")) {
                LogDispatcher.log(1, "NV-SIAA", "Found Push Settings does not have data key.", 2);
                return;
            }
            JSONObject dataObj = pushResponse.getJSONObject("data");
            if (!dataObj.has("Authentication")) {
                LogDispatcher.log(1, "NV-SIAA", "Authentication not found for Push Settings.", 2);
                return;
            }
            String authentication = dataObj.getString("Authentication");

            if (authentication.isEmpty() || !authentication.equals("success")) {
                LogDispatcher.log(2, "NV-SIAA", "Found Authentication = " + authentication + " for Push Settings.", 2);
                return;
            }

            // Without push_details, an Account message is logged at level 5 if present, and
            // nothing else changes.
            if (!dataObj.has("push_details")) {
                if (dataObj.has("Account")) {
                    String account = dataObj.getString("Account");
                    LogDispatcher.log(5, "NV-SIAA", account, 1);
                }
                return;
            }

            JSONObject pushDetailObj = dataObj.getJSONObject("push_details");
            try {
                if (pushDetailObj.has("android_gcm_id")) {
                    // senderId is static and keeps any earlier value when android_gcm_id is
                    // absent.
                    senderId = pushDetailObj.getString("android_gcm_id");
                } else {
                    LogDispatcher.log(1, "NV-SIAA", "senderID key not found", 2);
                }

                if (pushDetailObj.has("android")) {
                    pushActive = pushDetailObj.getString("android");
                } else {
                    LogDispatcher.log(1, "NV-SIAA", "android key not found", 2);
                }
                LogDispatcher.log(2, "NV-SIAA", "GotSenderID NV !!!!", 1);

            } catch (Exception e) {
                // Returning here means nvPushActive is not written and no token fetch starts.
                LogDispatcher.log(1, "NV-SIAA", "Error12 = " + e, 0);
                return;
            }
            try {
                // Stored even when the android key was missing; in that case the default 0 is
                // written, and PushRegistrar.fetchFcmToken will then return early.
                prefs.putString("nvPushActive", pushActive);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-SIAA", "Error11 = " + e, 0);
            }

            try {
                if (pushActive.equals("1")) {
                    // The new senderID must be saved before fetchFcmToken, which reads it from
                    // preferences, and a changed id also resets SendToServer to false. On a first
                    // run the stored value is null, so any non-null senderId is written.
                    String previousSenderId = prefs.getPrefs().getString("senderID", null);
                    if (senderId != null && !senderId.equals(previousSenderId)) {
                        prefs.putBoolean("SendToServer", false);
                        prefs.putString("senderID", senderId);
                    }
                    WelmeTixSdk sdkManager = WelmeTixSdk.instance;
                    PushRegistrar pushRegistrar = new PushRegistrar(context);
                    // Boolean.FALSE means an unchanged cached token is not copied into the new
                    // registrar's fcmToken.
                    pushRegistrar.fetchFcmToken(Boolean.FALSE);

                } else {
                    LogDispatcher.log(2, "NV-SIAA", "Found android = " + pushActive + " in PUSH SETTINGS.", 2);
                }
                // Geofence data is processed whatever the activation value, but only if the steps
                // above did not throw.
                handleGeofenceResponse(pushDetailObj);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-SIAA", "Error12 = " + e, 0);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error13 = ", e, 1, "NV-SIAA", 0);
        }
    }

    public final void handleGeofenceResponse(JSONObject pushDetails) {
        try {
            // A missing geofence key throws here and is logged as Error15; an empty array is only
            // logged.
            JSONArray geofenceArray = pushDetails.getJSONArray("geofence");
            LogDispatcher.log(2, "NV-SIAA", "Geo data count = " + geofenceArray.length(), 0);
            if (geofenceArray.length() > 0) {
                String fileName = "nv_geofence_" + bid + ".txt";
                // The SDK instance re-reads geofence data only after the file was written
                // successfully; e.g. bid 42 writes nv_geofence_42.txt.
                boolean isWritten = storage.writeFile(fileName, geofenceArray.toString());
                if (isWritten) {
                    WelmeTixSdk sdkManager = WelmeTixSdk.getInstance(context);
                    sdkManager.fetchGeofenceData();
                }
            } else {
                LogDispatcher.log(2, "NV-SIAA", "Geofence data not found..!", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error15 = ", e, 1, "NV-SIAA", 1);
        }
    }

}
