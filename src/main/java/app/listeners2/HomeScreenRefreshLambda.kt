/*
 * Refreshes the home screen when invoked; it takes no arguments.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity

internal class HomeScreenRefreshLambda(
    private val activity: HomeScreenActivity
) : () -> Unit {

    override fun invoke() {
        val defaultValue = HomeScreenActivity.initialTabIndex
        activity.refreshHome()
    }
}
