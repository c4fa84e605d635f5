/*
 * Handles a tap on a push notification or an in-app banner: a transparent Activity reads the click
 * details from its launching Intent's extras into fields, then acts on them. onCreate copies each
 * extra into a field, records journey and click stats, and splits an optional fragment name off
 * the activity name. It then calls handleClick, which picks an action by the target code: open an
 * in-app screen, a URL, another app, a share sheet or the dialer. For push clicks it also resets
 * the badge, drops the entry from the stored notification list, cancels the system notification
 * and submits a rating. Most action paths end in finishWithDelay, which closes this Activity
 * shortly afterwards.
 */
package com.welmetix.welmetix.internal;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.model.ErrorLogger;
import app.model.WelmeTixSdk;

import java.io.Serializable;
import java.util.ArrayList;

import app.events.JourneyTracker;

import app.log.LogDispatcher;

import inapp.PopupMetrics;

import app.push2.BadgeResetTask;
import app.push2.DefaultRunnable;
import app.push2.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsStore;

import app.push.GifPushNotifier;

import app.analytics.RatingFetchTask;
import app.analytics.SettingsFetchTask;
import app.analytics.StatsSender2;

/**
 * Each step runs in its own try/catch, so a bad or missing extra is logged and the remaining steps
 * still run. State moves between steps through the public fields below. onCreate must fill them
 * before handleClick and the action methods read them.
 */
public class NVClickHandler extends Activity implements Serializable {

    /**
     * activityToLaunch holds a class name in this app's package, optionally followed by
     * ",fragment". url doubles as the package name, the share text or the phone number, depending
     * on target.
     */
    public String activityToLaunch, actionParamsArray, callToAction, notificationId, url, target;
    /**
     * Set by launchActivity; sendPushClickData later reads its extras, so it must be built before
     * that call.
     */
    public Intent launchIntent;
    /**
     * Replaced by the list loaded from LocalDataStore in handleClick; its elements are cast to
     * PopupMetrics.
     */
    public ArrayList notificationList = new ArrayList();
    public String tag;
    /**
     * Parsed from actionParamsArray by applyActionParams; sendBannerClickData parses its own copy
     * instead.
     */
    public JSONArray actionParams;
    public String journeyInfo;
    /**
     * Set to this in onCreate and used as the Context for logging and for starting activities.
     */
    public NVClickHandler context;
    /**
     * True when the launching Intent carries an "isFromInApp" extra of any value. That marks a
     * banner click; otherwise the click is treated as a push click.
     */
    public boolean isFromInApp;
    /**
     * Appended to ratingApiUrl in handleClick; 0 when the extra is absent.
     */
    public int rating;
    /**
     * clickTypeKey is "clickType" or "actionType" and names which extra clickValue came from. Both
     * are set only for push clicks.
     */
    public String clickValue, clickTypeKey;
    public String askReview, ratingApiUrl;
    /**
     * statsType stays null for banner clicks; for push clicks it defaults to "clicks". statsUrl is
     * set only for a non-empty value other than the literal "null".
     */
    public String sessionId, statsType = null, statsUrl;
    /**
     * Notification id used to find and remove the stored list entry: nid if present, else sid.
     */
    public String currentNotificationId;
    /**
     * Banner button that was tapped. It defaults to "1" and is replaced by the "clickButton" extra
     * only for in-app clicks.
     */
    public String clickButton = "1";
    /**
     * Text after the first comma of activityToLaunch, passed to the launched screen as the
     * "fragment" extra.
     */
    public String fragmentName;

    /**
     * Static switch shared by all instances. When true, a push click with a campaign id starts
     * SettingsFetchTask at once instead of saving the id to preferences.
     */
    public static boolean handlePushClickDirectly = false;

    /**
     * Copies one action parameter into the intent. "k" is the extra's name and "d" selects its
     * type: "1" int, "2" String, "3" boolean. "v" is the value and "ap" is copied as the
     * "parameterIndex" extra. Example: {"k":"id","d":"1","v":"42","ap":"button_1"} adds int id=42
     * and parameterIndex="button_1". An unknown "d" adds no value but still adds parameterIndex. A
     * parse error skips everything after it, parameterIndex included, and is logged.
     */
    public static void addExtraFromJson(JSONObject jsonObject, Intent intent) {
        try {
            String key = jsonObject.has("k") ? jsonObject.getString("k") : "";
            String dataType = jsonObject.has("d") ? jsonObject.getString("d") : "";
            String parameterIndex = jsonObject.has("ap") ? jsonObject.getString("ap") : "";

            switch (dataType) {
                case "1":
                    intent.putExtra(key, Integer.parseInt(jsonObject.getString("v")));
                    break;
                case "2":
                    intent.putExtra(key, jsonObject.getString("v"));
                    break;
                case "3":
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other text gives false.
                    intent.putExtra(key, Boolean.parseBoolean(jsonObject.getString("v")));
                    break;
            }
            // Added only when "ap" is present and non-empty.
            if (!parameterIndex.equals("")) {
                intent.putExtra("parameterIndex", parameterIndex);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error43 = ", e, 1, "NV-CHS", 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        try {
            LogDispatcher.logWithContext(this, 2, "NV-CHS", "Clicks Handling Work Start", 0);

            final Intent intent = getIntent();
            // An Intent with no extras is only logged and the Activity is not finished here.
            if (intent.getExtras() != null) {
                try {
                    String action = intent.getStringExtra("sourceOfClick");
                    // For push clicks the campaign id in "_nv_pu_clid" is either handled now or
                    // kept for later. It is handled now only when handlePushClickDirectly is set
                    // and the id is non-empty. Otherwise it is written to private shared
                    // preferences, overwriting any earlier id, and a null id is stored as null.
                    if (action.equals("source-push")) {
                        String campuid = intent.getStringExtra("_nv_pu_clid");
                        if (handlePushClickDirectly && campuid != null && !campuid.isEmpty()) {
                            processPushClick(campuid);
                        } else {
                            try {
                                getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit()
                                        .putString("_nv_pu_clid", campuid).apply();
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this, 1, "NV-PM", "Error1 = " + e, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error = " + e, 0);
                }

                // From InApp
                try {
                    // Only the presence of the extra counts, so even isFromInApp=false marks the
                    // click as in-app.
                    isFromInApp = intent.hasExtra("isFromInApp");
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error1 = " + e, 0);
                }

                // Clicked Button
                try {
                    if (isFromInApp) {
                        // Can replace the default "1" with null if the banner sends no clickButton
                        // extra.
                        clickButton = intent.getStringExtra("clickButton");
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error2 = " + e, 0);
                }
                // Activity To Launch
                try {
                    if (intent.hasExtra("activityToLaunch")) {
                        activityToLaunch = intent.getStringExtra("activityToLaunch");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error3 = activityToLaunch not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error4 = " + e, 0);
                }

                // Action Params
                try {
                    if (intent.hasExtra("actionParamsArray")) {
                        actionParamsArray = intent.getStringExtra("actionParamsArray");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error5 = actionParamsArray not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error6 = " + e, 0);
                }

                // Type
                try {
                    if (intent.hasExtra("type")) {
                        // The value is read but not kept; only a missing "type" extra has an
                        // effect, which is a log entry.
                        intent.getStringExtra("type");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error7 = type not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error8 = " + e, 0);
                }

                // Call To Action
                try {
                    if (intent.hasExtra("callToAction")) {
                        callToAction = intent.getStringExtra("callToAction");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error9 = callToAction not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error10 = " + e, 0);
                }

                // Notification ID
                try {
                    // For push clicks the nid becomes the SDK's static sessionId, so later events
                    // are attributed to this notification.
                    notificationId = intent.getStringExtra("nid");
                    if (!isFromInApp) {
                        WelmeTixSdk.sessionId = notificationId;
                        LogDispatcher.log(2, "NV-CHS", "NID-Stored-ForEvent = "+notificationId,2);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error11 = " + e, 0);
                }

                // Action Extra
                try {
                    // Only push clicks copy anything to the clipboard; banner clicks read the
                    // extra and ignore it.
                    if (intent.hasExtra("actionExtra")) {
                        String actionExtra = intent.getStringExtra("actionExtra");
                        if (!isFromInApp) {
                            // Copy Value To Clipboard
                            copyToClipboard(actionExtra);
                        }
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error12 = actionExtra not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error13 = " + e, 0);
                }

                // Session ID
                try {
                    if (intent.hasExtra("sid")) {
                        sessionId = intent.getStringExtra("sid");

                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error14 = sid not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error15 = " + e, 0);
                }

                // Tag
                try {
                    if (intent.hasExtra("tag")) {
                        tag = intent.getStringExtra("tag");

                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error16 = tag not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error17 = " + e, 0);
                }

                // Journey Info
                try {
                    if (intent.hasExtra("journeyInfo")) {
                        journeyInfo = intent.getStringExtra("journeyInfo");
                        // A present but empty journeyInfo is stored in the field but not tracked.
                        if (journeyInfo != null && !journeyInfo.isEmpty()) {
                            JourneyTracker nvriTracker = new JourneyTracker(this);
                            nvriTracker.trackJourney(journeyInfo);
                        }
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error18 = journeyInfo not found", 0);
                    }

                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error19 = " + e, 0);
                }

                // Target
                try {
                    if (intent.hasExtra("target")) {
                        target = intent.getStringExtra("target");

                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error20 = target not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error21 = " + e, 0);
                }

                // Url
                try {
                    if (intent.hasExtra("url")) {
                        url = intent.getStringExtra("url");

                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error22 = url not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error23 = " + e, 0);
                }

                if (!isFromInApp) {
                    // clickType wins when both extras exist. Without it, actionType is used and
                    // clickValue may be null if that extra is also absent.
                    if (intent.hasExtra("clickType")) {
                        clickTypeKey = "clickType";
                        clickValue = intent.getStringExtra("clickType");

                    } else {
                        clickTypeKey = "actionType";
                        clickValue = intent.getStringExtra("actionType");
                    }

                    // Stats Url
                    try {
                        if (intent.hasExtra("stats_url")) {
                            String stats_url = intent.getStringExtra("stats_url");
                            if (stats_url != null && !stats_url.isEmpty() && !stats_url.equals("null")) {
                                statsUrl = stats_url;
                            }
                        } else {
                            LogDispatcher.logWithContext(context,1,"NV-CHS","Error42 = stats_url not found", 0);
                        }

                    } catch (Exception e) {
                        LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error61 = " + e, 0);
                    }
                }
                // Rating Value
                try {
                    if (intent.hasExtra("rating")) {
                        // getIntExtra returns 0 if the extra exists but holds a non-int value.
                        rating = intent.getIntExtra("rating", 0);
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error25 = rating not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error26 = " + e, 0);
                }

                // Ask Review
                try {
                    if (intent.hasExtra("askReview")) {
                        askReview = intent.getStringExtra("askReview");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error27 = askReview not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error28 = " + e, 0);
                }

                // Rating Api
                try {
                    if (intent.hasExtra("ratingApi")) {
                        ratingApiUrl = intent.getStringExtra("ratingApi");
                    } else {
                        LogDispatcher.logWithContext(context,1,"NV-CHS","Error29 = ratingApi not found", 0);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error30 = " + e, 0);
                }
                // Stats Type
                try {
                    // Banner clicks never get a statsType, so no stats are sent for them from
                    // here.
                    if (!isFromInApp) {
                        if (intent.hasExtra("statsType")) {
                            statsType = intent.getStringExtra("statsType");
                        } else {
                            statsType = "clicks";
                        }
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error31 = " + e, 0);
                }

                // Push-click stats. Inbox clicks ("inbox_click") are counted once per notification
                // id, using a JSON array of clicked ids stored under "nv_clicked_nid_in_center".
                // All other stats types are sent on every click.
                if (!isFromInApp) {
                    // Implementing Unique Logic on Inbox Click Stats
                    PrefsStore prefsStore = new PrefsStore(this);
                    JSONArray clickedNotificationsIds = null;
                    // Despite the name, true means "send": it turns false only when notificationId
                    // is already in the stored array. Example: stored ["7","9"] and nid "9" means
                    // no stats and no array change. With nid "8" the array becomes ["7","9","8"]
                    // and stats are sent.
                    boolean dontAllowDuplicate = true;
                    try {
                        if (statsType != null && !statsType.isEmpty() && (statsType.equals("inbox_click")
                                && prefsStore.getPrefs().contains("nv_clicked_nid_in_center"))) {

                            String clickedIds = prefsStore.getPrefs().getString("nv_clicked_nid_in_center", null);
                            if (clickedIds != null && !clickedIds.isEmpty()) {
                                clickedNotificationsIds = new JSONArray(clickedIds);
                            }
                            if (clickedNotificationsIds != null && clickedNotificationsIds.length() > 0) {
                                for (int i = 0; i < clickedNotificationsIds.length(); i++) {
                                    if (clickedNotificationsIds.getString(i).equals(notificationId)) {
                                        dontAllowDuplicate = false;
                                        break;
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error62 = " + e, 0);
                    }
                    // A parse error in the stored array leaves this true, so stats are sent and
                    // the array is restarted from only the current id.
                    if (dontAllowDuplicate) {
                        if (statsType != null && !statsType.isEmpty() && statsType.equals("inbox_click")) {
                            if (clickedNotificationsIds == null || clickedNotificationsIds.length() <= 0) {
                                clickedNotificationsIds = new JSONArray();
                            }
                            clickedNotificationsIds.put(notificationId);
                            prefsStore.putString("nv_clicked_nid_in_center", String.valueOf(clickedNotificationsIds));
                        }
                        // Send Stats To Server
                        if (clickTypeKey.equals("clickType")) {
                            sendStats("clickType", clickValue, statsType);
                        } else {
                            sendStats("actionType", clickValue, statsType);
                        }
                    }
                }

                // Must run before handleClick: launchActivity uses activityToLaunch as a class
                // name and needs the fragment part removed.
                splitFragmentFromActivity();

                // Handle All The Work
                handleClick();

            } else {
                LogDispatcher.logWithContext(context, 2, "NV-CHS", " RECEIVED INTENT WAS NULL !! ", 0);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error63 = " + e, 0);
        }

    }

    /**
     * Dispatches on target: "0" opens activityToLaunch in this app, "1" opens url, "2" opens the
     * app whose package is in url, "3" shares url as text, "4" dials url. For cases 2 to 4 the
     * called method schedules finish itself. A null, empty or unknown target only schedules
     * finish. Push-click cleanup below runs whatever the target.
     */
    public final void handleClick() {
        try {
            if (target != null && !target.isEmpty()) {
                switch (target) {
                    case "0":
                        try {
                            // launchIntent must be built before the click data is stored, since
                            // sendPushClickData copies its extras.
                            launchActivity();
                            if (isFromInApp) {
                                sendBannerClickData();
                            } else {
                                sendPushClickData(launchIntent);
                            }
                            finishWithDelay();
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error32 = " + e, 0);
                        }
                        break;

                    case "1":
                        try {
                            openUrl(url);
                            // openUrl does not finish by itself, so this case schedules it after
                            // the browser is started.
                            finishWithDelay();
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error33 = " + e, 0);
                        }
                        break;

                    case "2":
                        try {
                            openThirdPartyApp(url);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error34 = " + e, 0);
                        }
                        break;

                    case "3":
                        try {
                            shareText(url);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error35 = " + e, 0);
                        }
                        break;

                    case "4":
                        try {
                            dialNumber(url);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error36 = " + e, 0);
                        }
                        break;

                    default:
                        LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error37 = Action Not Available ", 0);
                        finishWithDelay();
                        break;
                }
            } else {
                LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error38 target is null ", 0);
                finishWithDelay();

            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error39 = " + e, 0);
        }

        // The badge, list, notification and rating steps below run only for push clicks.
        if (!isFromInApp) {
            // Handle Badge Work
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Change Badge Count", 1);
            Handler handler = new Handler(context.getMainLooper());
            // Badge reset is posted to the main looper and runs after onCreate returns, not
            // inline.
            handler.post(new BadgeResetTask(this));

            try {
                LogDispatcher.logWithContext(context, 2, "NV-CHS", "reset Notification Count", 0);
                if (notificationId != null) {
                    currentNotificationId = notificationId;
                } else if (sessionId != null) {
                    currentNotificationId = sessionId;
                }

                if (currentNotificationId != null) {
                    LocalDataStore store = new LocalDataStore(this);
                    notificationList = store.loadPushNotificationLists();
                    // Removes only the first entry whose text equals the id. The list is saved
                    // under "PushNotificationLists" even when nothing was removed, and a
                    // DefaultRunnable is then posted to the main looper.
                    if (notificationList != null && notificationList.size() > 0) {
                        for (int i = 0; i < notificationList.size(); i++) {
                            try {
                                PopupMetrics object = (PopupMetrics) notificationList.get(i);
                                if (object.text.equals(currentNotificationId)) {
                                    notificationList.remove(i);
                                    break;
                                }
                            } catch (Exception e) {
                                LogDispatcher.log(1, "NV-CHS", "Error41 = " + e, 0);
                            }
                        }
                    }
                    store.saveList(notificationList, "PushNotificationLists");
                    new Handler(this.getMainLooper()).post(new DefaultRunnable(this));

                }

            } catch (Exception e) {
                ErrorLogger.logError("Error42 = ", e, 1, "NV-CHS", 0);
            }

            // Handle Notification Work
            String notificationTag = tag;
            try {
                // A null or non-numeric nid throws here, so the notification-cancel step is
                // skipped and the error logged.
                int intNid = Integer.parseInt(notificationId);
                // Cleared before cancelling, so an animated notification from GifPushNotifier
                // stops auto-playing.
                GifPushNotifier.autoPlay = Boolean.FALSE;
                // Cancel Notification
                if (GifPushNotifier.notificationManager != null && intNid == GifPushNotifier.notificationIdValue) {
                    if (GifPushNotifier.notificationTag != null && !GifPushNotifier.notificationTag.isEmpty()) {
                        GifPushNotifier.notificationManager.cancel(GifPushNotifier.notificationTag, GifPushNotifier.notificationIdValue);

                    } else {
                        GifPushNotifier.notificationManager.cancel(GifPushNotifier.notificationIdValue);
                    }
                } else {
                    try {
                        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nManager != null) {
                            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Cancel Notification", 2);
                            if (notificationTag != null && !notificationTag.isEmpty()) {
                                nManager.cancel(notificationTag, intNid);

                            } else {
                                nManager.cancel(intNid);
                            }
                        }
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-CHS", "Error49 = " + e, 0);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error50 = ", e, 1, "NV-CHS", 0);
            }
            // Logic For Rating
            try {
                // Runs only when a ratingApi extra was given. The rating is appended as text, so a
                // ratingApi of "r=" with rating 4 gives "r=4".
                if (ratingApiUrl != null && !ratingApiUrl.isEmpty()) {
                    LogDispatcher.logWithContext(context, 2, "NV-CHS", "Submit Rating", 1);
                    ratingApiUrl = ratingApiUrl + rating;
                    LogDispatcher.log(2, "NV-CHS", "ratingApi = " + ratingApiUrl, 2);
                    // askReview "0" submits the rating silently in the background on the serial
                    // executor. Any other value, null included, opens the rating URL in a viewer
                    // and finishes again.
                    if (askReview != null && askReview.equals("0")) {
                        RatingFetchTask ratingTask = new RatingFetchTask();
                        ratingTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ratingApiUrl);
                    } else {
                        openUrl(ratingApiUrl);
                        finishWithDelay();
                    }
                }

            } catch (Exception e) {
                ErrorLogger.logError("Error60 = ", e, 1, "NV-CHS", 0);
            }

        }
    }

    /**
     * Tries the market: scheme first. If no activity handles it, it retries with the Play Store
     * web address, so the store page opens in a browser. Finish is scheduled only after one of the
     * two starts without error.
     */
    public final void openPlayStore(String name) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Going to Play Store", 1);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setData(Uri.parse("market://details?id=" + name));
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + name));
                context.startActivity(intent);
            }
            finishWithDelay();
        } catch (Exception e) {
            ErrorLogger.logError("Error57 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * Builds an explicit ACTION_MAIN intent for a class in this app's own package;
     * activityToLaunch must be a full class name without the fragment suffix. The flags bring an
     * existing instance of the screen forward rather than stacking a new one. Extras are added in
     * order: action params, then source "nv", nv_type "banner" or "push", then "fragment". If
     * startActivity fails, the error is logged but launchIntent stays set for sendPushClickData.
     */
    public final void launchActivity() {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Launch Activity", 0);
            final String ourPackage = context.getPackageName();

            launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setComponent(new ComponentName(ourPackage, activityToLaunch));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // applyActionParams returns the same intent it was given, with extras added.
            launchIntent = applyActionParams(launchIntent);

            launchIntent.putExtra("source", "nv");

            if (isFromInApp) {
                launchIntent.putExtra("nv_type", "banner");
            } else {
                try {
                    WelmeTixSdk sdk = WelmeTixSdk.instance;
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-CHS", "Error63 = " + e, 0);
                }
                launchIntent.putExtra("nv_type", "push");
            }
            // Set fragment if passed
            if (this.fragmentName != null && launchIntent != null) {
                launchIntent.putExtra("fragment", this.fragmentName);
            }
            try {
                startActivity(launchIntent);

            } catch (Exception e) {
                LogDispatcher.logWithContext(context,1,"NV-CHS","Error53 = "+e, 0);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error54 = " + e, 0);
        }
    }

    /**
     * packageName comes from url. A null launch intent means the app is not installed or has no
     * launcher entry, so the user is sent to its store page instead.
     */
    public final void openThirdPartyApp(String packageName) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Open Third Party App", 1);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
                finishWithDelay();
            } else {
                openPlayStore(packageName);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error56 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * ACTION_VIEW on the parsed string, so any scheme the device can handle works, not only http.
     * Unlike the other action methods, this one does not schedule finish.
     */
    public final void openUrl(String urlString) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Open Url", 1);
            final String urlToLoad = urlString;
            final Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
            openUrlIntent.setData(Uri.parse(urlToLoad));
            openUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(openUrlIntent);
            WelmeTixSdk sdk = WelmeTixSdk.instance;
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error32 = " + e, 0);
        }
    }

    /**
     * The flags go on the chooser intent, since that is the intent actually started. Finish is
     * scheduled only after the chooser starts without error.
     */
    public final void shareText(String textToShare) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Share Text", 1);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            context.startActivity(Intent.createChooser(sendIntent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finishWithDelay();
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error59 = " + e, 0);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
     * user still places the call.
     */
    public final void dialNumber(String number) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Dialling Number", 1);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            finishWithDelay();
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-CHS", "Error58 = " + e, 0);
        }
    }

    // Send Stats to Server
    public final void sendStats(String key, String value, String type) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Sending Stats On Server", 0);
            StatsSender2 nap;

            if (statsUrl != null && !statsUrl.isEmpty()) {
                nap = new StatsSender2(context, notificationId, sessionId, type, key, value, statsUrl);
            } else {
                nap = new StatsSender2(context, notificationId, sessionId, type, key, value);
            }
            nap.sendStats();

        } catch (Exception e) {
            ErrorLogger.logError("Error45 = ", e, 1, "NV-CHS", 0);
        }

    }

    /**
     * Splits at the first comma only. "com.a.Main,Home" gives activity "com.a.Main" and fragment
     * "Home", while "A,B,C" gives "A" and "B,C". Without a comma both fields stay unchanged and
     * fragmentName stays null.
     */
    public final void splitFragmentFromActivity() {
        try {
            String activityStr = this.activityToLaunch;
            if (activityStr != null && activityStr.contains(",")) {
                LogDispatcher.logWithContext(context, 2, "NV-CHS", "Separate Fragment And Activity", 1);
                int firstIndex = activityStr.indexOf(',');
                int lastIndex = activityStr.length();
                this.fragmentName = activityStr.substring(firstIndex + 1, lastIndex);
                this.activityToLaunch = activityStr.substring(0, firstIndex);
            }

        } catch (Exception e) {
            ErrorLogger.logError("Error46 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * Accepts either {"copy":"X"} or an array whose first element is {"copy":"X"}. Example:
     * [{"copy":"SAVE10"}] puts "SAVE10" on the clipboard. If neither form yields a non-empty
     * value, the clipboard is left unchanged. Both parse failures are only logged.
     */
    public final void copyToClipboard(String actionExtra) {
        String copy = null;
        boolean isNotJsonArray = false;
        try {
            JSONObject jsonObject = new JSONObject(actionExtra);
            copy = jsonObject.getString("copy");

        } catch (Exception e) {
            isNotJsonArray = true;
            ErrorLogger.logError("Error47 = ", e, 1, "NV-CHS", 1);
        }
        if (isNotJsonArray) {
            try {
                JSONArray jsonArray = new JSONArray(actionExtra);
                copy = jsonArray.getJSONObject(0).getString("copy");
            } catch (Exception e) {
                ErrorLogger.logError("Error48 = ", e, 1, "NV-CHS", 0);
            }
        }
        // Action Extra to be copied to Clipboard
        if (copy != null && !copy.isEmpty()) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", copy);
            if (clipboard != null)
                clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Adds to the intent only the action params that match the tapped button or slide. Entries
     * without "ap" are always added, each also setting the callToAction extra. With actionType
     * "2", an entry with ap "slide_2" is relabelled "slide_3" and added. With clickType "0", only
     * ap "default" matches. With clickType "1", ap "action1" matches and is relabelled "button_1".
     * The relabelled ap ends up as the intent's parameterIndex.
     */
    public final Intent applyActionParams(Intent intent) {
        try {
            if (actionParamsArray != null && !actionParamsArray.equals("")) {
                actionParams = new JSONArray(actionParamsArray);
                for (int i = 0; i < actionParams.length(); i++) {
                    JSONObject jsonObject = actionParams.getJSONObject(i);
                    if (jsonObject.has("ap")) {
                        String parameterIndex = jsonObject.getString("ap");
                        // For actionType clicks clickValue must be numeric; a parse failure stops
                        // the loop and skips the remaining params.
                        if (clickTypeKey.equals("actionType")) {
                            int actionType = Integer.parseInt(clickValue);
                            if (parameterIndex.equals("slide_" + actionType)) {
                                // The slide label is shifted up by one from the actionType value
                                // before being passed on.
                                actionType += 1;
                                jsonObject.put("ap", "slide_" + actionType);
                                addExtraFromJson(jsonObject, intent);
                            }
                        } else if (clickTypeKey.equals("clickType")) {
                            if (clickValue.equals("0") && parameterIndex.equals("default")) {
                                jsonObject.put("ap", "default");
                                addExtraFromJson(jsonObject, intent);

                            } else {
                                int clickType = Integer.parseInt(clickValue);
                                if (parameterIndex.equals("action" + clickType)) {
                                    jsonObject.put("ap", "button_" + clickType);
                                    addExtraFromJson(jsonObject, intent);
                                }
                            }
                        }
                    } else {
                        addExtraFromJson(jsonObject, intent);
                        intent.putExtra("callToAction", callToAction);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error40 = ", e, 1, "NV-CHS", 0);
        }
        return intent;
    }

    /**
     * Flattens every action param into a key-to-string map, whatever its "d" type. It stores that
     * map as JSON under "click_Data" and raises "click_Signal" for other code to pick up. Any
     * clickButton other than "1" is recorded as "button_2".
     */
    public final void sendBannerClickData() {
        try {
            JSONArray actionParams = new JSONArray(actionParamsArray);
            JSONObject parameters = new JSONObject();
            for (int i = 0; i < actionParams.length(); i++) {
                JSONObject obj = actionParams.getJSONObject(i);
                String key = obj.getString("k");
                String value = obj.getString("v");
                parameters.put(key, value);
            }
            JSONObject finalClickData = new JSONObject();
            finalClickData.put("source", "nv");
            finalClickData.put("type", "banner");
            finalClickData.put("parameters", parameters);
            finalClickData.put("ViewControllerToLoad", activityToLaunch);

            if (clickButton.equals("1")) {
                finalClickData.put("parameterIndex", "button_1");
            } else {
                finalClickData.put("parameterIndex", "button_2");
            }
            PrefsStore prefsStore = new PrefsStore(context);
            prefsStore.putString("click_Data", finalClickData.toString());
            prefsStore.putBoolean("click_Signal", true);

        } catch (Exception e) {
            ErrorLogger.logError("Error52 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * Copies every extra of the launch intent into "parameters", including source, nv_type and
     * fragment. Values are converted with JSONObject.wrap and skipped on JSONException.
     * parameterIndex is moved out of "parameters" to the top level, and is an empty string when no
     * param set it. The result goes to the same "click_Data" and "click_Signal" keys used for
     * banners, so the later of the two writes wins.
     */
    public final void sendPushClickData(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            JSONObject parameters = new JSONObject();
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                try {
                    parameters.put(key, JSONObject.wrap(object));
                } catch (JSONException ignored) {
                }
            }

            String parameterIndex = parameters.optString("parameterIndex");
            parameters.remove("parameterIndex");
            JSONObject finalClickData = new JSONObject();
            finalClickData.put("source", "nv");
            finalClickData.put("type", "push");
            finalClickData.put("parameters", parameters);
            finalClickData.put("ViewControllerToLoad", activityToLaunch);
            finalClickData.put("parameterIndex", parameterIndex);
            PrefsStore prefsStore = new PrefsStore(context);
            prefsStore.putString("click_Data", finalClickData.toString());
            prefsStore.putBoolean("click_Signal", true);

        } catch (Exception e) {
            ErrorLogger.logError("Error51 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * Finishes this Activity 100 ms later on the main looper rather than at once. Each call posts
     * its own finish, so paths that call it more than once finish more than once.
     */
    public final void finishWithDelay() {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-CHS", "Going to finish click handing work !!", 0);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        } catch (Exception e) {
            ErrorLogger.logError("Error65 = ", e, 1, "NV-CHS", 0);
        }
    }

    /**
     * Sends the campaign id to SettingsFetchTask on the serial executor, so it runs after any
     * earlier tasks queued on that executor.
     */
    public final void processPushClick(String campUId) {
        SettingsFetchTask pa = new SettingsFetchTask(context, campUId);
        pa.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
