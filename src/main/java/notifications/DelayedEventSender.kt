package notifications

import kotlinx.coroutines.delay

internal suspend fun delayedEventSender(fragment: NotificationsFragment2) {
    // Waits 4.5 seconds, then sends request 11 only if items remain.
    delay(4500)
    if (fragment.viewModel.sectionOne.selectedItems.isNotEmpty()) {
        fragment.viewModel.deleteNotifications(11, fragment.viewModel.sectionOne.selectedItems)
    }
}
