/*
 * Receives a freshly loaded notification list and, on the activity's main thread, stores it in
 * NotificationsListActivity's static notifications field. It then starts SaveClickedIdsTask on a
 * new background thread. If the list has entries it builds the list view; otherwise it adds an
 * empty-state view. When a static RecyclerView and adapter already exist, it also asks them to
 * redraw.
 */
package app.center;

import android.os.Handler;

import com.welmetix.welmetix.center.NotificationsListActivity;

import java.util.ArrayList;

import app.callback.ListenerRegistry;

public final class NotificationsLoadListener implements ListenerRegistry {

    public final NotificationsListActivity activity;

    public NotificationsLoadListener(NotificationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotificationsLoaded(ArrayList<NotificationItem2> newNotifications) {

        if (newNotifications != null && !newNotifications.isEmpty()) {
            // View changes are posted to the main looper because Android views may only be
            // modified on the main thread.
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    NotificationsListActivity.notifications = newNotifications;
                    // Started after the new list is stored, because the task compares cached
                    // clicked IDs against NotificationsListActivity.notifications.
                    new Thread(new SaveClickedIdsTask(activity)).start();
                    activity.populateNotifications(activity.rootLayout);
                }
            });

        } else {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    // In this branch the stored list is null or empty, and SaveClickedIdsTask
                    // reads that same value.
                    NotificationsListActivity.notifications = newNotifications;
                    new Thread(new SaveClickedIdsTask(activity)).start();
                    activity.rootLayout.addView(activity.createEmptyView());
                }
            });
        }
        // Runs at once on the calling thread, not inside the posted runnables. It can therefore
        // execute before the new list has been stored.
        if (NotificationsListActivity.recyclerView != null && NotificationsListActivity.listAdapter != null) {
            NotificationsListActivity.listAdapter.notifyDataSetChanged();
            NotificationsListActivity.recyclerView.invalidate();
        }
    }
}
