/*
 * Opens MyOrdersActivity from the home activity, with a bundle whose fromScreen entry is
 * homeScreen.
 */
package app.listeners2

import android.os.Bundle
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OpenOrdersAction(val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("fromScreen", "homeScreen")
        activity.launchActivity(MyOrdersActivity::class.java, bundle)
    }
}
