/*
 * Turns an action-button tap into a notification-level event. It reports the notification, the
 * action and the row position to the adapter, then marks the notification read and redraws that
 * row.
 */
package app.notifications2

import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.network.response.notifications.NotificationItem

internal class ActionClickHandler(
    val notification: NotificationItem,
    val holder: NotificationAdapter.NotificationViewHolder,
    val adapter: NotificationAdapter
): Function1<ActionsData, Unit> {
    override fun invoke(action: ActionsData) {
        adapter.onActionClick(
            notification,
            action,
            holder.absoluteAdapterPosition
        )
        notification.isRead = 1
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
