/*
 * Updates a notification's read status through the repository and forwards each result to
 * promotionalFlow. A Loading value is emitted beforehand only when showLoading is true.
 */
package app.notifications.actions

import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

class UpdateIsReadLambda(
    private val showLoading: Boolean,
    private val viewModel: NotificationViewModel,
    private val request: UpdateisReadNotificationRequest
) {
    suspend operator fun invoke() {
        if (showLoading)
            viewModel.promotionalFlow.emit(Result2.Loading(null))
        // showLoading also picks the first argument: 3 when loading is shown, otherwise 2.
        val response =
            viewModel.repository.updateReadStatus(
                if (showLoading) 3 else 2,
                request
            )
        // flowOn runs the upstream repository flow on Dispatchers.IO, while collection and the
        // emits stay in the caller's context.
        response.flowOn(Dispatchers.IO).collectLatest {
            viewModel.promotionalFlow.emit(it)
        }
    }
}
