/*
 * Sends an UpdatePromotionalNotification through the repository and forwards each result to
 * promotionalFlow. A Loading value is emitted first only when showLoading is true.
 */
package app.notifications.actions

import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

class UpdatePromotionalLambda(
    private val showLoading: Boolean,
    private val viewModel: NotificationViewModel,
    private val notification: UpdatePromotionalNotification
) {
    suspend operator fun invoke() {
        if (showLoading)
            viewModel.promotionalFlow.emit(Result2.Loading(null))
        // showLoading also selects the first argument: 8 when loading is shown, otherwise 7.
        val response = viewModel.repository.updatePromotionalNotification(
            if (showLoading) 8 else 7,
            notification
        )
        // The repository flow runs on Dispatchers.IO, and its results are emitted in the caller's
        // context until the flow completes.
        response.flowOn(Dispatchers.IO).collectLatest {
            viewModel.promotionalFlow.emit(it)
        }
    }
}
