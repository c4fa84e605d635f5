/*
 * Marks one notification as read when the activity was opened with an "_id" string extra. That id
 * is wrapped as a one-element list in an update request sent through the remote repository. With
 * no extras or no "_id", it returns without a call.
 */
package app.listeners

import app.api.PhleboRemoteRepository
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.phleborating.PhleboRatingActivity

suspend fun PhleboRatingActivity.markNotificationRead() {
    val notificationId = intent.extras?.getString("_id") ?: return

    val notificationIds = listOf(notificationId)
    val updateNotificationRequest =
        UpdateisReadNotificationRequest(UpdateisReadNotificationRequest.Attributes(1, notificationIds))
    PhleboRemoteRepository.updateNotificationStatus(
        requestCode = -1,
        request = updateNotificationRequest
    )
}
