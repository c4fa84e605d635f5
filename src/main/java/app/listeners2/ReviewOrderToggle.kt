/*
 * Shows the tracking-restriction dialog when the slot is not editable; otherwise, launches address
 * selection.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

internal class ReviewOrderToggle(
    private val activity: ReviewMyOrderActivity
) : () -> Unit {

  override fun invoke() {
    if (!activity.isSlotEditable()) ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)  else ReviewMyOrderActivity.launchAddressSelection(activity)
  }

}
