/*
 * Asks the user to allow push notifications in one of two modes, chosen by the boolean extra
 * "nv_push_permission_native_prompt". Native mode requests POST_NOTIFICATIONS on API 33 and later,
 * or finishes at once on older versions. Popup mode shows a transparent activity whose layout a
 * popup builder makes from the intent, and it counts how often the popup appears.
 * onRequestPermissionsResult records the outcome in preferences, fetches an FCM token on grant,
 * and finishes; each caught failure is logged and also finishes.
 */
package com.welmetix.welmetix.permission;

import app.prefs.PrefsStore;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.analytics.PushRegistrar;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;

import bf.PermissionCallback;

import popup.PushPopupBuilder;
import popup.PushPopupBuilderV2;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public class NVPushPermissionActivity extends Activity {
    public PrefsStore prefs;
    /**
     * Static, so each popup-mode onCreate replaces the tracker left by an earlier instance.
     */
    public static PermissionCallback permissionTracker;
    /**
     * Kept so the result handler knows whether the request came from native mode.
     */
    public boolean nativePrompt;
    /**
     * Default 1 selects PushPopupBuilderV2 when no design extra is present.
     */
    public int popupTemplateId = 1;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PrefsStore(this);
        // A missing extra reads as false, which selects popup mode.
        nativePrompt = getIntent().getBooleanExtra("nv_push_permission_native_prompt", false );
        if (nativePrompt) {
            // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU), so
            // older versions finish without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requestPushPermission();
            else
                finish();
        } else {
            // Make the activity background transparent
            getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            try {
                NVPopupDesign popupDesign = getIntent().getParcelableExtra("nv_custom_push_permission_popup_data");
                if (popupDesign != null)
                    popupTemplateId = popupDesign.templateId;

                // Template 0 uses the older builder. Every other id, including the default 1, uses
                // V2.
                if (popupTemplateId == 0) {
                    setContentView(new PushPopupBuilder(this).buildLayout(getIntent()));
                } else {
                    PushPopupBuilderV2 popupBuilder = new PushPopupBuilderV2(this);
                    setContentView(popupBuilder.buildLayout(getIntent()));
                }

                // Initialize the permission callback
                permissionTracker = new PermissionCallback(this);

                // Update push permission popup session count
                int sessionCount = prefs.getPrefs().getInt("nv_pushPermPopupCountInSession", 0);
                // The overall count rises only on the first show while the in-session counter is
                // 0. With in-session 0 and overall 2, the result is overall 3 and in-session 1;
                // the next show leaves overall at 3 and sets in-session to 2.
                if (sessionCount == 0) {
                    int pushPermPopupCount = prefs.getPrefs().getInt("nv_pushPermissionPopupCount", 0);
                    // Both branches give the stored count plus one: 0 becomes 1, and 3 becomes 4.
                    pushPermPopupCount = pushPermPopupCount == 0 ? 1 : ++pushPermPopupCount;
                    LogDispatcher.log(4, "NV-PPA", "Push Permission Popup's Session Count => " + pushPermPopupCount, 0);
                    prefs.putInt(pushPermPopupCount, "nv_pushPermissionPopupCount");
                }
                sessionCount++;
                prefs.putInt(sessionCount, "nv_pushPermPopupCountInSession");

                WelmeTixSdk sdk = WelmeTixSdk.instance;
            } catch (Exception e) {
                // Any failure while building the layout or counting ends the activity. A failure
                // after setContentView can leave the counters unchanged.
                LogDispatcher.log(1, "NV-PPA", "Error1 = " + e, 1);
                e.toString();
                try {
                    WelmeTixSdk sdk = WelmeTixSdk.instance;
                } catch (Exception e2) {
                    ErrorLogger.logError("Error3 = ", e2, 1, "NV-CC", 1);
                }
                finish();
            }
        }
    }

    public final void requestPushPermission() {
        try {
            // If notifications are already enabled, the popup is marked shown and the activity
            // finishes without a system prompt.
            boolean granted = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (granted) {
                prefs.putBoolean("nv_isPushPermissionPopupShown", true);
                try {
                    WelmeTixSdk sdk = WelmeTixSdk.instance;
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-CC", "Error3 = " + e, 1);
                }
                finish();
            } else {
                try {
                    // Request code 127 must match the check in onRequestPermissionsResult, which
                    // ignores every other code.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            127);
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-PPA", "Error2 = " + e, 1);
                    e.toString();
                    try {
                        WelmeTixSdk sdk = WelmeTixSdk.instance;
                    } catch (Exception e2) {
                        LogDispatcher.log(1, "NV-CC", "Error3 = " + e2, 1);
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-PPA", "Error3 = " + e, 1);
            e.toString();
            try {
                WelmeTixSdk sdk = WelmeTixSdk.instance;
            } catch (Exception e2) {
                ErrorLogger.logError("Error3 = ", e2, 1, "NV-CC", 1);
            }
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 127) {
            try {
                // An empty grantResults array, which comes from an interrupted request, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prefs.putBoolean("nv_isPushPermissionPopupShown", true);
                    PushRegistrar pusher = new PushRegistrar(this);
                    pusher.fetchFcmToken(Boolean.FALSE);
                    try {
                        WelmeTixSdk sdk = WelmeTixSdk.instance;
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-CC", "Error3 = " + e, 1);
                    }
                    finish();
                } else {

                    // Only popup-mode denials increase the shown count. A native-mode denial
                    // changes only the boolean flag.
                    if (!nativePrompt) {
                        int prevCount = prefs.getPrefs().getInt("nv_isPushPermissionPopupShownCount", 0);
                        prefs.putInt(++prevCount, "nv_isPushPermissionPopupShownCount");
                    }
                    prefs.putBoolean("nv_isPushPermissionPopupShown", false);
                    try {
                        WelmeTixSdk sdk = WelmeTixSdk.instance;
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-CC", "Error3 = " + e, 1);
                    }
                    finish();
                }
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-PPA", "Error5 = " + e, 1);
                e.toString();
                try {
                    WelmeTixSdk sdk = WelmeTixSdk.instance;
                } catch (Exception e2) {
                    ErrorLogger.logError("Error3 = ", e2, 1, "NV-CC", 1);
                }
                finish();
            }
        }
    }
}
