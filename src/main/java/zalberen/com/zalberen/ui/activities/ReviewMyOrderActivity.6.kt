package zalberen.com.zalberen.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import apiresult.ApiResult
import base.BaseActivity
import databinding.ActivityReviewMyOrderBinding
import dcp.DcpHelper
import helpers.CouponActionHelper
import helpers.DiscountDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.response.SampleReportResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.coupon.remove.CouponRemoveResponse
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountRemoveResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.orderpayment.OrderPaymentResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.payment.DortarixPaymentConfirmResponse
import zalberen.com.zalberen.network.response.slot.CitySlotResponse
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse
import zalberen.com.zalberen.network.response.wallet.WalletApplyResponse
import zalberen.com.zalberen.network.response.wallet.WalletEligibilityResponse
import zalberen.com.zalberen.service.CountDownTimerService
import retrofit2.Response
import app.helpers.CommonUtils
import app.viewmodel.DiscountViewModel
import viewmodels.OrderViewModel
import viewmodels.PaymentsViewModel
import viewmodels.ReviewOrderViewModel

class ReviewMyOrderActivity : BaseActivity() {
    lateinit var binding: ActivityReviewMyOrderBinding
    var stateChanged = false
    lateinit var viewModel: ReviewOrderViewModel
    lateinit var discountViewModel: DiscountViewModel
    lateinit var paymentsViewModel: PaymentsViewModel

    lateinit var dcpHelper: DcpHelper

    var bookedOrderRequest: UpdateOrderRequest? = null
    var appliedCouponCode: String? = null
    var dialogHelper: DiscountDialogHelper? = null
    var couponActionHelper: CouponActionHelper? = null
    var couponPending = false
    var pendingOrderId: String? = null
    lateinit var hcAddressUpdateLauncher: ActivityResultLauncher<Intent>
    /**
     * This is the cart page number. It starts at 1 and grows by one for each full page.
     */
    var currentStep: Int = 1
    var pendingPosition: Int = -1


    /**
     * These are the test codes removed from the dcpHelper cache when a cart test is removed.
     */
    val addedTests = ArrayList<TestInfoItem>()

    val delayMillis: Long

    /**
     * Single entry point for all API responses.
     * Delegates to dedicated handlers per success/error scenario.
     */
    override fun <T> handleApiResult(result: ApiResult<out T>) {
        when (result) {
            is ApiResult.Loading -> showLoadingMessage(this)

            is ApiResult.Success -> {
                // Dispatch goes by the response type. The first matching type wins.
                val data = result.responseData
                when {
                    data is TestListResponse -> {
                        // Success branches dismiss the progress indicator after either delayMillis
                        // or a fixed delay in milliseconds.
                        dismissProgressAfter(delayMillis)
                        onTestListLoaded(result)
                    }

                    data is CartListResponse -> {
                        dismissProgressAfter(250)
                        val page = data.data?.page
                        val isFirstPage = (page == 1)
                        // Only page 1 clears the list, so later pages append to it. A null page
                        // never clears it.
                        if (isFirstPage) {
                            viewModel.cartTests.clear()
                        }
                        data.data?.cartTest?.let { viewModel.cartTests.addAll(it) }
                        // A full page of 20 or more items means more may follow, so the next page
                        // is requested and fed back into this handler. A shorter page ends paging
                        // and builds the order data. For example, 45 cart tests arrive as pages of
                        // 20, 20 and 5, and initOrderData runs after the third.
                        if ((data.data?.cartTest?.size ?: 0) >= 20) {
                            currentStep++
                            viewModel.liveDataForPage(currentStep).observe(this) { handleApiResult(it) }
                        } else {
                            initOrderData()
                        }
                    }

                    data is UpdateOrderResponse -> {
                        // A non-200 status only dismisses the progress indicator.
                        if (data.status == 200)
                        {
                            // Every 200 response is stored and copied to payments whatever its
                            // request code. Only 9000 and 9017 go on to further handling.
                            paymentsViewModel.updateOrderResponse = data
                            copyOrderDataToPayments()
                            when (result.requestCode) {
                                9000 -> {
                                    onPatientUpdateResponse(data)
                                    initOrderData()
                                }
                                9017 -> {
                                    if (viewModel.isLoading) {
                                        processUpdatedOrder(data)
                                    } else {
                                        handleUpdateOrderResponse(data)
                                    }
                                }
                                else -> {
                                    // Do completely nothing
                                }
                            }
                        }
                        dismissProgressAfter(delayMillis)
                    }

                    data is CouponApplyResponse -> {

                        dismissProgressAfter(delayMillis)
                        if (couponPending) {
                                // The toast appears only while couponPending is set, even for a
                                // non-200 status. The coupon is applied only on status 200.
                                val msg = data.message.orEmpty()
                                showToast(msg)
                        }
                        if (data.status == 200) {
                            onCouponApplied(data)
                        }


                    }

                    data is CouponRemoveResponse -> {
                        dismissProgressAfter(250)
                        // When pendingPosition is 36, a coupon removal closes the screen, stopping
                        // a running countdown timer first, instead of refreshing totals.
                        if (pendingPosition == 36) {

                            dismissProgressAfter(delayMillis)
                            if (CountDownTimerService.isTimerRunning) {
                                CountDownTimerService.stopTimer(this)
                            }
                            finish()
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                        }else {
                            if (couponPending) {
                                CommonUtils.showMessage(this, getString(R.string.coupon_removed))
                            }

                            refreshOrderTotals()

                            // Refresh the home collection charge after coupon removal
                            when (result.requestCode) {

                                5005 -> {

                                    showLoadingMessage(this)
                                    // For 5005, the helper's orderTotal is set from the home
                                    // collection charge in the bill details, or 0 when that is
                                    // missing, before handleResponse sees the response.
                                    couponActionHelper?.orderTotal =
                                        (viewModel.reviewAdapter.findItem(ReviewOrderItem.BillDetails::class.java) as? ReviewOrderItem.BillDetails)?.billDetails?.homeCollectionCharge ?: 0f
                                }
                            }

                            couponActionHelper?.handleResponse(result.requestCode, result.responseData)
                        }
                        // This runs after either branch above. Every code except 5005 updates the
                        // order again and may apply discounts.
                        if(result.requestCode != 5005)
                        {
                            updateOrder()
                            // Patient type 0 counts as applied. Missing patient details give null,
                            // which is not 0, so discounts are applied in that case.
                            val isApplied = (viewModel.reviewAdapter.findItem(ReviewOrderItem.PatientDetails::class.java)
                                    as? ReviewOrderItem.PatientDetails)?.patient?.patientType == 0

                            if (!isApplied) {
                                applyDiscounts()
                            }
                            dismissProgressAfter(delayMillis)

                        }
                        // For 5006, the profile update screen opens after the order update.
                        if(result.requestCode == 5006)
                        {
                            openPatientProfileUpdate()

                        }
                    }

                    data is CartRemoveTestResponse -> {
                        if (data.status == 200) {
                            val msg = data.message.orEmpty()
                            viewModel.cartTests.clear()
                            // After a removal the cart reloads from page 1. Resetting currentStep
                            // restarts paging.
                            currentStep = 1
                            viewModel.liveDataForPage(currentStep)
                                .observe(this) { handleApiResult(it) }

                            CommonUtils.showMessage(this, msg)
                            // The cached entries for the applied coupon code and for every added
                            // test are dropped, then the list is cleared so they are not removed
                            // again.
                            dcpHelper.removeCachedTest(appliedCouponCode)
                            appliedCouponCode = null
                            addedTests.forEach {
                                dcpHelper.removeCachedTest(it.testCode)
                            }

                            addedTests.clear()
                        }
                        // isSlotAvailable being null or false both dismiss the progress indicator.
                        // Only true keeps it showing.
                        if (viewModel.isSlotAvailable!= true)
                        {
                            dismissProgressAfter(delayMillis)
                        }


                    }

                    data is PatientTypeDiscountResponse,
                    data is LplDiscountResponse,
                    data is OtherDiscountResponse,
                    data is EmployeeDiscountResponse -> {
                        dismissProgressAfter(delayMillis)
                        // Notify the discount dialog
                        dialogHelper?.notifyResult(result.requestCode, result.responseData)
                    }
                    data is OtherDiscountRemoveResponse -> {
                        dismissProgressAfter(delayMillis)
                        // Notify the discount dialog
                        dialogHelper?.notifyResult(result.requestCode, result.responseData)
                        // Code 4004 also clears discountInfo and rebuilds the order data.
                        if(result.requestCode == 4004)
                        {
                            viewModel.discountInfo=null
                            initOrderData()
                        }
                    }

                    data is OrderPaymentResponse -> {
                        dismissProgressAfter(delayMillis)
                        if (data.status == 200)
                        {
                            when (result.requestCode) {
                                9008 -> {
                                    // Show the payment message via toast
                                    val message = data.message.orEmpty()
                                    CommonUtils.showMessage(this, message)
                                    showPaymentResultDialog()


                                }
                                9009 -> {
                                        paymentsViewModel.retryCount = 0
                                        hideSlotExpiryTimer()
                                        val refundamount = paymentsViewModel.discountAmount ?: 0f

                                        // A refund of -1 or less shows the result dialog instead
                                        if (refundamount <= -1.0F) {
                                            dismissProgressAfter(250)
                                            showPaymentResultDialog()
                                        } else {
                                            // Extract queueTokenId from OrderPaymentResponse
                                            val queueTokenId = data.data?.queueTokenId
                                            // The queue token is kept as merchantId. The non-9010
                                            // order summary path later passes it to
                                            // openOrderConfirmation.
                                            paymentsViewModel.merchantId = queueTokenId
                                            
                                            // Open the order confirmation with the stored order summary
                                            viewModel.orderSummary?.let { orderSummary ->
                                                openOrderConfirmation(orderSummary, queueTokenId)
                                            }
                                        }

                                        val selectedItem = paymentsViewModel.selectedPaymentMethod
                                        // Only cash payments are tracked as a success here. Online
                                        // confirmations are tracked in the Dortarix branch.
                                        if(selectedItem?.category == "Cash")
                                        {
                                            trackPaymentStatus("PAYMENT_SUCCESS")
                                        }
                                }

                                9015 -> {
                                    // Extract queueTokenId from OrderPaymentResponse
                                    val queueTokenId = data.data?.queueTokenId
                                    // Order details are fetched only when an order id is known.
                                    viewModel.orderId?.let { orderId ->
                                        OrderViewModel.fetchOrderDetails(9015, orderId).observe(this) { handleApiResult(it) }
                                    }
                                }

                            }
                        }
                    }

                    data is OrderCancelResponse -> {
                        dismissProgressAfter(delayMillis)
                        if (data.status == 200) {
                            sendCartRefresh()
                            val refundAmount = data.extraData?.refundAmount
                            showRefundDialog(refundAmount) {
                                openHomeScreen(this)
                            }
                        }
                    }
                    data is OrderSummaryResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            // The extras go into this activity's own intent, not into a new one.
                            intent?.apply {
                                putExtra("address",
                                    (viewModel.reviewAdapter.findItem(
                                        ReviewOrderItem.HomeCollectionAddress::class.java
                                    ) as? ReviewOrderItem.HomeCollectionAddress)?.address
                                )
                                putExtra("slotData", (viewModel.reviewAdapter.findItem(
                                    ReviewOrderItem.ScheduleSlot::class.java
                                ) as? ReviewOrderItem.ScheduleSlot)?.scheduleSlot)
                                putExtra("slotHcFactor", viewModel.slotHcFactor)
                                putExtra("specialHcCharge", viewModel.specialHcCharge)
                                putExtra("order_id", viewModel.orderId)
                                // The response must be Parcelable, or this cast throws a
                                // ClassCastException.
                                putExtra("orderSummary", result.responseData as Parcelable)
                                putExtra("bookedOrderRequest",bookedOrderRequest)
                            }
                            // Code 9010 fills the totals from the order info and submits payment.
                            // Any other code opens the confirmation with the stored merchantId.
                            if(result.requestCode == 9010)
                            {

                                val responseData=data
                                viewModel.orderSummary=responseData
                                val orderInfo =
                                    responseData.data?.orderInfo
                                val orderItem = orderInfo?.let { list ->
                                    ig.p_2.z(list)
                                }
                                // Each missing amount defaults to 0.
                                viewModel.subtotal=orderItem?.paidAmount?:0f
                                viewModel.grandTotal=orderItem?.amountAfterDiscount?:0f
                                viewModel.tax = orderItem?.homeCollectionCharges ?: 0
                                viewModel.refundAmount = orderItem?.refundAmount ?: 0f
                                submitPayment(this)

                            }
                            else {
                                openOrderConfirmation(data, paymentsViewModel.merchantId)
                            }
                        }
                        
                    }
                    data is CitySlotResponse-> {
                        dismissProgressAfter(delayMillis)
                        if (data.status == 200) {
                            val minAmount=data.data?.minAmount
                            viewModel.minAmount=minAmount
                            val hcCharge=data.data?.hcCharge
                            viewModel.hcCharge=hcCharge
                            updateBillTotals()

                        }

                    }
                    data is WalletEligibilityResponse -> {
                        data.data?.let { eligibility ->
                            val walletRewardValue = eligibility.walletRewardValue
                            // A null or non-numeric reward value gives 0 instead of throwing. For
                            // example, "12.5" gives 12.5f.
                            val walletPoints = try {
                                walletRewardValue?.toFloat() ?: 0f
                            } catch (e: Exception) {
                                0f
                            }
                            updateWalletPoints(walletPoints)
                        }
                    }
                    data is Response<*>->{
                        dismissProgressAfter(250)
                        // The raw Retrofit Response is processed on the IO dispatcher, so this
                        // work runs off the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            processPaymentResponse(result)
                        }

                    }
                    data is DortarixPaymentConfirmResponse -> {
                        // Show toast message from DortarixPaymentConfirmResponse
                        val message = data.message.orEmpty()
                        CommonUtils.showLongMessage(this@ReviewMyOrderActivity, message)
                        if (data.status == 200)
                        {
                            paymentsViewModel.retryCount = 0
                            hideSlotExpiryTimer()
                            // Both payment flows reload the order summary with code 9010, which
                            // leads on to submitPayment.
                            if(paymentsViewModel.paymentFlow == "orderModify")
                            {
                                val orderId = viewModel.orderId
                                loadByCode(9010, orderId)
                                trackPaymentStatus("PAYMENT_SUCCESS")

                            }
                            else {
                                loadByCode(9010, viewModel.orderId)
                                trackPaymentStatus("PAYMENT_SUCCESS")
                            }


                        }
                        // The progress indicator is dismissed after 1000 ms whatever the status.
                        dismissProgressAfter(1000)
                    }
                    data is WalletAmountResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            val pointsCashValue = data.data?.pointsCashValue?:0f
                            viewModel.walletAmount=pointsCashValue

                        }


                    }
                    data is WalletApplyResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            // The amount redeemed from the wallet, or 0 when missing, becomes
                            // discountAmount before payment starts.
                            val redeemFromWallet = data.data?.redeemFromWallet?:0f
                            viewModel.discountAmount=redeemFromWallet
                            startPayment()


                        }
                    }
                    data is SampleReportResponse -> {
                        dismissProgressAfter(250)
                        val url = data.data
                        // Only http and https URLs are opened. A device with no app able to view
                        // the file shows an error instead of crashing.
                        if (!url.isNullOrEmpty() && URLUtil.isNetworkUrl(url)) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    setData(Uri.parse(url))
                                }

                                startActivity(intent)


                            } catch (e: ActivityNotFoundException) {
                                CommonUtils.showErrorMessage(this, "Pdf  viewer not available")
                            }
                        }
                    }
                }
            }

            is ApiResult.Error -> {
                // Handle error responses; success responses are handled in the Success branch above
                when (result.requestCode) {
                    // Each code in this list returns early, so super.handleApiResult never runs
                    // for it.
                    4002 -> {
                        // A -1 request code with a placeholder Any() tells the discount dialog
                        // that its request failed.
                        dialogHelper?.notifyResult(-1, Any())
                        return
                    }
                    4006 -> {
                        dialogHelper?.notifyResult(-1, Any())
                        return
                    }
                    3011 -> {
                        updateWalletPoints(0.0f)
                        return
                    }
                    4005, 9016 -> {
                        // These error responses can be ignored
                        return
                    }
                    4004->
                        {
                            initOrderData()
                            return
                        }
                    4003 -> {
                        // Code 4003 only marks the other discount as pending on the dialog.
                        dialogHelper?.otherDiscountPending = true
                        return
                    }
                    4001->
                    {
                        dialogHelper?.notifyResult(-1, Any())
                        return
                    }
                    3013->
                    {
                        // When the wallet fails, both wallet values are zeroed and payment goes
                        // ahead without the wallet.
                        viewModel.walletAmount=0f
                        viewModel.discountAmount=0f
                        startPayment()
                        return
                    }
                    5005 -> {

                        refreshOrderTotals()

                        // The shared applied coupon is cleared before discounts are applied again
                        // and the order is updated.
                        CouponActionHelper.appliedCoupon = null

                        applyDiscounts()
                        updateOrder()
                        return

                    }
                }
                // The labeled run lets the retry path leave this block early while still reaching
                // the checks below it.
                run confirmation@{
                    if(result.requestCode == 1700) {
                        // Confirmation is retried while retryCount is below 2. For example, the
                        // first failure retries and sets the count to 1, the second retries and
                        // sets it to 2, and the third falls through.
                        if(paymentsViewModel.retryCount<2)
                        {
                            lifecycleScope.launch {
                                retryPaymentConfirmation()
                            }
                            paymentsViewModel.retryCount++
                            return@confirmation
                        }

                    }

                    if(result.requestCode == 9009) {
                        trackPaymentStatus("PAYMENT_FAILED")
                        // The order is reloaded by code 9009 with the payment coupon code after
                        // the failure is tracked.
                        loadByCode(result.requestCode!!,paymentsViewModel.couponCode)
                    } else if(result.requestCode == 3013) {

                        val msg: String? = result.errorBody?.message ?: result.message
                        showToast(msg.orEmpty())
                        val adapter = paymentsViewModel.paymentAdapter()

                        // The old row is redrawn before the selection resets to NO_POSITION, so it
                        // no longer shows as selected.
                        adapter.notifyItemChanged(adapter.selectedPosition)

                        adapter.selectedPosition = RecyclerView.NO_POSITION
                    } else {
                        dismissProgressAfter(250)
                    }
                }
                if(result.requestCode == 1700)
                {
                    // Once the retries are used up, the failure is reported as an online payment
                    // failure.
                    if(paymentsViewModel.retryCount>=2)
                    {
                        trackPaymentStatus("ONLINE_PAYMENT_FAILED")

                    }
                }

                // Codes that reach this point also get the base class's error handling.
                if(result.requestCode != 3013) {
                    super.handleApiResult(result)
                }
            }
        }
    }


}
