/*
 * When isSlotEditable() is true, the tracking-restriction dialog appears instead; otherwise the
 * slot update opens with false.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderToggleAction2(private val activity: ReviewMyOrderActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        } else activity.openSlotUpdate(false)
    }
}
