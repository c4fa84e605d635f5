/*
 * Loads notifications for a status, read state and page, emitting a loading state and then each
 * repository result into notificationsFlow.
 */
package app.notifications.actions

import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

internal class LoadNotificationsAction(
    private val viewModel: NotificationViewModel,
    private val isRead: Boolean?,
    private val page: Int?,
    private val pageSize: Int?,
    private val status: Int
) {
    suspend fun execute() {
        viewModel.notificationsFlow.emit(Result2.Loading(null))
        // The third repository argument is always null here. flowOn runs the upstream work on the
        // IO dispatcher.
        viewModel.repository.getNotifications(status, isRead, null, page, pageSize).flowOn(Dispatchers.IO)
            .collectLatest { viewModel.notificationsFlow.emit(it) }
    }
}
