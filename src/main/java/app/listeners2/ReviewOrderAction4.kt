/*
 * When isSlotEditable is true, this shows the tracking restriction dialog. Otherwise it marks a
 * coupon as pending and removes it.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderAction4(val activity: ReviewMyOrderActivity) : () -> Unit {

    override fun invoke() {
        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        } else {
            activity.couponPending = true
            activity.removeCoupon()
        }
    }
}
