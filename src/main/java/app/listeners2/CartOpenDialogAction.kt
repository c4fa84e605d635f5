/*
 * Each call creates a new WellnessReportFragment, makes it cancelable and shows it over
 * CartActivity.
 */
package app.listeners2

import app.ui.fragments.WellnessReportFragment
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Show the wellness report dialog from the cart.
 */
class CartOpenDialogAction2(private val activity: CartActivity) : () -> Unit {
    override fun invoke() {
        WellnessReportFragment().run {
            setCancelable(true)
            // Inside run, this is the fragment, so the labelled this is needed to reach the
            // listener's activity, and the tag is the fragment's simple class name.
            show(this@CartOpenDialogAction2.activity.supportFragmentManager, WellnessReportFragment::class.simpleName)
        }
    }
}
