/*
 * Shows the tracking restriction dialog when the slot is editable; otherwise opens the patient
 * profile update.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderAction3(private val activity: ReviewMyOrderActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isSlotEditable())
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        else activity.openPatientProfileUpdate()
    }

}
