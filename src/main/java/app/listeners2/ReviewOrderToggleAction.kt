package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderToggleAction2(private val activity: ReviewMyOrderActivity) : () -> Unit {
    override fun invoke() {
        // Slot update opens only when isSlotEditable() is false; otherwise the restriction dialog
        // shows.
        if (activity.isSlotEditable()) {
            activity.showTrackingRestrictionDialog()
        } else activity.openSlotUpdate(false)
    }
}
