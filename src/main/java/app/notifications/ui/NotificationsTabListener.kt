/*
 * Keeps the view model's selected tab and the mark-all-read state in step with the tab the user
 * selects.
 */
package app.notifications.ui

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class NotificationsTabListener(
    val activity: NotificationsActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.viewModel.selectedTabPosition.postValue(tab?.position)
        // postValue updates the LiveData later on the main thread, so the position is passed
        // directly rather than read back.
        activity.updateMarkAllReadState(tab?.position)
    }
}
