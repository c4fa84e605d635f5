/*
 * Declares the notification network operations: listing, read-status and promotional updates,
 * promotional deletion and phlebo rating submission. Every operation returns a Flow of a
 * star-projected Result2, so callers get no compile-time payload type and must check what each
 * emitted result holds. Implementations decide how the nullable filter and paging arguments are
 * sent.
 */
package app.notifications.api

import app.network.Result2
import kotlinx.coroutines.flow.Flow
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest

interface NotificationApi {
    /**
     * isRead, isPromotional, page and limit are nullable, so a caller can leave any of them unset.
     */
    fun getNotifications(userId: Int, isRead: Boolean?, isPromotional: Boolean?, page: Int?, limit: Int?): Flow<Result2<*>>
    fun updatePromotionalNotification(userId: Int, request: UpdatePromotionalNotification): Flow<Result2<*>>
    fun getPromotionalNotifications(userId: Int, isRead: Boolean?, page: Int?, limit: Int?): Flow<Result2<*>>
    fun updateReadStatus(userId: Int, request: UpdateisReadNotificationRequest): Flow<Result2<*>>
    fun submitPhleboRating(request: PhleboRatingRequest): Flow<Result2<*>>
    fun deletePromotionalNotifications(userId: Int, request: DeletePromotionalNotificationsRequest): Flow<Result2<*>>
}
