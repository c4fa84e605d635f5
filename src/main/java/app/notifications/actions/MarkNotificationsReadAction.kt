/*
 * Marks the given notifications as read for itemId through the repository and reports progress and
 * results on deletedFlow, the same flow the delete action uses.
 */
package app.notifications.actions

import app.network.Result2
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

internal class MarkNotificationsReadAction(
    private val viewModel: NotificationViewModel,
    private val notificationIds: ArrayList<String>,
    private val itemId: Int
) {
    suspend fun execute() {
        viewModel.deletedFlow.emit(Result2.loading(null))
        // isRead is sent as the integer 1, not a boolean, and all ids in notificationIds go out in
        // one request.
        viewModel.repository.updateReadStatus(
            itemId, UpdateisReadNotificationRequest(
                UpdateisReadNotificationRequest.Attributes(
                    isRead = 1,
                    notificationId = notificationIds
                )
            )
        ).collectLatest { viewModel.deletedFlow.emit(it) }
    }

}
