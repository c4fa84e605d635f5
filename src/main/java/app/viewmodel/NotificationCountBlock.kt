/*
 * Fetches the first page of notifications and copies the unread count into the view model's
 * statusCode, or sets it to zero when the request fails.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.network.Result2
import zalberen.com.zalberen.network.response.notifications.GetNotificationsResponse

class NotificationCountBlock(private val viewModel: PatientHomeViewModel) {

    suspend fun CoroutineScope.run() {
        val respData = viewModel.repository.getNotifications(
                101,
                null, true, 1, 20)
        // flowOn moves only the upstream work to IO, and the collect body runs in the calling
        // coroutine's context; Loading, other results and a null success payload leave statusCode
        // unchanged.
        respData.flowOn(Dispatchers.IO)
                .collect {
                    when (it) {
                        is Result2.Success -> {
                            (it.responseData as GetNotificationsResponse?)?.let {
                                viewModel.statusCode.value = it.notificationList.unreadCount
                            }
                        }
                        is Result2.Error -> {
                            // Any error shows a count of zero.
                            viewModel.statusCode.value = 0
                        }
                        else -> {}
                    }
                }
    }
}
