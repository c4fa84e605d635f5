/*
 * Hands the back action to the activity's back-press dispatcher, so any enabled back callbacks get
 * it before the default behaviour.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

/**
 * Back press for order tracking.
 */
internal class OrderTrackingBackLambda(
    private val activity: MyOrderTrackingActivity
) : () -> Unit {

    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
