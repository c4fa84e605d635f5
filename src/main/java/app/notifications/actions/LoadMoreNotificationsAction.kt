/*
 * Fetches promotional notifications by filter, read state, limit and offset, and publishes a
 * loading state and then each repository result on the view model's errorFlow.
 */
package app.notifications.actions

import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

internal class LoadMoreNotificationsAction(
    private val viewModel: NotificationViewModel,
    private val isRead: Boolean?,
    private val limit: Int?,
    private val offset: Int?,
    private val filter: Int
) {
    suspend fun execute() {
        viewModel.errorFlow.emit(Result2.Loading(null))
        // flowOn runs the upstream repository work on the IO dispatcher, while collecting and
        // emitting stay in the caller's context.
        viewModel.repository.getPromotionalNotifications(filter, isRead, limit, offset).flowOn(Dispatchers.IO)
            .collectLatest { viewModel.errorFlow.emit(it) }
    }
}
