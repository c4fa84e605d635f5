/*
 * Handles a coupon request on the order review screen by checking, in order, whether the slot is
 * editable, whether the cart holds tests and whether anything was already paid, then opening
 * MyCouponsActivity with the order's details. State is read from the activity, its viewModel's
 * review adapter and couponActionHelper, and the chosen coupon comes back through the activity's
 * couponApplyResultLauncher.
 */
package app.listeners2

import android.os.Bundle
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.ui.activities.MyCouponsActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ApplyCouponAction(private val activity: ReviewMyOrderActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        // An editable slot blocks coupons entirely: the restriction dialog is shown and nothing
        // else runs, not even the billing summary call below.
        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
            return
        }

        activity.showBillingSummary("")

        // A null or empty test list makes the action do nothing beyond the billing summary call
        // above.
        activity.couponActionHelper?.testInfoList?.let {
            if (it.isNotEmpty()) {

                val billDetails = activity.viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
                // Missing bill details count as 0 paid, so the coupon screen still opens.
                val paidAmount = billDetails?.billDetails?.totalPaidAmount ?: 0F

                if (paidAmount > 0) {
                    activity.showAlertDialog(
                        "Payment has already done to this order so you are not allowed to use coupons",
                        activity.getString(R.string.ok),
                        "",
                        {},
                        false)
                } else {

                    val bundle = Bundle()

                    val familyMember = activity.viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient

                    with(bundle) {
                        putParcelable("familyMember", familyMember!!)
                        putParcelableArrayList("testInCart", ArrayList(it))
                        putFloat("hcCharges", activity.couponActionHelper?.orderTotal ?: 0F)
                        putString("order_id", activity.viewModel.orderId)
                        putString("order_city", activity.couponActionHelper?.cityName)
                        putInt("order_city_id", activity.cityId)
                        putString("order_lab_code", activity.viewModel.labCode)
                        putString("order_warehouse_code", activity.viewModel.warehouseCode)
                        // Credit orders are sent as child orders too, so the flag is true if
                        // either one holds.
                        putBoolean("childOrder", activity.viewModel.isCreditOrder || activity.viewModel.isChildOrder)
                    }


                    activity.startActivityWithLauncher(MyCouponsActivity::class.java,
                        bundle,
                        launcher = activity.couponApplyResultLauncher)
                }
            }
        }
    }
}
