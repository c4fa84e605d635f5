/*
 * Hides the refresh layout's spinner two seconds after a coroutine calls this.
 */
package notifications

import app.databinding.NotificationsFragmentBinding
import kotlinx.coroutines.delay

internal suspend fun stopRefreshing(fragment: NotificationsFragment) {
    delay(2000)
    (fragment.binding as NotificationsFragmentBinding).refreshLayout.isRefreshing = false
}
