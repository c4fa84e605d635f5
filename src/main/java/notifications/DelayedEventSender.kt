package notifications

import kotlinx.coroutines.delay

internal suspend fun delayedEventSender(fragment: NotificationsFragment2) {
    // Waits 4.5 seconds, then sends event 11 only if items remain.
    delay(4500)
    if (fragment.viewModel.state.items.isNotEmpty()) {
        fragment.viewModel.sendEvent(11, fragment.viewModel.state.items)
    }
}
