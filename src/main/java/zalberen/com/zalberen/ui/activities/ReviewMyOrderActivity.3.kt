package zalberen.com.zalberen.ui.activities

import app.discount.CouponManager
import app.discount.DiscountCalculator
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import kotlin.math.ceil
import listeners.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.download.callback.OfferCache
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.wallet.WalletAmountAttributes
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest
import zalberen.com.zalberen.network.request.wallet.WalletTestItem
import zalberen.com.zalberen.network.response.features.FeaturesItem
import app.viewmodel.DiscountViewModel
import viewmodel.PaymentsViewModel
import viewmodel.ReviewOrderViewModel

class ReviewMyOrderActivity : BaseActivity() {
    lateinit var viewModel: ReviewOrderViewModel
    lateinit var discountViewModel: DiscountViewModel
    lateinit var paymentsViewModel: PaymentsViewModel

    /**
     * When null, employee points in the bill are 0.
     */
    var dialogHelper: DiscountCalculator? = null

    var baseTotal: Float = 0f
    var couponAdjustedAmount: Float = 0f
    /**
     * -1 means no city is set, and it blocks the city path of the LMS check.
     */
    var cityId = -1


    /**
     * Calls the API to fetch the patient's wallet amount.
     */

    fun fetchWalletAmount() {
        // A missing patientId is sent as an empty string. The request code is 3000.
        paymentsViewModel.fetchWalletDetails(
            WalletAmountDetailsReq(
                data = WalletAmountAttributes(
                    patientId = SecurePreferences.getLogin().getString("patientId") ?: ""
                )
            ),
            3000
        ).observe(this, ViewModelObserverForwarder(this))


    }

    fun submitPayment() {
        val orderId = viewModel.orderId
        if (orderId == null) {
            CommonUtils.showShortToast(this, "Order Id missing")

        } else {
            // The payable total is grandTotal plus itemCount.
            val totalPayableAmount = viewModel.grandTotal + viewModel.itemCount

            val totalTaxAmount = viewModel.tax
            // Example: payable 1180 with tax 180 gives 1000.
            val totalAmountAfterDiscount = totalPayableAmount - totalTaxAmount
            var patientId = paymentsViewModel.updateOrderResponse?.data?.patientId
            // Falls back to the first patient in the order summary when the update response has
            // none.
            if (patientId == null) {
                viewModel.orderSummary?.data?.patientInfo?.let { patientId = it.firstOrNull()?.id }
            }
            // With no usable patient id, no payment request is sent and no message is shown.
            if (patientId != null && patientId!!.isNotEmpty()) {
                // A maxPrice of -1 or below sends netPayable "0" with maxPayableAmount and
                // enableMedAdvisor. Otherwise the after-tax amount is sent with no maximum.
                val orderPaymentRequest =
                    if (viewModel.maxPrice <= -1f) OrderPaymentRequest(
                        data = zalberen.com.zalberen.network.request.order.Attributes(
                            grandTotal = totalPayableAmount.toString(),
                            patientId = patientId!!,
                            enableMedAdvisor = true,
                            orderId = orderId,
                            netPayableOrderAmount = "0",
                            maxPayableAmount = viewModel.maxPrice.toString(),
                            totalTaxAmount = totalTaxAmount.toString()
                        )
                    ) else OrderPaymentRequest(
                        data = zalberen.com.zalberen.network.request.order.Attributes(
                            grandTotal = totalPayableAmount.toString(),
                            patientId = patientId!!,
                            orderId = orderId,
                            netPayableOrderAmount = totalAmountAfterDiscount.toString(),
                            totalTaxAmount = totalTaxAmount.toString()
                        )
                    )
                // The request code 9009 marks the payment response for the observer.
                viewModel.payForOrder(
                    orderPaymentRequest,
                    9009
                ).observe(this, ViewModelObserverForwarder(this))
            }

        }
    }

    /**
     * Recalculates the Bill Details item and, when the LMS feature allows it,
     * requests the wallet eligibility for the tests of the order.
     */
    fun refreshBillDetails(
        isWalletLoading: Float = 0f,
        walletBalance: Float = 0f,
        hcc: Float = 0f, // Default to 0f if not provided
        discountPrice: Float = baseTotal, // Default to existing baseTotal if not provided
        couponDiscountAmount: Float = 0f,
        showLms: Boolean = true
    ) {
        // Redeemed wallet points only count when the wallet redemption succeeded
        val redeemedWalletAmount =
            if (isSlotEditable()) {
                // get(0) requires orderInfo to hold at least one entry whenever it is present.
                val walletInfo = viewModel.orderSummary?.data?.orderInfo?.get(0)?.walletInfo
                // Redeemed points count only when the slot is editable, more than zero were
                // redeemed and the redemption succeeded; otherwise they are 0.
                if ((walletInfo?.redeemedFromWallet ?: 0f) > 0f &&
                    viewModel.orderSummary?.data?.orderInfo?.get(0)?.isWalletSuccess == true && walletInfo != null
                ) walletInfo.redeemedFromWallet ?: 0f
                else 0f
            } else 0f
        // The value passed as isWalletLoading is what becomes the gross amount shown in the bill.
        val grandTotal = isWalletLoading

        val billItem =
            viewModel.reviewAdapter.findItem(ReviewOrderItem.BillDetails::class.java)
        val patientDetails =
            viewModel.reviewAdapter.findItem(ReviewOrderItem.PatientDetails::class.java)
        val patientItem = patientDetails?.patient
        billItem?.billDetails?.apply {
            amount = ceil(grandTotal)
            // Example: walletBalance 1000 with 150 redeemed gives 850.
            totalAmountAfterDiscount = ceil(walletBalance - redeemedWalletAmount)
            patientTypeDiscount = CommonUtils.roundToTwoDecimals(hcc)
            homeCollectionCharge = ceil(applyWalletThreshold(walletBalance, discountPrice))
            couponDiscount = couponDiscountAmount
            totalPaidAmount = CommonUtils.roundToTwoDecimals(viewModel.minPrice)
            // Reads the value set above, so it must stay after that assignment.
            val baseAmount = this.totalAmountAfterDiscount

            // Home collection is charged unless the applied coupon makes it free
            val isEligibleForHccDiscount = CouponManager.appliedCoupon?.isFreeHcc == true

            val deliveryFee =
                if (!isEligibleForHccDiscount) homeCollectionCharge else 0f

            // Example: 850 plus a 100 charge gives 950; with a free-home-collection coupon it
            // stays 850.
            totalPayableAmountAfterDiscount =
                ceil(baseAmount + deliveryFee)
            // Sums unit prices of tests flagged isDcpFreeTest whose isFreeDcpTest is unset;
            // missing prices count as 0, and no tests gives 0.
            dcpAmount = viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java)
                ?.testList?.filter {
                    it.isDcpFreeTest == true && it.isFreeDcpTest == null
                }?.fold(0f) { sum, test -> sum + (test.unitPrice ?: 0f) } ?: 0f
            val patientType = patientItem?.patientType ?: 0
            this.patientType = patientType
            employeePoints = dialogHelper?.employeePoints ?: 0f
            employeeDiscountPoints = dialogHelper?.employeeDiscountPoints ?: 0f
            appliedWalletPoints = redeemedWalletAmount
        }
        // Without a bill item this notifies position -1.
        viewModel.reviewAdapter.notifyItemChanged(billItem?.order ?: -1)

        // The LMS check also passes when no LMS feature is found, since isBeta != true holds for
        // null. A request is also needed when the city is set and the payable amount exceeds 1, or
        // when both lab and warehouse codes exist.
        if (showLms) {
            val lmsFeature = viewModel.reviewAdapter.items
                ?.find { (it as FeaturesItem?)?.featureName == "LMS" } as FeaturesItem?
            if ((lmsFeature?.isEnabled == true ||
                        lmsFeature?.isBeta != true ||
                        lmsFeature.betaDisabledStyle != "DISABLED") &&
                ((cityId != -1 && (billItem?.billDetails?.totalPayableAmountAfterDiscount?.toInt() ?: 0) > 1) ||
                        viewModel.labCode != null && viewModel.warehouseCode != null)
            ) {

                // Main tests come first and supplementary tests after, and testCode keeps that
                // same order.
                val walletTestPayload = ArrayList<WalletTestItem>()
                viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java)
                    ?.testList?.let { testList ->
                        // 1. Process main tests
                        walletTestPayload.addAll(
                            testList.map {
                                // The first flag is 1 only when OfferCache reports 0 for this test
                                // code.
                                WalletTestItem(
                                    if (OfferCache.findDiscountAllowed(it.testCode) == 0) 1 else 0,
                                    it.testCode,
                                    if (it.isPackage == true) 1 else 0,
                                    it.isSuppTest ?: 0,
                                    if (it.isDcpFreeTest == true) 1 else 0,
                                    it.mspMinPrice,
                                    it.priceType,
                                    it.netAmount,
                                    it.radiology ?: 0,
                                    it.unitPrice,
                                    it.fixedPrice ?: 0
                                )
                            }
                        )

                        // 2. Process supplementary tests
                        walletTestPayload.addAll(
                            buildSupplementaryTests(testList).map {
                                WalletTestItem(
                                    if (OfferCache.findDiscountAllowed(it.testCode) == 0) 1 else 0,
                                    it.testCode,
                                    if (it.isPackage == true) 1 else 0,
                                    it.isSuppTest ?: 0,
                                    if (it.isDcpFreeTest == true) 1 else 0,
                                    it.mspMinPrice,
                                    it.priceType,
                                    it.netAmount,
                                    it.radiology ?: 0,
                                    it.unitPrice,
                                    it.fixedPrice ?: 0
                                )
                            }
                        )
                    }

                // Only home-collection orders send cityId; every other order type sends null.
                val code = if (viewModel.orderType == "homeCol") {
                    cityId
                } else {
                    null
                }
                val testCodes = walletTestPayload.map { it.code }
                // The invoice account is sent only for orderPatientType 2. Cart and gross totals
                // are truncated to whole numbers.
                val requestData = zalberen.com.zalberen.network.request.wallet.Attributes(
                    orpatType = code,
                    testCode = testCodes,
                    testData = walletTestPayload,
                    patientType = patientItem?.orderPatientType,
                    patientId = patientItem?.id,
                    patientType1 = if (patientItem?.orderPatientType == 2) patientItem.patientTypeInfo?.inVoiceAccount else null,

                    lms = true,
                    totalCartValue = billItem?.billDetails?.totalAmountAfterDiscount?.toInt(),

                    relationType = patientItem?.relationType,
                    labVisit = (viewModel.orderType == "labVisit"),
                    labId = viewModel.labCode,
                    warehouseId = viewModel.warehouseCode,
                    isCreditOrder = viewModel.isCreditOrder,
                    totalGrossAmount = billItem?.billDetails?.amount?.toInt()
                )

                val payload = WalletEligibilityRequest(
                    data = requestData
                )
                // The request code 3011 tells the forwarded observer which response this is.
                viewModel.fetchWalletEligibility(payload, 3011)
                    .observe(this, ViewModelObserverForwarder(this))
            }
        }
    }




}
