package app.api

import app.notifications.api.NotificationApi
import call.ApiCall
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest

/**
 * Each method builds a fresh call object per invocation, always passing null as the second
 * constructor argument.
 */
class ApiRequestFactory : NotificationApi {
    override fun updatePromotionalNotification(id: Int, notification: UpdatePromotionalNotification): ApiCall<*> {
        return PromotionNotificationCall(id, null, notification)
    }

    /**
     * Both read filters are nullable and forwarded unchanged; this method does not reconcile them
     * when both are set.
     */
    override fun getNotifications(id: Int, isUnread:Boolean?, isRead:Boolean?, page: Int?, pageSize: Int?): ApiCall<*> {
        return FetchNotifications(id, isUnread, isRead, page, pageSize, null)
    }

    override fun getPromotionalNotifications(id: Int, isAssigned: Boolean?, page: Int?, pageSize: Int?): ApiCall<*> {
        return FetchPromotionalNotifications(id, isAssigned, null, page, pageSize, null)
    }

    override fun updateReadStatus(id: Int, request: UpdateisReadNotificationRequest): ApiCall<*> {
        return MarkNotificationReadCall(id, null, request)
    }

    override fun submitPhleboRating(request: PhleboRatingRequest): ApiCall<*> {
        // Unlike the other calls, the first argument is the fixed value 6 rather than a
        // caller-supplied id.
        return PhleboRatingCall(6, null, request)
    }

    override fun deletePromotionalNotifications(
        id: Int,
        request: DeletePromotionalNotificationsRequest
    ): ApiCall<*> {
        return DeletePromotionalNotificationsAction(id, null, request)
    }
}
