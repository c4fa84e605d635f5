/*
 * Shows a new OrderDialogFragment, tagged with its class name, each time it is invoked; the
 * dismissed flag is not read.
 */
package app.listeners2

import app.ui.fragments.OrderDialogFragment
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class ShowFeedbackDialogLambda(
    private val activity: OrderConfirmationActivity
) : (Boolean) -> Unit {
    override fun invoke(dismissed: Boolean) {
        OrderDialogFragment().show(
            activity.supportFragmentManager,
            OrderDialogFragment::class.java.simpleName
        )
    }
}
