/*
 * Closes the home screen's side drawer first. For a logged-in user it then observes the user
 * details with an ActivityObserver tied to the activity's lifecycle; otherwise it calls
 * handleLoggedOut.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import app.helpers.TestCartRepository

class HomeLoadCoroutine(
    val activity: HomeScreenActivity
) {
    fun run() {
        activity.binding.sideDrawer.closeDrawers()

        if (TestCartRepository.isLoggedIn())
            activity.homeViewModel.getLoggedInUserDetails().observe(activity, ActivityObserver(activity))
        else
            activity.handleLoggedOut()
    }
}
