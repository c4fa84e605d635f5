package app.center;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;

import app.log.LogDispatcher;
import app.prefs.PrefsStore;

/**
 * Loads the ids of the pushes already viewed (nv_viewed_push_nid_list) into the session's list, so
 * the notification center can tell read from unread.
 */
public final class ReadPushSyncer {
    public final PrefsStore prefs;

    public ReadPushSyncer(Context context) {
        this.prefs = new PrefsStore(context);
    }

    public void refreshNotifications(ArrayList list) {
        try {
            String stored = prefs.getPrefs().getString("nv_viewed_push_nid_list", null);
            if (stored == null || stored.isEmpty()) {
                return;
            }
            JSONArray viewed = new JSONArray(stored);
            for (int i = 0; i < viewed.length(); i++) {
                String nid = viewed.getJSONObject(i).getString("nid");
                if (!list.contains(nid)) {
                    list.add(nid);
                }
            }
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-RPS", "Error1 = " + e, 0);
        }
    }
}
