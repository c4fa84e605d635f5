/*
 * Reapplies the home screen filter only when the flag is true, and false does nothing.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeScreenFlagAction(private val activity: HomeScreenActivity) : (Boolean) -> Unit {
    override fun invoke(hasFlag: Boolean) {
        if (hasFlag) activity.applyFilter()
    }
}
