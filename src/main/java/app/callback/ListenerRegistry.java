package app.callback;

import java.util.ArrayList;

import app.center.NotificationItem2;

/** Told when the notification center's list has been fetched (null or empty when none). */
public interface ListenerRegistry {
    void onNotificationsLoaded(ArrayList<NotificationItem2> notifications);
}
