package app.booktest

import badge.BadgeUtils
import app.helpers.CommonUtils

class HomeBadgeUpdater(private val fragment: HomeFragment) : Function1<Int?, Unit> {
    /**
     * A null count counts as zero, which clears the badge and hides the indicator; the menu is
     * rebuilt every call.
     */
    override fun invoke(count: Int?) {
        fragment.baseActivity.invalidateOptionsMenu()
        if ((count ?: 0) > 0) {
            CommonUtils.showView(fragment.binding!!.homeHeaderLayout.layoutNotification.bgNotificationCount)
            BadgeUtils.setCount(fragment.requireContext(), count ?: 0)
        } else {
            BadgeUtils.setCount(fragment.requireContext(), 0)
            CommonUtils.hide(fragment.binding!!.homeHeaderLayout.layoutNotification.bgNotificationCount)
        }
    }
}
