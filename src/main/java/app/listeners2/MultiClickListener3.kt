/*
 * Handles clicks for several screens in one listener. The id picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException. Id 0 reaches
 * the home activity and id 2 a clearable input fragment. Any other id except 1 asks to confirm
 * cancelling registration. Id 1 runs the review screen's checks in order, any of which can stop
 * with a dialog or toast: mandatory parameters, slot expiry, lab patient-type rules and slot
 * match, then an observed order update. An editable slot goes to the wallet prompt or to payment
 * instead.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import app.helpers.CommonUtils
import app.signup.BoardRegistration1Fragment
import app.signup.FinishOnFirstPageLambda
import app.ui.fragments.ClearableInputFragment
import app.viewmodel.ReviewOrderViewModel
import app.viewmodel.UpdateOrderTask2
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class MultiClickListener3(
    val target: Any,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> (target as HomeScreenActivity).onActionClicked()

            1 -> {
                proceedWithOrder(target as ReviewMyOrderActivity)
            }

            2 -> {
                target as ClearableInputFragment
                target.dismiss()
                target.onDismissed()
            }

            else -> {
                target as BoardRegistration1Fragment
                (target.requireActivity() as BaseActivity).showAlertDialog(
                    target.getString(R.string.cancel_reg_warning),
                    target.getString(R.string.yes),
                    target.getString(R.string.no),
                    FinishOnFirstPageLambda(target),
                    false
                )
            }
        }
    }

    /**
     * Passes at once when parentOrderId is set, for a credit order, or for a free slot with no
     * start time. Otherwise the distinct phlebo types of the tests are joined with commas in
     * first-seen order and compared by hash code to slotType; for example, types A, B, A give
     * "A,B". A mismatch still passes when either side is blank. A passing result then also needs
     * slotPatientType unset or equal to the patient's order type.
     */
    private fun slotOk(
        activity: ReviewMyOrderActivity,
        viewmodel: ReviewOrderViewModel,
        parcel: SlotParcel?
    ): Boolean {
        val slotPrice = parcel?.slotPrice ?: 0F
        // && binds tighter than ||, so zero price and an empty fromTime must both hold. A null
        // parcel counts as price 0 with no start time and passes.
        if (viewmodel.parentOrderId != null || viewmodel.isCreditOrder || slotPrice == 0F && parcel?.fromTime.isNullOrEmpty()) {
            return true
        }
        val list = LinkedHashSet<String?>()
        viewmodel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList?.forEach { item ->
            list.add(
                item.testPhleboType
            )
        }
        var ok = list.joinToString(",").hashCode() == viewmodel.slotType?.hashCode()
        if (!ok) {
            ok = viewmodel.slotType?.trim()?.isNotEmpty() != true || list.joinToString(",").trim()
                .isEmpty()
        }
        if (ok) {
            return viewmodel.slotPatientType == null || viewmodel.slotPatientType == viewmodel.patient?.orderPatientType
        }
        return false
    }

    private fun proceedWithOrder(activity: ReviewMyOrderActivity) {
        val viewmodel = activity.viewModel
        // True only when every item with mandatory == 1 has a non-empty result. An empty mandatory
        // list gives true, but a missing details item or list gives false and blocks the order.
        val otherParameters =
            viewmodel.reviewAdapter.findFirstOfType(ReviewOrderItem.OtherParameterDetails::class.java)?.otherParamsData?.parametersList?.filter { item ->
                item.mandatory == 1
            }?.all { item -> !item.result.isNullOrEmpty() } ?: false
        if (!otherParameters) {
            activity.showAlertDialog(
                "Please enter all mandatory fields",
                activity.getString(R.string.ok),
                "",
                NoOpIntCallback,
                true
            )
            return
        }
        // A non-editable slot leads to an in-place order update, while an editable one leads to
        // wallet or payment.
        if (!activity.isSlotEditable()) {
            if (activity.isSlotExpired) {
                CommonUtils.showLongToast(activity, "Please update slot to proceed")
                return
            }
            if (viewmodel.orderType == "labVisit") {
                val orderPatientType = viewmodel.patient?.orderPatientType
                val labModel =
                    viewmodel.reviewAdapter.findFirstOfType(ReviewOrderItem.CentreDetails::class.java)?.labItem
                // A missing lab item counts as not allowed. A missing lab for the customer-group
                // check defaults to true, but the patient-type check has already failed in that
                // case.
                val allowed = labModel?.isPatientTypeAllowed(orderPatientType) ?: false
                if (!allowed || !(labModel?.isCustGroupAllowedToBook(viewmodel.patient) ?: true)) {
                    // A credit order only shows a dialog. Any other order has its patient type
                    // reset to 0 at once.
                    if (viewmodel.isCreditOrder) {
                        activity.showAlertDialog(
                            "You are not allowed to select this patient type for the selected lab, Please change patient type to proceed.",
                            activity.getString(R.string.ok), "",
                            NoOpIntCallback
                        )
                        return
                    } else {
                        activity.updatePatientType(null, 0)
                        return
                    }
                }
            }
            // Lab visits skip the slot match.
            if (viewmodel.orderType != "labVisit" && !slotOk(
                    activity,
                    viewmodel,
                    viewmodel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)?.scheduleSlot
                )
            ) {
                activity.showAlertDialog(
                    activity.getString(R.string.slot_update_message),
                    activity.getString(R.string.ok),
                    "",
                    SlotUpdateDialogListener(activity)
                )
                return
            }
            // The request is stored on the activity first because the task below reads it back
            // through bookedOrderRequest.
            val orderRequest = activity.buildUpdateOrderRequest()
            activity.bookedOrderRequest = orderRequest
            if (orderRequest.attributes?.testInfo?.isNotEmpty() == true) {
                val id = viewmodel.orderId
                // The update runs on the IO dispatcher inside a liveData builder and only starts
                // when orderId is non-null; its emissions go to the activity while it is
                // observing.
                if (id != null) liveData(Dispatchers.IO) {
                    UpdateOrderTask2(
                        activity.bookedOrderRequest!!,
                        id,
                        9017
                    )(this)
                }.observe(activity, ViewModelObserverForwarder(activity))
            } else {
                activity.showToast(activity.getString(R.string.add_at_least_one_test))
            }
        } else {
            val appliedWalletPoints =
                viewmodel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails?.appliedWalletPoints
            // Only a stored value of exactly 0F with a positive wallet balance triggers the wallet
            // prompt. A null applied value is not equal to 0F, so it goes straight to payment.
            if (appliedWalletPoints == 0F && (viewmodel.walletAmount ?: 0F) > 0F) {
                ReviewMyOrderActivity.requestWalletApply(activity)
                return
            }
            activity.startPayment()
        }
    }
}
