package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import base.BaseActivity
import app.listeners2.ReviewOrderComparator
import databinding.ActivityReviewMyOrderBinding
import app.discount.CouponManager
import app.ui.fragments.DeleteConfirmFragment
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import `in`.dortarix.hyperinteg.HyperServiceHolder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.order.create.Data
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.service.CountDownTimerService
import app.viewmodel.DiscountViewModel
import app.viewmodel.OrderReviewViewModel

class ReviewMyOrderActivity : BaseActivity() {

    lateinit var binding: ActivityReviewMyOrderBinding
    var slotSelected = false
    lateinit var viewModel: OrderReviewViewModel
    lateinit var discountViewModel: DiscountViewModel
    var couponActionHelper: CouponManager? = null
    var baseTotal = 0f
    var baseAmount = 0f
    var totalAmount = 0f
    var couponAdjustedAmount = 0f
    var discountAmount = 0f
    var couponPending = false
    var alertDialog: AlertDialog? = null
    lateinit var profileUpdateResultLauncher: ActivityResultLauncher<Intent>
    lateinit var hyperServiceHolder: HyperServiceHolder

    fun openPatientProfileUpdate() {
        val patientDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        val patient = patientDetails?.patient

        // Only orderPatientType 0 may open the profile editor; any other type asks to reset the
        // patient type first.
        if (patientDetails != null && patient != null && patient.orderPatientType == 0) {
            // A campaign coupon must be removed before the patient is edited. Confirming (action
            // 0) only cancels the coupon and does not open the editor.
            if (CouponManager.appliedCoupon?.campaignId != null) {
                val fragment = DeleteConfirmFragment().apply {
                    message = this@ReviewMyOrderActivity.getString(R.string.coupon_remove_to_update_patient_msg)
                    onActionListener = { action: Int ->
                        if (action == 0) {
                            couponPending = false
                            couponActionHelper?.cancelCoupon(5006)
                        }
                    }
                }
                fragment.show(supportFragmentManager, DeleteConfirmFragment::class.java.simpleName)
            } else {
                startActivityWithAnim(this, AddUpdatePatientActivity::class.java, Bundle().apply {
                    putString("profileFlow", "profileUpdate")
                    putParcelable("profiledata", patientDetails.patient)
                    putBoolean("allowEdit", false)
                    // Lab details are passed only for credit orders of type "labVisit".
                    if (viewModel.isCreditOrder) {
                        if (viewModel.orderType == "labVisit") {
                            val details = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.CentreDetails::class.java)
                            putParcelable("labItemDetails", details?.labItem)
                        }
                    }
                }, 0, profileUpdateResultLauncher, 44)
            }
        } else {
            val fragment = DeleteConfirmFragment().apply {
                message = this@ReviewMyOrderActivity.getString(
                    R.string.patient_type_change_during_transaction_alert_msg,
                    PatientUtils.getPatientCategory(patientDetails?.patient)
                )
                onActionListener = { action: Int ->
                    if (action == 0) {
                        updatePatientType(null, 0)
                    }
                }
            }
            fragment.show(supportFragmentManager, DeleteConfirmFragment::class.java.simpleName)
        }
    }

    fun handleSlotResult(result: Intent?, isParentSlotSelected: Boolean) {
        // A null result or missing extras also counts as a non-empty slot, so this branch can run
        // with slot null, which sets baseTotal to 0.
        if (result?.extras?.getBoolean("isEmptySlot", false) != true) {
            if (alertDialog?.isShowing == true) {
                alertDialog?.dismiss()
            }
            // Slot type values are taken from the result only when no parent slot was selected.
            if (!isParentSlotSelected) {
                viewModel.slotType = result?.extras?.getString("slotType")
                viewModel.slotPatientType = result?.extras?.getInt("slotPatientType")
            }
            val slot = result?.extras?.getParcelable<SlotParcel>("slotData")
            val billDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
            val scheduleSlot = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
            scheduleSlot?.scheduleSlot = slot
            baseTotal = slot?.slotPrice ?: 0f
            // A negative rate falls back to the slot's own price
            val collectionCharge = if (viewModel.selectedIndex >= 0f) viewModel.selectedIndex * viewModel.currentPage
            else (slot?.slotPrice?.let { viewModel.currentPage * it } ?: 0f)
            // collectionCharge above: selectedIndex 2 × currentPage 50 gives 100; selectedIndex -1
            // with slot price 3 and currentPage 40 gives 40 × 3 = 120. A free-HCC coupon skips
            // editing the bill item and rebuilds the bill through refreshBillDetails instead.
            if (CouponManager.appliedCoupon?.isFreeHcc == true) {
                couponAdjustedAmount = applyWalletThreshold(totalAmount, collectionCharge)
                refreshBillDetails(this, baseAmount, totalAmount - discountAmount, discountAmount, couponAdjustedAmount, couponAdjustedAmount, 32)
            } else {
                billDetails?.billDetails?.apply {
                    homeCollectionCharge = collectionCharge
                    // The payable total is rebuilt from the after-discount total, so choosing
                    // another slot replaces the old charge instead of adding to it.
                    totalPayableAmountAfterDiscount = totalAmountAfterDiscount + homeCollectionCharge
                }
            }
            viewModel.reviewAdapter.apply {
                notifyItemChanged(scheduleSlot?.order ?: -1)
                notifyItemChanged(billDetails?.order ?: -1)
                notifyItemChanged(billDetails?.order ?: -1)
            }
            updateBillTotals()
            // A missing "parentSlotSelected" key reads as false and shows the timer, but null
            // extras make the comparison fail and take the else branch.
            if (slot?.fromTime?.isNotEmpty() == true && result?.extras?.getBoolean("parentSlotSelected") == false) {
                // The service starts only when no timer is running, so choosing a new slot keeps
                // one countdown.
                if (!CountDownTimerService.isTimerRunning) {
                    cb.b_2.b(this).e {
                        CountDownTimerService.CountDownTimerController.start(this@ReviewMyOrderActivity)
                    }
                }
                showSlotExpiryTimer()
                binding.reviewslotExpiryLyt?.let {
                    CommonUtils.showView(it)
                }
            } else {
                // This is a credit order only when the parent slot was explicitly selected; either
                // way the slot price and selection are cleared.
                viewModel.isCreditOrder = result?.extras?.getBoolean("parentSlotSelected", false) == true
                baseTotal = 0f
                slotSelected = false
                CommonUtils.hide(binding.reviewslotExpiryLyt)
                hideSlotExpiryTimer()
                if (viewModel.isCreditOrder) {
                    viewModel.orderItem = result?.extras?.getParcelable<OrderItem>("parentOrderItem")
                    result?.extras?.let {
                        viewModel.orderId = it.getString("order_id")
                        // Defaults to "homeCol" when the order item is neither home collection nor
                        // lab visit, or is missing.
                        viewModel.orderType = if (viewModel.orderItem?.isHomeCollection == true) {
                            viewModel.phleboType = viewModel.orderItem?.orderPhleboType
                            "homeCol"
                        } else if (viewModel.orderItem?.isLabVisit == true) {
                            viewModel.labCode = viewModel.orderItem?.labCode
                            viewModel.warehouseCode = viewModel.orderItem?.warehouseCode
                            "labVisit"
                        } else {
                            "homeCol"
                        }
                        viewModel.parentOrderId = viewModel.orderItem?.id
                        viewModel.patient = it.getParcelable<PatientItem>("familyMember")
                        viewModel.creditCustomer = it.getParcelable<Data>("createOrderResponse")?.isCreditCustomer ?: false
                        viewModel.reviewAdapter.apply {
                            // Set before submitList so the re-sorted items render read-only.
                            readOnly = true
                            submitList(viewModel.reviewItems.sortedWith(ReviewOrderComparator()))
                            notifyDataSetChanged()
                        }
                    }
                    // baseTotal is 0 here, so the bill carries no slot price for a credit order.
                    refreshBillDetails(this, baseAmount, totalAmount, billDetails?.billDetails?.patientTypeDiscount ?: 0f, baseTotal, billDetails?.billDetails?.couponDiscount ?: 0f, 32)
                }
            }
            showSnackbar(getString(R.string.slot_updated))
        } else {
            baseTotal = 0f
            slotSelected = false
            binding.reviewslotExpiryLyt?.let {
                CommonUtils.hide(it)
            }
        }
    }
}
