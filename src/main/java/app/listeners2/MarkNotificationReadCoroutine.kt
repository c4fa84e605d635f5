package app.listeners2

import app.network.Result2
import app.notifications.api.NotificationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

/**
 * Wraps the single id into a one-element list (a null id leaves it empty) and sends it as one
 * read-status update.
 */
suspend fun markNotificationRead(notificationId: String?, activity: HomeScreenActivity) {
    val notifyId = arrayOf(notificationId)
    val attributes = UpdateisReadNotificationRequest.Attributes(1, notifyId.filterNotNull())
    val updateReadPushNotemAttributeRequest = UpdateisReadNotificationRequest(attributes)
    val readStatusFlow = NotificationApi::class.java.cast(activity.notificationApi.value)
        .updateReadStatus(-1, updateReadPushNotemAttributeRequest)

    // flowOn moves only the upstream request to IO. collectLatest cancels handling of an older
    // result when a newer one arrives.
    readStatusFlow.flowOn(Dispatchers.IO).collectLatest {
        when (it) {
            is Result2.Success -> {
            }
            is Result2.Error -> {
                // The error text is built but not used further
                StringBuilder("marAsReadNotificationCount: ").append(it.errorBody?.data).toString()
            }
            else -> {
            }
        }
    }
}
