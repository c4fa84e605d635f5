package zalberen.com.zalberen.ui.activities

import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.questions.AscvdDialogFragment
import kotlin.math.abs
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import zalberen.com.zalberen.network.request.payment.SessionPayload
import zalberen.com.zalberen.network.request.payment.WalletData
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import app.download.callback.DcpTestPresenter
import app.viewmodel.PaymentMethodViewModel
import viewmodel.ReviewOrderViewModel

class ReviewMyOrderActivity : BaseActivity() {

    lateinit var viewModel: ReviewOrderViewModel
    lateinit var paymentsViewModel: PaymentMethodViewModel

    lateinit var dcpHelper: DcpTestPresenter

    var selectedTests = arrayListOf<TestItem>()

    var cityId = -1

    fun updateTestInfo(testInfo: List<TestInfoItem>) {
        val testsData = viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java)

        // Map addOns from local data (test selection contains addOns)
        selectedTests.forEach { selected ->
            if (!selected.addOns.isNullOrEmpty()) {
                // Only the first test info with a matching code receives the add-ons, and it is
                // changed in place.
                testInfo.find { it.testCode == selected.itemId }?.apply {
                    addOns = selected.addOns
                }
            }
        }

        testsData?.testList = ig.p_2.Y(testInfo)

        viewModel.reviewAdapter.notifyItemChanged(testsData?.order ?: -1)

    }

    fun updateWalletPoints(walletEarnPoints: Float) {
        val billData = viewModel.reviewAdapter.findItem(ReviewOrderItem.BillDetails::class.java)
        billData?.billDetails?.walletEarnPoints = walletEarnPoints
        viewModel.reviewAdapter.notifyItemChanged(billData?.order ?: -1)

    }

    /**
     * Checks ASCVD questionnaire before proceeding with order update.
     */
    fun processUpdatedOrder(data: UpdateOrderResponse) {
        val testsData = viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java);
        val testCds = testsData?.testList?.map { t -> t.testCode }


        // Test codes joined with commas
        val testCodes = testCds?.fold("") { acc, code -> "$acc,$code" }
        val fenValue = if (testCodes != null) ai.q_2.H(",", ai.q_2.G(",", testCodes)) else "";
        viewModel.fetchAscvdData(fenValue).observe(this@ReviewMyOrderActivity) { data2 ->
            if (data2 != null) {
                if (!viewModel.phone.isNullOrEmpty()) {

                    var testItemIds = mutableSetOf<String>()

                    // Null results and null item ids are skipped, and duplicate ids collapse in
                    // the set.
                    data2.result?.map { resultItem ->
                        resultItem?.itemId?.toCollection(testItemIds)
                    }

                    // With a phone number on file and no result entries carrying item ids, the
                    // questionnaire is skipped and the order goes straight on.
                    if (testItemIds.isEmpty()) {
                        handleUpdateOrderResponse(data)
                        return@observe
                    }
                }
                viewModel.ascvdResults = data2.result
                // Without a phone number the dialog cannot be dismissed, and the order is handled
                // only when it reports success.
                if (viewModel.phone.isNullOrEmpty()) {
                    val ascvdFrag = AscvdDialogFragment().apply {
                        setCancelable(false)
                        onResult = { isSuccess ->
                            if (isSuccess) {
                                handleUpdateOrderResponse(data)
                            }
                        }
                    }
                    ascvdFrag.show(supportFragmentManager, QuestionsBottomFragment::class.java.name)
                } else {
                    showQuestionsSheet(this, data)

                }
            } else {
                if (viewModel.phone.isNullOrEmpty()) {
                    handleUpdateOrderResponse(data)
                } else {
                    // The order is handled after the phone lookup emits, whatever that lookup
                    // returns.
                    viewModel.fetchByPhone(viewModel.phone!!).observe(this@ReviewMyOrderActivity) {
                        handleUpdateOrderResponse(data)
                    }
                }

            }

        }


    }


    /**
     * Starts a DortaRix session when an amount is payable, otherwise loads the order with code 9010.
     */
    fun startPayment() {
        // Without an order id no payment or reload is started.
        if (viewModel.orderId == null) return;

        // getWalletPayableAmount never returns a negative value, so only an exact zero takes the
        // 9010 path.
        if (getWalletPayableAmount() > 0) {
            // Get the payable amount
            val payableAmount = getWalletPayableAmount()
            val amount = payableAmount.toString()
            val txnId = viewModel.orderId

            // Get wallet details from viewModel
            val walletPoints = viewModel.subtotal
            val walletConversionRate = viewModel.pointsValue

            // The wallet entry is sent only when both the points and the conversion rate are
            // positive. Otherwise the session carries no wallet.
            val walletList = if (walletPoints > 0f && walletConversionRate > 0f) {
                arrayListOf(
                    WalletData(
                        source = "SWASTH_POINTS",
                        container = "MERCHANT_CONTAINER",
                        displayName = "Swasth Points",
                        walletEarnPoints = walletPoints,
                        pointsConversion = walletConversionRate
                    )
                )
            } else null

            val sessionPayload = SessionPayload(
                amount = amount,
                txnId = txnId,
                wallet = walletList
            )

            val payload = DortaRixSessionPayloadRequest(
                sessionPayload = sessionPayload
            )
            paymentsViewModel.loadDortaRixSession(payload, 2040)
        } else {
            loadByCode(9010, viewModel.orderId)
        }
    }


    fun checkPendingOrder() {
        if (viewModel.isEditable) {
            fetchTests();
        } else {
            viewModel.liveDataForPage(1).observe(this, ViewModelObserverForwarder(this))
        }
    }

    fun resolveCityIndex() {
        if (!viewModel.orderSummary?.data?.orderInfo.isNullOrEmpty()) {
            viewModel.orderSummary?.data?.orderInfo?.let { ig.p_2.x(it) }?.address?.let { address ->
                val state = address.state
                val city = address.city
                // cityId keeps its previous value, -1 by default, unless both state and city are
                // present.
                if (state != null && city != null) {
                    cityId =
                        viewModel.getCityId(state, city)
                }


            }
        }
    }

    fun loadHomeCollectionSlot(order: Int) {
        // Slots are fetched only for orders of type "homeCol".
        if (viewModel.orderType == "homeCol") {
            viewModel.fetchOrderHistory(order).observe(this, ViewModelObserverForwarder(this))
        }
    }

    // Uses the view model's wallet amount once the payable amount reaches the discount threshold
    fun applyWalletThreshold(remainingPayable: Float, walletAmount: Float): Float {
        val discountThreshold = viewModel.discountAmount ?: 0f

        return when {
            // With discountAmount 500, a remainingPayable of 300 returns walletAmount, and 600
            // returns the view model's wallet amount. A null discountAmount gives a threshold of
            // 0, so any nonzero remainingPayable sets hasDiscount.
            remainingPayable == 0f || viewModel.discountAmount == 0f || !(remainingPayable >= discountThreshold) -> {
                viewModel.hasDiscount = false
                walletAmount
            }

            else -> {
                viewModel.hasDiscount = true
                viewModel.walletAmount ?: walletAmount
            }
        }
    }

    fun loadByCode(order: Int, orderId: String?) {

        orderId?.let { viewModel.fetchOrderDetails(order, it).observe(this, ViewModelObserverForwarder(this)) }
    }

    /**
     * Returns the amount still payable for the order.
     */
    fun getWalletPayableAmount(): Float {
        val billDetails =
            viewModel.reviewAdapter.findItem(ReviewOrderItem.BillDetails::class.java)?.billDetails

        return if (billDetails != null) {
            if (viewModel.creditCustomer) {
                // Credit customers owe only the home collection charge less what is paid. abs
                // keeps the result non-negative, e.g. a charge of 100 with 150 paid gives 50.
                abs(billDetails.homeCollectionCharge - billDetails.totalPaidAmount)
            } else {
                abs(billDetails.totalPayableAmountAfterDiscount - billDetails.totalPaidAmount - billDetails.dcpAmount)
            }
        } else {
            0f
        }
    }

}
