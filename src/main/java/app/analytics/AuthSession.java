/*
 * Gathers device, app, locale and stored-preference details into public fields for a startup
 * authentication request, and applies that request's JSON reply. collectData fills the fields in
 * independent try blocks, then hands the whole instance to a UserUpdateRunnable on a new thread.
 * handleAuthResponse is static and writes through the given session's PrefsStore. It updates
 * preferences that other code reads (userID, prev_user_id, nv_prev_uuid, hitNotificationsApi and
 * the hit caches), and it always ends by trying to post a DeferredInitRunnable to the main looper.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.DeviceIdStore;
import app.push2.ManifestConfig;
import app.push2.SessionTracker;
import app.prefs.PrefsStore;

// Collects the device details for the startup authentication and handles its response:
// stores the user IDs, the campaign cookie and the uuid, then posts a follow-up task to the main thread.
public final class AuthSession implements DeviceFlags {
    public Context context;

    // These are filled in by collectData()
    public String deviceModel;
    public int displayDensity;
    public JSONObject deviceInfo;
    public String androidId;
    public String sdkKey;
    /**
     * The constructor turns a null argument into an empty string, so this is never null unless
     * reassigned.
     */
    public String userId;
    public String deviceId;
    public String osVersion;
    public String language;
    public String analyticsId;
    public int gmOffset;
    public String displayResolution;
    public String prevUserId;
    public String cookieData;
    public JSONObject extraInfo;
    /**
     * Built from the context in the constructor; handleAuthResponse reads and writes preferences
     * only through this instance.
     */
    public PrefsStore prefs;

    public AuthSession(Context ctx, String userId, String deviceId) {
        this.context = ctx;
        this.userId = userId != null ? userId : "";
        this.deviceId = deviceId;
        this.prefs = new PrefsStore(ctx);
    }

    // Parses the response of the authentication request.
    // On success: saves userID, processes campaignCookie, stores the uuid;
    // in every case a follow-up task is posted to the main thread afterwards.
    public static void handleAuthResponse(AuthSession session, JSONObject response) {
        try {
            // A reply missing either status key makes getString throw, which skips every update
            // below but still reaches the main-thread post after the catch.
            String authStatus = response.getString("Authentication");
            String accountStatus = response.getString("Account");

            if (authStatus != null && authStatus.equals("success") &&
                    accountStatus != null && accountStatus.equals("success")) {

                LogDispatcher.log(2, "NV-SUD", "Authentication = " + authStatus, 0);

                String responseUserId = null;
                if (response.has("userID")) responseUserId = response.getString("userID");

                // Worked case: stored userID "A" and reply "B" give prev_user_id "A" and userID
                // "B"; a reply of "A" or no userID keeps "A" in both and skips the write below.
                // With no stored userID, prev_user_id takes the reply's value.
                boolean userIdChanged = true;
                if (session.prefs.getPrefs().contains("userID")) {
                    String currentUserId = session.prefs.getPrefs().getString("userID", null);
                    if (currentUserId != null) {
                        session.prefs.putString("prev_user_id", currentUserId);
                        if (responseUserId == null || responseUserId.equals(currentUserId)) {
                            userIdChanged = false;
                        }
                    }
                } else {
                    session.prefs.putString("prev_user_id", responseUserId);
                }

                if (response.has("campaignCookie")) {
                    try {
                        String cookieData = response.getString("campaignCookie");
                        // An empty cookie string is logged and ignored; only a non-empty one
                        // reaches SessionTracker, and a parse failure there is logged without
                        // stopping the rest of the reply.
                        if (!cookieData.isEmpty()) {
                            try {
                                new SessionTracker(session.context).parseSessionResponse(cookieData);
                            } catch (Exception e) {
                                LogDispatcher.log(1, "NV-SUD", "Error11 = " + e, 0);
                            }
                        } else {
                            LogDispatcher.log(1, "NV-SUD", "Found CampaignCookies info NULL.", 2);
                        }
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-SUD", "Error8 = " + e, 0);
                    }
                } else {
                    LogDispatcher.log(1, "NV-SUD", "Response doesn't have campaignCookie key.", 2);
                }

                // Written only after the cookie is handled, and only when the reply carries a
                // userID that differs from the stored one or nothing is stored yet.
                if (userIdChanged && responseUserId != null) {
                    session.prefs.putString("userID", responseUserId);
                }

                // Any new_user_hit value sets hitNotificationsApi and initialises the API; only
                // the value "2" also clears the two cached hit entries first.
                if (response.has("new_user_hit")) {
                    if (response.getString("new_user_hit").equals("2")) {
                        session.prefs.remove("nv_hit_data");
                        session.prefs.remove("nv_hit_uid_data");
                    }
                    session.prefs.putBoolean("hitNotificationsApi", true);
                    WelmeTixSdk.getInstance(session.context).initializeApi();
                } else {
                    LogDispatcher.log(1, "NV-SUD", "Response doesn't have new_user_hit key.", 2);
                }

                if (response.has("uuid")) {
                    // The token fetch and the nv_prev_uuid update run only for a new uuid: nothing
                    // stored, an empty stored value, or a different one. Example: stored "u1" with
                    // reply "u1" skips them, while reply "u2" fetches and stores "u2".
                    // DeviceIdStore receives the reply's uuid either way.
                    String prevUuid = null;
                    boolean uuidChanged = true;
                    if (session.prefs.getPrefs().contains("nv_prev_uuid")) {
                        prevUuid = session.prefs.getPrefs().getString("nv_prev_uuid", null);
                        if (prevUuid != null && !prevUuid.isEmpty() &&
                                response.getString("uuid").equals(prevUuid)) {
                            uuidChanged = false;
                        }
                    }
                    if (uuidChanged) {
                        new PushRegistrar(session.context).fetchFcmToken(true);
                        session.prefs.remove("nv_prev_uuid");
                        session.prefs.putString("nv_prev_uuid", response.getString("uuid"));
                    }
                    DeviceIdStore.saveUuid(response.getString("uuid"));
                } else {
                    LogDispatcher.log(1, "NV-SUD", "Response doesn't have uuid key.", 2);
                }
            }

        } catch (JSONException e) {
            LogDispatcher.log(1, "NV-SUD", "Error9 = " + e, 0);
        }

        try {
            // Runs after the JSON block whether authentication succeeded, failed or threw, so the
            // deferred task is queued on every path; a failure to post is only logged.
            new Handler(session.context.getMainLooper()).post(new DeferredInitRunnable());
        } catch (Exception e) {
            ErrorLogger.logError("Error10 = ", e, 1, "NV-SUD", 0);
        }
    }

    // Collects the device, user and locale details,
    // then starts the background worker.
    public final void collectData() {
        // Each try block stands alone: an exception leaves that block's fields at null or 0, and
        // the following blocks still run.
        try {
            SdkHelper helper = new SdkHelper(context);
            // osVersion receives the helper's version code as text and deviceModel the package
            // name; code reading these fields gets exactly those values.
            osVersion = String.valueOf(helper.getVersionCode());
            deviceModel = helper.getPackageName();
            sdkKey = SdkHelper.sharedValue;
            deviceInfo = helper.getDeviceInfo();
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-SUD", 0);
        }

        try {
            cookieData = new SessionTracker(context).buildCookieString();
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-SUD", 0);
        }

        try {
            ManifestConfig cfg = new ManifestConfig(context);
            displayDensity = cfg.bid;
            displayResolution = cfg.bidSecondary;
        } catch (Exception e) {
            ErrorLogger.logError("Error4 = ", e, 1, "NV-SUD", 0);
        }

        try {
            // prevUserId stays null when no previous ID was ever saved, while androidId and
            // analyticsId default to empty strings.
            if (prefs.getPrefs().contains("prev_user_id"))
                prevUserId = prefs.getPrefs().getString("prev_user_id", null);
            androidId = prefs.getPrefs().getString("ANDROID_ID", "");
            language = Locale.getDefault().getDisplayLanguage();
            analyticsId = prefs.getPrefs().getString("nv_anal_id", "");
            prefs.getPrefs().getBoolean("ClickIdCheck", false);
        } catch (Exception e) {
            ErrorLogger.logError("Error5 = ", e, 1, "NV-SUD", 0);
        }

        LogDispatcher.log(2, "NV-SUD", "UserID = " + userId, 2);

        try {
            TimeZone utc = TimeZone.getTimeZone("UTC");
            // Offset in minutes, UTC minus local, so zones east of UTC are negative: a raw offset
            // of +5:30 (19,800,000 ms) gives (0 - 19800000) / 60000 = -330. Raw offsets ignore
            // daylight saving.
            gmOffset = (utc.getRawOffset() - TimeZone.getDefault().getRawOffset()) / 60000;
        } catch (Exception e) {
            ErrorLogger.logError("Error6 = ", e, 1, "NV-SUD", 0);
        }

        extraInfo = new JSONObject();

        // Started last so the runnable sees every field assigned above; Thread.start makes those
        // writes visible to the new thread.
        Thread campaignThread = new Thread(new UserUpdateRunnable(this));
        campaignThread.start();
    }
}
