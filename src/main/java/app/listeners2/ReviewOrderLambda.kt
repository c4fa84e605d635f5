/*
 * When the slot is editable, shows the tracking restriction dialog. Otherwise it stores the index
 * on the activity and removes the test at that index.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderLambda(private val activity: ReviewMyOrderActivity) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (activity.isSlotEditable()) ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        else activity.apply { removeTestIndex = index; ReviewMyOrderActivity.removeTestAt(activity, index) }
    }
}
