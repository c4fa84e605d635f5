package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Confirmed cancellation of one test of the order under review: removes the test at position.
 */
class ItemCancelListener(
    private val activity: ReviewMyOrderActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        ReviewMyOrderActivity.removeTestAt(activity, position)
    }
}
