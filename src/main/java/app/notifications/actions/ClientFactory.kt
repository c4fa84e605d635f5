/*
 * Returns a new NotificationAdapter each time this object is called.
 */
package app.notifications.actions

import app.notifications2.NotificationAdapter

object ClientFactory : () -> NotificationAdapter {
    override fun invoke(): NotificationAdapter {
        return NotificationAdapter()
    }

}
