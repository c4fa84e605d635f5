/*
 * Tracks when the app as a whole moves between foreground and background by counting started
 * activities, and drives SDK setup and data expiry from those moves. The first start in a process
 * registers and initializes the SDK singleton. A return from background measures the time since
 * the last stop against several expiry limits from SessionTracker and clears the stored data whose
 * limit was passed. Creation reads deep-link query data and restores auto-start dialog state saved
 * in onActivitySaveInstanceState. Pause dismisses that dialog, and resume records the activity
 * name and a timestamp.
 */
package app.model;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.measurement.UtmParams;
import app.push.AutoStartHelper;
import app.push2.SessionTracker;
import app.registration.RegistrationHelper;

import com.welmetix.welmetix.internal.NVClickHandler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import app.prefs.PrefsStore;
import app.text.MessageBuilder;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Instance flag cleared on the first foreground start this tracker sees, so that block runs at
     * most once per tracker; the static isFirstLaunch limits registration to once per process.
     */
    public boolean isFirstForeground = true;

    /**
     * Number of activities between onStart and onStop, shared statically. Android starts the next
     * activity before stopping the previous one, so a switch from A to B goes 1, 2, 1 and never
     * reaches zero; only leaving the last visible activity does.
     */
    public static int activeActivityCount;
    /**
     * Set when the count drops to zero in onActivityStopped and consumed by the next start from
     * zero, which then runs the expiry checks.
     */
    public boolean wasInBackground;
    public static boolean isFirstLaunch = true;

    public ActivityLifecycleTracker() {
        this.wasInBackground = false;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only a start from zero counts as the app entering the foreground; starts of further
        // activities go straight to the increment.
        if (activeActivityCount == 0) {
            if (isFirstForeground) {
                isFirstForeground = false;
                NVClickHandler.handlePushClickDirectly = true;
                try {
                    LogDispatcher.logWithContext(activity, 2, "NV-ALCCs", "Now App in Foreground", 0);
                    if (isFirstLaunch) {
                        isFirstLaunch = false;
                        LogDispatcher.logWithContext(activity, 2, "NV-ALCCs", "Going to call register method", 1);
                        // setFirstCallFlag must precede initializeSdk, which does its one-time
                        // setup only while the FirstCall preference is true.
                        RegistrationHelper.register(activity);
                        WelmeTixSdk sdk = WelmeTixSdk.getInstance(activity);
                        sdk.setFirstCallFlag();
                        sdk.initializeSdk();
                    }
                } catch (Exception ex) {
                    LogDispatcher.logWithContext(activity, 1, "NV-ALCCs", MessageBuilder.build("Error1 = ", ex), 0);
                }
            }
            if (wasInBackground) {
                wasInBackground = false;
                PrefsStore prefs = new PrefsStore(activity);
                // A missing key yields 0, which makes elapsed the whole epoch time in
                // milliseconds, so every expiry check below clears its data.
                long bgTime = prefs.getPrefs().getLong("nv_app_bg_time", 0L);
                long elapsed = System.currentTimeMillis() - bgTime;
                SessionTracker tracker = new SessionTracker(activity.getApplicationContext());

                LogDispatcher.log(2, "NV-ALCCs", "Session Resumed After " + TimeUnit.MILLISECONDS.toSeconds(elapsed) + " Second(s). " +
                        "Expiry set by developer is " + tracker.getSessionExpiryMinutes() + " Minutes.", 2);

                // Each expiry check has its own try block, so a failure reading one limit does not
                // skip the later ones.
                try {
                    // Limits are compared in whole minutes and toMinutes truncates. After 10 min
                    // 30 s away, elapsed is 630000 ms, or 10 minutes: a 5-minute limit expires,
                    // but a 10-minute limit is kept because the test is strictly greater.
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > tracker.getUtmExpiryMinutes()) {
                        LogDispatcher.log(2, "NV-ALCCs", "NV UTMs Expired!!", 0);
                        prefs.remove("nv_utm_data");
                    } else {
                        LogDispatcher.log(2, "NV-ALCCs", "NV UTMs not expired!!", 0);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error4 = ", ex, 1, "NV-ALCCs", 0);
                }
                try {
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > tracker.getUidExpiryMinutes()) {
                        LogDispatcher.log(2, "NV-ALCCs", "NV UIDs Expired!!", 0);
                        prefs.remove("nv_uid_data");
                    } else {
                        LogDispatcher.log(2, "NV-ALCCs", "NV UIDs not expired!!", 0);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error5 = ", ex, 1, "NV-ALCCs", 0);
                }
                try {
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > tracker.getSessionExpiryMinutes()) {
                        LogDispatcher.log(2, "NV-ALCCs", "NV Session Expired!!", 1);
                        prefs.remove("nv_session_data");
                        // A session timeout also re-runs initializeApi, which after its first call
                        // in the process queues a settings request instead of fetching at once.
                        WelmeTixSdk.getInstance(activity.getApplicationContext()).initializeApi();
                    } else {
                        LogDispatcher.log(2, "NV-ALCCs", "NV Session Resumed!!", 1);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error6 = ", ex, 1, "NV-ALCCs", 0);
                }
                try {
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > tracker.getHitExpiryMinutes()) {
                        LogDispatcher.log(2, "NV-ALCCs", "NV Session Events Expired!", 1);
                        prefs.remove("nv_hit_data");
                    } else {
                        LogDispatcher.log(2, "NV-ALCCs", "NV Session Events Resumed!", 0);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error7 = ", ex, 1, "NV-ALCCs", 0);
                }
                try {
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > tracker.getLifeTimeExpiryMinutes()) {
                        LogDispatcher.log(2, "NV-ALCCs", "NV LifeTime Events Expired!", 1);
                        prefs.remove("nv_hit_uid_data");
                    } else {
                        LogDispatcher.log(2, "NV-ALCCs", "NV LifeTime Events Resumed!", 0);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error8 = ", ex, 1, "NV-ALCCs", 0);
                }
                // The stop timestamp is dropped once used, so the next return from background is
                // measured from a fresh onActivityStopped write.
                prefs.remove("nv_app_bg_time");
            }
        }
        // Incremented last, so the zero test above sees the count from before this activity
        // started.
        activeActivityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Reaching zero here means no started activity remains and the app has gone to the
        // background.
        activeActivityCount--;
        if (activeActivityCount == 0) {
            wasInBackground = true;
            long timestamp = System.currentTimeMillis();
            if (activity != null) {
                try {
                    SharedPreferences nvPrefs = activity.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
                    // Written with apply, so the write is asynchronous; onActivityStarted reads
                    // this key back to compute the time spent in background.
                    nvPrefs.edit().putLong("nv_app_bg_time", timestamp).apply();
                } catch (Exception ex) {
                    LogDispatcher.logWithContext(activity, 1, "NV-PM", MessageBuilder.build("Error4 = ", ex), 0);
                }
            } else {
                LogDispatcher.log(1, "NV-PM", "Found Context NULL..", 0);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (isFirstLaunch) {
            LogDispatcher.log(2, "NV-ALCCs", "SDK Activated on App Open.", 1);
        }
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        // getInstance also points the singleton's contextRef at this activity, which is the
        // context used for the preference write below.
        WelmeTixSdk sdk = WelmeTixSdk.getInstance(activity);
        LogDispatcher.log(2, "NV-AC", "Deep Link, values,\n URL = " + data, 1);
        if (data != null) {
            // Keep the analytics id passed in the deep link
            String analyticsId = data.getQueryParameter("nv_anal_id");
            // An empty or missing nv_anal_id parameter leaves the stored install id unchanged.
            if (!TextUtils.isEmpty(analyticsId)) {
                Context context = (Context) sdk.contextRef.get();
                if (context != null) {
                    try {
                        context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit()
                                .putString("install_nv_anal_id", analyticsId).apply();
                    } catch (Exception ex) {
                        LogDispatcher.logWithContext(context, 1, "NV-PM", MessageBuilder.build("Error1 = ", ex), 0);
                    }
                } else {
                    LogDispatcher.log(1, "NV-PM", "Found Context NULL.", 0);
                }
            }
            try {
                // Any UTM parameters in the link, giving a non-empty JSON result, trigger
                // initializeApi; parse errors are logged and the rest of the method still runs.
                JSONObject json = UtmParams.toJsonObject(UtmParams.extractParams(data.toString()));
                if (json != null && json.length() > 0) {
                    sdk.initializeApi();
                }
            } catch (Exception ex) {
                ErrorLogger.logError("Error8 = ", ex, 1, "NV-AC", 0);
            }
        }
        try {
            // A bundle exists only when the activity is being recreated, and it carries the values
            // from onActivitySaveInstanceState; getInt returns 0 for an absent key.
            if (bundle != null) {
                AutoStartHelper.configChangeFlag = bundle.getInt("nv_configChangeFlag");
                AutoStartHelper.permissionDialogCancelled = bundle.getBoolean("nv_as_isDialogCancelled");
            }
            LogDispatcher.log(2, "NV-ALCCs", "configChangeFlag = " + AutoStartHelper.configChangeFlag +
                    ", isPermissionDialogCancelled = " + AutoStartHelper.permissionDialogCancelled, 2);
            // Brand handling runs only for a recreated activity with flag 1 whose auto-start
            // dialog was not cancelled; the brand is lowercased before it is passed on.
            if (AutoStartHelper.configChangeFlag == 1 && !AutoStartHelper.permissionDialogCancelled) {
                AutoStartHelper.handleBrand(Build.BRAND.toLowerCase());
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error2 = ", ex, 1, "NV-ALCCs", 0);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Any auto-start dialog still showing is dismissed whenever an activity pauses.
        Dialog dialog = AutoStartHelper.dialog;
        if (dialog != null && dialog.isShowing()) {
            AutoStartHelper.dialog.dismiss();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            LogDispatcher.log(2, "NV-U", "Activity name:" + info.name, 2);
            // The fully qualified activity name and a regex for a literal dot go to
            // SdkHelper.getLastToken, and the result is kept in the static SdkHelper.sharedValue.
            SdkHelper.sharedValue = SdkHelper.getLastToken(info.name, "\\.");
        } catch (Exception ex) {
            ErrorLogger.logError("Error16 = ", ex, 1, "NV-U", 0);
        }
        long timestamp = System.currentTimeMillis();
        if (activity != null) {
            try {
                SharedPreferences nvPrefs = activity.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
                // Each resume records its time under a key separate from the background time
                // written in onActivityStopped.
                nvPrefs.edit().putLong("nv_app_bg_time_alternate", timestamp).apply();
            } catch (Exception ex) {
                LogDispatcher.logWithContext(activity, 1, "NV-PM", MessageBuilder.build("Error4 = ", ex), 0);
            }
        } else {
            LogDispatcher.log(1, "NV-PM", "Found Context NULL..", 0);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            // Setting the flag to 1 before saving means any recreated activity restores 1 in
            // onActivityCreated, together with the current dialog-cancelled state.
            AutoStartHelper.configChangeFlag = 1;
            bundle.putInt("nv_configChangeFlag", AutoStartHelper.configChangeFlag);
            bundle.putBoolean("nv_as_isDialogCancelled", AutoStartHelper.permissionDialogCancelled);
        } catch (Exception ex) {
            ErrorLogger.logError("Error3 = ", ex, 1, "NV-ALCCs", 0);
        }
    }
}
