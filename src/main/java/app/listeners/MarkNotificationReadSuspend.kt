package app.listeners

import app.api.PhleboRemoteRepository
import ig.f_2
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.phleborating.PhleboRatingActivity

/**
 * Returns quietly when the launching intent has no "_id" extra; otherwise marks that one
 * notification with request code -1.
 */
suspend fun PhleboRatingActivity.markNotificationRead() {
    val notificationId = intent.extras?.getString("_id") ?: return

    val notificationIds = f_2.b(notificationId)
    val updateNotificationRequest =
        UpdateisReadNotificationRequest(UpdateisReadNotificationRequest.Attributes(1, notificationIds))
    PhleboRemoteRepository.updateNotification(
        requestCode = -1,
        updateisReadNotification = updateNotificationRequest
    )
}
