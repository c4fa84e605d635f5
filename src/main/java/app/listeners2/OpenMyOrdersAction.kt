/*
 * Opens MyOrdersActivity from HomeScreenActivity and then clears the home screen's dynamic link,
 * in that order.
 */
package app.listeners2

import base.BaseActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OpenMyOrdersAction(private val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        BaseActivity.startActivityWithAnim(activity, MyOrdersActivity::class.java, null, null, 0, 0, false, 62)
        activity.clearDynamicLink()
    }
}
