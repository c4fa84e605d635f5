/*
 * Downloads the server's list of past push notifications and publishes it through the shared
 * WelmeTixSdk.sessionList and a cached file. FetchCenterTask drives the work. Its onPreExecute
 * runs on the UI thread and stores the cookie string and package name on the enclosing loader.
 * doInBackground builds the query from the constructor's IDs, fetches it and keeps the reply's
 * data array in notificationArray. onPostExecute records the open time, clears
 * hitNotificationsApi, replaces or removes nv_push_notifications.txt and notifies
 * NotificationsListActivity.centerCallback. The request and response are collected in debugLog and
 * uploaded after each background run.
 */
package app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.welmetix.welmetix.center.NotificationsListActivity;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.center.CenterDefaults;
import app.center.NotificationItem2;
import app.center.NotificationParser;
import app.center.NotificationTracker;
import app.center.NotificationsLoadListener;
import app.device.DeviceFlags;
import app.device.SdkHelper;
import app.callback.ListenerRegistry;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.prefs.PrefsStore;

// Fetches the list of past push notifications from the server
// and loads them into the central notifications store
public final class NotificationCenterLoader implements DeviceFlags {

    public Context context;
    public WelmeTixSdk notificationStore;
    public CenterDefaults notificationAdapter;
    public NotificationsListActivity listActivity;
    public String cookieData;
    public String packageName;
    public int businessId;
    public String businessKey;
    public String subscriptionId;
    public String userId;
    public String deviceId;
    public JSONObject debugLog;
    public SdkHelper deviceInfo;
    public PrefsStore prefs;
    /**
     * Holds the last data array received. doInBackground returns this field, so a run whose
     * request fails or is skipped returns what an earlier run on the same loader stored, or null.
     */
    public JSONArray notificationArray = null;

    public NotificationCenterLoader(Context ctx, int bizId, String bizKey, String subId, String deviceId, String userId) {
        this.context = ctx;
        this.businessId = bizId;
        this.businessKey = bizKey;
        this.deviceId = deviceId;
        this.subscriptionId = subId;
        this.userId = userId;
        this.prefs = new PrefsStore(ctx);
        // Used in onPostExecute to delete and write the cached notification list file.
        this.deviceInfo = new SdkHelper(ctx);
        this.debugLog = new JSONObject();
    }

    // Fetches the notification list from the server in the background
    public final class FetchCenterTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            try {
                // Both values are read here, before doInBackground, and stay null if their calls
                // throw; the query then simply omits them.
                cookieData = new SessionTracker(context).buildCookieString();
            } catch (Exception e) {
                ErrorLogger.logError("Error5 = ", e, 1, "NV-NCA", 0);
            }
            try {
                packageName = context.getPackageName();
            } catch (Exception e) {
                ErrorLogger.logError("Error4 = ", e, 1, "NV-NCA", 0);
            }
        }

        @Override
        public final JSONArray doInBackground(Void... voids) {
            LogDispatcher.log(2, "NV-NCA", "Details to Fetch Center-Data.....\nSubscriptionID = " + subscriptionId + "\nUserID = " + userId, 1);
            // With no business ID or key, no request is made, but the debug log is still uploaded
            // and the field's current value is returned.
            if (businessId != 0 && businessKey != null) {
                try {
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("push.service.example").path("mobile/api/notifications")
                            .appendQueryParameter("bid", String.valueOf(businessId))
                            .appendQueryParameter("bid_e", businessKey)
                            .appendQueryParameter("subscriptionId", subscriptionId)
                            .appendQueryParameter("deviceID", deviceId)
                            .appendQueryParameter("userID", userId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.4.9.3");
                    // Optional parameters: cookieData and mobile_app_id are appended only when
                    // non-empty.
                    if (cookieData != null && !cookieData.isEmpty()) {
                        builder.appendQueryParameter("cookieData", NotificationCenterLoader.this.cookieData);
                    }
                    if (packageName != null && !packageName.isEmpty()) {
                        builder.appendQueryParameter("mobile_app_id", NotificationCenterLoader.this.packageName);
                    }
                    URL url = new URL(builder.build().toString());
                    debugLog.put("Center REQ", url);
                    String response = new UrlFetcher(context, url, 0).fetchText();
                    debugLog.put("Center RES", response);
                    // A body that is not valid JSON throws JSONException here, which falls to the
                    // general catch below rather than the IOException one.
                    JSONObject json = new JSONObject(response);
                    if (json.length() > 0) {
                        try {
                            String status = json.getString("Authentication");
                            // The array is kept only when Authentication is "success" and a data
                            // key exists; a missing Authentication key throws and is logged,
                            // leaving the field unchanged.
                            if (status != null && status.equals("success") && json.has("data")) {
                                notificationArray = json.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            LogDispatcher.log(1, "NV-NCA", "Error1 = " + e, 0);
                        }
                    }
                } catch (IOException e) {
                    LogDispatcher.log(1, "NV-NCA", "Error2 = " + e, 1);
                } catch (Exception e) {
                    ErrorLogger.logError("Error3 = ", e, 1, "NV-NCA", 1);
                }
            }
            // Uploads whatever was collected, which holds nothing when the request was skipped.
            android.support.v4.media.SdkNetworkHelper.uploadDebugLog(debugLog, "NV-NCA", context);
            return notificationArray;
        }

        @Override
        public final void onPostExecute(JSONArray jsonArray) {
            ArrayList unread;
            super.onPostExecute(jsonArray);
            // Records when the center was last loaded, using an English-locale pattern so the
            // stored digits and separators do not follow the device locale. It also resets
            // hitNotificationsApi, the flag the authentication reply sets.
            Calendar now = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String startDate = dateFormat.format(now.getTime());
            prefs.putString("nv_centerOpenDate", startDate);
            prefs.putBoolean("hitNotificationsApi", false);

            if (jsonArray != null) {
                if (jsonArray.length() != 0) {
                    // The cached file is replaced with the new array text before the in-memory
                    // list is rebuilt.
                    deviceInfo.deleteFile("nv_push_notifications.txt");
                    deviceInfo.writeFile("nv_push_notifications.txt", jsonArray.toString());
                    if (jsonArray.length() == 0) {
                        unread = WelmeTixSdk.sessionList;
                        if (unread != null) {
                            unread.clear();
                        }
                        LogDispatcher.log(5, "NV-NCA", "NotificationArray is null, so make detailsArrayList empty.", 0);
                    } else {
                        // The old list is cleared in place, so any holder of that reference sees
                        // it empty; then a fresh list is published and filled by
                        // NotificationParser.
                        LogDispatcher.log(2, "NV-NCA", "DetailsArrayList is not null, so clear the list and add new data.", 0);
                        unread = WelmeTixSdk.sessionList;
                        if (unread != null) {
                            unread.clear();
                        }
                        unread = new ArrayList();
                        WelmeTixSdk.sessionList = unread;
                        new NotificationParser(context).parseNotifications(unread, jsonArray);
                        WelmeTixSdk.sessionList = unread;
                    }

                    ArrayList notifications = WelmeTixSdk.sessionList;
                    // Listeners are told only when the rebuilt list has entries; if parsing yields
                    // an empty list, the callback is not called on this path.
                    if (notifications != null && !notifications.isEmpty()) {
                        NotificationTracker tracker = new NotificationTracker(context);
                        unread = WelmeTixSdk.sessionList;
                        for (int itemIndex = 0; itemIndex < unread.size(); itemIndex++) {
                            // The cast requires every element of sessionList to be a
                            // NotificationItem2; anything else throws ClassCastException outside
                            // the try block.
                            String nid = ((NotificationItem2) unread.get(itemIndex)).notificationId;
                            // Looks the ID up among the notifications already viewed in the center
                            synchronized (tracker) {
                                try {
                                    // Reads nv_viewed_nid_in_center while holding the tracker's
                                    // lock. A missing or empty entry skips the scan, and a read or
                                    // parse error is logged before the next item is checked.
                                    if (tracker.prefs.getPrefs().contains("nv_viewed_nid_in_center")) {
                                        String viewedIds = tracker.prefs.getPrefs().getString("nv_viewed_nid_in_center", null);
                                        if (viewedIds != null && !viewedIds.isEmpty()) {
                                            JSONArray viewedArray = new JSONArray(viewedIds);
                                            if (viewedArray.length() > 0) {
                                                for (int index = 0; index < viewedArray.length()
                                                        && !viewedArray.getString(index).equals(nid); index++) {}
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    LogDispatcher.logWithContext(tracker.context, 1, "NV-PC", "Error10 = " + e, 0);
                                }
                            }
                        }
                        // centerCallback is cast to NotificationsLoadListener, so a registered
                        // callback of any other type throws ClassCastException.
                        ListenerRegistry listener = NotificationsListActivity.centerCallback;
                        if (listener != null) {
                            ((NotificationsLoadListener) listener).onNotificationsLoaded(WelmeTixSdk.sessionList);
                        }
                    }
                } else {
                    // An empty array is handled like a null one: the list is emptied, the cache
                    // file deleted, and listeners receive the emptied list, or null if none
                    // existed.
                    unread = WelmeTixSdk.sessionList;
                    if (unread != null) {
                        unread.clear();
                    }
                    deviceInfo.deleteFile("nv_push_notifications.txt");
                    ListenerRegistry listener = NotificationsListActivity.centerCallback;
                    if (listener != null) {
                        ((NotificationsLoadListener) listener).onNotificationsLoaded(WelmeTixSdk.sessionList);
                    }
                }
            } else {
                // Null arrives when no request ran, the request failed, or the reply lacked a
                // successful data array and no earlier one was stored.
                unread = WelmeTixSdk.sessionList;
                if (unread != null) {
                    unread.clear();
                }
                deviceInfo.deleteFile("nv_push_notifications.txt");
                ListenerRegistry listener = NotificationsListActivity.centerCallback;
                if (listener != null) {
                    ((NotificationsLoadListener) listener).onNotificationsLoaded(WelmeTixSdk.sessionList);
                }
            }
        }
    }
}
