/*
 * A callable action that reloads the home screen through the held activity.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeScreenReloadAction(private val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshHome()
    }
}
