package app.notifications2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import notifications.NotificationsFragment
import notifications.NotificationsFragment2

class NotificationPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    fragmentManager, lifecycle
) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * A fresh fragment is built each time a page is requested;
     * page 0 is NotificationsFragment2, page 1 NotificationsFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NotificationsFragment2()
            else -> NotificationsFragment()
        }
    }
}
