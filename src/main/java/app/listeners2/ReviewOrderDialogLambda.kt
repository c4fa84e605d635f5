/*
 * Opens an OrderDialogFragment on the review screen. Its onAction is set before show to a
 * ReviewOrderConfirmLambda holding the activity, the request code and the dialog itself.
 */
package app.listeners2

import app.ui.fragments.OrderDialogFragment
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderDialogLambda(
    val activity: ReviewMyOrderActivity,
    val requestCode: Int
) : Function0<Unit> {
    override fun invoke() {
        OrderDialogFragment().also { dialog ->
            dialog.onAction = ReviewOrderConfirmLambda(activity, requestCode, dialog)
            dialog.show(activity.supportFragmentManager, OrderDialogFragment::class.java.simpleName)
        }
    }
}
