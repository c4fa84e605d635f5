/*
 * Selects in-app notifications for the current screen and schedules their display. FetchTask reads
 * a JSON array from the file named by cacheFileName off the main thread. parseNotifications builds
 * InAppNotificationData objects, keeps those whose page filter matches screenName, and hands their
 * ids to updateDailyList, which keeps per-notification counters in the LocalDataStore list
 * NotificationLists. onPostExecute then runs the kept notifications through count, token,
 * user-rule, frequency, version, never-show and snooze checks on the main thread. For each one
 * that passes, it posts a task chosen by template to WelmeTixSdk.mainHandler after the configured
 * delay. Those checks read the same counters and several SharedPreferences keys.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.StatsSender;
import app.device.SdkHelper;
import app.events.EventReporter;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.LocalDataStore;
import app.push2.ScrollLayoutListener;
import app.push2.ScrollViewHolder;
import app.serial.ListSerializer;

/**
 * An instance is tied to one screen: the constructor fixes screenName and the cache file name, and
 * a FetchTask created from the instance reads both, so a new instance is needed when the page
 * changes.
 */
public final class InAppManager {

    /**
     * Used for package info, the JSON file read, banners, logging and the LocalDataStore created
     * in the constructor.
     */
    public Context context;
    /**
     * Holds the keys bid, app_launches, ClickedIds, ViewedIds, NV_ClosedNotificationList and
     * currentDate that the methods below read or write.
     */
    public SharedPreferences prefs;

    /**
     * Raw list of InAppNotificationData filled by parseNotifications on the background thread and
     * read in onPostExecute after doInBackground returns. It is never cleared here, so a second
     * parse on the same instance appends to it.
     */
    public ArrayList eligibleNotifications = new ArrayList();

    /**
     * Name of the file that FetchTask passes to SdkHelper.readJsonFile; it depends on the stored
     * bid.
     */
    public String cacheFileName;
    /**
     * Compared with the entries of each notification's pageUrls to decide whether the notification
     * applies to this screen.
     */
    public String screenName;
    public String message;

    /**
     * Values that replaceTokens puts into notification titles in place of [[key]] placeholders;
     * when null, titles are left as they are.
     */
    public JSONObject customTokens;
    /**
     * Key/value object that matchesUserRules tests the notification's customRule entries against.
     */
    public JSONObject userData;

    /**
     * Gives access to the persisted PopupMetrics lists NotificationLists and NeverShowList.
     */
    public LocalDataStore store;

    public InAppManager(Context context, SharedPreferences prefs, JSONObject customTokens,
                        JSONObject userData, String pageName) {

        this.context = context;
        this.prefs = prefs;
        // With a stored bid of 7 the name is nv_notifications_7.txt; with no bid stored it falls
        // back to nv_notifications_0.txt.
        this.cacheFileName = "nv_notifications_" + prefs.getInt("bid", 0) + ".txt";

        // With no page name, the simple class name of the context is used. A dotted name keeps
        // only the part after its last dot, so app.ui.HomeActivity becomes HomeActivity, and a
        // name ending in a dot becomes an empty string.
        if (pageName == null) {
            this.screenName = this.context.getClass().getSimpleName();
        } else if (pageName.contains(".")) {
            this.screenName = pageName.substring(pageName.lastIndexOf(".") + 1, pageName.length());
        } else {
            this.screenName = pageName;
        }

        this.customTokens = customTokens;
        this.userData = userData;
        this.store = new LocalDataStore(context);
    }

    /**
     * Builds one InAppNotificationData per array entry, adds those whose page filter matches
     * manager.screenName to manager.eligibleNotifications, and then merges their ids into the
     * stored counter list. Required fields are read with throwing getters, while optional fields
     * each have their own try so a missing one only leaves its default.
     */
    public static void parseNotifications(InAppManager manager, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                LogDispatcher.log(2, "NV-RIN", "InparseJsn!!!!!!", 0);
                InAppNotificationData notification = new InAppNotificationData();
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The value is discarded, but getString throws when brandID is absent, so an
                    // entry without it is skipped by the catch below like any other entry missing
                    // a required field.
                    jsonObject.getString("brandID");
                    // From here to appLaunches every field is required: one absent or mistyped key
                    // throws a JSONException that skips the whole entry and moves on to the next.
                    notification.title = jsonObject.getString("description");
                    notification.notificationId = jsonObject.getString("notificationID");
                    notification.template = jsonObject.getString("template");
                    notification.delay = jsonObject.getInt("timeDelayPage");
                    notification.maxShowCount = jsonObject.getInt("noOfTimesPerUser");
                    notification.target = jsonObject.getString("actionTarget");
                    notification.message = jsonObject.getString("actionText");
                    notification.primaryUrl = jsonObject.getString("actionUrl");
                    notification.pageUrlCondition = jsonObject.getString("pageUrlCond");
                    notification.backgroundColor = jsonObject.getString("bgColor");
                    notification.ctaBackgroundColor = jsonObject.getString("ctaBgColor");
                    notification.ctaTextColor = jsonObject.getString("ctaColor");
                    // Read only for its presence; an entry without fontColor is skipped.
                    jsonObject.getString("fontColor");
                    notification.scroll = jsonObject.getInt("scroll");
                    notification.position = jsonObject.getInt("pos");
                    notification.customRuleGC = jsonObject.getInt("customRuleGC");
                    notification.customRules = jsonObject.getJSONArray("customRule");
                    notification.primaryActionParams = jsonObject.getJSONArray("actionParams");
                    notification.frequency = jsonObject.getInt("appLaunches");
                    // The optional fields below are wrapped separately so that one missing key
                    // does not stop the others from being read, and the entry still counts as
                    // parsed.
                    try {
                        notification.animation = jsonObject.getString("animation");
                    } catch (JSONException e) {
                        LogDispatcher.log(1, "NV-RIN", "Error7 = " + e, 0);
                    }
                    try {
                        notification.displayType = jsonObject.getInt("ctaTemplate");
                    } catch (JSONException e2) {
                        LogDispatcher.log(1, "NV-RIN", "Error8 = " + e2, 0);
                    }
                    try {
                        notification.appVersionRanges = jsonObject.getJSONArray("app_version");
                    } catch (JSONException e3) {
                        LogDispatcher.log(1, "NV-RIN", "Error9 = " + e3, 0);
                    }
                    try {
                        notification.osVersionRanges = jsonObject.getJSONArray("os_version");
                    } catch (JSONException e4) {
                        LogDispatcher.log(1, "NV-RIN", "Error10 = " + e4, 0);
                    }
                    try {
                        notification.sessionViews = jsonObject.getInt("noOfTimesPerAL");
                    } catch (JSONException e5) {
                        LogDispatcher.log(1, "NV-RIN", "Error11 = " + e5, 0);
                    }
                    try {
                        notification.width = jsonObject.getInt("width");
                    } catch (JSONException e6) {
                        LogDispatcher.log(1, "NV-RIN", "Error12 = " + e6, 0);
                    }
                    try {
                        notification.height = jsonObject.getInt("height");
                    } catch (JSONException e7) {
                        LogDispatcher.log(1, "NV-RIN", "Error13 = " + e7, 0);
                    }
                    try {
                        notification.dismissData = jsonObject.getJSONObject("actionExtra");
                    } catch (JSONException e8) {
                        LogDispatcher.log(1, "NV-RIN", "Error14 = " + e8, 0);
                    }
                    try {
                        notification.secondaryActionExtra = jsonObject.getJSONObject("actionExtraTwo");
                    } catch (JSONException e9) {
                        LogDispatcher.log(1, "NV-RIN", "Error15 = " + e9, 0);
                    }
                    try {
                        notification.secondaryTarget = jsonObject.getString("actionTargetTwo");
                    } catch (JSONException e10) {
                        LogDispatcher.log(1, "NV-RIN", "Error16 = " + e10, 0);
                    }
                    try {
                        notification.secondaryTitle = jsonObject.getString("actionTextTwo");
                    } catch (JSONException e11) {
                        LogDispatcher.log(1, "NV-RIN", "Error17 = " + e11, 0);
                    }
                    try {
                        notification.secondaryUrl = jsonObject.getString("actionUrlTwo");
                    } catch (JSONException e12) {
                        LogDispatcher.log(1, "NV-RIN", "Error18 = " + e12, 0);
                    }
                    try {
                        notification.secondaryActionParams = jsonObject.getJSONArray("actionParamsTwo");
                    } catch (JSONException e13) {
                        LogDispatcher.log(1, "NV-RIN", "Error19 = " + e13, 0);
                    }
                    try {
                        notification.closeButton = jsonObject.getString("close_btn");
                    } catch (Exception e14) {
                        LogDispatcher.log(1, "NV-RIN", "Error20 = " + e14, 0);
                    }
                    try {
                        notification.defaultCondition = jsonObject.getString("repeat_click");
                    } catch (Exception e16) {
                        LogDispatcher.log(1, "NV-RIN", "Error21 = " + e16, 0);
                    }
                    try {
                        notification.crossBtnCondition = jsonObject.getString("repeat_close");
                    } catch (Exception e18) {
                        LogDispatcher.log(1, "NV-RIN", "Error22 = " + e18, 0);
                    }
                    // An absent dynamicTokens object becomes an empty JSONObject, so replaceTokens
                    // later iterates over no keys and returns true instead of failing on null.
                    try {
                        notification.customData = jsonObject.getJSONObject("dynamicTokens");
                    } catch (JSONException e20) {
                        LogDispatcher.log(1, "NV-RIN", "Error23 = " + e20, 0);
                        notification.customData = new JSONObject();
                    }
                    // hideTokens and pageUrls share one try: if either is missing, the entry is
                    // fully parsed but never added to eligibleNotifications.
                    try {
                        notification.hideTokens = jsonObject.getInt("hideTokens");
                        JSONArray pageUrls = jsonObject.getJSONArray("pageUrls");
                        // An empty page list makes the notification eligible on every screen,
                        // whatever pageUrlCond says.
                        if (pageUrls == null || pageUrls.length() == 0) {
                            manager.eligibleNotifications.add(notification);
                        } else {
                            boolean found;

                            // "0": show only on the listed pages, "1": show on all pages except the listed ones
                            if (notification.pageUrlCondition.equals("0")) {
                                for (int j = 0; j < pageUrls.length(); j++) {
                                    if (pageUrls.getString(j).equals(manager.screenName)) {
                                        manager.eligibleNotifications.add(notification);
                                        break;
                                    }
                                }
                            } else {
                                // A pageUrlCond other than 0 or 1 falls through both branches, so
                                // the notification is not added for any non-empty page list.
                                if (notification.pageUrlCondition.equals("1")) {
                                    found = false;
                                    for (int j = 0; j < pageUrls.length(); j++) {
                                        if (pageUrls.getString(j).equals(manager.screenName)) {
                                            found = true;
                                        }
                                    }
                                    // With condition 1 and pageUrls [Home, Cart], the screen Cart
                                    // sets found and is excluded, while Profile leaves found false
                                    // and gets the notification.
                                    if (!found) {
                                        manager.eligibleNotifications.add(notification);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e23) {
                        LogDispatcher.log(1, "NV-RIN", "Error24 = " + e23, 0);
                    }
                } catch (JSONException e24) {
                    // Only this entry is dropped; the loop continues with the next index.
                    LogDispatcher.log(1, "NV-RIN", "Error24 = " + e24, 0);
                }
            } catch (Exception eee) {
                // Any non-JSON exception stops parsing the remaining entries, but notifications
                // already added stay in the list and are still passed to updateDailyList below.
                ErrorLogger.logError("Error25 = ", eee, 1, "NV-RIN", 0);
                break;
            }
        }
        // Runs even when nothing was added, in which case it only refreshes the stored date or
        // clears the counters on a new day.
        manager.updateDailyList(buildStatusList(manager.eligibleNotifications));
    }

    /**
     * Rewrites notification.title in place and returns false only when a placeholder must be
     * hidden. For each key in jsonObject it substitutes [[key]] with the matching customTokens
     * value, or otherwise falls back to jsonObject's own value or rejects the notification,
     * depending on hideTokens.
     */
    public final boolean replaceTokens(InAppNotificationData notification, JSONObject jsonObject) {
        ArrayList arrayList = new ArrayList();
        // Keys are copied into a list first so the loop below can index them and stop early on a
        // hidden token.
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            arrayList.add((String) keys.next());
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // When customTokens is null no key is handled, the title keeps its placeholders, and
            // the method returns true.
            if (this.customTokens != null) {
                if (this.customTokens.has((String) arrayList.get(i))) {
                    try {
                        // String.replace swaps every occurrence: title Hi [[name]] with
                        // customTokens {name: Ann} becomes Hi Ann.
                        notification.title = notification.title.replace("[[" + ((String) arrayList.get(i)) + "]]", this.customTokens.getString((String) arrayList.get(i)));
                    } catch (JSONException e) {
                        LogDispatcher.log(1, "NV-RIN", "Error34 = " + e, 0);
                    }
                } else {
                    // With hideTokens 0 and no custom value, the default from jsonObject is used,
                    // so {name: friend} turns Hi [[name]] into Hi friend.
                    if (notification.hideTokens == 0) {
                        try {
                            notification.title = notification.title.replace("[[" + ((String) arrayList.get(i)) + "]]", jsonObject.getString((String) arrayList.get(i)));
                        } catch (JSONException e2) {
                            LogDispatcher.log(1, "NV-RIN", "Error35 = " + e2, 0);
                        }
                    } else {
                        // With hideTokens 1 a missing custom value rejects the notification;
                        // replacements made for earlier keys stay in the title. Any other
                        // hideTokens value leaves that placeholder untouched.
                        if (notification.hideTokens == 1) {
                            LogDispatcher.log(2, "NV-RIN", "tokensCheck!!!!!!false", 0);
                            return false;
                        }
                    }
                }
            }
        }
        LogDispatcher.log(2, "NV-RIN", "tokensCheck!!!!!!true", 0);
        return true;
    }

    /**
     * Two-step task: doInBackground reads and parses the cached notifications, and onPostExecute
     * evaluates them and schedules display on the main thread.
     */
    public final class FetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {
            try {
                // A null or empty result leaves eligibleNotifications as it was, so onPostExecute
                // reports that no banner is active.
                JSONArray jsonUrl =
                        SdkHelper.readJsonFile(10, InAppManager.this.context, InAppManager.this.cacheFileName);
                if (jsonUrl != null) {
                    if (jsonUrl.length() > 0) {
                        // Parsing, and the counter merge it ends with, happen on the background
                        // thread, before onPostExecute reads eligibleNotifications.
                        parseNotifications(InAppManager.this, jsonUrl);
                    }
                }
            } catch (Exception e) {
                // Read errors are logged and swallowed; onPostExecute still runs with whatever
                // list is present.
                LogDispatcher.logWithContext(context,2, "NV-RIN", "Error44 = " + e, 0);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            final InAppManager manager = InAppManager.this;
            // One holder serves the whole loop, so its view and scrollView fields reflect the last
            // scroll-type notification handled.
            final ScrollViewHolder scrollViewHolder = new ScrollViewHolder(manager);
            try {
                if (manager.eligibleNotifications != null && manager.eligibleNotifications.size() > 0) {
                    for (int i = 0; i < manager.eligibleNotifications.size(); i++) {
                        // A fresh banner is built for every notification, although templates 1 and
                        // 2 are posted without it.
                        final InAppBanner banner = new InAppBanner(manager.context);
                        final String notificationID =
                                ((InAppNotificationData) manager.eligibleNotifications.get(i)).notificationId;
                        final InAppNotificationData notification =
                                (InAppNotificationData) manager.eligibleNotifications.get(i);
                        // app_launches is read from prefs here and feeds both the log line and the
                        // frequency test; this class does not write it.
                        int appLaunches = manager.prefs.getInt("app_launches", 0);
                        // An appLaunches value of 0 logs the raw launch count instead of the
                        // modulo.
                        LogDispatcher.log(2, "NV-RIN",
                                "AppLaunchCount = " + (notification.frequency != 0
                                        ? appLaunches % notification.frequency : appLaunches), 1);
                        // The checks short-circuit in this order, so replaceTokens only rewrites
                        // the title once both count limits pass. checkFirstView is called with
                        // false, so here it only reads ViewedIds. After the first view, a
                        // notification shows only when app_launches is a multiple of appLaunches.
                        // With appLaunches 3, launch counts 3, 6 and 9 pass and 7 does not. With
                        // appLaunches 0 none does.
                        if (manager.checkMaxCount(notificationID, notification)
                                && manager.checkLaunchCount(notificationID, notification)
                                && manager.replaceTokens(notification, notification.customData)
                                && matchesUserRules(notification, manager.userData)
                                && (manager.checkFirstView(notificationID, false)
                                || (notification.frequency != 0 && appLaunches % notification.frequency == 0))
                                && manager.checkAppVersion(notification)
                                && checkOsVersion(notification)
                                && !manager.isNeverShowAgain(notificationID)
                                && !manager.isSnoozed(notificationID)) {
                            LogDispatcher.logWithContext(manager.context,2, "NV-RIN",
                                    "InApp Showing Condition found to be true !!!!", 0);
                            // timeDelayPage is in seconds; a delay of 5 posts the task 5000 ms
                            // later, and 0 posts it on the next handler turn.
                            final int secondView = notification.delay * 1000;
                            // Only scroll 0 schedules display here; any other value hands the
                            // notification to the scroll listener set up below.
                            if (notification.scroll == 0) {
                                // Both counters are raised when the task is scheduled, not when it
                                // runs, so checkMaxCount and checkLaunchCount see the new counts
                                // on the next evaluation even if the display is cancelled.
                                manager.incrementViewCount(notificationID);
                                manager.incrementLaunchCount(notificationID);
                                // Template strings are compared in this order; the first match
                                // posts its task and the rest are not checked.
                                if (notification.template.equals("1")) {
                                    WelmeTixSdk.mainHandler.postDelayed(
                                            new CreateAlertTask(manager, notification, manager), secondView);
                                } else {
                                    if (notification.template.equals("2")) {
                                        WelmeTixSdk.mainHandler.postDelayed(
                                                new CreateDialogTask(manager, notification, manager), secondView);
                                    } else {
                                        if (notification.template.equals("3")) {
                                            WelmeTixSdk.mainHandler.postDelayed(
                                                    new LoadBannerTask(manager, banner, notification, manager),
                                                    secondView);
                                        } else {
                                            if (notification.template.equals("7")) {
                                                WelmeTixSdk.mainHandler.postDelayed(
                                                        new LoadBannerRetryTask(manager, banner, notification, manager),
                                                        secondView);
                                            } else {
                                                if (notification.template.equals("101")) {
                                                    WelmeTixSdk.mainHandler.postDelayed(
                                                            new DelayedBannerShowTask(manager, banner, notification, manager),
                                                            secondView);
                                                } else {
                                                    // Templates 4 and 102 share the same task class.
                                                    if (notification.template.equals("4")
                                                            || notification.template.equals("102")) {
                                                        WelmeTixSdk.mainHandler.postDelayed(
                                                                new DelayedBannerRenderTask(manager, banner, notification, manager),
                                                                secondView);
                                                    } else {
                                                        if (notification.template.equals("8")) {
                                                            WelmeTixSdk.mainHandler.postDelayed(
                                                                    new ShowCardTask(manager, banner, notification, manager),
                                                                    secondView);
                                                        } else {
                                                            // Templates 5 and 6 also depend on pos: 0 and 1 pick
                                                            // different tasks, and any other pos schedules
                                                            // nothing although the counters above were already
                                                            // raised.
                                                            if (notification.template.equals("5")
                                                                    && notification.position == 0) {
                                                                WelmeTixSdk.mainHandler.postDelayed(
                                                                        new ShowDialogTask(manager, banner, notification, manager),
                                                                        secondView);
                                                            } else {
                                                                if (notification.template.equals("5")
                                                                        && notification.position == 1) {
                                                                    WelmeTixSdk.mainHandler.postDelayed(
                                                                            new ShowPopupTask(manager, banner, notification, manager),
                                                                            secondView);
                                                                } else {
                                                                    if (notification.template.equals("6")
                                                                            && notification.position == 0) {
                                                                        WelmeTixSdk.mainHandler.postDelayed(
                                                                                new ShowAlertTask(manager, banner, notification, manager),
                                                                                secondView);
                                                                    } else {
                                                                        if (notification.template.equals("6")
                                                                                && notification.position == 1) {
                                                                            WelmeTixSdk.mainHandler.postDelayed(
                                                                                    new AlertRetryTask(manager, banner, notification, manager),
                                                                                    secondView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The first child of the activity's content view is taken as the
                                // root layout; this cast needs the holder's context to be an
                                // Activity, and a ClassCastException lands in the outer catch.
                                View childAt = ((ViewGroup) ((Activity) scrollViewHolder.context).findViewById(
                                        android.R.id.content)).getChildAt(0);
                                scrollViewHolder.view = childAt;
                                // Only a ScrollView root gets the global layout listener; any
                                // other root leaves this notification unscheduled.
                                if (childAt instanceof ScrollView) {
                                    scrollViewHolder.scrollView = (ScrollView) childAt;
                                    scrollViewHolder.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                                            new ScrollLayoutListener(scrollViewHolder));
                                }
                            }
                        } else {
                            LogDispatcher.logWithContext(manager.context, 2, "NV-RIN",
                                    "InApp Showing Condition is false !!!!", 0);
                            // Sent once for every notification that fails a check.
                            EventReporter.report("Banner Inactive", "success", "InApp Banner not active.", 15.19, null, "banner");
                        }
                    }
                } else {
                    // Sent once when no notification passed the page filter.
                    EventReporter.report("Banner Inactive", "success", "InApp Banner not active.", 15.2, null, "banner");
                }
            } catch (Exception eee) {
                // Any exception ends the loop, so notifications after the failing one are not
                // evaluated in this run.
                LogDispatcher.logWithContext(manager.context,1, "NV-RIN", "Error1 = " + eee, 0);
            }
        }
    }

    /**
     * Turns notifications into counter entries keyed by notificationId, with height, the view
     * count, starting at 0. A null input gives an empty list.
     */
    public static ArrayList buildStatusList(ArrayList list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PopupMetrics popupEntry = new PopupMetrics();
                popupEntry.text = ((InAppNotificationData) list.get(i)).notificationId;
                popupEntry.height = 0;
                arrayList.add(popupEntry);
            }
        }
        return arrayList;
    }

    /**
     * Returns true when the installed versionCode lies inside at least one range in
     * appVersionRanges, or when no ranges are given. Each range object carries a lower bound under
     * d and an upper bound under e.
     */
    public final boolean checkAppVersion(InAppNotificationData notificationData) {
        boolean set = false;
        double number = 0.0d;
        double number2 = 2.1E9d;
        int i = 0;
        double currentVersion;

        Context context = this.context;
        try {
            // versionCode is an int widened to double so it can be compared with the parsed
            // bounds.
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogDispatcher.log(1, "NV-U", "Error12 = " + e, 1);
            // If the package cannot be found the app is treated as version 1.
            currentVersion = 1;
        }
        if (notificationData.appVersionRanges == null || notificationData.appVersionRanges.length() == 0) {
            return true;
        }
        while (true) {
            if (i >= notificationData.appVersionRanges.length()) {
                break;
            }
            try {
                // Bounds are trimmed at their second dot before parsing, so d 10.5.1 becomes 10.5
                // and is compared as 10.5.
                String version = notificationData.appVersionRanges.getJSONObject(i).getString("d");
                int dotIndex = findVersionDotIndex(version);
                if (dotIndex != 0) {
                    version = version.substring(0, dotIndex);
                }
                number = Double.parseDouble(version);
            } catch (Exception e2) {
                ErrorLogger.logError("Error26 = ", e2, 1, "NV-RIN", 0);
            }
            try {
                String version2 = notificationData.appVersionRanges.getJSONObject(i).getString("e");
                int dotIndex2 = findVersionDotIndex(version2);
                if (dotIndex2 != 0) {
                    version2 = version2.substring(0, dotIndex2);
                }
                number2 = Double.parseDouble(version2);
            } catch (Exception e3) {
                ErrorLogger.logError("Error27 = ", e3, 1, "NV-RIN", 0);
            }
            // Both ends are inclusive: versionCode 45 matches the range d 40, e 45, and the first
            // matching range ends the loop.
            if (currentVersion >= number && currentVersion <= number2) {
                set = true;
                break;
            }
            i++;
        }
        LogDispatcher.log(2, "NV-RIN", "AppVersion = " + set, 1);
        return set;
    }

    /**
     * Same range test as checkAppVersion, but against Build.VERSION.RELEASE, with each range again
     * giving d as the lower and e as the upper bound.
     */
    public static boolean checkOsVersion(InAppNotificationData notificationData) {
        boolean set = false;
        double number;
        double number2 = 0.0d;

        try {
            String version = Build.VERSION.RELEASE;
            // Releases of up to three characters are parsed whole: 9 gives 9.0 and 8.1 gives 8.1.
            // Longer ones keep their first three characters, so 8.1.0 gives 8.1, and 12.1 gives
            // 12. which parses as 12.0.
            if (version.length() < 4) {
                number = Double.parseDouble(version);
            } else {
                number = Double.parseDouble(version.substring(0, 3));
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error13 = ", e, 1, "NV-U", 1);
            // An unparsable release counts as 1.0.
            number = 1.0d;
        }
        if (notificationData.osVersionRanges == null || notificationData.osVersionRanges.length() == 0) {
            return true;
        }
        int number3 = 0;
        // Defaults used when the first range's bounds fail to parse: lower 0.0 and upper 1000.0.
        // Later failures keep the previous range's bound instead.
        double number4 = 1000.0d;
        while (true) {
            if (number3 >= notificationData.osVersionRanges.length()) {
                break;
            }
            try {
                String version = notificationData.osVersionRanges.getJSONObject(number3).getString("d");
                int dotIndex = findVersionDotIndex(version);
                if (dotIndex != 0) {
                    version = version.substring(0, dotIndex);
                }
                number2 = Double.parseDouble(version);
            } catch (Exception e2) {
                ErrorLogger.logError("Error28 = ", e2, 1, "NV-RIN", 0);
            }
            try {
                String version2 = notificationData.osVersionRanges.getJSONObject(number3).getString("e");
                int dotIndex2 = findVersionDotIndex(version2);
                if (dotIndex2 != 0) {
                    version2 = version2.substring(0, dotIndex2);
                }
                number4 = Double.parseDouble(version2);
            } catch (Exception e3) {
                ErrorLogger.logError("Error29 = ", e3, 1, "NV-RIN", 0);
            }
            // Inclusive on both ends; with release 11 the range d 10, e 11 matches and stops the
            // loop.
            if (number >= number2 && number <= number4) {
                set = true;
                break;
            }
            number3++;
        }
        LogDispatcher.log(2, "NV-RIN", "OSVersion = " + set, 1);
        return set;
    }

    // Index of the second dot in a version string, or 0 if there is none
    public static int findVersionDotIndex(String str) {
        // Finds the first dot, then the loop below runs once to move to the next dot. For 2.3.4
        // the first dot is at 1 and the second at 3, so it returns 3 and the caller keeps 2.3.
        int index = 0;
        int i = 2;
        try {
            index = str.indexOf(".");
            while (true) {
                int i2 = i - 1;
                // i starts at 2, so i2 is 1 on the first pass and 0 on the second, which gives
                // exactly one extra search; it also stops at once if there is no first dot.
                if (i2 <= 0 || index == -1) {
                    break;
                }
                index = str.indexOf(".", index + 1);
                i = i2;
            }
        } catch (Exception e) {
        }
        // Both no dot and a single dot end at -1 and become 0; for 2.3 the caller therefore keeps
        // the whole string.
        if (index != -1) {
            return index;
        }
        return 0;
    }

    /**
     * Tests the customRule entries against the user object. Each rule names a user key under e, a
     * data type under d, a condition under c and a value under v. When customRuleGC is 1 all rules
     * must pass; otherwise one passing rule is enough. No rules means true.
     */
    public static boolean matchesUserRules(InAppNotificationData data, JSONObject jsonObject) {
        boolean set = false;
        JSONArray rules = data.customRules == null ? new JSONArray() : data.customRules;
        if (rules.length() == 0) {
            return true;
        }
        // code first holds the data type code and is then reused for the condition code.
        int code = -1;
        for (int ruleIndex = 0; ruleIndex < rules.length(); ruleIndex++) {
            try {
                // A null user object makes has throw, and the catch below turns that into a failed
                // rule.
                String userKey = rules.getJSONObject(ruleIndex).getString("e");
                Log.e("NV-RIN", "Expression = " + userKey);
                Log.e("NV-RIN", "UserObject = " + jsonObject);
                // A rule whose key is absent from the user object fails.
                if (jsonObject.has(userKey)) {
                    String condition = rules.getJSONObject(ruleIndex).getString("c");
                    Log.e("NV-RIN", "Condition = " + condition);
                    String dataType = rules.getJSONObject(ruleIndex).getString("d");
                    Log.e("NV-RIN", "DataTypes = " + dataType);

                    // d 0 is text, 1 is integer, 2 is a yyyy-MM-dd date and 3 is boolean; any
                    // other type fails the rule.
                    switch (dataType) {
                        case "1":
                            code = 1;
                            break;
                        case "0":
                            code = 0;
                            break;
                        case "3":
                            code = 3;
                            break;
                        case "2":
                            code = 2;
                            break;
                        default:
                            code = -1;
                            break;
                    }
                    switch (code) {
                        case 0:
                            String value = rules.getJSONObject(ruleIndex).getString("v");
                            Log.e("NV-RIN", "Value = " + value);
                            String userText = jsonObject.getString(userKey);
                            Log.e("NV-RIN", "UserValue = " + userText);

                            // Text conditions: 0 equals, 1 differs, 4 contains and 5 does not
                            // contain; 4 and 5 are mapped to codes 2 and 3 for the switch below.
                            switch (condition) {
                                case "1":
                                    code = 1;
                                    break;
                                case "0":
                                    code = 0;
                                    break;
                                case "5":
                                    code = 3;
                                    break;
                                case "4":
                                    code = 2;
                                    break;
                                default:
                                    code = -1;
                                    break;
                            }
                            switch (code) {
                                case 0:
                                    // Comparisons are case-sensitive; user Pune against value pune
                                    // fails an equals rule.
                                    if (userText.equals(value)) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 1:
                                    if (userText.equals(value)) {
                                        set = false;
                                        break;
                                    } else {
                                        set = true;
                                        break;
                                    }
                                case 2:
                                    if (userText.contains(value)) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 3:
                                    if (userText.contains(value)) {
                                        set = false;
                                        break;
                                    } else {
                                        set = true;
                                        break;
                                    }
                                default:
                                    set = false;
                                    break;
                            }
                            break;
                        case 1:
                            // getInt on either side throws for non-numeric values, which fails the
                            // rule through the outer catch.
                            int ruleNumber = rules.getJSONObject(ruleIndex).getInt("v");
                            int userNumber = jsonObject.getInt(userKey);
                            // Integer conditions: 0 equal, 1 not equal, 2 greater than and 3 less
                            // than.
                            switch (condition) {
                                case "1":
                                    code = 1;
                                    break;
                                case "0":
                                    code = 0;
                                    break;
                                case "3":
                                    code = 3;
                                    break;
                                case "2":
                                    code = 2;
                                    break;
                                default:
                                    code = -1;
                                    break;
                            }
                            switch (code) {
                                case 0:
                                    if (userNumber == ruleNumber) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 1:
                                    if (userNumber != ruleNumber) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 2:
                                    // Code 2 is strictly greater: user 20 against value 18 passes,
                                    // 18 against 18 fails.
                                    if (userNumber <= ruleNumber) {
                                        set = false;
                                        break;
                                    } else {
                                        set = true;
                                        break;
                                    }
                                case 3:
                                    // Code 3 is strictly less: user 17 against value 18 passes.
                                    if (userNumber >= ruleNumber) {
                                        set = false;
                                        break;
                                    } else {
                                        set = true;
                                        break;
                                    }
                                default:
                                    set = false;
                                    break;
                            }
                            break;
                        case 2:
                            String ruleDate = rules.getJSONObject(ruleIndex).getString("v");
                            String userDateText = jsonObject.getString(userKey);
                            // Parsing with a fixed English locale keeps the yyyy-MM-dd pattern
                            // independent of the device locale.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Date date = null;
                            Date date2 = null;
                            try {
                                date = simpleDateFormat.parse(userDateText);
                                date2 = simpleDateFormat.parse(ruleDate);
                            } catch (Exception e) {
                                // If either date fails to parse it stays null; the comparison
                                // below then throws and the outer catch fails the rule.
                                LogDispatcher.log(1, "NV-RIN", "Error32 = " + e, 0);
                            }
                            // Date conditions: 0 same day, 1 different day, 2 user date after the
                            // rule date and 3 before it, both strict.
                            switch (condition) {
                                case "1":
                                    code = 1;
                                    break;
                                case "0":
                                    code = 0;
                                    break;
                                case "3":
                                    code = 3;
                                    break;
                                case "2":
                                    code = 2;
                                    break;
                                default:
                                    code = -1;
                                    break;
                            }
                            switch (code) {
                                case 0:
                                    if (date.equals(date2)) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 1:
                                    if (date.equals(date2)) {
                                        set = false;
                                        break;
                                    } else {
                                        set = true;
                                        break;
                                    }
                                case 2:
                                    if (date.after(date2)) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                case 3:
                                    if (date.before(date2)) {
                                        set = true;
                                        break;
                                    } else {
                                        set = false;
                                        break;
                                    }
                                default:
                                    set = false;
                                    break;
                            }
                            break;
                        case 3:
                            // getBoolean also accepts the strings true and false, in any case;
                            // other values throw and fail the rule.
                            boolean ruleFlag = rules.getJSONObject(ruleIndex).getBoolean("v");
                            boolean userFlag = jsonObject.getBoolean(userKey);
                            // Boolean conditions: 0 passes when the flags match, 1 when they
                            // differ, and any other code fails.
                            if (condition.equals("0")) {
                                if (userFlag != ruleFlag) {
                                    set = false;
                                    break;
                                } else {
                                    set = true;
                                    break;
                                }
                            } else if (!condition.equals("1")) {
                                set = false;
                                break;
                            } else {
                                if (userFlag == ruleFlag) {
                                    set = false;
                                    break;
                                } else {
                                    set = true;
                                    break;
                                }
                            }
                        default:
                            set = false;
                            break;
                    }
                } else {
                    set = false;
                }
            } catch (Exception e2) {
                ErrorLogger.logError("Error33 = ", e2, 1, "NV-RIN", 0);
                // Any exception, such as a missing c, d or v, counts as a failed rule and does not
                // stop the loop.
                set = false;
            }
            // With customRuleGC 1, a pass returns true only at the last rule and a fail returns
            // false at once. Otherwise a pass returns true at once and a fail moves on. For two
            // rules where the first fails and the second passes, mode 1 gives false and any other
            // mode gives true.
            if (set) {
                if (data.customRuleGC != 1) {
                    LogDispatcher.log(2, "NV-RIN", "tokensCheck2 !!!!!!" + true, 0);
                    return true;
                } else if (ruleIndex == rules.length() - 1) {
                    LogDispatcher.log(2, "NV-RIN", "tokensCheck1 !!!!!!" + true, 0);
                    return true;
                }
            } else {
                if (data.customRuleGC == 1) {
                    LogDispatcher.log(2, "NV-RIN", "tokensCheck3 !!!!!!" + false, 0);
                    return false;
                }
            }
        }
        // Reached only when customRuleGC is not 1 and every rule failed, so set is false here.
        LogDispatcher.log(2, "NV-RIN", "tokensCheck4 !!!!!!" + set, 1);
        return set;
    }

    /**
     * Reports whether a closed notification is still paused. First it checks stored entries with
     * nid and resumeDate in NV_ClosedNotificationList, removing the first expired entry for this
     * id. If no stored pause applies, it checks the in-memory WelmeTixSdk.attributesArray, which
     * pauses a notification until the next session.
     */
    public final boolean isSnoozed(String messageId) {
        boolean value;
        if (prefs.contains("NV_ClosedNotificationList") &&
                !prefs.getString("NV_ClosedNotificationList", "").isEmpty()) {
            try {
                // The stored value is a JSON array of objects with nid and a resumeDate in
                // yyyy-MM-dd HH:mm:ss form.
                JSONArray sessionList = new JSONArray(prefs.getString(
                        "NV_ClosedNotificationList", ""));

                LogDispatcher.log(2, "NV-RIN",
                        "-------Data Fetched from Prefs------",
                        2);

                boolean found = false, remove = false;
                int j = 0;

                for (int i = 0; i < sessionList.length(); i++) {
                    LogDispatcher.log(2, "NV-RIN", "" + sessionList.get(i), 2);
                    // Only the first entry with this nid is considered; the loop breaks whether it
                    // is expired or not.
                    if (sessionList.getJSONObject(i).getString("nid").equals(messageId)) {
                        String dateStr = (sessionList.getJSONObject(i).getString("resumeDate"));
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.ENGLISH);
                        Date parsedDate = null;
                        Date currentTime = null;
                        try {
                            parsedDate = format.parse(dateStr);
                            currentTime = Calendar.getInstance().getTime();
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-RIN", "Error41 = " + e, 0);
                        }

                        long dateDiff = currentTime.getTime() - parsedDate.getTime();
                        // A resumeDate at or before now has expired: an entry set an hour ahead
                        // keeps the notification paused until that hour has passed, and the next
                        // call after that removes it.
                        if (dateDiff >= 0) {
                            remove = true;
                            j = i;
                            break;
                        } else {
                            LogDispatcher.log(2, "NV-RIN", "InApp with NID = " + messageId + " will " +
                                    "resume on " + parsedDate + ".", 0);
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    value = true;
                } else {
                    if (remove) {
                        // Only the expired entry is dropped, and the shortened array is written
                        // back so later calls skip it.
                        sessionList.remove(j);
                        prefs.edit().putString
                                ("NV_ClosedNotificationList", sessionList.toString()).apply();
                    }
                    value = false;
                }
            } catch (JSONException e) {
                LogDispatcher.log(1, "NV-RIN", "Error42 = " + e, 0);
                // An unreadable stored array counts as not paused, and the session list is checked
                // next.
                value = false;
            }
        } else {
            value = false;
        }
        if (!value) {
            // Runs only when prefs did not report a pause; a match here pauses the notification
            // for the rest of the session.
            if (WelmeTixSdk.attributesArray.length() > 0) {
                LogDispatcher.log(2, "NV-RIN",
                        "-------Data Fetched from SessionList------",
                        2);

                LogDispatcher.log(2, "NV-RIN", "" + WelmeTixSdk.attributesArray, 2);

                boolean found = false;
                for (int i = 0; i < WelmeTixSdk.attributesArray.length(); i++) {
                    String nid = null;
                    try {
                        nid = (WelmeTixSdk.attributesArray.getJSONObject(i).getString("nid"));
                    } catch (JSONException e) {
                        LogDispatcher.log(1, "NV-RIN", "Error43 = " + e, 0);
                    }
                    if (nid.equals(messageId)) {
                        LogDispatcher.log(1, "NV-RIN", "InApp with NID = " + messageId + " will " +
                                "resume in next session.", 0);
                        found = true;
                        break;
                    } else {
                        found = false;
                    }
                }
                // found holds the result for this id, since the loop breaks on the first match.
                value = found;
            }
        }
        return value;
    }

    /**
     * Returns false once the stored view count, height, for this id has reached maxShowCount. With
     * maxShowCount 3, a count of 2 passes and 3 fails.
     */
    public final boolean checkMaxCount(String messageId, InAppNotificationData data) {
        boolean value = true;

        try {
            ArrayList arrayList = null;
            arrayList = store.loadList("NotificationLists");

            // With no stored list or no entry for this id, the limit is treated as not reached.
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (messageId.equals(((PopupMetrics) arrayList.get(i)).text)) {
                        if (((PopupMetrics) arrayList.get(i)).height < data.maxShowCount) {
                            value = true;
                            LogDispatcher.log(2, "NV-RIN", "checkMaxCount!!!!!!true", 0);
                            break;
                        } else {
                            value = false;
                            LogDispatcher.log(2, "NV-RIN", "checkMaxCount!!!!!!false", 0);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A load or cast failure is logged and the method still returns true.
            ErrorLogger.logError("Error2 = ", ex, 1, "NV-RIN", 0);
        }
        return value;
    }

    /**
     * Same lookup as checkMaxCount, but compares the entry's width, raised by
     * incrementLaunchCount, against sessionViews (noOfTimesPerAL). With sessionViews 1, the first
     * scheduling raises width to 1 and later checks fail.
     */
    public final boolean checkLaunchCount(String messageId, InAppNotificationData data) {
        boolean value = true;

        try {
            ArrayList arrayList = null;
            arrayList = store.loadList("NotificationLists");

            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (messageId.equals(((PopupMetrics) arrayList.get(i)).text)) {
                        if (((PopupMetrics) arrayList.get(i)).width < data.sessionViews) {
                            LogDispatcher.log(2, "NV-RIN", "MaxCountLaunch!!!!!!true", 0);
                            value = true;
                            break;
                        } else {
                            LogDispatcher.log(2, "NV-RIN", "MaxCountLaunch!!!!!!false", 0);
                            value = false;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error3 = ", ex, 1, "NV-RIN", 0);
        }
        return value;
    }

    /**
     * Records notificationId in the ClickedIds string set and returns true only when it was not
     * there before.
     */
    public final boolean markClicked(String notificationId) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Set<String> clickedNotificationIds = prefs.getStringSet("ClickedIds", null);
        // The stored set is copied into a new HashSet rather than changed, because Android
        // requires that the set returned by getStringSet is not modified.
        Set<String> set = new HashSet<>();

        boolean value = true;

        if (clickedNotificationIds != null) {
            for (String next : clickedNotificationIds) {
                set.add(next);
                // Stopping early leaves a partial copy, but that copy is written only when no
                // match was found, which means the loop ran through the whole set.
                if (next.equals(notificationId)) {
                    value = false;
                    break;
                }
            }
        }
        if (value) {
            set.add(notificationId);
            prefsEditor.putStringSet("ClickedIds", set);
            prefsEditor.apply();
        }
        return value;
    }

    /**
     * True when NeverShowList holds an entry whose text equals messageId; a missing list or a load
     * error gives false.
     */
    public final boolean isNeverShowAgain(String messageId) {
        boolean flag = false;
        try {
            ArrayList shownArray = store.loadList("NeverShowList");
            if (shownArray != null) {
                for (int i = 0; i < shownArray.size(); i++) {
                    if (messageId.equals(((PopupMetrics) shownArray.get(i)).text)) {
                        flag = true;
                        LogDispatcher.log(2, "NV-RIN", "IsNeverShowAgain!!!!!!true", 1);
                        break;
                    } else {
                        // The flag is reset for each non-matching entry, but the loop breaks on a
                        // match, so a true result is never overwritten.
                        flag = false;
                    }
                }
            }
            if (!flag) {
                LogDispatcher.log(2, "NV-RIN", "IsNeverShowAgain!!!!!!false", 0);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error4 = ", ex, 1, "NV-RIN", 0);
            flag = false;
        }
        return flag;
    }

    /**
     * Raises the stored view count, height, of the matching entry by one. An id with no entry in
     * NotificationLists is not counted.
     */
    public final void incrementViewCount(String messageId) {
        try {
            ArrayList arrayList = null;
            arrayList = store.loadList("NotificationLists");

            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (messageId.equals(((PopupMetrics) arrayList.get(i)).text)) {
                        ((PopupMetrics) arrayList.get(i)).height =
                                ((PopupMetrics) arrayList.get(i)).height + 1;
                        // The whole list is written back, because each count lives inside a shared
                        // serialized list and not under its own key.
                        store.saveList(arrayList, "NotificationLists");
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error5 = ", ex, 1, "NV-RIN", 0);
        }
    }

    /**
     * Same as incrementViewCount but for width, the per-launch count that checkLaunchCount reads.
     */
    public final void incrementLaunchCount(String messageId) {
        try {
            ArrayList arrayList = null;
            arrayList = store.loadList("NotificationLists");

            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (messageId.equals(((PopupMetrics) arrayList.get(i)).text)) {
                        ((PopupMetrics) arrayList.get(i)).width =
                                ((PopupMetrics) arrayList.get(i)).width + 1;
                        store.saveList(arrayList, "NotificationLists");
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error6 = ", ex, 1, "NV-RIN", 0);
        }
    }

    public final void startFetch(InAppNotificationData data) {
        StatsSender statsSender = new StatsSender(this, data);
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run in parallel with other
        // AsyncTasks instead of waiting on the serial default executor.
        statsSender.new SendStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Returns true when messageId is not yet in the ViewedIds set, and adds it only when shouldAdd
     * is true. The call in onPostExecute passes false, so that path never writes.
     */
    public final boolean checkFirstView(String messageId, boolean shouldAdd) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Set<String> setNotificationInfo = prefs.getStringSet("ViewedIds", null);
        Set<String> set = new HashSet<>();

        boolean firstView = true;

        if (setNotificationInfo != null) {
            for (String next : setNotificationInfo) {
                set.add(next);
                if (next.equals(messageId)) {
                    firstView = false;
                    break;
                }
            }
        }
        // The copy may be partial after an early break, but a write happens only when no match was
        // found, so the set then holds every stored id plus this one.
        if (firstView && shouldAdd) {
            set.add(messageId);
            prefsEditor.putStringSet("ViewedIds", set);
            prefsEditor.apply();
        }
        LogDispatcher.log(2, "NV-RIN", "checkIfFirstView!!!!!!" + firstView, 1);
        return firstView;
    }

    /**
     * Keeps NotificationLists per calendar day. On a new day the list is replaced by arrayList
     * with fresh counters; on the same day, new ids are appended and existing counts are kept.
     */
    public final void updateDailyList(ArrayList arrayList) {
        Date date = null;
        Date parsedDate2 = null;
        // Both dates are formatted and parsed at day precision, so compareTo below compares
        // calendar days, not times.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String currentTime = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        // Before the first save, currentDate defaults to today, so a first run takes the same-day
        // merge path.
        String storedTime = prefs.getString("currentDate", currentTime);

        try {
            parsedDate2 = format.parse(currentTime);
            date = format.parse(storedTime);
        } catch (ParseException e) {
            LogDispatcher.log(1, "NV-RIN", "Error36 = " + e, 0);
        }

        // A stored day earlier than today means the counters belong to a past day.
        if (date.compareTo(parsedDate2) < 0) {
            // a new day: reset the stored counters before saving the fresh list
            ArrayList emptyList = new ArrayList();
            try {
                // Clears the stored list directly before saveList writes the new entries, whose
                // counts start at 0.
                store.prefsStore.putString("NotificationLists", ListSerializer.serialize(emptyList));
            } catch (Exception e) {
                ErrorLogger.logError("Error4 = ", e, 1, "NV-LDM", 0);
            }
            store.saveList(arrayList, "NotificationLists");
        } else if (date.compareTo(parsedDate2) == 0) {
            ArrayList prevArray = store.loadList("NotificationLists");
            boolean found = false;

            if (prevArray != null) {
                for (int i = 0; i < arrayList.size(); ++i) {
                    found = false;
                    for (int j = 0; j < prevArray.size(); j++) {
                        // Ids are compared by text; if arrayList holds an id twice, both copies
                        // are appended unless it is already stored.
                        if (((PopupMetrics) prevArray.get(j)).text
                                .equals(((PopupMetrics) arrayList.get(i)).text)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        prevArray.add(arrayList.get(i));
                    }
                }
            }
            store.saveList(prevArray, "NotificationLists");
        }
        // The date is refreshed even when the stored day is later than today; neither branch ran
        // then, and the next call on the same day merges.
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("currentDate", "" + currentTime);
        prefsEditor.apply();
    }
}
