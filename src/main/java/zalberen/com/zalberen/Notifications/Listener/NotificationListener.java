/*
 * Callback the notification adapter uses to report the position of a tapped row.
 */
package zalberen.com.zalberen.Notifications.Listener;

public interface NotificationListener {
    void onClick(int position);
}
