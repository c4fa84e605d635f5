/*
 * Runs a pull-to-refresh and reloads from page 1, but only when no swipe-deleted ids are still
 * pending.
 */
package notifications

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RefreshAction(private val fragment: NotificationsFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.adapter.pendingIds.isEmpty()) {
            fragment.isLoading = true
            fragment.pageNumber = 1
            fragment.isEndReached = false
            fragment.loadNextPage()
        } else {
            // Pending deletions block reloading, so the spinner is just hidden after the wait in
            // stopRefreshing.
            fragment.lifecycleScope.launch { stopRefreshing(fragment = fragment) }
        }
    }
}
