package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.content.Intent
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import common.BaseActivity
import app.listeners2.IgnoreIntValueLambda
import app.listeners2.OrderUpdateClickLambda
import app.listeners2.PaymentConfirmationCoroutine
import app.listeners2.ReviewOrderCoroutine
import app.listeners2.ViewModelObserverForwarder
import concurrency.CoroutineLauncher
import concurrency.CoroutineScopeFactory
import concurrency.DispatcherPool
import app.databinding.ActionSheetBinding
import app.discount.CouponManager
import app.discount.DiscountCalculator
import `in`.dortarix.hyperinteg.HyperServiceHolder
import java.util.Locale
import launchers.ActivityLauncher
import app.upload.ImagePicker
import org.json.JSONException
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem.CouponData
import zalberen.com.zalberen.models.ReviewOrderItem.HomeCollectionAddress
import zalberen.com.zalberen.models.ReviewOrderItem.PatientDetails
import zalberen.com.zalberen.models.ReviewOrderItem.TestsData
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.wallet.TestListItem
import zalberen.com.zalberen.network.request.wallet.WalletApplyAttributes
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import app.download.callback.DcpTestPresenter
import scopes.LifecycleScopes
import utils.ListUtils
import utils.ListUtils2
import app.viewmodel.DiscountViewModel
import app.viewmodel.PaymentMethodViewModel
import viewmodels.ReviewOrderViewModel
import app.viewmodel.WalletApplyFetch

class ReviewMyOrderActivity : BaseActivity() {

    lateinit var viewModel: ReviewOrderViewModel
    lateinit var discountViewModel: DiscountViewModel

    val imagePicker: ImagePicker by lazy {
        ImagePicker(this@ReviewMyOrderActivity)
    }

    lateinit var paymentsViewModel: PaymentMethodViewModel

    /**
     * Read once on first access; absent extra means false.
     */
    val isEditableFlag by lazy {
        intent.getBooleanExtra("isFromOrderTracking", false)
    }

    var bookedOrderRequest: UpdateOrderRequest? = null

    var appliedCouponCode: String? = null

    var reviewEditable = false
    lateinit var binding: ActionSheetBinding

    lateinit var dcpHelper: DcpTestPresenter
    lateinit var dialogHelper: DiscountCalculator
    var couponActionHelper: CouponManager? = null


    var baseTotal = 0f
    var baseAmount = 0f
    var totalAmount = 0f
    var couponAdjustedAmount = 0f
    var chargeAmount = 0f
    var discountAmount = 0f

    var couponPending = false

    var alertDialog: AlertDialog? = null

    var couponCode: String? = null

    var autoApplyEnabled: Boolean = true

    var pendingOrderId: String? = null

    /* ───────────────────────────  Launchers  ─────────────────────────── */
    lateinit var paymentLauncher: ActivityLauncher<Intent>
    lateinit var hcOrderSlotUpdateLauncher: ActivityLauncher<Intent>
    lateinit var hcAddressUpdateLauncher: ActivityLauncher<Intent>
    lateinit var labAddressLauncher: ActivityLauncher<Intent>
    var cameraLauncher: ActivityLauncher<Intent>? = null
    lateinit var cartLauncher: ActivityLauncher<Intent>

    /** Dortarix HyperSDK holder. */
    var hyperServiceHolder: HyperServiceHolder? = null

    var currentStep = 1

    var selectedTests = ArrayList<TestItem>()

    var pendingPosition = RecyclerView.NO_POSITION

    var cityId: Int = -1

    var removeTestIndex: Int = RecyclerView.NO_POSITION


    val addedTests: ArrayList<TestInfoItem> = ArrayList()

    /**
     * One second, in milliseconds.
     */
    val delayMillis = 1_000L

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun launchAddressSelection(reviewActivity: ReviewMyOrderActivity) {
            val oType = reviewActivity.viewModel.orderType
            // Only "homeCol" and "labVisit" are handled; any other order type does nothing.
            if (oType == "homeCol") {
                // The activity's own extras are modified in place. When the intent has no extras,
                // the selection screen is launched with a null bundle.
                val bundle = reviewActivity.intent.extras
                bundle?.let {
                    it.putBoolean("addressUpdate", true)

                    it.putParcelable(
                        "address", (reviewActivity.viewModel.reviewAdapter.findItem(
                            HomeCollectionAddress::class.java
                        ) as HomeCollectionAddress?)?.address
                    )

                    it.putParcelable(
                        "familyMember", (reviewActivity.viewModel.reviewAdapter.findItem(
                            PatientDetails::class.java
                        ) as PatientDetails?)?.patient
                    )

                    // Order id and the modify flag are added only for editable orders.
                    if (reviewActivity.viewModel.isEditable) {
                        it.putString("order_id", reviewActivity.viewModel.orderId)
                        it.putBoolean("isOrderModify", true)
                    }

                    // putParcelableArrayList requires an ArrayList, so the tests are placed into a
                    // new one.
                    it.putParcelableArrayList(
                        "testInOrder", (reviewActivity.viewModel.reviewAdapter.findItem(
                            TestsData::class.java
                        ) as TestsData?)?.testList?.let { it1 ->
                            ArrayList<TestInfoItem>().apply { ListUtils2.copyInto(it1, this) }
                        })
                }

                // Request code 12 identifies the address result.
                BaseActivity.launchForResult(
                    reviewActivity,
                    SelectAddressActivity::class.java,
                    bundle,
                    12,
                    reviewActivity.hcAddressUpdateLauncher
                )
            } else if (oType == "labVisit") {
                reviewActivity.openLabListForUpdate(false, reviewActivity.reviewEditable, null)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handlePaymentEvent(reviewActivity: ReviewMyOrderActivity, jsonObj: JSONObject) {
            // getString throws JSONException when "event" is absent. Unknown events are ignored.
            when (jsonObj.getString("event")) {
                "show_loader" -> {
                    BaseActivity.showLoadingMessage(reviewActivity)
                }

                "hide_loader" -> {
                    // The loader is hidden after a 250 ms delay rather than at once.
                    reviewActivity.dismissProgressAfter(250L)
                }

                "process_result" -> {
                    reviewActivity.dismissProgressAfter(250L)

                    val innerPayload = jsonObj.optJSONObject("payload")
                    val isError = jsonObj.optBoolean("error")
                    val txnStatus = innerPayload?.optString("status")

                    if (isError) {
                        // A back-pressed result shows no message. Otherwise the bank's message is
                        // preferred, falling back to the top-level errorMessage.
                        if (jsonObj.optBoolean("error") && innerPayload != null && txnStatus != "backpressed") {
                            val errorMessage =
                                innerPayload.optString("bankErrorMessage").ifEmpty {
                                    jsonObj.optString("errorMessage")
                                }
                            reviewActivity.showSnackbar(errorMessage)
                        }
                    } else {
                        // Confirmation runs for every non-error result, before the status is
                        // inspected.
                        CoroutineLauncher.launch(
                            LifecycleScopes.scopeOf(reviewActivity),
                            block = PaymentConfirmationCoroutine(reviewActivity, null)
                        )

                        // Statuses are lowercased with Locale.ROOT so matching does not change
                        // with the device language. Statuses other than those listed fall through
                        // with no action.
                        val normalizedStatus = txnStatus?.lowercase(Locale.ROOT)
                        // Only a cash-on-delivery result starts the success flow here.
                        when {
                            normalizedStatus == "charged".lowercase(Locale.ROOT) -> {
                            }

                            normalizedStatus == "cod_initiated".lowercase(Locale.ROOT) -> {
                                reviewActivity.startPayment("PAYMENT_SUCCESS")
                            }

                            normalizedStatus == "PARTIAL_CHARGED".lowercase(Locale.ROOT) -> {
                            }

                            normalizedStatus == "TO_BE_CHARGED".lowercase(Locale.ROOT) -> {
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun applyCouponResult(reviewActivity: ReviewMyOrderActivity, testList: List<TestInfoItem>?) {
            val couponInfo =
                (reviewActivity.viewModel.reviewAdapter.findItem(CouponData::class.java) as CouponData?)?.couponInfo
            // The shared coupon is overwritten even with null, which clears any earlier value.
            CouponManager.appliedCoupon = couponInfo
            couponInfo?.code?.let { code ->
                if (reviewActivity.couponActionHelper != null) {
                    reviewActivity.couponPending = false
                    reviewActivity.couponActionHelper?.removeCoupon(testList)
                    return@applyCouponResult
                }
                reviewActivity.showBillingSummary(code)

                CoroutineLauncher.launch(
                    CoroutineScopeFactory.create(DispatcherPool.background),
                    block = ReviewOrderCoroutine(
                        reviewActivity,
                        code,
                        null
                    )
                )
            }
        }

        @JvmStatic
        fun removeTestAt(reviewActivity: ReviewMyOrderActivity, position: Int) {
            // The index is stored before validation, so it is updated even when the guard below
            // returns.
            reviewActivity.removeTestIndex = position

            val cartViewModel = reviewActivity.viewModel

            val data = reviewActivity.viewModel.reviewAdapter.findItem(
                TestsData::class.java
            ) as TestsData?
            val tests = data?.testList
            if (tests.isNullOrEmpty() || tests.size <= position) {
                return
            }

            // Editable orders drop the test locally and then rebuild documents, parameters,
            // charges and discounts from the reduced list. Other orders remove it through the cart
            // request instead.
            if (reviewActivity.viewModel.isEditable) {
                val removed = tests[position]

                removed.testCode?.let { reviewActivity.dcpHelper.removeCachedTest(it) }
                (tests as MutableList<TestInfoItem>).remove(removed)
                reviewActivity.removeRedundantTests()

                // When the row has no order, -1 is passed.
                cartViewModel.reviewAdapter.notifyItemChanged(data.order ?: -1)

                reviewActivity.updateRequiredDocuments()
                reviewActivity.populateParameters()
                reviewActivity.recalculateCharges(tests)
                reviewActivity.applyDiscounts()
            } else {
                val testList = (reviewActivity.viewModel.reviewAdapter.findItem(
                    TestsData::class.java
                ) as TestsData?)?.testList
                val patientId = (reviewActivity.viewModel.reviewAdapter.findItem(
                    PatientDetails::class.java
                ) as PatientDetails?)?.patient?.id

                val testCode = testList?.get(reviewActivity.removeTestIndex)?.testCode

                // Add-ons of the matching selected test are kept, or an empty list when none
                // match.
                cartViewModel.selectedAddOns = reviewActivity.selectedTests
                    .firstOrNull { it.itemId == testCode }
                    ?.addOns.orEmpty()

                val attributes = Attributes(
                    patientId,
                    testList?.get(reviewActivity.removeTestIndex)?.testCode
                )

                cartViewModel.removeTestFromCart(RemoveTestRequest(attributes))
                    .observe(
                        reviewActivity,
                        ViewModelObserverForwarder(reviewActivity)
                    )

                reviewActivity.appliedCouponCode = testList?.get(reviewActivity.removeTestIndex)?.testCode
            }
        }

        @JvmStatic
        fun showTrackingRestrictionDialog(reviewActivity: ReviewMyOrderActivity) {
            val message =
                reviewActivity.getString(R.string.order_modifications_are_not_allowed_from_the_tracking_screen)
            val positiveButtonText = reviewActivity.getString(R.string.ok)
            BaseActivity.showAlertDialog(
                reviewActivity,
                message,
                positiveButtonText,
                "",
                IgnoreIntValueLambda
            )
        }

        @JvmStatic
        fun showQuestionsSheet(reviewActivity: ReviewMyOrderActivity, response: UpdateOrderResponse) {
            QuestionsBottomFragment().apply {
                l(false)

                submitListener = OrderUpdateClickLambda(this, reviewActivity, response)

            }.o(reviewActivity.supportFragmentManager, QuestionsBottomFragment::class.java.name)
        }

        @JvmStatic
        fun updateTotals(
            reviewActivity: ReviewMyOrderActivity,
            baseValue: Float,
            extraValue: Float,
            resultCode: Int,
            testList: List<TestInfoItem>?,
            chargeValue: Float
        ) {
            reviewActivity.baseAmount = baseValue + extraValue
            reviewActivity.totalAmount = baseValue
            // Code 4006 marks extraValue as a discount; any other code treats it as a charge.
            // Either way baseAmount is base plus extra and totalAmount is base alone, so base 500
            // and extra 50 give baseAmount 550 and totalAmount 500.
            if (resultCode == 4006) {
                reviewActivity.discountAmount = extraValue
            } else {
                reviewActivity.chargeAmount = extraValue
            }

            reviewActivity.updateTestInfo(testList)

            // extraValue is passed as the discount even when it was stored as a charge above. The
            // coupon discount is 0 when no coupon row exists.
            refreshBillDetails2(
                reviewActivity,
                base = reviewActivity.baseAmount,
                total = reviewActivity.totalAmount,
                discount = extraValue,
                charge = chargeValue,
                couponDiscount = (reviewActivity.viewModel.reviewAdapter.findItem(CouponData::class.java) as CouponData?)?.couponInfo?.discountedAmount
                    ?: 0f
            )
        }

        @JvmStatic
        fun requestWalletApply(reviewActivity: ReviewMyOrderActivity) {
            val patientId = reviewActivity.viewModel.patient?.id
            val orderId = reviewActivity.viewModel.orderId
            // The wallet amount is sent as a string taken from getWalletPayableAmount.
            val pointsToApply = reviewActivity.getWalletPayableAmount().toString()

            val orderTestCodes = (reviewActivity.viewModel.reviewAdapter.findItem(
                TestsData::class.java
            ) as TestsData?)?.testList

            val testList = ArrayList<TestListItem>()
            orderTestCodes?.forEach { testListItem ->
                testList.add(
                    TestListItem(
                        testCode = testListItem.testCode,
                        sellingPrice = testListItem.netAmount?.toString(),
                        isSupplementaryTest = false,
                        isSuppTest = testListItem.isSuppTest
                    )
                )
            }
            // Paid supplementary items shared by several tests are sent once each, flagged with
            // isSuppTest = 1. Items with a null id are dropped.
            val alreadyAdded = mutableListOf<String>()
            orderTestCodes?.forEach { testInfo ->
                testInfo.supplementaryTests
                    ?.filter { it.isPaidSupplementary }
                    ?.forEach { supp ->
                        val suppCode = supp.suppitemId ?: return@forEach
                        if (suppCode in alreadyAdded) return@forEach
                        alreadyAdded.add(suppCode)
                        testList.add(
                            TestListItem(
                                testCode = suppCode,
                                sellingPrice = supp.price,
                                isSupplementaryTest = false,
                                isSuppTest = 1
                            )
                        )
                    }
            }

            val attributes = WalletApplyAttributes(
                patientId = patientId,
                pointsToApply = pointsToApply,
                pointType = "POINT",
                discountType = "ORDER_AMOUNT",
                orderId = orderId,
                testList = testList
            )

            val request = WalletApplyRequest(attributes = attributes)

            liveData(
                DispatcherPool.background,
                block = WalletApplyFetch(request, 3013, null)
            ).observe(
                reviewActivity,
                ViewModelObserverForwarder(reviewActivity)
            )
        }

        @JvmStatic
        fun buildSupplementaryTests(testList: List<TestInfoItem>?): ArrayList<TestInfoItem> {
            val list: ArrayList<TestInfoItem> = ArrayList()
            val alreadyAdded = mutableListOf<String>()
            // Supplementary rows are numbered after the existing tests. With 3 tests, the first
            // supplementary item gets order 4, the next 5.
            var currentOrder = testList?.size ?: 0

            testList?.forEach { testInfo ->
                testInfo.supplementaryTests?.filter { it.isPaidSupplementary }?.forEach {
                    // Each paid supplementary item is added once by suppitemId, even when several
                    // parent tests share it. Items without an id are skipped.
                    if (!alreadyAdded.contains(it.suppitemId)) {
                        val suppitemId = it.suppitemId ?: return@forEach

                        list.add(
                            TestInfoItem(
                                chargeHeadId = it.id,
                                order = ++currentOrder,
                                packageCode = it.suppitemId,
                                packageName = it.suppName,
                                priceType = it.priceType,
                                testMasterId = ListUtils.listOfOne(testInfo.testCode ?: ""),
                                netAmount = it.price?.toFloat(),
                                discount = it.price?.toFloat(),
                                isSuppTest = 1
                            )
                        )
                        alreadyAdded.add(suppitemId)
                    }
                }
            }

            return list
        }
    }
}
