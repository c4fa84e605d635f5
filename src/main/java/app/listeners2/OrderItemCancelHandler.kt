/*
 * Handles a cancel request for the order item at a position. If the slot is editable, a tracking
 * restriction dialog appears; otherwise a cancel-reason dialog opens, and its confirm action goes
 * to an ItemCancelListener for that position.
 */
package app.listeners2

import app.ui.fragments.CancelReasonDialog
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class OrderItemCancelHandler(private val activity: ReviewMyOrderActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        } else {
            CancelReasonDialog().also { dialog ->
                val orderSummaryItem = activity.viewModel.orderSummary?.data?.orderInfo?.getOrNull(0)
                // The combo message is set only when the first order info has a child coupon and
                // no parent order id; a missing summary or empty list keeps the dialog's default
                // message.
                if (orderSummaryItem?.isChildCouponApplied == true && orderSummaryItem.parentOrderId == null)
                    dialog.message = activity.getString(R.string.combo_order_cancellation_msg)
                dialog.onConfirm = ItemCancelListener(activity, position)
                dialog.show(activity.supportFragmentManager, CancelReasonDialog::class.java.simpleName)
            }
        }
    }
}
