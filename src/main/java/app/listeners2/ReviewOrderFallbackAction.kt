/*
 * When isSlotEditable() is true, the tracking-restriction dialog appears; otherwise address
 * selection opens through ReviewMyOrderActivity's class-level helpers.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderFallbackAction(private val activity: ReviewMyOrderActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        } else ReviewMyOrderActivity.launchAddressSelection(activity)
    }
}
