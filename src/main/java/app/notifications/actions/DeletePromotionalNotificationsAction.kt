/*
 * Deletes the given promotional notifications through the view model's repository and mirrors the
 * outcome into deletedFlow, sending itemId as the user id.
 */
package app.notifications.actions

import app.network.Result2
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

internal class DeletePromotionalNotificationsAction(
    private val viewModel: NotificationViewModel,
    private val notificationIds: ArrayList<String>,
    private val itemId: Int
) {
    suspend fun execute() {
        // Loading goes out before the request so observers show progress first. collectLatest then
        // forwards each repository result and cancels an unfinished emit when a newer one arrives.
        viewModel.deletedFlow.emit(Result2.loading(null))
        viewModel.repository.deletePromotionalNotifications(
            userId = itemId, request = DeletePromotionalNotificationsRequest(
                DeletePromotionalNotificationsRequest.Attributes(notificationIds = notificationIds)
            )
        ).collectLatest { viewModel.deletedFlow.emit(it) }
    }

}
