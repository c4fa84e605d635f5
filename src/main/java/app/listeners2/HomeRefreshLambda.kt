/*
 * Wraps a home screen refresh, called with a null argument, as a () -> Unit callback.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeRefreshLambda(private val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshHomeScreen(null)
    }
}
