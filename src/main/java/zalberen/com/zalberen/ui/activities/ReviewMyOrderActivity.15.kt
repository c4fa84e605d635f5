package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import order.util.NotifyEvents
import base.BaseActivity
import app.databinding.ActionSheetBinding
import app.discount.CouponManager
import helpers.AppPreferences
import helpers.hide
import helpers.showView
import app.upload.Document
import app.upload.ImagePicker
import app.viewmodel.DiscountViewModel
import app.viewmodel.PaymentMethodViewModel
import viewmodel.ReviewOrderViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.service.CountDownTimerService

class ReviewMyOrderActivity : BaseActivity() {
    private lateinit var viewModel: ReviewOrderViewModel
    private lateinit var discountViewModel: DiscountViewModel
    private lateinit var paymentsViewModel: PaymentMethodViewModel
    private lateinit var binding: ActionSheetBinding
    private var baseTotal: Float = 0f
    private var totalAmount: Float = 0f
    private var discountAmount: Float = 0f
    private var couponAdjustedAmount: Float = 0f
    private var chargeAmount: Float = 0f
    private val delayMillis: Long
    private var forceLabListUpdate = false
    private var alertDialog: AlertDialog? = null
    private var selectedTests = ArrayList<TestItem>()
    private val lazyAdapter = lazy {
        ImagePicker(this)
    }

    private lateinit var hcOrderSlotUpdateLauncher: g.c_2<Intent>

    fun updateRequiredDocuments() {
        // Get required documents from the adapter
        val selectableRequiredDocs = java.util.ArrayList<DocumentsItem>()
        val finalRequiredDocs = java.util.ArrayList<DocumentsItem>()
        val uploadedDocs = java.util.ArrayList<Document>()
        val itemTest = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
        val testList = itemTest?.testList
        val reviewDocs =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.UploadDocumentDetails::class.java)
        val uploadData = reviewDocs?.uploadDocumentData
        val adapter = uploadData?.adapter

        // Append selected documents to their tests
        testList?.forEach { test ->
            if (adapter?.selectedDocuments?.get(test.testCode) != null) {
                // A test's own documents are replaced only when the upload adapter holds a
                // selection for its test code; otherwise whatever the test already carried is kept
                // and counted as uploaded.
                test.documents = adapter.selectedDocuments[test.testCode]
            }
            test.documents?.let {
                uploadedDocs.addAll(it)
            }
            // Required documents are merged across all tests by docutypeId, keeping the first
            // occurrence, so a type required by several tests is listed once.
            test.requiredDocuments?.forEach { doc ->
                val exists = finalRequiredDocs.any { it.docutypeId == doc.docutypeId }
                if (!exists) {
                    finalRequiredDocs.add(doc)
                }
            }
        }

        // A second pass drops entries whose name repeats even when their type ids differ.
        finalRequiredDocs.forEach {
            val isDuplicate = selectableRequiredDocs.any { created -> it.name == created.name }
            if (!isDuplicate) {
                if (uploadedDocs.any { upload -> upload.name == it.name }) {
                    // This sets the flag on the same object held in the test's requiredDocuments,
                    // and nothing here resets it to false.
                    it.uploaded = true
                }
                selectableRequiredDocs.add(it)
            }
        }
        val model =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.UploadDocumentDetails::class.java)
        model?.uploadDocumentData?.apply {
            this.activityContext = this@ReviewMyOrderActivity
            pickerRef = lazyAdapter.value
            orderId = viewModel.orderId
            requiredDocuments = selectableRequiredDocs
        }
        viewModel.reviewAdapter.notifyItemChanged(model?.order ?: -1)
    }

    private fun refreshOrderTotals() {
        val test = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)

        if (CouponManager.appliedCoupon?.isFreeHcc != true) {
            // Adds back the amount a coupon removed earlier. It is zeroed below so a repeated call
            // cannot add it twice.
            totalAmount += couponAdjustedAmount

            test?.testList?.forEach { item ->
                item.couponItemDiscount = 0.0f
                item.orderDiscountPercentage = "0.0"
                val patient =
                    viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
                        ?.patient
                // A test's net amount returns to its unit price only for patient type 0 with no
                // charge and no discount outstanding.
                if (patient?.orderPatientType == 0 && chargeAmount == 0.0f && discountAmount == 0.0f) {
                    item.netAmount = item.unitPrice
                }
            }
        } else {
            recalculateCharges(
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList
            )
            // The free home collection flag is cleared after recalculating, so updateBillTotals
            // adds the home collection charge again.
            CouponManager.appliedCoupon?.isFreeHcc = false
        }
        couponAdjustedAmount = 0.0F
        viewModel.reviewAdapter.notifyItemChanged(test?.order ?: -1)
        // Payable is total minus discount, e.g. 1000 with 150 off gives 850.
        refreshBillDetails(
            this,
            totalAmount,
            totalAmount - discountAmount,
            discountAmount,
            baseTotal,
            0.0f
        )

        val couponData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.CouponData::class.java)
        // Clearing the coupon info leaves the coupon row showing no applied coupon.
        couponData?.couponInfo = null
        viewModel.reviewAdapter.notifyItemChanged(couponData?.order ?: -1)
        // The progress indicator is dismissed here only when no tests remain.
        if (test?.testList?.isEmpty() == true) {
            dismissProgressAfter(delayMillis)
        }
    }

    private fun startPayment(point: String) {
        val orderId = viewModel.orderId ?: ""
        NotifyEvents.logEvent(
          point,
          NotifyEvents.paymentEventParams(
            orderId,
            "Dortarix",
            paymentsViewModel.updateOrderResponse?.data?.warehouseCode != null,
            viewModel.selectedTests2,
          )
        )
    }

    private fun showLabNotAllowedDialog(patientItem: PatientItem?) {
        val okLabel = getString(R.string.ok)
        showAlertDialog(
            "You are not allowed to select this lab for the selected patient type, Please change lab to proceed.",
            okLabel,
            "",
            {
                openLabListForUpdate(false, forceLabListUpdate, patientItem)
            },
            false,
            "Change lab"
        )
    }

    private fun openSlotUpdate(isExpiry: Boolean) {
        if (viewModel.orderType == "homeCol") {
            val testInOrder = arrayListOf<TestInfoItem>()
            // These extras are written into the activity's own intent bundle. If the intent has no
            // extras, the block never runs, testInOrder stays empty and only the toast is shown.
            val bundle = intent.extras?.apply {
                putBoolean("slotUpdate", true)
                putBoolean("isSlotExpired", isExpiry)
                // The order id is passed only for editable orders.
                if (viewModel.isEditable) putString("order_id", viewModel.orderId)
                putParcelable(
                    "address",
                    viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)?.address
                )
                putParcelable(
                    "slotData",
                    viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)?.scheduleSlot
                )
                putParcelableArrayList("testInCart", selectedTests)
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList?.forEach {
                    testInOrder.add(it)
                }
                putParcelableArrayList("testInOrder", testInOrder)
                putParcelable(
                    "familyMember",
                    viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
                )
                putBoolean("citySlotPrice", viewModel.hasDiscount)
            }

            if (testInOrder.isEmpty()) {
                showToast(getString(R.string.add_at_least_one_test))
            } else {
                startAtyFrResult(
                    ScheduleSlotActivity::class.java,
                    bundle,
                    12,
                    hcOrderSlotUpdateLauncher
                )
            }
        } else if (viewModel.orderType == "labVisit") {
            openLabListForUpdate(true, isExpiry, null)
        }
    }

    private fun showSlotExpiryTimer() {
        // Make sure the preferences singleton exists before reading from it
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        // An empty stored expiry time means no slot is being held, so the timer area stays hidden.
        if (AppPreferences.getString("SlotExpiryTime").isNotEmpty()) {
            cb.b_2.b(this).e {
                CountDownTimerService.CountDownTimerController.startTimer(this@ReviewMyOrderActivity)
            }
            binding.buttonContainer?.showView()
            startCountDownService()
        } else binding.buttonContainer?.hide()
    }

    private fun hideSlotExpiryTimer() {
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        // Clearing the stored time keeps showSlotExpiryTimer from showing the timer again.
        AppPreferences.putString("SlotExpiryTime", "")
        // The services are stopped only if the timer was visible, i.e. had been started.
        if (binding.buttonContainer?.visibility == View.VISIBLE) {
            stopCountDownService()
            CountDownTimerService.CountDownTimerController.stopTimer(this)
            binding.buttonContainer?.hide()
        }
    }

    private fun updateBillTotals() {
        val bill = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
        // Totals are recomputed only when the home collection charge differs from the wallet
        // amount.
        if (bill?.billDetails?.homeCollectionCharge != viewModel.walletAmount) {
            bill?.billDetails?.apply {
                // The charge is updated before the sum below, so the payable uses the new value.
                homeCollectionCharge = applyWalletThreshold(
                    bill.billDetails.totalAmountAfterDiscount,
                    bill.billDetails.homeCollectionCharge
                )
                // The after-discount amount plus the charge, unless the coupon makes home
                // collection free, e.g. 850 + 100 = 950, or 850 when free.
                totalPayableAmountAfterDiscount =
                    bill.billDetails.totalAmountAfterDiscount.plus(
                        if (CouponManager.appliedCoupon?.isFreeHcc == true) 0.0f
                        else bill.billDetails.homeCollectionCharge
                    )
            }
            this@ReviewMyOrderActivity.viewModel.reviewAdapter.notifyItemChanged(bill?.order ?: -1)
        }
    }
}
