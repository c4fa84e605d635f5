/*
 * Callback for a possibly null count that refreshes the activity's options menu and keeps the
 * notification badge and its count view in step, treating null as zero.
 */
package app.booktest

import app.badge.BadgeManager
import app.helpers.CommonUtils

class HomeBadgeUpdater(private val fragment: HomeFragment) : Function1<Int?, Unit> {
    override fun invoke(count: Int?) {
        fragment.baseActivity.invalidateOptionsMenu()
        // A null, zero or negative count takes the else branch, which resets the badge to 0 and
        // hides the count view.
        if ((count ?: 0) > 0) {
            CommonUtils.showView(fragment.binding!!.homeHeaderLayout.layoutNotification.bgNotificationCount)
            BadgeManager.updateBadgeCount(fragment.requireContext(), count ?: 0)
        } else {
            BadgeManager.updateBadgeCount(fragment.requireContext(), 0)
            CommonUtils.hide(fragment.binding!!.homeHeaderLayout.layoutNotification.bgNotificationCount)
        }
    }
}
