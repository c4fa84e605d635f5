package notifications

import kotlinx.coroutines.delay

/**
 * Started on each swipe on the promotional page (the previous run is cancelled): once the undo
 * snackbar has had its time, the swiped notifications go in one delete request.
 */
internal suspend fun delayedRefresh(fragment: NotificationsFragment) {
    delay(4500)
    val adapter = fragment.viewModel.adapter
    if (adapter.selectedItems.isNotEmpty()) {
        fragment.viewModel.archiveNotifications(NotificationsFragment.DELETE_REQUEST, adapter.selectedItems)
    }
}
