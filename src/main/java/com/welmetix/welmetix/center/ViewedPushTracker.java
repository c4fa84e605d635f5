/*
 * Keeps a JSON array of {nid, store_time} records for viewed pushes in preferences under
 * "nv_viewed_push_nid_list". It also matches those records against a list of notification items.
 * markViewed prunes records older than 28 days, removes an earlier record for the same nid, and
 * appends a fresh record, saving the list at each stage. filterNotViewed reports through a
 * callback the stored nids that appear among the items and are missing from the
 * "nv_viewed_nid_in_center" array.
 */
package com.welmetix.welmetix.center;

import android.content.Context;

import app.prefs.PrefsStore;

import app.center.NotificationItem2;
import app.log.LogDispatcher;
import app.model.ErrorLogger;

import app.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ViewedPushTracker {
    /**
     * Static, so the callback from the latest filterNotViewed call on any instance replaces
     * earlier ones.
     */
    public static ResultCallback callback;
    public PrefsStore prefs;

    public interface ResultCallback {
    }

    public ViewedPushTracker(Context context) {
        this.prefs = new PrefsStore(context);
    }

    /**
     * synchronized serializes only calls on this tracker. Other instances read and write the same
     * key independently.
     */
    public final synchronized void markViewed(String nid) {
        JSONArray viewedList = null;
        try {
            if (this.prefs.getPrefs().contains("nv_viewed_push_nid_list")) {
                String stored = this.prefs.getPrefs().getString("nv_viewed_push_nid_list", null);
                if (stored != null && !stored.isEmpty()) {
                    JSONArray storedList = new JSONArray(stored);
                    if (storedList.length() > 0) {
                        // Drop entries stored more than 28 days ago
                        for (int index = storedList.length() - 1; index >= 0; index--) {
                            // Age is counted in whole days between the stored time and
                            // TimeUtils.now(), both parsed with the same pattern. toDays
                            // truncates, so 28 days 23 hours counts as 28 and is kept, while 29
                            // days is removed. Walking backwards means remove shifts only entries
                            // already checked.
                            String storeTime = storedList.getJSONObject(index).getString("store_time");
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            Date storedDate = dateFormat.parse(storeTime);
                            Date currentDate = dateFormat.parse(TimeUtils.now());
                            long ageInDays = 0;
                            // A null date leaves the age at 0, which keeps the entry. A parse
                            // exception instead ends the whole pass and skips the save.
                            if (!(currentDate == null || storedDate == null)) {
                                ageInDays = TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - storedDate.getTime());
                            }
                            if (ageInDays > 28) {
                                storedList.remove(index);
                            }
                        }
                        // The list is saved only after the full pass. The next block rereads the
                        // stored string, so it sees the pruned list.
                        this.prefs.putString("nv_viewed_push_nid_list", String.valueOf(storedList));
                    }
                }
            }
        } catch (Exception e) {
            // A failure here skips pruning, but the dedupe and append steps still run.
            LogDispatcher.log(1, "NV-PA", "Error4 = " + e, 1);
        }
        try {
            if (this.prefs.getPrefs().contains("nv_viewed_push_nid_list")) {
                String stored = this.prefs.getPrefs().getString("nv_viewed_push_nid_list", null);
                if (stored != null && !stored.isEmpty()) {
                    viewedList = new JSONArray(stored);
                    if (viewedList.length() > 0) {
                        // Only the first record with a matching nid is removed. Appending below
                        // then moves that nid to the end with a new store_time: marking a in [a,
                        // b] gives [b, a].
                        int i = 0;
                        while (true) {
                            if (i >= viewedList.length()) {
                                break;
                            } else if (viewedList.getJSONObject(i).getString("nid").equals(nid)) {
                                viewedList.remove(i);
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-PA", "Error2 = " + e, 1);
        }
        try {
            // Null when the key is absent or empty, or when parsing failed. In the last case, the
            // new one-entry array overwrites the unreadable stored string.
            if (viewedList == null) {
                viewedList = new JSONArray();
            }
            JSONObject entry = new JSONObject();
            entry.put("nid", nid);
            entry.put("store_time", TimeUtils.now());
            viewedList.put(entry);
            this.prefs.putString("nv_viewed_push_nid_list", String.valueOf(viewedList));
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-PA", "Error3 = " + e, 1);
        }
    }

    // Reports the stored push ids that are in the given list and not yet viewed in the center
    public final void filterNotViewed(ArrayList items, NotificationsListActivity.Loader.ViewedCallback viewedCallback) {
        callback = viewedCallback;
        // Stays true unless the stored list is non-empty and readable. The callback then gets null
        // for an absent or empty list, or for an exception raised before the report.
        boolean sendNull = true;
        try {
            if (this.prefs.getPrefs().contains("nv_viewed_push_nid_list")) {
                String stored = this.prefs.getPrefs().getString("nv_viewed_push_nid_list", null);
                if (stored != null && !stored.isEmpty()) {
                    JSONArray pushList = new JSONArray(stored);
                    if (pushList.length() > 0) {
                        ArrayList<String> notViewed = new ArrayList<>();
                        String viewedInCenter;
                        // Null when the center key is missing or empty. checkCenter is then false,
                        // so every matching nid counts as not viewed.
                        JSONArray centerViewedList = (!this.prefs.getPrefs().contains("nv_viewed_nid_in_center") || (viewedInCenter = this.prefs.getPrefs().getString("nv_viewed_nid_in_center", null)) == null || viewedInCenter.isEmpty()) ? null : new JSONArray(viewedInCenter);
                        boolean checkCenter = centerViewedList != null && centerViewedList.length() > 0;
                        for (int i = 0; i < pushList.length(); i++) {
                            String nid = pushList.getJSONObject(i).getString("nid");
                            boolean inList = false;
                            for (int j = 0; j < items.size(); j++) {
                                // items is a raw list, and each element is cast to
                                // NotificationItem2. Any other type throws ClassCastException,
                                // which ends in a null report.
                                if (nid.equals(((NotificationItem2) items.get(j)).notificationId)) {
                                    inList = true;
                                    break;
                                }
                            }
                            if (inList) {
                                boolean notSeen = true;
                                if (checkCenter) {
                                    for (int k = 0; k < centerViewedList.length(); k++) {
                                        if (nid.equals(centerViewedList.getString(k))) {
                                            notSeen = false;
                                            break;
                                        }
                                    }
                                }
                                // Example: with stored a, b, c, items with ids a and c, and center
                                // list [c], the report is [a]. If no stored nid is among the
                                // items, the report is an empty list, not null.
                                if (notSeen) {
                                    notViewed.add(nid);
                                }
                            }
                        }
                        // Set before the call, so an exception thrown by onViewedIds does not
                        // cause a second, null report.
                        sendNull = false;
                        ((NotificationsListActivity.Loader.ViewedCallback) callback).onViewedIds(notViewed);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-PA", 1);
        }
        if (sendNull) {
            ((NotificationsListActivity.Loader.ViewedCallback) callback).onViewedIds(null);
        }
    }
}
