/*
 * Handles a tap on a push notification or an in-app banner on the IntentService worker thread.
 * onHandleIntent copies the intent's extras into fields. For pushes it also reports click stats,
 * sending inbox clicks once per nid tracked in shared preferences. It then splits an
 * "activity,fragment" value and calls dispatchAction. dispatchAction switches on target to launch
 * an activity in this app, view a URL, open another app or its store page, share text or dial. For
 * pushes it then updates the badge, drops the nid from the stored notification list, cancels the
 * system notification and submits any rating. The methods share state through fields:
 * launchActivity sets launchIntent for sendClickData, and addActionParams reads clickTypeKey and
 * clickValue set in onHandleIntent.
 */
package com.welmetix.welmetix.internal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.shared.text.format.ErrorLog;
import sdk.engine.core.SdkCore;
import sdk.engine.core.PushStore;
import sdk.engine.core.network.RatingTask;
import sdk.engine.core.network.StatsSender;
import sdk.engine.core.journey.JourneyTracker;
import sdk.engine.core.model.PushItem;
import sdk.engine.core.util.BadgeCountRunnable;
import sdk.engine.core.util.ClearNotificationRunnable;
import sdk.engine.core.util.ClickDataStore;
import sdk.engine.core.util.SdkLogger;
import sdk.engine.core.notification.NotificationHelper;

public class NVClickHandleService extends IntentService {
    /**
     * Each of these is filled from the intent extra of the same name, except clickTypeKey,
     * clickValue and fragmentName. A field assigned only when its extra is present keeps any value
     * from an earlier intent handled by the same instance.
     */
    public String actionParamsArray, nid, activityToLaunch, fragmentName, sid, tag, journeyInfo, target, url, clickTypeKey, clickValue, ratingApi, askReview, statsType, callToAction;
    public int rating;
    /**
     * Built by launchActivity and read afterwards by sendClickData, so launchActivity must run
     * first.
     */
    public Intent launchIntent;
    /**
     * Assigned to this at the start of onHandleIntent; every helper method starts activities and
     * services through it.
     */
    public Context context;
    /**
     * Set only for push clicks whose stats_url is non-empty and not the literal text "null". When
     * it is unset, sendStats uses the StatsSender constructor without a URL.
     */
    public String statsUrl;
    public JSONArray actionParams;
    public String notificationKey;
    /**
     * Replaced in dispatchAction by the list loaded from shared preferences, then saved back minus
     * the clicked entry.
     */
    public ArrayList<PushItem> pushNotifications = new ArrayList<>();

    /**
     * True whenever the intent has an "isFromInApp" extra, whatever its value. It selects the
     * banner path: no stats, no clipboard copy and no push cleanup.
     */
    public boolean fromInApp;
    /**
     * Defaults to "1" but is overwritten for in-app clicks, and becomes null if that intent lacks
     * the extra. sendBannerClickData maps "1" to button_1 and anything else, null included, to
     * button_2.
     */
    public String clickButton = "1";

    /**
     * The name given to the superclass labels the worker thread that runs onHandleIntent.
     */
    public NVClickHandleService() {
        super("NV-CHS");
    }

    /**
     * Runs on the worker thread. Each extra is read inside its own try, so a failing read only
     * logs and the remaining extras are still read. Every field must be set before the stats step
     * and dispatchAction, which is why dispatch comes last.
     */
    @Override
    public void onHandleIntent(Intent intent) {

        SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Clicks Handling Service Start", 1);
        context = this;
        JSONArray jsonArray = null;

        try {
            fromInApp = intent.hasExtra("isFromInApp");
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error1 = ", e), 0);
        }
        try {
            if (fromInApp)
                clickButton = intent.getStringExtra("clickButton");
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error2 = ", e), 0);
        }
        try {
            if (intent.hasExtra("activityToLaunch"))
                activityToLaunch = intent.getStringExtra("activityToLaunch");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error3 = activityToLaunch not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error4 = ", e), 0);
        }
        try {
            if (intent.hasExtra("actionParamsArray"))
                actionParamsArray = intent.getStringExtra("actionParamsArray");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error5 = actionParamsArray not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error6 = ", e), 0);
        }
        try {
            if (intent.hasExtra("type"))
                intent.getStringExtra("type");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error7 = type not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error8 = ", e), 0);
        }
        try {
            if (intent.hasExtra("callToAction"))
                callToAction = intent.getStringExtra("callToAction");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error9 = callToAction not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error10 = ", e), 0);
        }
        try {
            // Read without a presence check, so nid may be null. For pushes it is also stored in
            // SdkCore.clickedNid for later events.
            nid = intent.getStringExtra("nid");
            if (!fromInApp) {
                SdkCore.clickedNid = nid;
                SdkLogger.log(SdkLogger.Level.INFO, "NV-CHS", "NID-Stored-ForEvent = " + nid, 2);
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error11 = ", e), 0);
        }
        try {
            // Only push clicks copy actionExtra to the clipboard; for banners it is read and
            // dropped.
            if (intent.hasExtra("actionExtra")) {
                String actionExtra = intent.getStringExtra("actionExtra");
                if (!fromInApp)
                    copyToClipboard(actionExtra);
            } else {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error12 = actionExtra not found", 0);
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error13 = ", e), 0);
        }
        try {
            if (intent.hasExtra("sid"))
                sid = intent.getStringExtra("sid");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error14 = sid not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error15 = ", e), 0);
        }
        try {
            if (intent.hasExtra("tag")) {
                tag = intent.getStringExtra("tag");
            } else {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error16 = tag not found", 0);
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error17 = ", e), 0);
        }
        try {
            if (intent.hasExtra("journeyInfo")) {
                journeyInfo = intent.getStringExtra("journeyInfo");
                // A journey is tracked only when the value is non-empty.
                if (journeyInfo != null && !journeyInfo.isEmpty()) {
                    new JourneyTracker(this).track(journeyInfo);
                }
            } else {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error18 = journeyInfo not found", 0);
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error19 = ", e), 0);
        }
        try {
            if (intent.hasExtra("target"))
                target = intent.getStringExtra("target");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error20 = target not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error21 = ", e), 0);
        }
        try {
            if (intent.hasExtra("url"))
                url = intent.getStringExtra("url");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error22 = url not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error23 = ", e), 0);
        }
        // clickTypeKey and clickValue are set only for pushes. Without a clickType extra the key
        // falls back to "actionType", and clickValue may then be null if that extra is absent too.
        if (!fromInApp) {
            if (intent.hasExtra("clickType")) {
                clickTypeKey = "clickType";
                clickValue = intent.getStringExtra("clickType");
            } else {
                clickTypeKey = "actionType";
                clickValue = intent.getStringExtra("actionType");
            }
            try {
                if (intent.hasExtra("stats_url")) {
                    String stats_url = intent.getStringExtra("stats_url");
                    // The literal text "null" is rejected as well as null and empty, so it never
                    // becomes the stats URL.
                    if (stats_url != null && !stats_url.isEmpty() && !stats_url.equals("null")) {
                        statsUrl = stats_url;
                    }
                } else
                    SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error42 = stats_url not found", 0);
            } catch (Exception e) {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error61 = ", e), 0);
            }
        }
        try {
            // getIntExtra returns 0 when the extra holds a non-int value. The number is later
            // appended to ratingApi as text, so 4 adds "4".
            if (intent.hasExtra("rating"))
                rating = intent.getIntExtra("rating", 0);
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error25 = rating not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error26 = ", e), 0);
        }
        try {
            if (intent.hasExtra("askReview"))
                askReview = intent.getStringExtra("askReview");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error27 = askReview not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error28 = ", e), 0);
        }
        try {
            if (intent.hasExtra("ratingApi"))
                ratingApi = intent.getStringExtra("ratingApi");
            else
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error29 = ratingApi not found", 0);
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error30 = ", e), 0);
        }
        try {
            if (!fromInApp) {
                // Push clicks without a statsType are reported as "clicks".
                if (intent.hasExtra("statsType")) {
                    statsType = intent.getStringExtra("statsType");
                } else {
                    statsType = "clicks";
                }
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error31 = ", e), 0);
        }

        if (!fromInApp) {
            boolean send = true;

            // Inbox clicks are reported only once per notification id
            try {
                // The stored value is a JSON array of nid strings. For example, with ["12","15"]
                // stored and nid "15", send becomes false, so neither stats nor storage change. A
                // parse failure here leaves send true.
                if (statsType != null && !statsType.isEmpty() && statsType.equals("inbox_click")) {
                    SharedPreferences prefs = getSharedPreferences("WelmeTix", MODE_PRIVATE);
                    if (prefs.contains("nv_clicked_nid_in_center")) {
                        String nids = prefs.getString("nv_clicked_nid_in_center", null);
                        if (nids != null && !nids.isEmpty()) {
                            jsonArray = new JSONArray(nids);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (jsonArray.getString(i).equals(nid)) {
                                        send = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error62 = ", e), 0);
            }

            if (send) {
                if (statsType != null && !statsType.isEmpty() && statsType.equals("inbox_click")) {
                    // For example, stored ["12"] and nid "15" become ["12","15"]. On a first inbox
                    // click an empty array is created before appending.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        jsonArray = new JSONArray();
                    }
                    jsonArray.put(nid);
                    String nids = String.valueOf(jsonArray);
                    try {
                        getSharedPreferences("WelmeTix", MODE_PRIVATE).edit().putString("nv_clicked_nid_in_center", nids).apply();
                    } catch (Exception e) {
                        SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-PM", ErrorLog.message("Error1 = ", e), 0);
                    }
                }
                // Both branches pass the same value; only the key tells the server which extra
                // supplied it.
                if (clickTypeKey.equals("clickType")) {
                    sendStats("clickType", clickValue, statsType);
                } else {
                    sendStats("actionType", clickValue, statsType);
                }
            }
        }

        // "activity,fragment" is split into the activity class and the fragment name
        try {
            if (activityToLaunch != null && activityToLaunch.contains(",")) {
                SdkLogger.log(this, SdkLogger.Level.INFO, "NV-CHS", "Separate Fragment And Activity", 1);
                // The value is split at the first comma only. "Main,Home" gives activity "Main"
                // and fragment "Home"; "A,B,C" gives activity "A" and fragment "B,C".
                int index = activityToLaunch.indexOf(",");
                int length = activityToLaunch.length();
                fragmentName = activityToLaunch.substring(index + 1, length);
                activityToLaunch = activityToLaunch.substring(0, index);
            }
        } catch (Exception e) {
            ErrorLog.log("Error46 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }

        dispatchAction();
    }

    /**
     * Target codes: "0" starts an activity in this app and records click data, "1" views url, "2"
     * opens the app whose package is url, "3" shares url as text, and "4" dials url as a number.
     * Each case catches its own failure, so the push cleanup below still runs.
     */
    public final void dispatchAction() {

        try {
            if (target != null && !target.isEmpty()) {
                switch (target) {
                    case "0":
                        try {
                            // launchActivity must come first because sendClickData reads the
                            // launchIntent it builds.
                            launchActivity();
                            if (fromInApp) {
                                sendBannerClickData();
                            } else {
                                sendClickData(launchIntent);
                            }
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error32 = ", e), 0);
                        }
                        break;

                    case "1":
                        try {
                            openUrl(url);
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error33 = ", e), 0);
                        }
                        break;

                    case "2":
                        try {
                            openOtherApp(url, true);
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error34 = ", e), 0);
                        }
                        break;

                    case "3":
                        try {
                            shareText(url, true);
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error35 = ", e), 0);
                        }
                        break;

                    case "4":
                        try {
                            dialNumber(url, true);
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error36 = ", e), 0);
                        }
                        break;

                    default:
                        SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error37 = Action Not Available ", 0);
                        break;
                }
            } else {
                SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", "Error38 target is null ", 0);
            }
        } catch (Exception e) {
            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error39 = ", e), 0);
        }

        // The push cleanup runs after the action whether or not the action succeeded.
        if (!fromInApp) {

            SdkLogger.log(this, SdkLogger.Level.INFO, "NV-CHS", "Change Badge Count", 1);
            // The badge update is posted to the main looper because this method runs on the worker
            // thread.
            Handler handler = new Handler(context.getMainLooper());
            Runnable runnable = new BadgeCountRunnable(this);
            handler.post(runnable);

            try {
                SdkLogger.log(this, SdkLogger.Level.INFO, "NV-CHS", "reset Notification Count", 0);
                // The stored notification is looked up by nid, falling back to sid when nid is
                // null.
                if (nid != null) {
                    notificationKey = nid;
                } else if (sid != null) {
                    notificationKey = sid;
                }
                if (notificationKey != null) {
                    // Starts as an empty list. If loading or deserializing fails it stays empty,
                    // and that empty list is what gets saved back below.
                    ArrayList<PushItem> deserializedClass = new ArrayList<>();
                    try {
                        SharedPreferences prefs = getSharedPreferences("WelmeTix", MODE_PRIVATE);
                        String emptyList = PushStore.serialize(new ArrayList<PushItem>());
                        String serializedClass = prefs.getString("PushNotificationLists", emptyList);
                        deserializedClass = (ArrayList<PushItem>) PushStore.deserialize(serializedClass);
                    } catch (Exception e) {
                        SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-LDM", "Error1 = " + e, 0);
                    }
                    pushNotifications = deserializedClass;
                    if (pushNotifications != null && pushNotifications.size() > 0) {
                        for (int i = 0; i < pushNotifications.size(); i++) {
                            try {
                                // Only the first matching entry is removed; the break stops the
                                // loop before the index shift matters. An entry with a null nid
                                // throws, is logged, and the loop moves on.
                                if (pushNotifications.get(i).nid.equals(notificationKey)) {
                                    pushNotifications.remove(i);
                                    break;
                                }
                            } catch (Exception e) {
                                SdkLogger.log(SdkLogger.Level.ERROR, "NV-CHS", "Error41 = " + e, 0);
                            }
                        }
                    }
                    try {
                        String serializedClass = PushStore.serialize(pushNotifications);
                        try {
                            SharedPreferences.Editor pushEditor = getSharedPreferences("WelmeTix", MODE_PRIVATE).edit();
                            pushEditor.putString("PushNotificationLists", serializedClass).apply();
                        } catch (Exception e) {
                            SdkLogger.log(this, SdkLogger.Level.ERROR, "NV-PM", "Error1 = " + e, 0);
                        }
                    } catch (Exception e) {
                        SdkLogger.log(SdkLogger.Level.ERROR, "NV-LDM", "Error2 = " + e, 0);
                    }
                    // ClearNotificationRunnable is also posted to the main thread.
                    Handler handler1 = new Handler(getMainLooper());
                    Runnable runnable1 = new ClearNotificationRunnable(this);
                    handler1.post(runnable1);
                }
            } catch (Exception e) {
                ErrorLog.log("Error42 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
            }

            // nid is parsed here to match the posted notification id; a missing or non-numeric nid
            // skips the cancel below but not the rating steps. The local nid and tag shadow the
            // fields from here on.
            String tag = this.tag;
            try {
                // The pending flag is cleared before parsing, so a bad nid still resets it.
                NotificationHelper.pending = false;
                int nid = Integer.parseInt(this.nid);
                // If the nid matches the notification NotificationHelper last posted, it is
                // cancelled through the helper's manager with the helper's tag. Otherwise the
                // system manager cancels it with this intent's tag. For example, nid "42" equal to
                // notificationId 42 cancels the helper's tag and 42.
                if (NotificationHelper.manager != null && nid == NotificationHelper.notificationId) {
                    if (NotificationHelper.tag != null && !NotificationHelper.tag.isEmpty())
                        NotificationHelper.manager.cancel(NotificationHelper.tag, NotificationHelper.notificationId);
                    else
                        NotificationHelper.manager.cancel(NotificationHelper.notificationId);
                } else {
                    try {
                        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null) {
                            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Cancel Notification", 2);
                            if (tag != null && !tag.isEmpty()) {
                                manager.cancel(tag, nid);
                            } else {
                                manager.cancel(nid);
                            }
                        }
                    } catch (Exception e) {
                        SdkLogger.log(SdkLogger.Level.ERROR, "NV-CHS", "Error49 = " + e, 0);
                    }
                }
            } catch (Exception e) {
                ErrorLog.log("Error50 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
            }
            try {
                // Collapses the notification shade and other system dialogs after the click; any
                // failure is ignored.
                this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception ignore) {
            }
            try {
                // The rating is appended as text, so a ratingApi ending "rate=" with rating 4 ends
                // "rate=4". askReview "0" sends it in the background on the serial executor. Any
                // other value, null included, opens it as a URL instead.
                if (ratingApi != null && !ratingApi.isEmpty()) {
                    SdkLogger.log(this, SdkLogger.Level.INFO, "NV-CHS", "Submit Rating", 1);
                    ratingApi = ratingApi + rating;
                    SdkLogger.log(SdkLogger.Level.INFO, "NV-CHS", "ratingApi = " + ratingApi, 2);
                    if (askReview != null && askReview.equals("0")) {
                        RatingTask ratingTask = new RatingTask();
                        ratingTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ratingApi);
                    } else {
                        openUrl(ratingApi);
                    }
                }
            } catch (Exception e) {
                ErrorLog.log("Error60 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
            }
        }
    }

    /**
     * Builds an explicit intent for a class in this app's package. The flags reuse an existing
     * instance and clear activities above it. Extras added: action params, source "nv", nv_type
     * banner or push, and fragment. A failed start is only logged; launchIntent stays set, so the
     * caller still records the click data.
     */
    public void launchActivity() {
        try {

            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Launch Activity", 0);
            String packageName = context.getPackageName();
            launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setComponent(new ComponentName(packageName, activityToLaunch));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent = addActionParams(launchIntent);
            launchIntent.putExtra("source", "nv");
            if (fromInApp) {
                launchIntent.putExtra("nv_type", "banner");
            } else {
                try {
                    SdkCore sdk = SdkCore.instance;
                } catch (Exception e) {
                    SdkLogger.log(SdkLogger.Level.ERROR, "NV-CHS", "Error63 = " + e, 0);
                }
                launchIntent.putExtra("nv_type", "push");
            }
            if (fragmentName != null && launchIntent != null) {
                launchIntent.putExtra("fragment", fragmentName);
            }
            try {
                startActivity(launchIntent);
            } catch (Exception e) {
                SdkLogger.log(context, SdkLogger.Level.ERROR, "NV-CHS", "Error53 = " + e, 0);
            }
        } catch (Exception e) {
            SdkLogger.log(context, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error54 = ", e), 0);
        }
    }

    /**
     * actionParamsArray is a JSON array of objects with k, d, v and an optional ap. Entries
     * without ap are always added, each with callToAction. Entries with ap are added only if they
     * match the clicked element, and their ap is rewritten. A non-numeric clickValue throws in
     * parseInt, which ends the loop and skips the remaining entries.
     */
    public final Intent addActionParams(Intent intent) {

        try {
            if (actionParamsArray != null && !actionParamsArray.equals("")) {
                actionParams = new JSONArray(actionParamsArray);
                for (int i = 0; i < actionParams.length(); i++) {
                    JSONObject jsonObject = actionParams.getJSONObject(i);
                    String ap;
                    if (jsonObject.has("ap")) {
                        ap = jsonObject.getString("ap");
                    } else {
                        putActionParam(jsonObject, intent);
                        intent.putExtra("callToAction", callToAction);
                        continue;
                    }
                    // Slide matching: clickValue "2" matches ap "slide_2", which is rewritten to
                    // "slide_3" before being added.
                    if (clickTypeKey.equals("actionType")) {
                        int value = Integer.parseInt(clickValue);
                        String actionParam = "slide_" + value;
                        if (ap.equals(actionParam)) {
                            value = value + 1;
                            actionParam = "slide_" + value;
                            jsonObject.put("ap", actionParam);
                        } else continue;
                    } else if (clickTypeKey.equals("clickType")) {
                        // Button matching: clickValue "0" keeps ap "default". Otherwise clickValue
                        // "1" matches ap "action1", which is rewritten to "button_1".
                        if (clickValue.equals("0") && ap.equals("default")) {
                            jsonObject.put("ap", "default");
                        } else {
                            int value = Integer.parseInt(clickValue);
                            String actionParam = "action" + value;
                            if (ap.equals(actionParam)) {
                                actionParam = "button_" + value;
                                jsonObject.put("ap", actionParam);
                            } else continue;
                        }
                    } else continue;
                    putActionParam(jsonObject, intent);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error40 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }

        return intent;
    }

    /**
     * d selects the extra's type: "1" is int, "2" is String and "3" is boolean. Any other d adds
     * no value extra, though parameterIndex is still set. For example,
     * {"k":"count","d":"1","v":"5"} adds int extra count=5. Each call overwrites parameterIndex,
     * so the last added entry wins.
     */
    public final Intent putActionParam(JSONObject jsonObject, Intent intent) {
        try {
            String k = "";
            String d = "";
            String ap = "";
            if (jsonObject.has("k")) {
                k = jsonObject.getString("k");
            }
            if (jsonObject.has("d")) {
                d = jsonObject.getString("d");
            }
            if (jsonObject.has("ap")) {
                ap = jsonObject.getString("ap");
            }
            switch (d) {
                case "1":
                    // A non-integer v throws here and is caught, so this entry also sets no
                    // parameterIndex.
                    intent.putExtra(k, Integer.parseInt(jsonObject.getString("v")));
                    break;
                case "2":
                    intent.putExtra(k, jsonObject.getString("v"));
                    break;
                case "3":
                    // Boolean.parseBoolean yields true only for "true", ignoring case; every other
                    // text gives false.
                    intent.putExtra(k, Boolean.parseBoolean(jsonObject.getString("v")));
                    break;
            }
            if (!ap.equals("")) {
                intent.putExtra("parameterIndex", ap);
            }
        } catch (Exception e) {
            ErrorLog.log("Error43 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
        return intent;
    }

    /**
     * Accepts either an object {"copy": text} or an array whose first element holds "copy".
     * copyBool stays true only when the object parse fails, which triggers the array attempt. If
     * neither form yields text, the clipboard is left untouched.
     */
    public void copyToClipboard(String copyData) {
        String mCopy = null;
        boolean copyBool = true;
        try {
            JSONObject jsonObject = new JSONObject(copyData);
            mCopy = jsonObject.getString("copy");
            copyBool = false;
        } catch (Exception e) {
            ErrorLog.log("Error47 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 1);
        }
        if (copyBool) {
            try {
                JSONArray jsonArray = new JSONArray(copyData);
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                mCopy = jsonObject1.getString("copy");
            } catch (Exception e) {
                ErrorLog.log("Error48 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
            }
        }
        if (mCopy != null) {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip1 = ClipData.newPlainText("label", mCopy);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip1);
            }
        }
    }

    public void sendStats(String key, String value, String statsType) {
        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Sending Stats On Server", 0);
            // The URL-taking constructor is used only when onHandleIntent captured a usable
            // stats_url.
            if (statsUrl != null && !statsUrl.isEmpty()) {
                StatsSender statsSender = new StatsSender(context, nid, sid, statsType, key, value, statsUrl);
                statsSender.send();
            } else {
                StatsSender statsSender = new StatsSender(context, nid, sid, statsType, key, value);
                statsSender.send();
            }
        } catch (Exception e) {
            ErrorLog.log("Error45 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    public void dialNumber(final String number, boolean openNewTask) {
        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Dialling Number", 1);
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (openNewTask) {
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(i);
        } catch (Exception e) {
            SdkLogger.log(context, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error58 = ", e), 0);
        }
    }

    /**
     * Every extra of the launch intent is flattened into "parameters", including source, nv_type,
     * fragment and callToAction. parameterIndex is moved to the top level instead, and optString
     * gives "" when it is absent. The record is stored under click_Data with click_Signal set to
     * true. A null bundle throws and is logged, so nothing is stored.
     */
    public void sendClickData(Intent mIntent) {
        try {
            Bundle bundle = mIntent.getExtras();
            JSONObject jsonObject = new JSONObject();
            for (String key : bundle.keySet()) {
                try {
                    jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException ignored) {
                }
            }
            String parameterIndex = jsonObject.optString("parameterIndex");
            jsonObject.remove("parameterIndex");
            JSONObject clickData = new JSONObject();
            clickData.put("source", "nv");
            clickData.put("type", "push");
            clickData.put("parameters", jsonObject);
            clickData.put("ViewControllerToLoad", activityToLaunch);
            clickData.put("parameterIndex", parameterIndex);
            ClickDataStore clickDataStore = new ClickDataStore(context);
            clickDataStore.put("click_Data", clickData.toString());
            clickDataStore.putBoolean("click_Signal", true);
        } catch (Exception e) {
            ErrorLog.log("Error51 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
    }

    public void openUrl(String url) {
        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Open Url", 1);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
            SdkCore sdk = SdkCore.instance;
        } catch (Exception e) {
            SdkLogger.log(context, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error32 = ", e), 0);
        }
    }

    /**
     * The market: scheme is tried first. If no app handles it, ActivityNotFoundException falls
     * back to the web store page. When openNewTask is true the service is then asked to stop.
     */
    public final void openPlayStore(String packageName, boolean openNewTask) {
        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Going to Play Store", 1);
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(i);
            } catch (ActivityNotFoundException anfe) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(i);
            }
            if (openNewTask) {
                Intent stopIntent = new Intent(context, NVClickHandleService.class);
                context.stopService(stopIntent);
            }
        } catch (Exception e) {
            ErrorLog.log("Error57 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
    }

    public void openOtherApp(String packageName, boolean openNewTask) {
        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Open Third Party App", 1);
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // activity; that case falls through to the store page.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (mainIntent != null) {
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
                if (openNewTask) {
                    Intent stopIntent = new Intent(context, NVClickHandleService.class);
                    context.stopService(stopIntent);
                }
            } else {
                openPlayStore(packageName, openNewTask);
            }
        } catch (Exception e) {
            ErrorLog.log("Error56 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
    }

    /**
     * The chooser is started from a service context, so the new-task flags are added to the
     * chooser intent itself when openNewTask is true.
     */
    public void shareText(String text, boolean openNewTask) {

        try {
            SdkLogger.log(context, SdkLogger.Level.INFO, "NV-CHS", "Share Text", 1);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, text);
            if (openNewTask) {
                context.startActivity(Intent.createChooser(i, "Share via").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                context.startActivity(Intent.createChooser(i, "Share via"));
            }

        } catch (Exception e) {
            SdkLogger.log(context, SdkLogger.Level.ERROR, "NV-CHS", ErrorLog.message("Error59 = ", e), 0);
        }
    }

    /**
     * Builds a flat k to v map of strings from actionParamsArray. Entries are not filtered by ap,
     * unlike the push path. An entry missing k or v throws, and the whole record is skipped. The
     * record is stored under the same keys as sendClickData, but with type "banner".
     */
    public void sendBannerClickData() {
        try {
            JSONArray array = new JSONArray(actionParamsArray);
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                jsonObject.put(jsonObject1.getString("k"), jsonObject1.getString("v"));
            }
            JSONObject clickData = new JSONObject();
            clickData.put("source", "nv");
            clickData.put("type", "banner");
            clickData.put("parameters", jsonObject);
            clickData.put("ViewControllerToLoad", activityToLaunch);
            clickData.put("parameterIndex", "1".equals(clickButton) ? "button_1" : "button_2");
            ClickDataStore clickDataStore = new ClickDataStore(context);
            clickDataStore.put("click_Data", clickData.toString());
            clickDataStore.putBoolean("click_Signal", true);
        } catch (Exception e) {
            ErrorLog.log("Error52 = ", e, SdkLogger.Level.ERROR, "NV-CHS", 0);
        }
    }
}
