package app.center;

import android.content.Context;

import com.welmetix.welmetix.interfaces.OnCenterDataListener;

import app.prefs.PrefsStore;

/**
 * Tracks which notification-center items were viewed (nv_viewed_nid_in_center) and holds the
 * app's listeners for center data and the unread count; the SDK reset clears the listeners.
 */
public final class NotificationTracker {
    public static OnCenterDataListener centerListener;
    public static OnCenterDataListener unreadCountListener;

    public final Context context;
    public final PrefsStore prefs;

    public NotificationTracker(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context);
    }
}
