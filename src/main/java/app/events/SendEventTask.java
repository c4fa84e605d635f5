/*
 * Runs on its own thread for one event. When WelmeTixSdk.isReady is set, it fills an EventPayload
 * with app, device, user, cookie and manifest values and hands it to an EventTrackingRunnable on a
 * further thread; otherwise it reports a failure. Each group of fields is filled in its own try
 * block, so a failure there is logged, leaves that group unset by this code, and the remaining
 * groups are still filled.
 */
package app.events;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.analytics.EventPayload;
import app.analytics.EventTrackingRunnable;
import app.device.ReferrerStore;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.ManifestConfig;

public final class SendEventTask implements Runnable {
    public final EventTracker tracker;
    public final String eventName;
    public final String scope;
    public final JSONObject attributes;
    public final String ltv;

    @Override
    public final void run() {
        if (WelmeTixSdk.isReady) {
            EventPayload payload = new EventPayload(tracker.context, eventName, scope, ltv, attributes);
            try {
                // Referrer click and install times are gathered only for the install event; each
                // falls back to 0 when reading it throws.
                if (eventName.equals("install")) {
                    Context payloadContext = payload.context;
                    long installTime = 0L;
                    long clickTime;
                    try {
                        // Each time is read from a fresh ReferrerStore built on the payload's
                        // context.
                        clickTime = ReferrerStore.getRefClickTime(new ReferrerStore(payloadContext).getReferrerDetail());
                    } catch (Exception e1) {
                        LogDispatcher.log(1, "NV-DU", "Error4 = " + e1, 0);
                        clickTime = 0L;
                    }
                    payload.referralLinkClickTime = clickTime;
                    try {
                        installTime = ReferrerStore.getInstallTime(new ReferrerStore(payloadContext).getReferrerDetail());
                    } catch (Exception e1) {
                        LogDispatcher.log(1, "NV-DU", "Error5 = " + e1, 0);
                    }
                    payload.appInstallTime = installTime;
                }
            } catch (Exception e1) {
                ErrorLogger.logError("Error1 = ", e1, 1, "NV-SSAA", 0);
            }
            try {
                SdkHelper helper = new SdkHelper(payload.context);
                payload.mobileAppId = helper.getPackageName();
                payload.screenName = SdkHelper.sharedValue;
                payload.appVersion = helper.getVersionCode();
                payload.osVersion = SdkHelper.getAndroidVersion();
                payload.deviceInfo = helper.getDeviceInfo();
            } catch (Exception e1) {
                ErrorLogger.logError("Error2 = ", e1, 1, "NV-SSAA", 0);
            }
            try {
                payload.cookieData = payload.cookieHelper.buildCookieString();
            } catch (Exception e1) {
                ErrorLogger.logError("Error3 = ", e1, 1, "NV-SSAA", 0);
            }
            try {
                ManifestConfig config = new ManifestConfig(payload.context);
                payload.bid = config.bid;
                payload.bidE = config.bidSecondary;
            } catch (Exception e1) {
                ErrorLogger.logError("Error4 = ", e1, 1, "NV-SSAA", 0);
            }
            try {
                payload.deviceId = payload.preferences.getPrefs().getString("ANDROID_ID", "");
                payload.userId = payload.preferences.getPrefs().getString("userID", "");
                payload.language = Locale.getDefault().getDisplayLanguage();
                payload.mode = payload.preferences.getPrefs().getString("mode", "");
                payload.clickId = payload.preferences.getPrefs().getString("nv_anal_id", "");
                boolean clickIdChecked = payload.preferences.getPrefs().getBoolean("ClickIdCheck", false);
                // The wait runs only when no analytics id is stored and the check flag is still
                // false. It polls the flag every 500 ms for as long as the flag stays false,
                // blocking this thread, then reads the id once more.
                if (payload.clickId.isEmpty() && !clickIdChecked) {
                    // Wait until the click id check has finished before reading the analytics id again.
                    while (!clickIdChecked) {
                        clickIdChecked = payload.preferences.getPrefs().getBoolean("ClickIdCheck", false);
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e1) {
                            LogDispatcher.log(1, "NV-SSAA", "Error5 = " + e1, 0);
                        }
                    }
                    payload.clickId = payload.preferences.getPrefs().getString("nv_anal_id", "");
                }
            } catch (Exception e1) {
                ErrorLogger.logError("Error6 = ", e1, 1, "NV-SSAA", 0);
            }
            try {
                // Minutes to add to local time to reach UTC, from raw offsets that ignore daylight
                // saving. Example: for UTC+05:30, (0 - 19800000) / 60000 = -330.
                payload.gmOffset = (TimeZone.getTimeZone("UTC").getRawOffset() - TimeZone.getDefault().getRawOffset()) / 60000;
            } catch (Exception e1) {
                ErrorLogger.logError("Error7 = ", e1, 1, "NV-SSAA", 0);
            }
            payload.debugLog = new JSONObject();
            // The send runs on yet another thread, so this task ends without waiting for its
            // result.
            new Thread(new EventTrackingRunnable(payload)).start();
        } else {
            // The event is reported under this task's eventName, so it matches the attributes
            // queued with it.
            LogDispatcher.log(2, "NV-ET", "Found Analytics/Events Status is InActive.", 1);
            tracker.reporter.getClass();
            EventReporter.report(eventName, "fail", "Analytics/Events Status is InActive from NV-Panel.", 6.0, attributes, "event");
        }
    }

    public SendEventTask(EventTracker tracker, String eventName, String scope, JSONObject attributes, String ltv) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.scope = scope;
        this.attributes = attributes;
        this.ltv = ltv;
    }
}
