/*
 * Prunes the saved set of clicked notification IDs so it keeps only IDs present in the currently
 * loaded notifications. It parses the JSON array string stored under "nv_clicked_nid_in_center" in
 * the activity's preferences. Each loaded notification whose ID appears in that array is kept. The
 * key is then removed and rewritten only if the pruned array is non-empty. It runs on the
 * background thread started by NotificationsLoadListener, and any exception is logged rather than
 * thrown.
 */
package app.center;

import android.content.SharedPreferences;

import app.model.ErrorLogger;

import com.welmetix.welmetix.center.NotificationsListActivity;

import org.json.JSONArray;

public final class SaveClickedIdsTask implements Runnable {

    public final NotificationsListActivity activity;

    public SaveClickedIdsTask(NotificationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            JSONArray newArrayForClickedNotifications = new JSONArray();
            if (activity.prefs.getPrefs().contains("nv_clicked_nid_in_center")) {
                SharedPreferences preferences = activity.prefs.getPrefs();
                String cachedIdsString = preferences.getString("nv_clicked_nid_in_center", null);
                if (cachedIdsString != null && !cachedIdsString.isEmpty()) {
                    JSONArray cachedClickedIds = new JSONArray(cachedIdsString);
                    // Both the cached array and the loaded list must be non-empty. Otherwise the
                    // new array stays empty and the key is simply removed below.
                    if (cachedClickedIds.length() > 0 && NotificationsListActivity.notifications.size() > 0) {

                        // Output follows the loaded list's order. For example, cached ["a","c"]
                        // with loaded IDs ["a","b","c"] gives ["a","c"]. A loaded ID that occurs
                        // twice is added twice.
                        for (int i = 0; i < NotificationsListActivity.notifications.size(); i++) {
                            String currentLoadedId = NotificationsListActivity.notifications.get(i).notificationId;
                            boolean currentIdWasNotClicked = true;
                            String cachedId = null;
                            for (int j = 0; j < cachedClickedIds.length(); j++) {
                                cachedId = cachedClickedIds.getString(j);
                                if (currentLoadedId.equals(cachedId)) {
                                    currentIdWasNotClicked = false;
                                    break;
                                }
                            }
                            // Because the inner loop breaks on a match, cachedId equals the loaded
                            // ID here. Empty IDs are never kept.
                            if (!currentIdWasNotClicked && !cachedId.isEmpty()) {
                                newArrayForClickedNotifications.put(cachedId);
                            }
                        }
                    }
                }
            }
            // Removal happens only after the scan finishes. An exception during the scan skips it
            // and leaves the stored value as it was.
            activity.prefs.remove("nv_clicked_nid_in_center");
            if (newArrayForClickedNotifications.length() > 0) {
                // An empty result leaves the key absent rather than storing an empty array.
                // String.valueOf gives the array's JSON text, for example ["a","c"].
                activity.prefs.putString("nv_clicked_nid_in_center", String.valueOf(newArrayForClickedNotifications));
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error12 = ", e, 1, "NV-NLA", 1);
        }
    }
}
