/*
 * Implements NotificationApi by handing each call to a helper tied to a Flow of Result2. Three
 * methods return a helper's flow directly. The other three build a flow whose body runs the helper
 * with the flow's collector in scope, so no request starts until collection.
 */
package app.api

import app.notifications.api.NotificationApi
import app.network.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest

/**
 * Each method builds a fresh flow per invocation; its request runs when the flow is collected.
 */
class ApiRequestFactory : NotificationApi {
    override fun updatePromotionalNotification(id: Int, notification: UpdatePromotionalNotification): Flow<Result2<*>> {
        return promotionNotification(id, notification)
    }

    override fun getNotifications(id: Int, isUnread:Boolean?, isRead:Boolean?, page: Int?, pageSize: Int?): Flow<Result2<*>> {
        // fetchNotifications takes pageSize before page and isRead last, an order that differs
        // from this method's own parameters.
        return flow { fetchNotifications(id, isUnread, pageSize, page, isRead) }
    }

    override fun getPromotionalNotifications(id: Int, isAssigned: Boolean?, page: Int?, pageSize: Int?): Flow<Result2<*>> {
        // Arguments follow the same order as in getNotifications, with null passed in the last
        // slot.
        return flow { fetchPromotionalNotifications(id, isAssigned, pageSize, page, null) }
    }

    override fun updateReadStatus(id: Int, request: UpdateisReadNotificationRequest): Flow<Result2<*>> {
        return markNotificationRead(id, request)
    }

    override fun submitPhleboRating(request: PhleboRatingRequest): Flow<Result2<*>> {
        // This method has no id parameter, so the fixed value 6 fills phleboRating's first
        // argument.
        return phleboRating(6, request)
    }

    override fun deletePromotionalNotifications(
        id: Int,
        request: DeletePromotionalNotificationsRequest
    ): Flow<Result2<*>> {
        // A new action object is built on each collection and invoked with this FlowCollector as
        // its argument.
        return flow { DeletePromotionalNotificationsAction(id, request)(this) }
    }
}
