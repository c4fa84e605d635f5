package app.notifications.ui

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class NotificationsTabListener(
    val activity: NotificationsActivity
) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {}
    override fun c(tab: TabLayout.g_2?) {}
    /**
     * Only this callback acts. The position is null when tab is null, and both calls receive it as
     * is.
     */
    override fun b(tab: TabLayout.g_2?) {
        activity.viewModel.selectedTabPosition.i(tab?.d)
        activity.updateMarkAllReadState(tab?.d)
    }
}
