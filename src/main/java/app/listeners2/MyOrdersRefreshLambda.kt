/*
 * Ignores the string it receives and re-runs the activity's date-range check and reload.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class MyOrdersRefreshLambda(
    val activity: MyOrdersActivity
) : Function1<String, Unit> {
    override fun invoke(p: String) {
        activity.checkDateRangeAndReload()
    }
}
