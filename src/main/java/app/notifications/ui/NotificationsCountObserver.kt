/*
 * Refreshes the activity's mark-all-read state for the current tab whenever it is invoked.
 */
package app.notifications.ui

import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class NotificationsCountObserver(
    private val activity: NotificationsActivity
) : (Boolean?) -> Unit {
    /**
     * The Boolean argument is ignored; the tab position read from the view model may be null.
     */
    override fun invoke(hasNotifications: Boolean?) {
        activity.updateMarkAllReadState(activity.viewModel.selectedTabPosition.value)
    }
}
