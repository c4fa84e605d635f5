/*
 * Reviews a test order and takes it to payment. initOrderData fills the view model's adapter with
 * review items (patient, tests, coupon, slot, bill, address or lab, parameters, documents) from an
 * order summary, a parent order item or the intent bundle, depending on flags onCreate sets from
 * screenFlow; the bill fields are recomputed as tests, patient, slot, discounts and coupons
 * change. Request results come back to handleApiResult, which branches on response type and on the
 * request code passed with the call. Payment runs order update, wallet apply or session creation,
 * the SDK in hyperServiceHolder, then a server confirmation retried at most twice.
 */
package zalberen.com.zalberen.ui.activities

import `in`.dortarix.hyperinteg.HyperServiceHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.network.Result2 as ApiResult
import app.databinding.ActionSheetBinding
import app.databinding.ToolbarBinding2
import app.discount.CouponManager
import app.discount.DiscountCalculator
import app.download.callback.DcpTestPresenter
import app.download.callback.OfferCache
import app.firebase.LabResultHandler
import app.firebase.PatientResultHandler
import app.helpers.AppPreferences
import app.helpers.CommonUtils
import app.helpers.NetUtils
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.listeners2.ApplyCouponAction
import app.listeners2.BookTestIntentBuilder
import app.listeners2.DatePickerLambda
import app.listeners2.IgnoreIntValueLambda
import app.listeners2.MultiClickListener3
import app.listeners2.NoOpBooleanCallback2
import app.listeners2.OrderItemCancelHandler
import app.listeners2.OrderUpdateClickLambda
import app.listeners2.PaymentEventCallback
import app.listeners2.ReviewOrderAction2
import app.listeners2.ReviewOrderAction3
import app.listeners2.ReviewOrderAction4
import app.listeners2.ReviewOrderCoroutine
import app.listeners2.ReviewOrderFallbackAction
import app.listeners2.ReviewOrderLambda
import app.listeners2.ReviewOrderListUpdater
import app.listeners2.ReviewOrderToggle
import app.listeners2.ReviewOrderToggleAction2
import app.listeners2.ShowBottomSheetAction
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.questions.AscvdDialogFragment
import app.ui.fragments.DeleteConfirmFragment
import app.ui.fragments.RefundInitiatedFragment
import app.upload.Document
import app.upload.ImagePicker
import app.upload.OrderClickListener
import app.upload.UploadDocumentData
import app.viewmodel.collectFeaturesCoroutine
import app.viewmodel.DiscountViewModel
import app.viewmodel.EmployeeDiscountFetch
import app.viewmodel.FetchPatientDiscountLambda
import app.viewmodel.PaymentsViewModel
import app.viewmodel.OtherDiscountFetch

import app.viewmodel.ReviewOrderComparator
import app.viewmodel.ReviewOrderViewModel
import app.viewmodel.UpdateOrderTask2
import app.viewmodel.updatePatientType
import app.viewmodel.WalletApplyFetch
import base.BaseActivity
import camera.CameraResultHandler
import cart.CartResultHandler
import cart.OrderResultHandler
import slot.AddressResultHandler
import slot.OrderSlotResultHandler
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.request.payment.PaymentAttributes
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.helpers.hide
import app.helpers.showView
import java.io.IOException
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import order.util.NotifyEvents
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.helpers.showLongToast
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.BillInfo
import zalberen.com.zalberen.data.OtherParamsData
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.models.ReviewOrderItem.CouponData
import zalberen.com.zalberen.models.ReviewOrderItem.HomeCollectionAddress
import zalberen.com.zalberen.models.ReviewOrderItem.OtherParameterDetails
import zalberen.com.zalberen.models.ReviewOrderItem.PatientDetails
import zalberen.com.zalberen.models.ReviewOrderItem.TestsData
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.discount.PatientTypeAttributes
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.TestInfo
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeDiscountRequest
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeTestItem
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.order.update.DiscountInfo
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderPatientTypeRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.order.update.UpdatePatientTypeAttributes
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import zalberen.com.zalberen.network.request.payment.SessionPayload
import zalberen.com.zalberen.network.request.payment.WalletData
import zalberen.com.zalberen.network.request.wallet.TestListItem
import zalberen.com.zalberen.network.request.wallet.WalletAmountAttributes
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.request.wallet.WalletApplyAttributes
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest
import zalberen.com.zalberen.network.request.wallet.WalletTestItem
import zalberen.com.zalberen.network.response.SampleReportResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.coupon.remove.CouponRemoveResponse
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountRemoveResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.create.Data
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.orderpayment.OrderPaymentResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.payment.DortarixPaymentConfirmResponse
import zalberen.com.zalberen.network.response.slot.CitySlotResponse
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse
import zalberen.com.zalberen.network.response.wallet.WalletApplyResponse
import zalberen.com.zalberen.network.response.wallet.WalletEligibilityResponse
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import zalberen.com.zalberen.service.CountDownTimerService

class ReviewMyOrderActivity : BaseActivity() {

    // ─── ViewModels ───────────────────────────────────────────────────────────
    lateinit var viewModel: ReviewOrderViewModel
    /**
     * Obtained in initOrderData rather than onCreate, so nothing may read it before initOrderData
     * has run. Its coupon and discount LiveData streams are observed there.
     */
    lateinit var discountViewModel: DiscountViewModel

    /**
     * Built on first access. onActivityResult and onRequestPermissionsResult read value, so either
     * callback creates the picker if nothing else has yet.
     */
    val imagePicker: Lazy<ImagePicker> = lazy {
        ImagePicker(this@ReviewMyOrderActivity)
    }

    /**
     * Obtained in initOrderData. It carries the last update-order response, the chosen payment
     * method, the confirmation retry count and the merchant id between the payment steps.
     */
    lateinit var paymentsViewModel: PaymentsViewModel

    /**
     * True only when the screen was started with isFromOrderTracking. isSlotEditable returns it,
     * and it decides both the wallet redemption shown in refreshBillDetails and which options menu
     * is inflated.
     */
    val isEditableFlag by lazy {
        intent.getBooleanExtra("isFromOrderTracking", false)
    }

    /**
     * Put into the intent under bookedOrderRequest whenever an order summary arrives, so a later
     * screen can reuse the last update request.
     */
    var bookedOrderRequest: UpdateOrderRequest? = null

    /**
     * removeTestAt stores here the test code of the cart test being removed. The
     * CartRemoveTestResponse success branch then drops that code from the DCP cache and resets
     * this field to null.
     */
    var appliedCouponCode: String? = null

    /**
     * Passed as the isSlotExpired argument when launchAddressSelection opens the lab list for a
     * lab-visit order.
     */
    var reviewEditable = false
    lateinit var binding: ActionSheetBinding
    var stateChanged = false
    var slotSelected = false
    /**
     * Written by onCountDownTick: true once the slot hold countdown has ended, false on every tick
     * before that.
     */
    var isSlotExpired = false

    /**
     * Assigned in every branch of initOrderData with the patient of the review list.
     * buildTestInfoItems and buildUpdateOrderRequest read its patient tests, so initOrderData must
     * run before either of them.
     */
    lateinit var dcpHelper: DcpTestPresenter
    /**
     * Discount calculator created by applyDiscounts. handleApiResult forwards discount responses
     * to it, and sends -1 to it for several discount error codes. Its l1Discount and l2Discount
     * values appear on the bill as employee points.
     */
    var dialogHelper: DiscountCalculator? = null
    /**
     * Created by showBillingSummary once a coupon code is applied. While it is non-null,
     * applyCouponResult removes the coupon with the new test list instead of starting a fresh
     * coupon flow.
     */
    var couponActionHelper: CouponManager? = null


    var baseTotal = 0f // home collection or slot charge of the order
    /**
     * Gross amount of the order. updateTotals sets it to the base value plus the extra value, and
     * the coupon callback sets it to the coupon's new base.
     */
    var baseAmount = 0f
    /**
     * Amount after the patient-type discount. The free-collection coupon path overwrites it with
     * the coupon's figure, and refreshOrderTotals adds the coupon adjustment back when a coupon
     * goes away.
     */
    var totalAmount = 0f
    /**
     * Coupon adjustment reported by CouponManager. With a free-collection coupon it is sent as the
     * home collection charge, and refreshOrderTotals resets it to 0.
     */
    var couponAdjustedAmount = 0f
    /**
     * updateTotals stores its extra value here unless the result code is 4006, in which case the
     * value goes to discountAmount. refreshOrderTotals resets test net amounts to unit prices only
     * while both of these are 0 for a type-0 patient.
     */
    var chargeAmount = 0f
    var discountAmount = 0f

    /**
     * When true, coupon apply and remove responses show their message. Each programmatic coupon
     * removal sets it false first, so those removals stay silent.
     */
    var couponPending = false

    /**
     * The slot-expired dialog. onCountDownTick builds it once and reuses it; a later tick or a new
     * slot result dismisses it if it is showing.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Holds the lmpDate of the first date-mandatory test, set by populateParameters.
     * buildUpdateOrderRequest sends it as lmpDate for every test whose testDateMandatory is 1.
     */
    var couponCode: String? = null

    /**
     * Starts true. When the expiry dialog cannot be shown because the activity is not started,
     * this is set true so that onResume shows the dialog and clears the flag.
     */
    var autoApplyOnResume = true

    /**
     * Order id taken from the session response in processPaymentResult. retryPaymentConfirmation
     * confirms the payment for this id.
     */
    var pendingOrderId: String? = null

    /* ───────────────────────────  Launchers  ─────────────────────────── */
    lateinit var hcOrderSlotUpdateLauncher: ActivityResultLauncher<Intent>
    lateinit var hcAddressUpdateLauncher: ActivityResultLauncher<Intent>
    lateinit var labAddressLauncher: ActivityResultLauncher<Intent>
    var cameraLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var addTestResultLauncher: ActivityResultLauncher<Intent>
    lateinit var couponApplyResultLauncher: ActivityResultLauncher<Intent>
    lateinit var profileUpdateResultLauncher: ActivityResultLauncher<Intent>

    /** Dortarix HyperSDK holder. */
    var hyperServiceHolder: HyperServiceHolder? = null

    /**
     * Cart page counter. A page of 20 or more cart tests makes handleApiResult request the next
     * page; a successful test removal resets it to 1 and reloads from the start.
     */
    var currentStep = 1

    /**
     * Catalogue tests accepted by onTestListLoaded for this patient and city or lab. fetchTests
     * and a first page clear it, and its add-ons are copied onto the matching order tests.
     */
    var selectedTests: ArrayList<TestItem?>? = arrayListOf()

    /**
     * Set to 36 only by onBackPressed, just before the coupon is removed. The CouponRemoveResponse
     * branch checks for 36 and then finishes the screen instead of refreshing the totals.
     */
    var pendingPosition = RecyclerView.NO_POSITION

    /**
     * -1 means no city is known. A known city turns on the health-check age and phlebo filters in
     * onTestListLoaded, allows the wallet eligibility call, and is the value initOrderData passes
     * to loadHomeCollectionSlot.
     */
    var cityId: Int = -1

    /**
     * Position passed to removeTestAt. The non-editable branch reads the test at this index for
     * the cart removal request.
     */
    var removeTestIndex: Int = RecyclerView.NO_POSITION

    /**
     * Passed as isSlotExpired when the lab-not-allowed dialog reopens the lab list.
     */
    var forceLabListUpdate = false

    /**
     * Tests that removeRedundantTests found without their parent panel and not used as an add-on
     * of another test. Their codes leave the DCP cache once removal is done.
     */
    val addedTests: ArrayList<TestInfoItem> = ArrayList()

    /**
     * A second ImagePicker, separate from imagePicker, handed to the upload-documents item as its
     * listener by updateRequiredDocuments.
     */
    private val lazyAdapter = lazy {
        ImagePicker(this)
    }

    /**
     * Delay, in milliseconds, before the progress dialog is dismissed in most success branches. A
     * few branches use 250 ms instead.
     */
    val delayMillis = 1_000L

    /**
     * Static helpers that take the activity as an explicit argument. They read and write the same
     * shared fields and view model state as the instance methods.
     */
    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Home collection opens address selection with the current address, patient and tests. A
         * lab visit opens the lab list, and any other order type does nothing.
         */
        @JvmStatic
        fun launchAddressSelection(reviewActivity: ReviewMyOrderActivity) {
            val oType = reviewActivity.viewModel.orderType
            if (oType == "homeCol") {
                // Keys are added to the bundle taken from the launching intent, so address
                // selection also receives every extra this screen was started with. A null bundle
                // launches with no extras.
                val bundle = reviewActivity.intent.extras
                bundle?.let {
                    it.putBoolean("addressUpdate", true)

                    it.putParcelable(
                        "address", reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                            HomeCollectionAddress::class.java
                        )?.address
                    )

                    it.putParcelable(
                        "familyMember", reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                            PatientDetails::class.java
                        )?.patient
                    )

                    // Only an order being modified passes its order id and the isOrderModify flag.
                    if (reviewActivity.viewModel.isEditable) {
                        it.putString("order_id", reviewActivity.viewModel.orderId)
                        it.putBoolean("isOrderModify", true)
                    }

                    // The order's tests are copied into a fresh ArrayList, because
                    // putParcelableArrayList needs that type. No tests item puts null.
                    it.putParcelableArrayList(
                        "testInOrder", reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                            TestsData::class.java
                        )?.testList?.let { testInfoItems ->
                            ArrayList<TestInfoItem>().apply { addAll(testInfoItems) }
                        })
                }

                // Request code 12 is passed along with hcAddressUpdateLauncher, and that
                // launcher's handler receives the result.
                BaseActivity.launchForResult(
                    reviewActivity,
                    SelectAddressActivity::class.java,
                    bundle,
                    12,
                    reviewActivity.hcAddressUpdateLauncher
                )
            } else if (oType == "labVisit") {
                // The slot is not being updated here (false), and no changed patient is passed
                // (null).
                reviewActivity.openLabListForUpdate(false, reviewActivity.reviewEditable, null)
            }
        }

        /**
         * Dispatches the payment SDK's JSON events. show_loader and hide_loader drive the progress
         * dialog, process_result ends the payment, and any other event is ignored. A missing event
         * key throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun handlePaymentEvent(reviewActivity: ReviewMyOrderActivity, jsonObj: JSONObject) {
            when (jsonObj.getString("event")) {
                "show_loader" -> {
                    BaseActivity.showLoadingMessage(reviewActivity)
                }

                "hide_loader" -> {
                    reviewActivity.dismissProgressAfter(250L)
                }

                "process_result" -> {
                    reviewActivity.dismissProgressAfter(250L)

                    val innerPayload = jsonObj.optJSONObject("payload")
                    val isError = jsonObj.optBoolean("error")
                    val txnStatus = innerPayload?.optString("status")

                    if (isError) {
                        // A back-pressed status or a missing payload shows nothing. Otherwise the
                        // bank error message is preferred, and the top-level errorMessage is used
                        // when that is empty.
                        if (jsonObj.optBoolean("error") && innerPayload != null && txnStatus != "backpressed") {
                            val errorMessage =
                                innerPayload.optString("bankErrorMessage").ifEmpty {
                                    jsonObj.optString("errorMessage")
                                }
                            reviewActivity.showSnackbar(errorMessage)
                        }
                    } else {
                        // Every non-error result starts a server confirmation of pendingOrderId in
                        // the lifecycle scope, whatever the status. The status below only decides
                        // whether a success event is tracked.
                        reviewActivity.lifecycleScope.launch {
                            reviewActivity.retryPaymentConfirmation()
                        }

                        // Both sides are lowercased with the root locale, so COD_INITIATED and
                        // cod_initiated match alike. A null status matches no branch.
                        val normalizedStatus = txnStatus?.lowercase(Locale.ROOT)
                        // Only a cash-on-delivery result starts the success flow here.
                        when {
                            normalizedStatus == "charged".lowercase(Locale.ROOT) -> {
                            }

                            normalizedStatus == "cod_initiated".lowercase(Locale.ROOT) -> {
                                reviewActivity.trackPaymentStatus("PAYMENT_SUCCESS")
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

        /**
         * Makes the coupon held in the review list the globally applied coupon, even when it is
         * null. The steps below run only when that coupon has a code.
         */
        @JvmStatic
        fun applyCouponResult(reviewActivity: ReviewMyOrderActivity, testList: List<TestInfoItem>?) {
            val couponInfo =
                reviewActivity.viewModel.reviewAdapter.findFirstOfType(CouponData::class.java)?.couponInfo
            CouponManager.appliedCoupon = couponInfo
            couponInfo?.code?.let { code ->
                if (reviewActivity.couponActionHelper != null) {
                    reviewActivity.couponPending = false
                    reviewActivity.couponActionHelper?.removeCoupon(testList?.toMutableList())
                    return@applyCouponResult
                }
                // Otherwise a CouponManager is built for the code over the current tests, and
                // ReviewOrderCoroutine is run for it on the IO dispatcher.
                reviewActivity.showBillingSummary(code)

                CoroutineScope(Dispatchers.IO).launch {
                    ReviewOrderCoroutine(
                        reviewActivity,
                        code
                    ).run()
                }
            }
        }

        /**
         * Removes the test at a list position. An editable order edits its local list and
         * recomputes everything, while a cart order asks the server to remove the test.
         */
        @JvmStatic
        fun removeTestAt(reviewActivity: ReviewMyOrderActivity, position: Int) {
            reviewActivity.removeTestIndex = position

            val cartViewModel = reviewActivity.viewModel

            val data = reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                TestsData::class.java
            )
            val tests = data?.testList
            // Out-of-range positions are ignored. For example, position 3 of a 3-item list returns
            // here because 3 <= 3.
            if (tests.isNullOrEmpty() || tests.size <= position) {
                return
            }

            if (reviewActivity.viewModel.isEditable) {
                val removed = tests[position]

                // The removed code leaves the DCP cache first. removeRedundantTests then drops any
                // test whose required parent panel was the one removed.
                removed.testCode?.let { reviewActivity.dcpHelper.removeCachedTest(it) }
                (tests as MutableList<TestInfoItem>).remove(removed)
                reviewActivity.removeRedundantTests()

                // A null order becomes -1, the value every notifyItemChanged call in this class
                // uses when the item is missing.
                cartViewModel.reviewAdapter.notifyItemChanged(data.order ?: -1)

                // Documents and parameters follow the new list. Charges are recomputed before
                // discounts, because applyDiscounts hands the current baseTotal to its calculator.
                reviewActivity.updateRequiredDocuments()
                reviewActivity.populateParameters()
                reviewActivity.recalculateCharges(tests)
                reviewActivity.applyDiscounts()
            } else {
                val testList = reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                    TestsData::class.java
                )?.testList
                val patientId = reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                    PatientDetails::class.java
                )?.patient?.id

                // removeTestIndex was just set to position, so this is the same test that passed
                // the range check.
                val testCode = testList?.get(reviewActivity.removeTestIndex)?.testCode

                // Add-ons of the removed catalogue test are stored on the view model.
                // removeRedundantTests then adds any of them still in the cart to the removal
                // request.
                cartViewModel.selectedAddOns = reviewActivity.selectedTests
                    ?.firstOrNull { it?.itemId == testCode }
                    ?.addOns.orEmpty()

                val attributes = Attributes(
                    patientId,
                    testList?.get(reviewActivity.removeTestIndex)?.testCode
                )

                // On success, handleApiResult reloads the cart from page 1 and clears the removed
                // code from the DCP cache.
                cartViewModel.removeTestFromCart(RemoveTestRequest(attributes))
                    .observe(
                        reviewActivity,
                        ViewModelObserverForwarder(reviewActivity)
                    )

                // The removed test's code is kept so that the success branch can drop it from the
                // DCP cache.
                reviewActivity.appliedCouponCode = testList?.get(reviewActivity.removeTestIndex)?.testCode
            }
        }

        /**
         * One-button alert explaining that the order cannot be changed from tracking. Its callback
         * ignores the value it receives.
         */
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

        /**
         * The sheet cannot be dismissed by back or outside taps. OrderUpdateClickLambda receives
         * the sheet, the activity and the update response.
         */
        @JvmStatic
        fun showQuestionsSheet(reviewActivity: ReviewMyOrderActivity, response: UpdateOrderResponse) {
            QuestionsBottomFragment().apply {
                isCancelable = false

                actionListener = OrderUpdateClickLambda(this, reviewActivity, response)

            }.show(reviewActivity.supportFragmentManager, QuestionsBottomFragment::class.java.name)
        }

        /**
         * Stores the totals reported by a discount calculation and redraws the bill. Example: base
         * 900, extra 100 and code 4006 give baseAmount 1000, totalAmount 900 and discountAmount
         * 100; any other code puts the 100 into chargeAmount instead.
         */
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
            if (resultCode == 4006) {
                reviewActivity.discountAmount = extraValue
            } else {
                reviewActivity.chargeAmount = extraValue
            }

            // The calculator's test list, with its per-test discounts, replaces the tests item
            // before the bill is redrawn.
            reviewActivity.updateTestInfo(testList.orEmpty())

            // With the example values, the bill amount becomes 1000 and the after-discount total
            // 900. The patient-type discount becomes 100, the collection charge is computed from
            // chargeValue, and the coupon discount comes from the coupon item, or 0.
            reviewActivity.refreshBillDetails(
                reviewActivity.baseAmount,
                reviewActivity.totalAmount,
                extraValue,
                chargeValue,
                 reviewActivity.viewModel.reviewAdapter.findFirstOfType(CouponData::class.java)?.couponInfo?.discountedAmount
                    ?: 0f
            )
        }

        /**
         * Asks to redeem wallet points against the payable amount for every order test. The reply
         * uses code 3013: a success stores the redeemed amount and starts payment, and an error
         * zeroes the wallet values and starts payment anyway.
         */
        @JvmStatic
        fun requestWalletApply(reviewActivity: ReviewMyOrderActivity) {
            val patientId = reviewActivity.viewModel.patient?.id
            val orderId = reviewActivity.viewModel.orderId
            // The whole amount from getWalletPayableAmount is offered for redemption, sent as a
            // string.
            val pointsToApply = reviewActivity.getWalletPayableAmount().toString()

            val orderTestCodes = reviewActivity.viewModel.reviewAdapter.findFirstOfType(
                TestsData::class.java
            )?.testList

            val testList = ArrayList<TestListItem>()
            orderTestCodes?.forEach { testListItem ->
                testList.add(
                    TestListItem(
                        code = testListItem.testCode,
                        finalPrice = testListItem.netAmount?.toString(),
                        isDiscount = false,
                        isSuppTest = testListItem.isSuppTest
                    )
                )
            }
            // Paid supplementary tests are added once across all parents. For example, two tests
            // sharing paid supplement S1 add S1 a single time, and entries without an id are
            // skipped.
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
                                code = suppCode,
                                finalPrice = supp.price,
                                isDiscount = false,
                                isSuppTest = 1
                            )
                        )
                    }
            }

            val attributes = WalletApplyAttributes(
                patientId = patientId,
                orderAmount = pointsToApply,
                loyalRewardName = "POINT",
                redeemTypeAdopt = "ORDER_AMOUNT",
                orderId = orderId,
                testList = testList
            )

            val request = WalletApplyRequest(attributes = attributes)

            // The fetch runs on the IO dispatcher inside a liveData builder. It starts when this
            // activity observes it and is tied to the activity's lifecycle.
            liveData<ApiResult<Any?>>(Dispatchers.IO) {
                WalletApplyFetch(request, 3013).fetch(this)
            }.observe(
                reviewActivity,
                ViewModelObserverForwarder(reviewActivity)
            )
        }

        /**
         * Turns each distinct paid supplementary test into its own TestInfoItem, numbered after
         * the main tests: with 3 main tests the first supplement gets sequence 4. The first parent
         * listing a supplement becomes its only parent.
         */
        @JvmStatic
        fun buildSupplementaryTests(testList: List<TestInfoItem>?): ArrayList<TestInfoItem> {
            val list: ArrayList<TestInfoItem> = ArrayList()
            val alreadyAdded = mutableListOf<String>()
            var currentOrder = testList?.size ?: 0

            testList?.forEach { testInfo ->
                testInfo.supplementaryTests?.filter { it.isPaidSupplementary }?.forEach {
                    if (!alreadyAdded.contains(it.suppitemId)) {
                        // A supplement without an id is skipped without consuming a sequence
                        // number.
                        val suppitemId = it.suppitemId ?: return@forEach

                        list.add(
                            TestInfoItem(
                                id = it.id,
                                sequenceNo = ++currentOrder,
                                testCode = it.suppitemId,
                                name = it.suppName,
                                priceType = it.priceType,
                                supplementaryParentTest = listOf(testInfo.testCode ?: ""),
                                netAmount = it.price?.toFloat(),
                                unitPrice = it.price?.toFloat(),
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

    /**
     * Acts only on the session-creation reply, code 2040, whose raw body holds JSON. It reads
     * data.sdk_payload and data.order_id and hands the payload to the SDK on the main thread; any
     * other reply, missing key, or JSON or IO failure does nothing.
     */
    suspend fun processPaymentResult(result: Result2<*>) {
        try {
            if ((result as Result2.Success<*>).requestCode == 2040 && (result.responseData as Response<*>).body() is ResponseBody) {
                val responseString =
                    ((result.responseData as Response<*>).body() as ResponseBody).string()
                val responseJson = JSONObject(responseString)
                if (responseJson.has("data")) {
                    val dataObj = responseJson.getJSONObject("data")
                    if (dataObj.has("sdk_payload")) {
                        val payload = dataObj.getJSONObject("sdk_payload")
                        // Stored for retryPaymentConfirmation, which confirms this order once the
                        // SDK reports a result.
                        pendingOrderId = dataObj.getString("order_id")
                        withContext(Dispatchers.Main) {
                            // The pay button is disabled and dimmed before the SDK opens, so a
                            // second tap cannot start another session straight away.
                            binding.btnRelationConfirm.apply {
                                isClickable = false
                                isEnabled = false
                                alpha = 0.7f
                            }
                            // Re-enable the pay button after two seconds
                            CommonUtils.runWithDelay(2000L) {
                                binding.btnRelationConfirm.apply {
                                    isClickable = true
                                    isEnabled = true
                                    alpha = 1F
                                }
                            }
                            // A null holder drops the payload silently; onStart creates the
                            // holder.
                            hyperServiceHolder?.process(payload)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.message
        } catch (e: IOException) {
            e.message
        }
    }

    /**
     * Calls the API to fetch the patient's wallet amount.
     */

    fun fetchWalletAmount() {
        // The patient id comes from the secure login store, empty if absent. The
        // WalletAmountResponse branch stores the points cash value in viewModel.walletAmount.
        paymentsViewModel.fetchWalletDetails(
            WalletAmountDetailsReq(
                attributes = WalletAmountAttributes(
                    patientId = SecurePreferences.getLogin().getString("patientId") ?: ""
                )
            ),
            3000
        ).observe(this, ViewModelObserverForwarder(this))


    }

    /**
     * Waits one poll interval, then asks the server to confirm the SDK payment of pendingOrderId;
     * the answer arrives in handleApiResult under request code 1700.
     */
    suspend fun retryPaymentConfirmation() {
        showProgress(getString(R.string.payment_confirm_msg))
        // Every attempt, including retries from the 1700 error branch, first waits this interval
        // from the payments view model.
        delay(paymentsViewModel.pollIntervalMillis)
        paymentsViewModel.launchDortarixConfirmation(DortarixPaymentConfirmationReq(PaymentAttributes(pendingOrderId)))
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Sends the payment record for an order reloaded under code 9010. The 9010 branch filled
     * grandTotal with the amount after discount, itemCount with the home collection charges and
     * tax with the refund amount. Example: 900 + 100 = 1000 payable, and refund 0 leaves 1000
     * pending.
     */
    fun submitPayment() {
        val orderId = viewModel.orderId
        if (orderId == null) {
            CommonUtils.showShortToast(this, "Order Id missing")

        } else {
            val totalPayableAmount = viewModel.grandTotal + viewModel.itemCount

            val totalTaxAmount = viewModel.tax
            val totalAmountAfterDiscount = totalPayableAmount - totalTaxAmount
            // The patient id comes from the last update-order response, or else from the first
            // patient in the loaded summary. With neither, or with an empty id, nothing is sent.
            var patientId = paymentsViewModel.updateOrderResponse?.data?.patientId
            if (patientId == null) {
                viewModel.orderSummary?.data?.patientInfo?.let { patientId = it.firstOrNull()?.id }
            }
            if (patientId != null && patientId!!.isNotEmpty()) {
                // maxPrice of -1 or less builds a refund record, with isRefund set, nothing
                // pending and maxPrice as the refund amount. The reply returns under 9009 either
                // way.
                val orderPaymentRequest =
                    if (viewModel.maxPrice <= -1f) OrderPaymentRequest(
                        attributes = zalberen.com.zalberen.network.request.order.Attributes(
                            totalAmount = totalPayableAmount.toString(),
                            patientId = patientId!!,
                            isRefund = true,
                            orderId = orderId,
                            pendingAmount = "0",
                            refundAmount = viewModel.maxPrice.toString(),
                            paidAmount = totalTaxAmount.toString()
                        )
                    ) else OrderPaymentRequest(
                        attributes = zalberen.com.zalberen.network.request.order.Attributes(
                            totalAmount = totalPayableAmount.toString(),
                            patientId = patientId!!,
                            orderId = orderId,
                            pendingAmount = totalAmountAfterDiscount.toString(),
                            paidAmount = totalTaxAmount.toString()
                        )
                    )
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
                // Only the first order info is read. Outside the tracking flow, and whenever the
                // redemption did not succeed, nothing is counted as redeemed.
                val walletInfo = viewModel.orderSummary?.data?.orderInfo?.get(0)?.walletInfo
                if ((walletInfo?.redeemedFromWallet ?: 0f) > 0f &&
                    viewModel.orderSummary?.data?.orderInfo?.get(0)?.isWalletSuccess == true && walletInfo != null
                ) walletInfo.redeemedFromWallet ?: 0f
                else 0f
            } else 0f
        // The first parameter is the gross amount, which becomes the bill's amount rounded up. For
        // example, 999.2 gives 1000.
        val grandTotal = isWalletLoading

        val billItem =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
        val patientDetails =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        val patientItem = patientDetails?.patient
        billItem?.billDetails?.apply {
            amount = ceil(grandTotal)
            // walletBalance is the discounted total. With 900 and 50 points already redeemed, the
            // after-discount figure shown is 850.
            totalAmountAfterDiscount = ceil(walletBalance - redeemedWalletAmount)
            patientTypeDiscount = CommonUtils.roundToTwoDecimals(hcc)
            // The fourth parameter is the collection charge. applyWalletThreshold may replace it
            // with the city charge when the discounted total reaches the city minimum.
            homeCollectionCharge = ceil(applyWalletThreshold(walletBalance, discountPrice))
            couponDiscount = couponDiscountAmount
            // minPrice holds the amount already paid on the order, taken from paidAmount in
            // initOrderData.
            totalPaidAmount = CommonUtils.roundToTwoDecimals(viewModel.minPrice)
            val baseAmount = this.totalAmountAfterDiscount

            // Home collection is charged unless the applied coupon makes it free
            val isEligibleForHccDiscount = CouponManager.appliedCoupon?.isFreeHcc == true

            // Example: after-discount 850 and charge 100 give 950 payable; with a free-collection
            // coupon the payable is 850.
            val deliveryFee =
                if (!isEligibleForHccDiscount) homeCollectionCharge else 0f

            totalPayableAmountAfterDiscount =
                ceil(baseAmount + deliveryFee)
            // Sums the unit prices of tests marked DCP-burned but not already flagged as free DCP
            // tests. getWalletPayableAmount subtracts this amount.
            dcpAmount = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
                ?.testList?.filter {
                    it.isDcpFreeTest == true && it.isFreeDcpTest == null
                }?.fold(0f) { sum, test -> sum + (test.unitPrice ?: 0f) } ?: 0f
            val patientType = patientItem?.patientType ?: 0
            this.patientType = patientType
            // Both employee point figures come from the discount calculator and are 0 before
            // applyDiscounts has created it.
            employeePoints = dialogHelper?.l1Discount ?: 0f
            employeeDiscountPoints = dialogHelper?.l2Discount ?: 0f
            appliedWalletPoints = redeemedWalletAmount
        }
        // The bill item is redrawn before the optional eligibility request, so the new figures
        // appear at once.
        viewModel.reviewAdapter.notifyItemChanged(billItem?.order ?: -1)

        // When showLms is true and the LMS feature check passes, wallet eligibility is requested
        // for the current tests under code 3011. The reply sets the earn points on the bill, and
        // an error resets them to 0.
        if (showLms) {
            val lmsFeature = viewModel.reviewAdapter.features
                ?.find { it.featureName == "LMS" }
            if ((lmsFeature?.isEnabled == true ||
                        lmsFeature?.isBeta != true ||
                        lmsFeature.betaDisabledStyle != "DISABLED") &&
                ((cityId != -1 && (billItem?.billDetails?.totalPayableAmountAfterDiscount?.toInt() ?: 0) > 1) ||
                        viewModel.labCode != null && viewModel.warehouseCode != null)
            ) {

                // Main tests go first, then their distinct paid supplements. A test whose
                // offer-cache discount flag is 0 is sent with the first flag set to 1.
                val walletTestPayload = ArrayList<WalletTestItem>()
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
                    ?.testList?.let { testList ->
                        // 1. Process main tests
                        walletTestPayload.addAll(
                            testList.map {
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

                // Only home collection sends the city, and a lab visit sends null. Lab and
                // warehouse codes are sent in both cases.
                val code = if (viewModel.orderType == "homeCol") {
                    cityId
                } else {
                    null
                }
                val testCodes = walletTestPayload.mapNotNull { it.code }
                val requestData = zalberen.com.zalberen.network.request.wallet.Attributes(
                    cityId = code,
                    tests = testCodes,
                    testList = walletTestPayload,
                    patientType = patientItem?.orderPatientType,
                    patientId = patientItem?.id,
                    invoiceAccount = if (patientItem?.orderPatientType == 2) patientItem.patientTypeInfo?.inVoiceAccount else null,

                    isPrepaid = true,
                    totalOrderAmount = billItem?.billDetails?.totalAmountAfterDiscount?.toInt(),

                    relationType = patientItem?.relationType,
                    isLabVisit = (viewModel.orderType == "labVisit"),
                    labCode = viewModel.labCode,
                    wareHouseCode = viewModel.warehouseCode,
                    isChildOrder = viewModel.isCreditOrder,
                    grossOrderAmount = billItem?.billDetails?.amount?.toInt()
                )

                val payload = WalletEligibilityRequest(
                    attributes = requestData
                )
                viewModel.fetchWalletEligibility(payload, 3011)
                    .observe(this, ViewModelObserverForwarder(this))
            }
        }
    }

    /**
     * Recomputes baseTotal, the collection charge, only for orders that are neither child nor
     * credit orders. The factor is the largest hcChargeFactor, raised to at least 2 when tests
     * carry both B001 and B002. The rate is the largest specialHcCharge if it is 0 or more, else
     * the slot price. Example: special charges 50 and 80 with factors 1 and 3 give 240.
     */
    fun recalculateCharges(testList: List<TestInfoItem>?) {
        if (viewModel.parentOrderId == null && !viewModel.isCreditOrder) {
            // baseTotal is divided by the previous factor first. When neither a special charge nor
            // a slot exists, that divided value is what remains.
            baseTotal /= viewModel.currentPage
            val factorList = arrayListOf<Int>()
            //find max health check charge factor
            testList?.forEach {
                it.hcChargeFactor?.let { factor -> factorList.add(factor.toInt()) }
            }

            val specialChargeList = arrayListOf<Float>()
            // Blank charges are skipped. Charges below -1 are also left out, so the maximum is -1
            // when nothing usable is present.
            testList?.filter {
                it.specialHcCharge != null && it.specialHcCharge!!.isNotEmpty() && it.specialHcCharge!!.toFloat() >= -1
            }?.forEach {
                specialChargeList.add(it.specialHcCharge?.toFloat() ?: -1F)
            }
            val maxSpecialCharge = if (specialChargeList.isNotEmpty()) {
                Collections.max(specialChargeList)
            } else -1F
            // selectedIndex keeps the special rate, with -1 meaning none. handleSlotResult reuses
            // it, and it is passed on as specialHcCharge with the order summary.
            viewModel.selectedIndex = maxSpecialCharge

            var isBroadSpecTest = false
            var isMultiBroadSpecTest = false

            testList?.forEach {
                if (!isBroadSpecTest) {
                    isBroadSpecTest =
                        (it.supplementaryTests?.isNotEmpty() == true && it.supplementaryTests?.any { suppTest -> suppTest.suppitemId == "B001" }
                            ?: false) || (it.parametersAnalyteList?.isNotEmpty() == true && it.parametersAnalyteList?.any { param -> param.cptCode == "B001" }
                            ?: false)
                }
                if (!isMultiBroadSpecTest) {
                    isMultiBroadSpecTest =
                        (it.supplementaryTests?.isNotEmpty() == true && it.supplementaryTests?.any { suppTest -> suppTest.suppitemId == "B002" }
                            ?: false) || (it.parametersAnalyteList?.isNotEmpty() == true && it.parametersAnalyteList?.any { param -> param.cptCode == "B002" }
                            ?: false)
                }
            }

            // An empty factor list keeps the previous factor.
            if (factorList.isNotEmpty()) {
                viewModel.currentPage = Collections.max(factorList)
            }

            if (isBroadSpecTest && isMultiBroadSpecTest) {
                if (viewModel.currentPage < 2) viewModel.currentPage = 2
            }

            baseTotal = if (viewModel.selectedIndex >= 0) {
                viewModel.selectedIndex * viewModel.currentPage
            } else {
                val slotDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
                slotDetails?.scheduleSlot?.slotPrice?.let { CommonUtils.roundToTwoDecimals(it) }?.times(viewModel.currentPage)?.toFloat()
                    ?: baseTotal
            }
        }
    }

    /**
     * Sends the request from buildUpdateOrderRequest under code 9016, and nothing is sent without
     * an order id. A success only stores the response in paymentsViewModel, and a 9016 error is
     * ignored.
     */
    fun updateOrder() {
        val orderId = viewModel.orderId
        if (orderId != null) {
            val request = buildUpdateOrderRequest()
            liveData<ApiResult<*>>(Dispatchers.IO) {
                UpdateOrderTask2(
                    request,
                    orderId,
                    9016
                )(this)
            }.observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * Asks the server to change the order's patient type. A blank or whitespace-only account is
     * sent as null.
     */
    fun updatePatientType(accountNumber: String?, oldType: Int?) {
        val orderId = viewModel.orderId
        val request = UpdateOrderPatientTypeRequest(
            UpdatePatientTypeAttributes(
                orderId = orderId,
                patientType = oldType,
                invoiceAccount = if (accountNumber?.trim()?.isNotEmpty() == true) accountNumber else null
            )
        )
        liveData<ApiResult<*>>(Dispatchers.IO) {
            updatePatientType(request)
        }.observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Puts the newly chosen patient into the review list and the view model. A null patient is
     * ignored.
     */
    fun onPatientSelected(patient: PatientItem?) {
        patient ?: return
        val patientDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        val oldPatientType = patientDetails?.patient?.orderPatientType
        val oldTestAge = patientDetails?.patient?.getAgeInYears() ?: 0

        patientDetails?.patient = patient
        viewModel.patient = patient

        viewModel.reviewAdapter.notifyItemChanged(patientDetails?.order ?: -1)
        val type = patient.orderPatientType
        // A change of order patient type, or no type before, goes to the server. Otherwise the
        // tests are checked again when the age condition below holds.
        if (oldPatientType == null || type != oldPatientType) {
            updatePatientType(patient.patientTypeInfo?.inVoiceAccount, patient.patientType)
        } else {
            val newAge = patient.getAgeInYears()
            // a changed age can change which tests are allowed, so reload them
            if (oldTestAge != newAge ||
                (oldTestAge > 10 && (newAge < 10 || newAge < 15))
            ) {
                fetchTests()
            }
        }
    }

    /**
     * Handles a page of catalogue tests for the order's codes. It keeps tests that pass
     * validateTest, plus the health-check age and phlebo checks when a city is known, rebuilds the
     * tests item, and reports order codes that vanished. Page 1 starts from empty lists.
     */
    fun <T> onTestListLoaded(responseSuccess: Result2.Success<T>) {
        val response = responseSuccess.responseData as TestListResponse
        val notAvailableTests = arrayListOf<String>()
        if (response.data?.page == 1) {
            selectedTests?.clear()
            viewModel.selectedTests.clear()
        }
        // Set true when any returned test has isAscvd 1. The 9017 update branch reads it to decide
        // whether the ASCVD questions come before payment.
        viewModel.isLoading = response.data?.test?.any { it.isAscvd == 1 } ?: false
        response.data?.test?.let {
            // The unfiltered catalogue list is kept too. removeRedundantTests looks up add-ons
            // there for tests that were filtered out.
            viewModel.selectedTests.addAll(it)
            val tempList = arrayListOf<TestItem>()
            it.filter { testItem ->
                viewModel.validateTest(testItem)
            }.forEach { testItem ->
                tempList.add(testItem)
            }
            if (cityId != -1) {
                val innerTempList = arrayListOf<TestItem>()
                tempList.filter { test ->
                    viewModel.isHealthCheckAgeValid(test) && viewModel.validatePhleboWithDefault(
                        testItem = test
                    ).isEmpty()
                }.forEach { test ->
                    innerTempList.add(test)
                }
                selectedTests?.addAll(innerTempList)
            } else {
                selectedTests?.addAll(tempList)
            }
        }
        // Codes of the order (when editable) or of the cart (otherwise) with no accepted catalogue
        // test are collected. A null code is listed as an empty string.
        if (viewModel.isEditable) {
            viewModel.selectedTests2?.forEach {
                val test = selectedTests?.firstOrNull { testItem -> testItem?.itemId == it.testCode }
                if (test == null)
                    notAvailableTests.add(it.testCode ?: "")
            }
        } else {
            viewModel.cartTests.forEach { cartTest ->
                val test = selectedTests?.firstOrNull { testItem -> testItem?.itemId == cartTest?.testCode }
                if (test == null) {
                    notAvailableTests.add(cartTest?.testCode ?: "")
                }
            }
        }
        // With tests left, the list is rebuilt from the accepted tests and the dependent steps
        // run, charges before discounts.
        if (selectedTests?.isNotEmpty() == true) {
            val data = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            data?.testList = buildTestInfoItems(selectedTests, viewModel.selectedTests2)
            viewModel.reviewAdapter.notifyItemChanged(data?.order ?: -1)
            recalculateCharges(data?.testList)
            applyDiscounts()
            populateParameters()
            updateRequiredDocuments()
            removeRedundantTests()
        } else {
            // With no tests, the tests item is cleared and the discount, parameter and document
            // steps are skipped.
            val data = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            data?.testList = null
            viewModel.reviewAdapter.notifyItemChanged(data?.order ?: -1)
        }
        if (notAvailableTests.isNotEmpty()) {
            // Example: missing codes A and B under home collection produce "Tests A, B are not
            // available for selected patient or city, so they have been removed from the order."
            showAlertDialog(
                message = "${if (notAvailableTests.size > 1) "Tests" else "Test"} ${notAvailableTests.toString().removePrefix("[").removeSuffix("]")}${if (notAvailableTests.size > 1) " are" else " is"} not available for selected patient or ${if (viewModel.orderType == "homeCol") "city" else "lab"}, so they have been removed from the order.",
                btnOneText = getString(R.string.ok),
                btnTwoText = "",
                function = {}
            )
        }
    }

    /**
     * Collects the parameters every test needs, copies in results already entered in the
     * parameters item, and adds one date entry for the first date-mandatory test. The gathered
     * list replaces the item's list.
     */
    fun populateParameters() {
        val parameterItemsList = ArrayList<ParametersItem>()
        val testDataModel = viewModel.reviewAdapter.findFirstOfType(TestsData::class.java)
        val testItems = testDataModel?.testList
        var availableParameterModel = viewModel.reviewAdapter.findFirstOfType(OtherParameterDetails::class.java)

        var lmpDateCapture = false
        testItems?.forEach { item ->
            item.parameters?.run {
                parameterItemsList.addAll(this)
            }

            // Results entered earlier are copied by itemId into the parameters gathered so far.
            availableParameterModel?.otherParamsData?.parametersList?.let { parameterList ->
                parameterList.forEach { parameterModel ->
                    parameterItemsList.forEach { requireParameter ->
                        if (parameterModel.itemId == requireParameter.itemId) {
                            requireParameter.result = parameterModel.result
                            requireParameter.resultCode = parameterModel.resultCode
                        }
                    }
                }
            }

            // Only the first date-mandatory test adds an entry, carrying its id and day range. Its
            // lmpDate is also kept in couponCode for buildUpdateOrderRequest.
            if (item.testDateMandatory == 1 && !lmpDateCapture) {
                lmpDateCapture = true
                couponCode = item.lmpDate
                parameterItemsList.add(
                    ParametersItem(
                        testId = item.id,
                        testDateMandatory = item.testDateMandatory,
                        fromDays = item.fromDays,
                        toDays = item.toDays,
                        lmpDate = item.lmpDate
                    )
                )
            }
        }

        // A missing parameters item leaves nothing to update, and notifyItemChanged then gets -1.
        availableParameterModel?.otherParamsData?.parametersList = parameterItemsList
        availableParameterModel?.otherParamsData?.testList = testItems ?: ArrayList()
        viewModel.reviewAdapter.notifyItemChanged(availableParameterModel?.order ?: -1)
    }

    /**
     * Copies fields of the stored update-order response into paymentsViewModel. The id and patient
     * id go to the title and subtitle fields, home collection charges to totalAmount, and amount
     * after discount to maximumOrderAmount; missing amounts become 0.
     */
    fun copyOrderDataToPayments() {
        paymentsViewModel.selectedTitle = paymentsViewModel.updateOrderResponse?.data?.id
        paymentsViewModel.selectedSubtitle =
            paymentsViewModel.updateOrderResponse?.data?.patientId
        paymentsViewModel.walletSelected = paymentsViewModel.updateOrderResponse?.data?.isCreditCustomer == true
        paymentsViewModel.totalAmount =
            paymentsViewModel.updateOrderResponse?.data?.homeCollectionCharges ?: 0f
        paymentsViewModel.maximumOrderAmount =
            paymentsViewModel.updateOrderResponse?.data?.amountAfterDiscount ?: 0f
        paymentsViewModel.updateOrderResponse?.data?.actualAmount ?: 0f
    }

    /**
     * Finds tests that need a super panel parent. If none of their parent codes is in the order
     * and no order test lists them as an add-on, they are removed: locally for an editable order,
     * or from the cart otherwise.
     */
    fun removeRedundantTests() {
        addedTests.clear()
        val testString = ArrayList<String>()
        val patientItem =
            viewModel.reviewAdapter.findFirstOfType(PatientDetails::class.java)?.patient
        val patientId = patientItem?.id
        val testModelList = viewModel.reviewAdapter.findFirstOfType(TestsData::class.java)
        val testInfoList = testModelList?.testList
        testInfoList?.forEach { test ->
            if (test.isSuperPanelTestRequired()) {
                var contains = false
                if (test.superPanelTestCodes.isNullOrEmpty().not()) {
                    // Stops at the first parent code found in the order, or early for a wellness test of a patient under 15
                    run eachItem@{
                        test.superPanelTestCodes?.forEach { item ->
                            testInfoList.forEach { info ->
                                test.isWellnessTest = test.testCode == info.wellnessItemId
                                if (test.isWellnessTest == true && viewModel.patient?.getAgeInYears() ?: 0 < 15) {
                                    return@eachItem
                                }
                                if (info.testCode == item.parentCode) {
                                    contains = true
                                    return@eachItem
                                }
                            }
                        }
                    }
                }
                if (!contains) {
                    // Missing add-ons are filled in from the accepted and the full catalogue lists
                    // first, so the add-on check below sees every test's add-ons.
                    if (test.addOns == null) {
                        test.addOns = selectedTests?.firstOrNull { test.testCode == it?.itemId }?.addOns
                    }

                    testInfoList.forEach {
                        if (it.addOns == null) {
                            val addonTest = viewModel.selectedTests.firstOrNull { tt -> it.testCode == tt?.itemId }
                            it.addOns = addonTest?.addOns
                        }
                    }

                    val filteredList = ArrayList(testInfoList.filter { it.addOns.isNullOrEmpty().not() })
                    val parameters = ArrayList<String?>()
                    filteredList.forEach { item ->
                        val mappedItems = item.addOns?.map { it.addonItemId }.orEmpty()
                        parameters.addAll(mappedItems)
                    }
                    // A test listed as an add-on of another order test stays even though its
                    // parent is missing.
                    val isContains = parameters.contains(test.testCode)
                    if (!isContains) {
                        addedTests.add(test)
                        test.testCode?.let { code ->
                            testString.add(code)
                        }
                    }
                }
            }
        }

        // Add-on ids of a removed cart test that are still in the cart join the codes to remove.
        val selectedAddOnIds = viewModel.getAddOnIdsToAdd(viewModel.selectedAddOns)
        selectedAddOnIds.forEach { item ->
            if (viewModel.checkIfAlreadyInCart(item)) {
                testString.add(item)
            }
        }

        // An editable order drops the tests from its own list and from the DCP cache. A cart order
        // sends one removal request for all the codes.
        if (testString.isNotEmpty()) {
            if (viewModel.isEditable) {
                addedTests.forEach { test ->
                    (testInfoList as MutableList<TestInfoItem>?)?.remove(test)
                    dcpHelper.removeCachedTest(test.testCode)
                }
                addedTests.clear()
            } else {
                viewModel.removeTestFromCart(
                    RemoveTestRequest(
                        Attributes(
                            patientId,
                            testCodes = testString
                        )
                    )
                ).observe(
                    this, ViewModelObserverForwarder(this)
                )
            }
        }
    }

    /**
     * Single entry point for all API responses.
     * Delegates to dedicated handlers per success/error scenario.
     */
    override fun <T> handleApiResult(result: ApiResult<out T>) {
        when (result) {
            is ApiResult.Loading -> showLoadingMessage(this)

            is ApiResult.Success -> {
                val data = result.responseData
                when {
                    data is TestListResponse -> {
                        dismissProgressAfter(delayMillis)
                        onTestListLoaded(result)
                    }

                    data is CartListResponse -> {
                        dismissProgressAfter(250)
                        // Cart pages accumulate. Page 1 clears first, a page of 20 or more
                        // requests the next page, and a shorter page ends loading with
                        // initOrderData. Example: 45 tests take pages of 20, 20 and 5.
                        val page = data.data?.page
                        val isFirstPage = (page == 1)
                        if (isFirstPage) {
                            viewModel.cartTests.clear()
                        }
                        data.data?.cartTest?.let { viewModel.cartTests.addAll(it) }
                        if ((data.data?.cartTest?.size ?: 0) >= 20) {
                            currentStep++
                            viewModel.liveDataForPage(currentStep).observe(this) { handleApiResult(it) }
                        } else {
                            initOrderData()
                        }
                    }

                    data is UpdateOrderResponse -> {
                        // Only status 200 is acted on. 9000 runs onPatientUpdateResponse and
                        // rebuilds the items; 9017 continues toward payment, going through
                        // processUpdatedOrder first when a test needs ASCVD questions.
                        if (data.status == 200)
                        {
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
                        // The server message is shown only when couponPending is set, and the
                        // coupon is applied only for status 200.
                        if (couponPending) {
                                val msg = data.message.orEmpty()
                                showToast(msg)
                        }
                        if (data.status == 200) {
                            onCouponApplied(data)
                        }


                    }

                    data is CouponRemoveResponse -> {
                        dismissProgressAfter(250)
                        // A pendingPosition of 36 means onBackPressed started this removal, so the
                        // countdown stops and the screen closes with the slide-back animation.
                        if (pendingPosition == 36) {

                            dismissProgressAfter(delayMillis)
                            if (CountDownTimerService.isTimerRunning) {
                                CountDownTimerService.CountDownTimerController.stop(this)
                            }
                            finish()
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                        }else {
                            if (couponPending) {
                                CommonUtils.showMessage(this, getString(R.string.coupon_removed))
                            }

                            // refreshOrderTotals undoes the coupon on the local totals before the
                            // coupon helper sees the response.
                            refreshOrderTotals()

                            // Refresh the home collection charge after coupon removal
                            when (result.requestCode) {

                                // For 5005 the progress message is shown again and the helper's
                                // order total is reset to the bill's collection charge.
                                5005 -> {

                                    showLoadingMessage(this)
                                    couponActionHelper?.orderTotal =
                                        viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails?.homeCollectionCharge ?: 0f
                                }
                            }

                            couponActionHelper?.handleResponse(result.requestCode, result.responseData)
                        }
                        // Except for 5005, the order is sent again, and discounts are requested
                        // again unless the patient type is 0.
                        if(result.requestCode != 5005)
                        {
                            updateOrder()
                            val isApplied = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient?.patientType == 0

                            if (!isApplied) {
                                applyDiscounts()
                            }
                            dismissProgressAfter(delayMillis)

                        }
                        // 5006 comes from the coupon-removal confirmation in
                        // openPatientProfileUpdate, which is opened again once the removal has
                        // been handled.
                        if(result.requestCode == 5006)
                        {
                            openPatientProfileUpdate()

                        }
                    }

                    data is CartRemoveTestResponse -> {
                        // A successful removal reloads the whole cart from page 1 and clears the
                        // removed code and the redundant tests from the DCP cache.
                        if (data.status == 200) {
                            val msg = data.message.orEmpty()
                            viewModel.cartTests.clear()
                            currentStep = 1
                            viewModel.liveDataForPage(currentStep)
                                .observe(this) { handleApiResult(it) }

                            CommonUtils.showMessage(this, msg)
                            dcpHelper.removeCachedTest(appliedCouponCode)
                            appliedCouponCode = null
                            addedTests.forEach {
                                dcpHelper.removeCachedTest(it.testCode)
                            }

                            addedTests.clear()
                        }
                        if (viewModel.isSlotAvailable!= true)
                        {
                            dismissProgressAfter(delayMillis)
                        }


                    }

                    // All four discount replies go to the discount calculator with their request
                    // code, which reports new totals through its onTotalsChanged callback.
                    data is PatientTypeDiscountResponse ||
                    data is LplDiscountResponse ||
                    data is OtherDiscountResponse ||
                    data is EmployeeDiscountResponse -> {
                        dismissProgressAfter(delayMillis)
                        // Notify the discount dialog
                        dialogHelper?.handleResponse(result.requestCode, data)
                    }
                    data is OtherDiscountRemoveResponse -> {
                        dismissProgressAfter(delayMillis)
                        // Notify the discount dialog
                        dialogHelper?.handleResponse(result.requestCode, data)
                        // 4004 also drops the stored discount and rebuilds the items; a 4004 error
                        // rebuilds them as well.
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
                                // 9008 is the refund record sent by startPayment(walletBalance,
                                // response). Its message is shown, then the refund dialog opens.
                                9008 -> {
                                    // Show the payment message via toast
                                    val message = data.message.orEmpty()
                                    CommonUtils.showMessage(this, message)
                                    showPaymentResultDialog()


                                }
                                // 9009 is the record sent by submitPayment. Retries are reset and
                                // the slot hold timer is stopped.
                                9009 -> {
                                        paymentsViewModel.retryCount = 0
                                        hideSlotExpiryTimer()
                                        // paymentsViewModel.discountAmount is read as the refund
                                        // amount. A value of -1 or less opens the refund dialog;
                                        // otherwise queueTokenId becomes merchantId and the
                                        // confirmation opens with the stored summary.
                                        val refundamount = paymentsViewModel.discountAmount ?: 0f

                                        // A refund of -1 or less shows the result dialog instead
                                        if (refundamount <= -1.0F) {
                                            dismissProgressAfter(250)
                                            showPaymentResultDialog()
                                        } else {
                                            // Extract queueTokenId from OrderPaymentResponse
                                            val queueTokenId = data.data?.queueTokenId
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

                                // 9015 is the record sent for an unchanged lab order. The order
                                // details are reloaded under 9015, and that summary then opens the
                                // confirmation because its code is not 9010.
                                9015 -> {
                                    // Extract queueTokenId from OrderPaymentResponse
                                    val queueTokenId = data.data?.queueTokenId
                                    viewModel.orderId?.let { orderId ->
                                        viewModel.fetchOrderDetails(9015, orderId).observe(this) { handleApiResult(it) }
                                    }
                                }

                            }
                        }
                    }

                    data is OrderCancelResponse -> {
                        dismissProgressAfter(delayMillis)
                        if (data.status == 200) {
                            sendCartRefresh()
                            // A successful cancel refreshes the cart and shows the refund amount,
                            // and the dialog's action opens the home screen.
                            val refundAmount = data.extraData?.refundAmount
                            showRefundDialog(refundAmount) {
                                openHomeScreen(this)
                            }
                        }
                    }
                    data is OrderSummaryResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            // Address, slot, factor, special rate, order id, summary and last
                            // request are stored on this activity's intent before either path
                            // below runs.
                            intent?.apply {
                                putExtra("address",
                                    viewModel.reviewAdapter.findFirstOfType(
                                        ReviewOrderItem.HomeCollectionAddress::class.java
                                    )?.address
                                )
                                putExtra("slotData", viewModel.reviewAdapter.findFirstOfType(
                                    ReviewOrderItem.ScheduleSlot::class.java
                                )?.scheduleSlot)
                                putExtra("slotHcFactor", viewModel.currentPage)
                                putExtra("specialHcCharge", viewModel.selectedIndex)
                                putExtra("order_id", viewModel.orderId)
                                putExtra("orderSummary", result.responseData as Parcelable)
                                putExtra("bookedOrderRequest",bookedOrderRequest)
                            }
                            // 9010 is the reload after an update or a confirmed payment. The first
                            // order info's amounts go into the fields submitPayment reads, then
                            // the payment record is sent; other codes open the confirmation.
                            if(result.requestCode == 9010)
                            {

                                val responseData=data
                                viewModel.orderSummary=responseData
                                val orderInfo =
                                    responseData.data?.orderInfo
                                val orderItem = orderInfo?.let { list ->
                                    list.firstOrNull()
                                }
                                viewModel.subtotal=orderItem?.paidAmount?:0f
                                viewModel.grandTotal=orderItem?.amountAfterDiscount?:0f
                                viewModel.itemCount = orderItem?.homeCollectionCharges ?: 0
                                viewModel.tax = orderItem?.refundAmount ?: 0f
                                submitPayment()

                            }
                            else {
                                openOrderConfirmation(data, paymentsViewModel.merchantId)
                            }
                        }
                        
                    }
                    data is CitySlotResponse-> {
                        dismissProgressAfter(delayMillis)
                        if (data.status == 200) {
                            // minAmount and hcCharge become the threshold and city charge that
                            // applyWalletThreshold reads. The wallet branches below also write
                            // these two view model fields, so the last reply wins.
                            val minAmount=data.data?.minAmount
                            viewModel.discountAmount=minAmount
                            val hcCharge=data.data?.hcCharge
                            viewModel.walletAmount=hcCharge
                            updateBillTotals()

                        }

                    }
                    data is WalletEligibilityResponse -> {
                        data.data?.let { eligibility ->
                            val walletRewardValue = eligibility.walletRewardValue
                            // A reward value that does not parse as a number counts as 0 points.
                            val walletPoints = try {
                                walletRewardValue?.toFloat() ?: 0f
                            } catch (e: Exception) {
                                0f
                            }
                            updateWalletPoints(walletPoints)
                        }
                    }
                    // A raw Retrofit response is the payment session reply. It is parsed off the
                    // main thread by processPaymentResult.
                    data is Response<*>->{
                        dismissProgressAfter(250)
                        lifecycleScope.launch(Dispatchers.IO) {
                            processPaymentResult(result)
                        }

                    }
                    data is DortarixPaymentConfirmResponse -> {
                        // Show toast message from DortarixPaymentConfirmResponse
                        val message = data.message.orEmpty()
                        CommonUtils.showLongMessage(this@ReviewMyOrderActivity, message)
                        // A confirmed payment resets retries, stops the hold timer, reloads the
                        // order under 9010, which then sends the payment record, and tracks a
                        // success.
                        if (data.status == 200)
                        {
                            paymentsViewModel.retryCount = 0
                            hideSlotExpiryTimer()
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
                        dismissProgressAfter(1000)
                    }
                    data is WalletAmountResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            // The points cash value replaces the city charge stored in
                            // walletAmount; startPayment later uses it as the eligible wallet
                            // amount.
                            val pointsCashValue = data.data?.pointsCashValue?:0f
                            viewModel.walletAmount=pointsCashValue

                        }


                    }
                    data is WalletApplyResponse -> {
                        dismissProgressAfter(250)
                        if (data.status == 200) {
                            // The redeemed amount is stored before the session starts, and
                            // startPayment recomputes the payable amount from the bill.
                            val redeemFromWallet = data.data?.redeemFromWallet?:0f
                            viewModel.discountAmount=redeemFromWallet
                            startPayment()


                        }
                    }
                    data is SampleReportResponse -> {
                        dismissProgressAfter(250)
                        val url = data.data
                        // Only http or https URLs, as checked by URLUtil.isNetworkUrl, are opened
                        // in an external viewer. Without a matching app an error message is shown.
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

            is ApiResult.Loaded -> super.handleApiResult(result)

            is ApiResult.Error -> {
                // Handle error responses; success responses are handled in the Success branch above
                when (result.requestCode) {
                    // Discount errors reset the calculator by sending it -1. 3011 zeroes the earn
                    // points, 3013 pays without the wallet, and 5005 undoes the coupon locally and
                    // resends the order. Each of these returns before the base handler runs.
                    4002 -> {
                        dialogHelper?.handleResponse(-1, Any())
                        return
                    }
                    4006 -> {
                        dialogHelper?.handleResponse(-1, Any())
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
                        dialogHelper?.otherDiscountPending = true
                        return
                    }
                    4001->
                    {
                        dialogHelper?.handleResponse(-1, Any())
                        return
                    }
                    3013->
                    {
                        viewModel.walletAmount=0f
                        viewModel.discountAmount=0f
                        startPayment()
                        return
                    }
                    5005 -> {

                        refreshOrderTotals()

                        CouponManager.appliedCoupon = null

                        applyDiscounts()
                        updateOrder()
                        return

                    }
                }
                // A confirmation error (1700) retries while fewer than two retries have been made
                // and skips the rest of this block. After two retries the failure is tracked
                // below.
                run confirmation@{
                    if(result.requestCode == 1700) {
                        if(paymentsViewModel.retryCount<2)
                        {
                            lifecycleScope.launch {
                                retryPaymentConfirmation()
                            }
                            paymentsViewModel.retryCount++
                            return@confirmation
                        }

                    }

                    // A failed payment record (9009) is tracked, and order details are requested
                    // under 9009 with paymentsViewModel.couponCode as the id.
                    if(result.requestCode == 9009) {
                        trackPaymentStatus("PAYMENT_FAILED")
                        loadByCode(result.requestCode!!,paymentsViewModel.couponCode)
                    } else if(result.requestCode == 3013) {

                        val msg: String? = result.errorBody?.message ?: result.msg
                        showToast(msg.orEmpty())
                        val adapter = paymentsViewModel.stateHolder

                        adapter.notifyItemChanged(adapter.selectedPosition)

                        adapter.selectedPosition = RecyclerView.NO_POSITION
                    } else {
                        dismissProgressAfter(250)
                    }
                }
                if(result.requestCode == 1700)
                {
                    if(paymentsViewModel.retryCount>=2)
                    {
                        trackPaymentStatus("ONLINE_PAYMENT_FAILED")

                    }
                }

                // Every other error, including a 1700 that retried, also reaches the base handler.
                if(result.requestCode != 3013) {
                    super.handleApiResult(result)
                }
            }
        }
    }

    /**
     * Replaces the tests item with a copy of the given list, after copying add-ons from matching
     * selected catalogue tests onto those entries.
     */
    fun updateTestInfo(testInfo: List<TestInfoItem>) {
        val testsData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)

        // Map addOns from local data (test selection contains addOns)
        selectedTests?.forEach { selected ->
            if (selected != null && !selected.addOns.isNullOrEmpty()) {
                testInfo.find { it.testCode == selected.itemId }?.apply {
                    addOns = selected.addOns
                }
            }
        }

        testsData?.testList = testInfo.toMutableList()

        viewModel.reviewAdapter.notifyItemChanged(testsData?.order ?: -1)

    }

    /**
     * Only the earn points on the bill change; a missing bill item is ignored.
     */
    fun updateWalletPoints(walletEarnPoints: Float) {
        val billData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
        billData?.billDetails?.walletEarnPoints = walletEarnPoints
        viewModel.reviewAdapter.notifyItemChanged(billData?.order ?: -1)

    }

    /**
     * Checks ASCVD questionnaire before proceeding with order update.
     */
    fun processUpdatedOrder(data: UpdateOrderResponse) {
        // Fetches ASCVD data for the order's test codes. With a phone value and no listed item
        // ids, payment continues at once. Otherwise the questions are asked: through
        // AscvdDialogFragment when phone is empty, or through the questions sheet when it is set.
        val testsData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java);
        val testCds = testsData?.testList?.map { t -> t.testCode }


        // Test codes joined with commas
        val testCodes = testCds?.fold("") { acc, code -> "$acc,$code" }
        // Example: codes A and B fold to ",A,B"; removing the leading comma gives "A,B".
        val fenValue = if (testCodes != null) testCodes.removeSuffix(",").removePrefix(",") else "";
        viewModel.fetchAscvdData(fenValue).observe(this@ReviewMyOrderActivity) { ascvdData ->
            if (ascvdData != null) {
                if (!viewModel.phone.isNullOrEmpty()) {

                    var testItemIds = mutableSetOf<String>()

                    ascvdData.result?.map { resultItem ->
                        resultItem?.itemId?.filterNotNull()?.toCollection(testItemIds)
                    }

                    if (testItemIds.isEmpty()) {
                        handleUpdateOrderResponse(data)
                        return@observe
                    }
                }
                viewModel.ascvdResults = ascvdData.result?.filterNotNull()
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
                // With no data, payment continues directly, after a lookup by the phone value when
                // one is set.
                if (viewModel.phone.isNullOrEmpty()) {
                    handleUpdateOrderResponse(data)
                } else {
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
        if (viewModel.orderId == null) return;

        // The wallet entry is attached only when viewModel.subtotal and viewModel.walletAmount are
        // both above 0. Its balance is the subtotal and its eligible amount is walletAmount.
        if (getWalletPayableAmount() > 0) {
            // Get the payable amount
            val payableAmount = getWalletPayableAmount()
            val amount = payableAmount.toString()
            val txnId = viewModel.orderId

            // Get wallet details from viewModel
            val walletPoints = viewModel.subtotal
            val walletConversionRate = viewModel.walletAmount ?: 0f

            val walletList = if (walletPoints > 0f && walletConversionRate > 0f) {
                arrayListOf(
                    WalletData(
                        paymentMethod = "SWASTH_POINTS",
                        paymentMethodType = "MERCHANT_CONTAINER",
                        displayName = "Swasth Points",
                        balanceAmount = walletPoints,
                        eligibleAmount = walletConversionRate
                    )
                )
            } else null

            val sessionPayload = SessionPayload(
                amount = amount,
                orderId = txnId,
                customWallet = walletList
            )

            val payload = DortaRixSessionPayloadRequest(
                attributes = sessionPayload
            )
            // Code 2040 is the one processPaymentResult acts on when the session reply arrives.
            paymentsViewModel.loadDortaRixSession(payload, 2040)
        } else {
            loadByCode(9010, viewModel.orderId)
        }
    }


    /**
     * An editable order checks its own tests against the catalogue, while any other order requests
     * cart page 1.
     */
    fun checkPendingOrder() {
        if (viewModel.isEditable) {
            fetchTests();
        } else {
            viewModel.liveDataForPage(1).observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * cityId comes from the first order address's state and city, and stays unchanged if either is
     * missing.
     */
    fun resolveCityIndex() {
        if (!viewModel.orderSummary?.data?.orderInfo.isNullOrEmpty()) {
            viewModel.orderSummary?.data?.orderInfo?.firstOrNull()?.address?.let { address ->
                val state = address.state
                val city = address.city
                if (state != null && city != null) {
                    cityId =
                        viewModel.getCityId(state, city)
                }


            }
        }
    }

    /**
     * Only home collection fetches this. initOrderData passes cityId as the argument.
     */
    fun loadHomeCollectionSlot(order: Int) {
        if (viewModel.orderType == "homeCol") {
            viewModel.fetchOrderHistory(order).observe(this, ViewModelObserverForwarder(this))
        }
    }

    // Uses the view model's wallet amount once the payable amount reaches the discount threshold
    fun applyWalletThreshold(remainingPayable: Float, walletAmount: Float): Float {
        // Returns the city charge, viewModel.walletAmount, when the payable is non-zero and at
        // least the threshold. Otherwise it returns the given amount. hasDiscount records which
        // case applied, and openSlotUpdate passes it on as citySlotPrice. Example: threshold 500
        // with payable 600 gives the city charge, while payable 400 keeps the given amount.
        val discountThreshold = viewModel.discountAmount ?: 0f

        return when {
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

    /**
     * The order details reply returns under the given code, and a null id sends nothing.
     */
    fun loadByCode(order: Int, orderId: String?) {

        orderId?.let { viewModel.fetchOrderDetails(order, it).observe(this, ViewModelObserverForwarder(this)) }
    }

    /**
     * Returns the amount still payable for the order.
     */
    fun getWalletPayableAmount(): Float {
        // Credit customers owe the collection charge minus what was paid. Others owe
        // payable-after-discount minus paid minus the DCP amount. The result is absolute, so 950 −
        // 300 − 0 gives 650 and an overpayment of 50 also reads as 50.
        val billDetails =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails

        return if (billDetails != null) {
            if (viewModel.creditCustomer) {
                abs(billDetails.homeCollectionCharge - billDetails.totalPaidAmount)
            } else {
                abs(billDetails.totalPayableAmountAfterDiscount - billDetails.totalPaidAmount - billDetails.dcpAmount)
            }
        } else {
            0f
        }
    }

    /**
     * Builds order TestInfoItems from catalogue tests. Ids, documents, parameters and the LMP date
     * come from the previous order item with the same code when one exists. Sequence numbers start
     * at 1 in list order.
     */
    fun buildTestInfoItems(
        tests: ArrayList<TestItem?>?,
        itemList: ArrayList<TestInfoItem>?
    ): ArrayList<TestInfoItem> {
        val docItem = ArrayList<TestInfoItem>()
        tests?.let { test ->
            test.forEach { testItem ->
                val price = testItem?.price?.toFloat()
                val dicTest = itemList?.find {
                    it.testCode == testItem?.itemId
                }
                val id = dicTest?.id
                val documents = dicTest?.documents

                val originalPrice = testItem?.price?.toFloat()
                val testName = testItem?.itemName
                val priceType = testItem?.priceType
                val testCode = testItem?.itemId

                // Supplementary ids are matched to the previous item's supplements by
                // itemRelation, and become null when none matches.
                testItem?.supplementaryTests?.forEach {
                    it.id = dicTest?.supplementaryTests?.find { test ->
                        test.itemRelation == it.itemRelation
                    }?.id
                }


                val paramAnalyte = testItem?.parametersAnalyte
                val parameters = dicTest?.parameters ?: testItem?.parameters
                val serialNo = docItem.size + 1
                val isPackage = testItem?.xIsPackage == 1
                val isDcpPanel = testItem?.isDcpPanel
                val isRefGuideNew = testItem?.refGuideNew
                // A missing charge factor counts as 1.
                val hcChargeFactor = testItem?.hcChargeFactor ?: 1
                // A test counts as DCP-burned only for a DCP user whose patient test with this
                // code is marked burned.
                val isDcpBurned =  if (dcpHelper.viewModel.patient?.isDcpUser == true) {
                    dcpHelper.getPatientTests()
                        .firstOrNull { it?.itemId.equals(testCode) }?.isBurnedTest ?: false
                } else false
                val specialHcCharge = testItem?.specialHcCharge
                val docs = testItem?.documents
                val isDateMandatory = testItem?.testDateMandatory
                val fromDays = testItem?.fromDays
                val toDays = testItem?.toDays
                val lmpDate = dicTest?.lmpDate ?: testItem?.lmpDate
                val isFixedPrice = testItem?.fixedPrice
                val mspMaxPrice = testItem?.mspMaxPrice?.toFloat()
                val mspMinPrice = testItem?.mspMinPrice?.toFloat() ?: dicTest?.mspMinPrice
                val nspPrice = testItem?.nspPrice
                val testPhleboType = testItem?.testPhleboType
                val superPanelCodes = testItem?.superPanelTestCodes

                val categoryName = testItem?.categoryName
                val categoryCount = testItem?.categoryCount
                val iconUrl = testItem?.iconName
                val isFreeDcpTest = dicTest?.isFreeDcpTest
                val isInstantResult = testItem?.instantResults
                val wellnessItemId = testItem?.wellnessItemId
                val isRadiologyTest = testItem?.radiology
                val isTbTest =
                    ReviewOrderViewModel.containsTbTest(testItem)
                val dcpComponentTestCount = testItem?.componentsCount
                docItem.add(
                    TestInfoItem(
                        netAmount = price,
                        documents = documents,
                        id = id,
                        sequenceNo = serialNo,
                        testCode = testCode,
                        name = testName,
                        unitPrice = originalPrice,
                        couponItemDiscount = 0f,
                        discountAmount = 0f,
                        priceType = priceType,
                        isPackage = isPackage,
                        hcChargeFactor = hcChargeFactor,
                        specialHcCharge = specialHcCharge,
                        refGuideNew = isRefGuideNew,
                        nspPrice = nspPrice,
                        mspMinPrice = mspMinPrice,
                        mspMaxPrice = mspMaxPrice,
                        requiredDocuments = docs,
                        parameters = parameters,
                        supplementaryTests = testItem?.supplementaryTests,
                        parametersAnalyteList = paramAnalyte,
                        fromDays = fromDays,
                        toDays = toDays,
                        testDateMandatory = isDateMandatory,
                        lmpDate = lmpDate,
                        isDcpPanel = isDcpPanel,
                        isFreeDcpTest = isFreeDcpTest,
                        isDcpFreeTest = isDcpBurned,
                        fixedPrice = isFixedPrice,
                        testPhleboType = testPhleboType,
                        superPanelTestCodes = superPanelCodes,
                        categoryName = categoryName,
                        categoryCount = categoryCount,
                        iconName = iconUrl,
                        instantResults = isInstantResult,
                        wellnessItemId = wellnessItemId,
                        radiology = isRadiologyTest,
                        isTbTest = isTbTest,
                        componentsCount = dcpComponentTestCount
                    )
                )
            }
        }
        return docItem
    }
    // to fetch the tests of the current order
    fun fetchTests() {
        // Checks the order's codes (when editable) or the cart codes (otherwise) against the
        // catalogue for the city or lab. The answer comes back through handleApiResult.
        selectedTests?.clear()
        val cartTestsCode = ArrayList<String>()
        if (viewModel.isEditable) {
            val testDataItem =
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            testDataItem?.testList?.forEach { testItem ->
                testItem.testCode?.let { cartTestsCode.add(it) }
            }
        } else {
            viewModel.cartTests.forEach { testItem ->
                testItem?.testCode?.let { cartTestsCode.add(it) }
            }
        }
        if (cartTestsCode.isNotEmpty()) {
            when (viewModel.orderType) {
                "homeCol" -> {
                    // Order patient type 2 sends its invoice account, and every other type sends
                    // null.
                    val slotOptions = viewModel.patient?.run {
                        if (orderPatientType == 2)
                            patientTypeInfo?.inVoiceAccount
                        else null
                    }
                    viewModel.checkTestsAvailabilityDefaults(cityId, cartTestsCode, slotOptions)
                        .observe(
                            this,
                            ViewModelObserverForwarder(this)
                        )
                }
                "labVisit" -> {
                    // The lab code falls back to the intent extra, and without either a toast is
                    // shown and nothing is sent.
                    val labCode = viewModel.labCode ?: intent.extras?.getString("labCode")
                    if (labCode != null) {
                        val slotOptions = viewModel.patient?.run {
                            if (orderPatientType == 2)
                                patientTypeInfo?.inVoiceAccount
                            else null
                        }
                        viewModel.addTestsToLabCartWithDefaults(
                            labCode,
                            cartTestsCode,
                            slotOptions,
                            viewModel.warehouseCode
                        )
                            .observe(
                                this,
                                ViewModelObserverForwarder(this)
                            )
                    } else {
                        showLongToast(
                            "Lab code is missing"
                        )
                    }
                }
            }
        } else {
            // No request is made on this path, so the progress indicator is dismissed here.
            dismissProgressAfter(delayMillis)
            //checking if all the tests are removed from cart then removing order amount
            val testsData =
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            testsData?.let {
                val tests = it.testList
                // Tests are cleared only when the item still has tests but the cart is empty. The
                // bill is then redrawn with all-zero defaults.
                if (tests?.isNotEmpty() == true && viewModel.cartTests.isEmpty()) {
                    (tests as MutableList<TestInfoItem>).clear()
                    viewModel.reviewAdapter.notifyItemChanged(it.order)
                    refreshBillDetails()
                }
            }

            populateParameters()
            updateRequiredDocuments()
        }
    }

    /**
     * Each tick shows the footer with the remaining time and dismisses any expiry dialog. The end
     * clears the stored expiry, unregisters the receiver and shows the expiry dialog, or defers it
     * to onResume if the activity is not started.
     */
    override fun onCountDownTick(value: String, isEnded: Boolean) {
        if (!isEnded) {
            binding.layoutRelationButtons?.visibility = View.VISIBLE
            binding.tvRelationFooter?.text = value
            isSlotExpired = false
            alertDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } else {
            // The preferences singleton is created if missing before it is written.
            AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
            AppPreferences.putString("SlotExpiryTime", "")
            unregisterCountDownReceiver()
            isSlotExpired = true
            if (alertDialog == null) {
                alertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.slot_expired))
                    .setMessage(getString(R.string.slot_expired_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        startActivityWithAnim(HomeScreenActivity::class.java, finishAffinity = false)
                    }
                    .create()
                // The button colour is set in the show listener, because the dialog's buttons only
                // exist once it is shown.
                alertDialog?.setOnShowListener {
                    val textColor = getColor(R.color.colorText22)
                    alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                        ?.setTextColor(textColor)
                }
                if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    alertDialog?.show()
                }else{
                    autoApplyOnResume = true
                }
            } else {
                if (alertDialog?.isShowing == false) {
                    if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        alertDialog?.show()
                    }else{
                        autoApplyOnResume = true
                    }
                }
            }
        }
    }

    /**
     * Creates a CouponManager for the given code over the current tests. Its callback stores the
     * new base and adjustment, updates the tests and redraws the bill. A missing patient item
     * throws, and no tests only shows a toast.
     */
    fun showBillingSummary(sprOrderId: String?) {
        val testDataItem = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
        val testList = testDataItem?.testList?.toList() ?: emptyList()

        if (testList.isNotEmpty()) {
            val addressData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)
            val addressItem = addressData?.address
            val billDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails

            val orderId = viewModel.orderId
            val patientItem = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient!!

            couponActionHelper = CouponManager(
                orderId = orderId,
                couponCode = sprOrderId,
                orderTotal = billDetails?.homeCollectionCharge ?: 0f,
                patient = patientItem, mTestInfoList = testList.toMutableList(),
                repository = discountViewModel, cityName = addressItem?.address?.city
            )
            fun onDiffCalculated() {
                lifecycleScope.launch {
                    delay(1500L)
                }
            }
            // With a free-collection coupon, newHcc is the total and the patient discount is
            // subtracted for the bill. Otherwise the bill's charge is subtracted. Example: newHcc
            // 1100 with charge 100 gives totalAmount 1000.
            couponActionHelper?.onCouponUpdated = { testInfoList, newBase, _, newHcc, newAdj ->
                baseAmount = newBase.toFloat()
                couponAdjustedAmount = newAdj.toFloat()
                updateTestInfo(testInfoList)
                var hasFreeHccCoupon = false
                CouponManager.appliedCoupon?.let {
                    if(it.isFreeHcc == true){
                        hasFreeHccCoupon = true
                    }
                }

                if(hasFreeHccCoupon){
                    totalAmount = newHcc.toFloat()
                    refreshBillDetails(baseAmount, totalAmount.minus(discountAmount), discountAmount, billDetails?.homeCollectionCharge ?: 0f, couponAdjustedAmount)

                }else{
                    totalAmount = newHcc.toFloat().minus(billDetails?.homeCollectionCharge ?: 0f)
                    refreshBillDetails(baseAmount, totalAmount, 0f, billDetails?.homeCollectionCharge ?: 0f, couponAdjustedAmount)
                }
            }

        } else {
            showLongToast("No tests available")
        }
    }

    /**
     * Copies the selected add-ons onto the order's tests, recalculates the totals
     * and requests the discount that applies to the order's patient.
     */
    private fun applyDiscounts() {
        val reviewAdapter = viewModel.reviewAdapter
        val patient =
            reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
        // The cast requires the tests item to exist and hold an ArrayList; otherwise this line
        // throws.
        val testList = (reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList) as ArrayList<TestInfoItem>
        val filterSelected = selectedTests
            ?.filter { !it?.addOns.isNullOrEmpty() }


        // Copy each selected test's add-ons onto the matching order item
        for (selectedItem in filterSelected.orEmpty()) {
            val addOnToUpdate = testList.find { it.testCode == selectedItem?.itemId }
            addOnToUpdate?.addOns = selectedItem?.addOns
        }
        // Nothing is calculated without a patient.
        if (patient != null) {
            run {
                // An editable order with a stored percentage reuses the calculator and reapplies
                // the order's existing discount. Any other case builds a fresh calculator for the
                // patient's type.
                if (viewModel.isEditable && viewModel.discountInfo?.discountPercentage != null) {
                    if (dialogHelper == null) dialogHelper = DiscountCalculator()
                    dialogHelper?.apply {
                        this.testInfoItemList = testList

                        this.discountInfoViewModel = this@ReviewMyOrderActivity.discountViewModel
                        this.patient = patient
                        this.baseAmount = baseTotal
                        this.activeDiscount = viewModel.discountInfo
                        this.onTotalsChanged = { list, total, priceWithAllDiscounts, baseAmount, discountType ->
                            updateTotals(this@ReviewMyOrderActivity, total, priceWithAllDiscounts, discountType, list, baseAmount)
                            applyCouponResult(this@ReviewMyOrderActivity, list)
                        }
                        this.l1Discount = 0f
                        this.l2Discount = 0f

                        // Prices split into amounts that take no discount (packages, fixed price,
                        // offer-cache flag 0, add-ons) and the rest. Example: a package of 500 and
                        // a test of 300 give 500 and 300.
                        testList.forEach { testInfo ->
                            val price = testInfo.unitPrice?.toFloat() ?: 0f
                            if (testInfo.isPackage == true || testInfo.fixedPrice == 1 || OfferCache.findDiscountAllowed(testInfo.testCode) == 0 || testInfo.isAddOnTest(
                                    testInfoItemList
                                )
                            ) {
                                packageAmount += price
                            } else {
                                nonPackageAmount += price
                            }
                        }
                        // Apply discount based on type
                        val patientAge = patient.getAgeInYears()
                        this.discountType = viewModel.discountInfo?.discountType ?: 0
                        if (this.discountType == 0) {
                            notifyDiscountUpdate(viewModel.discountInfo, baseTotal)
                        } else {
                            if (viewModel.discountInfo != null) {

                                discountInfo = zalberen.com.zalberen.network.request.discount.DiscountInfo().apply {
                                    this.discountType = viewModel.discountInfo?.discountType
                                    viewModel.discountInfo?.discountPercentage?.let {
                                        this.discountPercentage = it
                                    }
                                    this.amount = viewModel.discountInfo?.amount.toString()
                                    this.invoiceAccount = viewModel.discountInfo?.invoiceAccount
                                    this.employeeId =
                                        if (DiscountCalculator.isPercentageDiscountType(this.discountType ?: 0)) viewModel.discountInfo?.employeeId else null
                                    this.discountCode = viewModel.discountInfo?.discountCode
                                    this.lplEmployeeId =
                                        if (this.discountType == 3) viewModel.discountInfo?.employeeId else null
                                    this.age =
                                        if (this.discountType == 1) patientAge else null
                                }
                            }

                            // Type 3 is a fixed amount. Example: tests worth 800 with a stored
                            // amount of 100 report 700, with 100 as the discount and code 4006, so
                            // updateTotals books it as a discount.
                            if (this.discountType == 3) {
                                // Fixed amount: the discount amount is taken off the order total
                                onTotalsChanged(
                                    testInfoItemList,
                                    nonPackageAmount + packageAmount - (viewModel.discountInfo?.amount?.toFloat() ?: 0f),
                                    viewModel.discountInfo?.amount?.toFloat() ?: 0f,
                                    baseTotal,
                                    4006
                                )
                            } else if (DiscountCalculator.isPercentageDiscountType(this.discountType) && otherDiscountEnabled) {
                                // A percentage type sends one other-discount request per
                                // calculator, clearing the flag, under code 4005. A pending flag
                                // set by a 4003 error resubmits instead; otherwise the stored
                                // percentage is applied locally.
                                otherDiscountEnabled = false
                                val testInfoList = arrayListOf<TestInfo>()

                                // Only discountable tests go into the request. Packages,
                                // fixed-price tests, tests flagged 0 in the offer cache, both
                                // kinds of DCP free tests and add-ons are all left out.
                                val filtered = testInfoItemList
                                    .filter { testInfoItem ->
                                        // Exclude if package is true
                                        testInfoItem.isPackage != true &&

                                                // Exclude if fixedPrice == 1
                                                testInfoItem.fixedPrice != 1 &&

                                                // Exclude by the offer cache's discount flag
                                                OfferCache.findDiscountAllowed(testInfoItem.testCode) != 0 &&

                                                // Exclude if order is DCP (free) test
                                                testInfoItem.isFreeDcpTest != true &&

                                                // Exclude if order was DCP free test
                                                testInfoItem.isDcpFreeTest != true &&

                                                // Exclude if this is an add-on test
                                                !testInfoItem.isAddOnTest(testInfoItemList)
                                    }

                                // This local total hides the activity's totalAmount field and sums
                                // only the unit prices of discountable tests.
                                var totalAmount = 0f
                                for (testInfo in filtered) {
                                    totalAmount += testInfo.unitPrice ?: 0f
                                    testInfoList.add(
                                        TestInfo(
                                            name = testInfo.name,
                                            unitPrice = testInfo.unitPrice?.toString(),
                                            netAmount = testInfo.netAmount?.toString(),
                                            testCode = testInfo.testCode,
                                            isSupplementaryTest = testInfo.isSuppTest,
                                            priceType = testInfo.priceType
                                        )
                                    )
                                }

                                // Now create the final request object
                                val request = OtherDiscountRequest().apply {
                                    attributes = zalberen.com.zalberen.network.request.discount.otherDiscount.Attributes().apply {
                                        // discountCode holds the order id, set in initOrderData.
                                        orderId = discountInfoViewModel.discountCode
                                    }
                                    attributes?.testList = testInfoList
                                    attributes?.totalAmount = totalAmount.toString()
                                }
                                discountInfoViewModel.viewModelScope.launch {
                                    OtherDiscountFetch(discountInfoViewModel, request, 4005).fetch()
                                }
                            } else if (otherDiscountPending) {
                                submitOtherDiscount()
                            } else {
                                var percentage = 0f
                                if (viewModel.discountInfo != null && viewModel.discountInfo?.discountPercentage != null) {
                                    percentage = viewModel.discountInfo?.discountPercentage!!.toFloat()
                                }

                                applyDiscount(percentage)

                            }
                        }
                    }
                    return@run
                }

                // A fresh calculator for the patient's order type replaces any earlier one.
                dialogHelper = DiscountCalculator().apply {
                    this.testInfoItemList = testList
                    this.discountInfoViewModel = this@ReviewMyOrderActivity.discountViewModel
                    this.patient = patient
                    this.baseAmount = baseTotal
                    // For a non-editable order, a recalculation while a coupon is applied removes
                    // that coupon silently.
                    this.onTotalsChanged = { list, total, priceWithDiscounts, baseAmount, discountType ->
                        updateTotals(this@ReviewMyOrderActivity, total, priceWithDiscounts, discountType, list, baseAmount)
                        if (viewModel.isEditable) {
                            applyCouponResult(this@ReviewMyOrderActivity, list)
                        } else {
                            if (CouponManager.appliedCoupon != null) {
                                couponPending = false
                                couponActionHelper?.removeCoupon(list.toMutableList())
                            }
                        }
                    }
                    this.l1Discount = 0f
                    this.l2Discount = 0f
                    testList.forEach { testInfo ->
                        val price = testInfo.unitPrice?.toFloat() ?: 0f
                        if (testInfo.isPackage == true || testInfo.fixedPrice == 1 || OfferCache.findDiscountAllowed(testInfo.testCode) == 0 || testInfo.isAddOnTest(
                                testList
                            )
                        ) {
                            packageAmount += price
                        } else {

                            nonPackageAmount += price
                        }
                    }
                    // Apply discount based on type

                    this.discountType = patient.orderPatientType
                    // Type 0 reports the totals without a request.
                    if (this.discountType == 0) {
                        notifyDiscountUpdate(activeDiscount, baseTotal)
                        return@apply
                    }

                    // Without a connection the totals are reported without a discount
                    if (!PatientApplication.getInstance().networkAvailable && !NetUtils.isNetworkAvailable(
                            PatientApplication.getInstance()
                        )
                    ) {
                        onTotalsChanged(
                            testInfoItemList,
                            nonPackageAmount + packageAmount,
                            0.0f,
                            baseAmount,
                            4006
                        )
                        return@apply
                    }
                    // Per type: 1 sends the age; 3 the employee id, name and relation; 2 the
                    // corporate auth (email for an email domain, else phone) and the invoice
                    // account; 5 the employee id.
                    val request: PatientTypeDiscountRequest
                    val attributes = PatientTypeAttributes()
                    val patientAge = patient.getAgeInYears()
                    attributes.patientType = this.discountType
                    attributes.orderId = discountViewModel.discountCode
                    when (this.discountType) {
                        1 -> {
                            discountInfo?.age = patientAge
                            attributes.age = patientAge
                        }

                        3 -> {
                            attributes.emp_id = patient.patientTypeInfo?.lplEmpId ?: activeDiscount?.employeeId
                            attributes.name =
                                PatientUtils.getFullName(patient)
                            attributes.relationType =
                                patient.patientTypeInfo?.lplRelation ?: activeDiscount?.relationType
                        }

                        2 -> {
                            attributes.auth_type = patient.patientTypeInfo?.corporateAuthType
                            if (attributes.auth_type == "email_domain") {
                                // An empty email or phone is sent as null, or as the patient's own
                                // phone number respectively.
                                attributes.email = if (patient.patientTypeInfo?.email?.isNotEmpty() == true) patient.patientTypeInfo?.email else
                                    null
                            } else {
                                attributes.phoneCode = patient.patientTypeInfo?.phoneCode
                                attributes.phone_number = if (patient.patientTypeInfo?.phoneNumber?.isNotEmpty() == true) patient.patientTypeInfo?.phoneNumber else
                                    patient.phoneNumber
                            }

                            attributes.invoice_account =
                                patient.patientTypeInfo?.inVoiceAccount ?: activeDiscount?.invoiceAccount
                            discountInfo?.invoiceAccount =
                                patient.patientTypeInfo?.inVoiceAccount ?: activeDiscount?.invoiceAccount

                        }

                        5 -> {
                            attributes.emp_id = patient.patientTypeInfo?.lplEmpId ?: activeDiscount?.employeeId
                        }

                        0 -> {
                            if (activeDiscount?.discountType == 0) {
                                return@apply
                            }
                        }
                    }

                    discountInfo?.discountType = this.discountType
                    request = PatientTypeDiscountRequest(attributes)
                    // Type 3 sends an employee request under code 3000 listing main tests that are
                    // not add-ons of another test, plus each paid supplement once. Every other
                    // type sends the patient-type request under 4001.
                    if (this.discountType == 3) {
                        val targetTests = testInfoItemList

                        // Filter test items having addOns
                        val testItemWithAddons = targetTests.filter { it.addOns?.isNotEmpty() == true }

                        // Extract addOn test codes
                        val addOnTestCodes = testItemWithAddons
                            .flatMap { testInfo ->
                                testInfo.addOns?.map { it.addonItemId } ?: emptyList()
                            }

                        // Filter out testInfoItems that are add on items
                        val targetFilterJson = targetTests
                            .filterNot { it.testCode in addOnTestCodes }

                        // Map filtered list to EmployeeTestItem
                        val testListMapped = targetFilterJson.map { testInfo ->
                            EmployeeTestItem(
                                code = testInfo.testCode,
                                netPrice = testInfo.netAmount,
                                unitPrice = testInfo.unitPrice,
                                mspPrice = testInfo.mspMinPrice,
                                priceType = testInfo.priceType,
                                isPackage = if (testInfo.isPackage == true) 1 else 0,
                                isSupplementary = testInfo.isSuppTest ?: 0,
                                isFreeDcpTest = if (testInfo.isDcpFreeTest == true) 1 else 0,
                                isRadiology = testInfo.radiology ?: 0,
                                isAddon = if (OfferCache.findDiscountAllowed(
                                        testInfo.testCode
                                    ) == 0
                                ) 1 else 0,
                                isFixedPriceTest = testInfo.fixedPrice ?: 0
                            )
                        }

                        // Final result
                        val finalList = mutableListOf<EmployeeTestItem>().apply {
                            addAll(testListMapped)

                            val supplementaryTestList: ArrayList<TestInfoItem> = arrayListOf()
                            // Supplement numbering continues after the main list, as in
                            // buildSupplementaryTests.
                            var index = testInfoItemList.size
                            val addedSuppIds = mutableListOf<String>()

                            // Safely handle null supplementaryTests
                            for (testInfoItem in testInfoItemList) {
                                val filteredList = testInfoItem.supplementaryTests
                                    ?.filter { it.isPaidSupplementary }
                                    .orEmpty()

                                for (supTest in filteredList) {
                                    // Each paid supplementary test is added only once
                                    if (addedSuppIds.isEmpty() || addedSuppIds.none { it == supTest.suppitemId }) {
                                        supTest.suppitemId?.let { suppId ->
                                            supplementaryTestList.add(
                                                TestInfoItem(
                                                    id = supTest.id,
                                                    sequenceNo = ++index,
                                                    testCode = supTest.suppitemId,
                                                    name = supTest.suppName,
                                                    priceType = supTest.priceType,
                                                    unitPrice = supTest.price?.toFloat(),
                                                    netAmount = supTest.price?.toFloat(),
                                                    isSuppTest = 1,
                                                    supplementaryParentTest = listOf(testInfoItem.testCode ?: ""),
                                                )
                                            )
                                            addedSuppIds.add(suppId)
                                        }
                                    }
                                }
                            }

                            // Map supplementaryTestList to EmployeeTestItem
                            val testSupTestMapped = supplementaryTestList.map { testInfo ->
                                EmployeeTestItem(
                                    code = testInfo.testCode,
                                    netPrice = testInfo.netAmount,
                                    unitPrice = testInfo.unitPrice,
                                    mspPrice = testInfo.mspMinPrice,
                                    priceType = testInfo.priceType,
                                    isPackage = if (testInfo.isPackage == true) 1 else 0,
                                    isSupplementary = testInfo.isSuppTest ?: 0,
                                    isFreeDcpTest = if (testInfo.isDcpFreeTest == true) 1 else 0,
                                    isRadiology = testInfo.radiology ?: 0,
                                    isAddon = if (OfferCache.findDiscountAllowed(
                                            testInfo.testCode
                                        ) == 0
                                    ) 1 else 0,
                                    isFixedPriceTest = testInfo.fixedPrice ?: 0
                                )
                            }

                            // Add mapped supplementary tests to the final list
                            addAll(testSupTestMapped)
                        }

                        val employeeTestRequestAttributes =
                            zalberen.com.zalberen.network.request.lplDiscount.Attributes(
                                testList = finalList,
                                patientId = this.patient.id,
                                orderId = this.discountInfoViewModel.discountCode
                            )

                        val discountInfoRequest = EmployeeDiscountRequest(employeeTestRequestAttributes)
                        discountViewModel.viewModelScope.launch {
                            EmployeeDiscountFetch(discountViewModel, 3000, discountInfoRequest).fetch()
                        }
                    } else {
                        discountViewModel.viewModelScope.launch(
                            block = FetchPatientDiscountLambda(discountViewModel, request, 4001)
                        )
                    }
                }
            }
        }

    }

    /**
     * Builds the review state from the order summary for editable orders, from the intent for
     * credit child orders, or from the intent bundle for new orders. It then starts the test
     * check, the city charge fetch and the wallet fetch.
     */
    fun initOrderData() {

        // ── ViewModels ────────────────────────────────────────────────────────
        discountViewModel  = ViewModelProvider(this)[DiscountViewModel::class.java]
        paymentsViewModel  = ViewModelProvider(this)[PaymentsViewModel::class.java]

        // Discount, coupon and payment streams of the two view models are forwarded to
        // handleApiResult.
        discountViewModel.couponRemoveLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.otherDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.patientTypeDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.otherDiscountRemoveLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.lplDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.employeeDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.couponApplyLive.observe(this, ViewModelObserverForwarder(this))
        paymentsViewModel.paymentResponse.observe(this, ViewModelObserverForwarder(this))

        // ── Branch: editable / credit / normal ───────────────────────────────
        if (viewModel.isEditable) {

            // ── Patient ───────────────────────────────────────────────────────
            viewModel.orderSummary?.data?.patientInfo?.takeIf { it.isNotEmpty() }?.let {
                // The summary's first patient becomes the order patient. The name shown comes from
                // the last order info and the patient type from the first.
                viewModel.patient = it.first()
                viewModel.patient?.nameInOrder =
                    viewModel.orderSummary?.data?.orderInfo?.lastOrNull()?.patientName?.trim()
                viewModel.orderSummary?.data?.orderInfo?.firstOrNull()?.patientType?.let { type ->
                    viewModel.patient?.patientType = type
                }
                viewModel.slotPatientType = viewModel.patient?.orderPatientType
                viewModel.reviewItems.add(ReviewOrderItem.PatientDetails(viewModel.patient))
            }
            viewModel.orderSummary?.data?.orderInfo?.takeIf { it.isNotEmpty() }?.let { orderInfo ->
                val orderData = orderInfo.firstOrNull()
                with(orderData) {
                    viewModel.orderId   = this?.id
                    viewModel.minPrice  = this?.paidAmount ?: 0.0f
                    // Any order that is home collection, or is not marked as a lab visit, is
                    // treated as home collection.
                    viewModel.orderType = if (this?.isHomeCollection == true || this?.isLabVisit != true) "homeCol" else "labVisit"
                    viewModel.labCode   = this?.registrationLabCode
                    viewModel.warehouseCode    = this?.registrationLab
                    viewModel.parentOrderId = this?.parentOrderId
                    viewModel.isNewOrder    = this?.isShowVisitCharges ?: false
                    viewModel.creditCustomer    = this?.isCreditCustomer ?: false
                    viewModel.phone= this?.ascvdSurveyId

                    // A child order without visit charges gets 0. Otherwise non-zero home
                    // collection charges are used, else the slot charge; for example, charges 0
                    // and slot charge 150 give 150.
                    viewModel.totalAmount = if (viewModel.parentOrderId != null && this?.isShowVisitCharges != true)
                        0.0f
                    else if ((this?.homeCollectionCharges?.toFloat() ?: 0F) != 0F)
                        this?.homeCollectionCharges?.toFloat()
                    else
                        this?.slotInfo?.slotCharge

                    viewModel.discountInfo = this?.discountInfo
                }

                // Each test's coupon discount is kept only when the order's coupon actually
                // discounted something.
                val couponApplied = (orderData?.couponInfo?.discountedAmount ?: 0F) > 0F
                val couponData = CouponInfo(
                    code = orderData?.couponInfo?.code,
                    discountedAmount = orderData?.couponInfo?.discountedAmount,
                    campaignId = orderData?.couponInfo?.campaignId
                )
                viewModel.reviewItems.add(ReviewOrderItem.CouponData(couponData))
                if (orderData?.slotInfo?.slotDate != null) {
                    viewModel.reviewItems.add(
                        ReviewOrderItem.ScheduleSlot(ReviewOrderViewModel.toSlotParcel(orderData.slotInfo!!))
                    )
                }

                // ── Tests ─────────────────────────────────────────────────────────
                val orderTestData = viewModel.orderSummary?.data
                viewModel.selectedTests2 = arrayListOf()
                val supplementaryParent = arrayListOf<SupplementaryTestsItem>()
                // Supplementary summary entries become one SupplementaryTestsItem per code and
                // parent pair. Each is later attached to the main test whose code equals its
                // itemRelation.
                orderTestData?.orderTestInfo?.filter { it?.isSupplementaryTest == 1 }?.forEach {
                    it?.supplementaryParentTest?.forEach { parentTestSup ->
                        if (supplementaryParent.none { pare ->
                                pare.suppitemId == it.testCode && pare.itemRelation == parentTestSup
                            }) {
                            supplementaryParent.add(
                                SupplementaryTestsItem(
                                    suppitemId = it?.testCode,
                                    id = it?.id,
                                    suppName = it?.name,
                                    price = it?.unitPrice.toString(),
                                    itemRelation = parentTestSup,
                                    priceType = it?.priceType,
                                    suppItemFree = 0
                                )
                            )
                        }
                    }
                }
                val testTypes = LinkedHashSet<String?>()
                // Only non-supplementary tests become order items, keeping their summary index as
                // sequence number. slotType becomes the distinct test types joined by commas, such
                // as "A,B".
                orderTestData?.orderTestInfo?.forEachIndexed { index, it ->
                    if (it?.isSupplementaryTest != 1) {
                        viewModel.selectedTests2?.add(
                            TestInfoItem(
                                sequenceNo = index,
                                unitPrice = it?.unitPrice,
                                documents = it?.documents?.onEach { doc ->
                                    doc.url = null
                                },
                                testCode = it?.testCode,
                                id = it?.id,
                                supplementaryTestCount = it?.supplementaryTestCount,
                                name = it?.name,
                                supplementaryParentTest = it?.supplementaryParentTest,
                                processingLab = it?.processingLab,
                                netAmount = it?.netAmount,
                                couponItemDiscount = if (couponApplied) it?.couponItemDiscount else 0f,
                                isRadiology = it?.isRadiology,
                                specialHcCharge = it?.specialHcCharge,
                                isPackage = it?.isTest != true,
                                mspMaxPrice = it?.mspMaxPrice,
                                mspMinPrice = it?.mspMinPrice,
                                nspPrice = it?.nspPrice,
                                requiredDocuments = it?.requiredDocuments,
                                isSuppTest = it?.isSupplementaryTest,
                                priceType = it?.priceType,
                                parameters = it?.parameters,
                                supplementaryTests = supplementaryParent.filterTo(ArrayList()) { element -> element.itemRelation == it?.testCode },
                                parametersAnalyteList = it?.parametersAnalyte,
                                discountPercentage = it?.discountPercentage?.toString(),
                                discountAmount = it?.discountAmount,
                                fromDays = it?.fromDays,
                                toDays = it?.toDays,
                                testDateMandatory = it?.testDateMandatory,
                                lmpDate = it?.lmpDate,
                                isDcpPanel = it?.isDcpPanel,
                                isFreeDcpTest = it?.isFreeDcpTest,
                                fixedPrice = it?.fixedPrice,
                                hcChargeFactor = it?.hcFactor,
                                testPhleboType = it?.testType,
                                superPanelTestCodes = it?.superPanelTestCodes,
                                categoryName = it?.categoryName,
                                iconName = it?.iconName,
                                categoryCount = it?.categoryCount,
                                isTbTest = ReviewOrderViewModel.containsTbTest(it),
                                componentsCount = it?.componentsCount,
                                addOns = it?.addOns

                            )
                        )
                        testTypes.add(it?.testType)
                        viewModel.slotType = testTypes.joinToString(",")
                    }

                }
                viewModel.reviewItems.add(ReviewOrderItem.TestsData(viewModel.selectedTests2 ?: arrayListOf()))
                viewModel.reviewItems.add(
                    ReviewOrderItem.BillDetails(
                        BillInfo()
                    ))

                // ── Address or center ─────────────────────────────────────────────
                if (viewModel.orderType == "homeCol") {
                    val addressItem = UserSavedAddress(
                        address   = ReviewOrderViewModel.copyAddress(orderData?.address),
                        _id = orderData?.address?.addressId
                    )
                    viewModel.reviewItems.add(ReviewOrderItem.HomeCollectionAddress(addressItem))
                } else if (viewModel.orderType == "labVisit") {
                    val centreItem = LabItem(
                        labCode        = orderData?.registrationLabCode,
                        labAddress     = orderData?.labItem?.labAddress,
                        labName        = orderData?.labItem?.labName,
                        warehouseCode = orderData?.registrationLab,
                        city           = orderData?.labItem?.labCity,
                        state          = orderData?.labItem?.labState,
                        allowedPatientType       =orderData?.labItem?.allowedPatientType
                    )
                    viewModel.reviewItems.add(ReviewOrderItem.CentreDetails(centreItem))
                }

                // ── Other items ───────────────────────────────────────────────────
                viewModel.reviewItems.add(
                    ReviewOrderItem.OtherParameterDetails(
                        OtherParamsData(currentMode = "orderModify")
                    )
                )
                viewModel.reviewItems.add(ReviewOrderItem.UploadDocumentDetails(UploadDocumentData(null, null)))
                viewModel.reviewItems.add(
                    ReviewOrderItem.SpecialInstruction(orderData?.remarks)
                )

                // ── Submit to adapter ─────────────────────────────────────────────
                viewModel.reviewAdapter.apply {
                    // A child order without visit charges is shown read-only.
                    this.readOnly =
                        viewModel.parentOrderId != null && orderData?.isShowVisitCharges != true
                    // cash-on-collection check; its result is not used
                    if (orderData?.isCreditCustomer != true && orderData != null) {
                        orderData.isCashOnCollection == true
                    }
                    // Items are sorted with ReviewOrderComparator before submission, so adapter
                    // positions follow each item's order.
                    submitList(viewModel.reviewItems.sortedWith(ReviewOrderComparator()))
                }

                // Such child orders also send no slot patient type or slot type.
                if (viewModel.parentOrderId != null && orderData?.isShowVisitCharges != true) {
                    viewModel.slotPatientType = null
                    viewModel.slotType     = null
                }
            }
            // The charge base starts from the order's totalAmount, and recalculateCharges then
            // applies the tests' factors to it.
            baseTotal = viewModel.totalAmount ?: 0f
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
                    ?.patient
            )
            recalculateCharges(viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList)

            // discountCode carries the order id and couponCode the lab code into discount
            // requests.
            discountViewModel.discountCode = viewModel.orderId
            discountViewModel.couponCode   = viewModel.labCode

            resolveCityIndex()

        } else if (viewModel.isCreditOrder) {

            // A missing cityID extra gives -1.
            cityId     = intent.extras?.getInt("cityID") ?: -1
            baseTotal  = 0f
            viewModel.populateFromOrder(intent.extras)
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
            )
        } else {

            // The city comes from the chosen address, else the cityID extra, else -1.
            cityId = intent.extras?.getParcelable<UserSavedAddress>("address")
                ?.address?.cityId
                ?: intent.extras?.getInt("cityID")
                        ?: -1
            viewModel.populateFromBundle(intent?.extras)
            // A new order starts its charge base from the slot price, or 0 without a slot.
            baseTotal = viewModel.reviewAdapter
                .findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
                ?.scheduleSlot?.slotPrice ?: 0f
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
            )
            discountViewModel.discountCode = viewModel.orderId
        }

        // Tests are checked first, then the city charge is loaded and the wallet balance fetched.
        checkPendingOrder()
        loadHomeCollectionSlot(cityId)
        fetchWalletAmount()
    }

    /**
     * Records a refund when more was paid than the new total. maxPrice becomes paid minus the new
     * total, or paid minus collection charges for credit customers; for example, paid 1200 and
     * total 1000 refund 200. It is sent under 9008.
     */
    fun startPayment(
        walletBalance: Float?,
        updateOrderResponse: UpdateOrderResponse,
    ) {
        if (viewModel.creditCustomer) {
            // Safely calculate max price

            viewModel.maxPrice = updateOrderResponse.data?.paidAmount?.let { paidAmount ->
                paidAmount - (updateOrderResponse.data?.homeCollectionCharges ?: 0f)
            } ?: 0f
        } else {
            // Safely calculate max price

            viewModel.maxPrice = updateOrderResponse.data?.paidAmount?.let { paidAmount ->
                paidAmount - (walletBalance ?: 0f)
            } ?: 0f
        }

        val attributes = zalberen.com.zalberen.network.request.order.Attributes(
            totalAmount = walletBalance?.toString(),
            patientId = updateOrderResponse.data?.patientId,
            paidAmount = updateOrderResponse.data?.paidAmount?.toString(),
            refundAmount = CommonUtils.roundToTwoDecimals(viewModel.maxPrice).toString(),
            orderId = updateOrderResponse.data?.id,
            isRefund = true,
            pendingAmount = "0"
        )
        viewModel.payForOrder(
            OrderPaymentRequest(attributes),
            9008
        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
    }

    /**
     * Same value as isEditableFlag, read by refreshBillDetails and onCreateOptionsMenu.
     */
    fun isSlotEditable(): Boolean = isEditableFlag

    /**
     * Opens the lab list with the current lab, patient and tests. An editable order rebuilds cart
     * items from its tests with only code, name and unit price. The result arrives through
     * labAddressLauncher.
     */
    fun openLabListForUpdate(
        slotUpdate: Boolean, isSlotExpired: Boolean,
        updatedPatient: PatientItem?,
    ) {
        val labAdapterItem: ReviewOrderItem.CentreDetails? =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.CentreDetails::class.java)
        val labItem: LabItem? = labAdapterItem?.labItem
        val bundle = intent.extras?.apply {
            putString("order_id", viewModel.orderId)
            putString("orderLabCity", labItem?.centreCity)
            putString("orderLabState", labItem?.centreState)
            putString("fromScreen", "reviewOrderSlotScreen")
            putBoolean("labUpdate", true)
            putString("labCode", labItem?.labCode)
            putString("wareHouseCode", labItem?.warehouseCode)
            putString("orderLabName", labItem?.centreName)
            putBoolean("slotUpdate", slotUpdate)
            putBoolean("isSlotExpired", isSlotExpired)
            // A changed patient is passed with orderPatientUpdated, and otherwise the view model's
            // patient is sent.
            if (updatedPatient != null) {
                putBoolean("orderPatientUpdated", true)
                putParcelable("familyMember", updatedPatient)
            } else {
                putParcelable("familyMember", viewModel.patient)
            }
            putParcelableArrayList(
                "cartTestItem",
                if (!viewModel.isEditable) viewModel.cartTests else {
                    val adapterItem: ReviewOrderItem.TestsData? =
                        viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
                    val tests: List<TestInfoItem>? = adapterItem?.testList
                    tests?.mapTo(java.util.ArrayList<CartTestItem>()) { test: TestInfoItem ->
                        CartTestItem(
                            testCode = test.testCode,
                            testName = test.name,
                            unitPrice = test.unitPrice?.toString()
                        )
                    } ?: ArrayList()
                }
            )
            putBoolean("isCreditCustomer", viewModel.creditCustomer)
        }
        startActivityWithLauncher(
            LabListActivity::class.java,
            bundle,
            12,
            labAddressLauncher
        )
    }

    /**
     * The helper handles the response as 5003. The coupon item then shows the globally applied
     * coupon, and the order is sent again.
     */
    fun onCouponApplied(response: CouponApplyResponse) {
        couponActionHelper?.handleResponse(5003, response)
        val couponData: ReviewOrderItem.CouponData? =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.CouponData::class.java)
        couponData?.couponInfo = CouponManager.appliedCoupon
        val couponType: String? = response.data?.data?.bankPaymentType
        val bankName: String? = response.data?.data?.bankName
        val bankOffer: Boolean? = response.data?.data?.isBankOffer
        viewModel.reviewAdapter.notifyItemChanged(couponData?.order ?: -1)
        updateOrder()
    }

    /**
     * A null slot removes the slot item and hides the footer. A first slot is inserted into the
     * adapter list, and an existing slot item is updated.
     */
    fun onSlotSelected(slotParcel: SlotParcel?) {
        val adapterSlot: ReviewOrderItem.ScheduleSlot? =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
        if (slotParcel == null) {
            viewModel.reviewItems.remove(viewModel.reviewItems.find { it == adapterSlot })
            viewModel.reviewAdapter.submitList(
                viewModel.reviewItems.sortedBy { it.order }
            )

            binding.layoutRelationButtons?.let { CommonUtils.hide(it) }
            slotSelected = false
        } else if (adapterSlot == null) {
            val scheduleSlot = ReviewOrderItem.ScheduleSlot(slotParcel)
            val list: MutableList<ReviewOrderItem> = ArrayList()
            viewModel.reviewAdapter.currentList.map { list.add(it) }
            // The index comes from reviewItems' size, so with 8 items the slot lands at position 6
            // of the copied list.
            list.add(viewModel.reviewItems.size - 2, scheduleSlot)
            viewModel.reviewAdapter.submitList(list)
        } else {
            adapterSlot.scheduleSlot = slotParcel
            viewModel.reviewAdapter.notifyItemChanged(adapterSlot.order)
        }

        // Null safety for AppPreferences
        AppPreferences.instance =
            AppPreferences.instance ?: AppPreferences()
        
        // Safely check slot expiry time
        val slotExpiryTime = AppPreferences.getString("SlotExpiryTime")
        
    // The footer and countdown appear only when a hold expiry is stored, and the service is
    // started once the activity is resumed.
    if (slotExpiryTime.isNotEmpty()) {
            if (!CountDownTimerService.isTimerRunning) {
                lifecycleScope.launchWhenResumed {
                    CountDownTimerService.CountDownTimerController.start(this@ReviewMyOrderActivity)

                }
            }
            registerCountDownReceiver()
            binding.layoutRelationButtons?.let { CommonUtils.showView(it) }
        } else {
            binding.layoutRelationButtons?.let { CommonUtils.hide(it) }
            slotSelected = false
        }
    }

    /**
     * Applies the server's patient type, where type 0 clears the type info. The credit flag sets
     * the adapter's free-order mode, and an editable order drops its stored discount.
     */
    fun onPatientUpdateResponse(response: UpdateOrderResponse) {
        CommonUtils.showLongToast(this, response.message ?: "")

        val patientAdapterItem: ReviewOrderItem.PatientDetails? =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        patientAdapterItem?.patient?.patientType =
            response.data?.patientType ?: 0
        viewModel.reviewAdapter.notifyItemChanged(patientAdapterItem?.order ?: -1)
        val shouldClearPatientTypeInfo: Boolean =
            patientAdapterItem?.patient?.patientType == 0
        if (shouldClearPatientTypeInfo) patientAdapterItem?.patient?.patientTypeInfo = null
        viewModel.patient = patientAdapterItem?.patient

        // Safely handle null isCreditCustomer
        viewModel.creditCustomer = response.data?.isCreditCustomer ?: false
        viewModel.reviewAdapter.freeOrder = viewModel.creditCustomer

        // Update the bill details to force recalculation
        val billAdapterItem: ReviewOrderItem.BillDetails? =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
        viewModel.reviewAdapter.notifyItemChanged(billAdapterItem?.order ?: -1)
        if (viewModel.isEditable) {
            viewModel.discountInfo = null
        }
    }

    /**
     * Compares the new total, amount after discount plus collection charges, with what was paid.
     * Equal means nothing to pay; more goes to handleOrderUpdate; less records a refund. Example:
     * 1000 + 100 against 1100 paid counts as equal.
     */
    fun handleUpdateOrderResponse(updateOrderResponse: UpdateOrderResponse) {
        val walletBalance: Float? =
            updateOrderResponse.data?.amountAfterDiscount?.let { amountAfterDiscount: Float ->
                amountAfterDiscount + (updateOrderResponse.data?.homeCollectionCharges ?: 0f)
            }
        val paidAmount: Float = updateOrderResponse.data?.paidAmount ?: 0f
        paymentsViewModel.walletBalance = walletBalance
        when {
            // Equal totals on an editable order send a payment record under 9015 when a lab code
            // exists, and otherwise reload the order under 9010.
            walletBalance == paidAmount -> {
                if (viewModel.isEditable) {
                    if (viewModel.labCode != null) {
                        val data = updateOrderResponse.data
                        val attr = zalberen.com.zalberen.network.request.order.Attributes(
                            totalAmount = walletBalance.toString(),
                            patientId = data?.patientId,
                            paidAmount = data?.paidAmount?.toString(),
                            orderId = data?.id,
                            pendingAmount = (walletBalance - (data?.paidAmount ?: 0f)).toString()
                        )

                        viewModel.payForOrder(
                            OrderPaymentRequest(attr),
                            9015
                        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
                    } else {
                        viewModel.fetchOrderDetails(
                            9010, updateOrderResponse.data?.id ?: ""
                        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
                    }
                } else {
                    handleOrderUpdate(updateOrderResponse)
                }

            }

            (walletBalance ?: 0f) > paidAmount -> {
                handleOrderUpdate(updateOrderResponse)
            }


            (walletBalance ?: 0f) < paidAmount -> {
                if (viewModel.creditCustomer) {
                    val amountAfterDiscount: Float? =
                        updateOrderResponse.data?.amountAfterDiscount?.let { amountAfterDiscount: Float ->
                            amountAfterDiscount + (updateOrderResponse.data?.homeCollectionCharges
                                ?: 0f)
                        }
                    startPayment(amountAfterDiscount, updateOrderResponse)
                } else {
                    startPayment(walletBalance, updateOrderResponse)
                }
            }

            else -> {
                showToast("Phlebo Assigned order cannot be updated")
            }
        }
    }

    /**
     * Applies only to patient type 0. A campaign coupon must be removed first (5006, whose success
     * reopens this), otherwise the profile editor opens. Any other type is asked to confirm
     * resetting the type to 0.
     */
    fun openPatientProfileUpdate() {
        val patientDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        val patient = patientDetails?.patient

        if (patientDetails != null && patient != null && patient.orderPatientType == 0) {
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
                startActivityWithLauncher(this, AddUpdatePatientActivity::class.java, Bundle().apply {
                    putString("profileFlow", "profileUpdate")
                    putParcelable("profiledata", patientDetails.patient)
                    putBoolean("allowEdit", false)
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

    /**
     * Applies a slot from the schedule screen. The charge is the special rate, or else the slot
     * price, times the factor; for example rate -1, slot 120 and factor 2 give 240. An empty-slot
     * result only clears the charge and hides the footer.
     */
    fun handleSlotResult(result: Intent?, isParentSlotSelected: Boolean) {
        if (result?.extras?.getBoolean("isEmptySlot", false) != true) {
            if (alertDialog?.isShowing == true) {
                alertDialog?.dismiss()
            }
            if (!isParentSlotSelected) {
                viewModel.slotType = result?.extras?.getString("slotType")
                viewModel.slotPatientType = result?.extras?.getInt("slotPatientType")
            }
            val slot = result?.extras?.getParcelable<SlotParcel>("slotData")
            val billDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
            val scheduleSlot = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
            scheduleSlot?.scheduleSlot = slot
            // baseTotal is reset to the raw slot price here.
            baseTotal = slot?.slotPrice ?: 0f
            // A negative rate falls back to the slot's own price
            val collectionCharge = if (viewModel.selectedIndex >= 0f) viewModel.selectedIndex * viewModel.currentPage
            else (slot?.slotPrice?.let { viewModel.currentPage * it } ?: 0f)
            // With a free-collection coupon, the adjustment takes the threshold-checked charge and
            // the bill is redrawn.
            if (CouponManager.appliedCoupon?.isFreeHcc == true) {
                couponAdjustedAmount = applyWalletThreshold(totalAmount, collectionCharge)
                refreshBillDetails(baseAmount, totalAmount - discountAmount, discountAmount, couponAdjustedAmount, couponAdjustedAmount)
            } else {
                billDetails?.billDetails?.apply {
                    homeCollectionCharge = collectionCharge
                    // Payable is after-discount plus the new charge; for example 850 + 240 gives
                    // 1090.
                    totalPayableAmountAfterDiscount = totalAmountAfterDiscount + homeCollectionCharge
                }
            }
            viewModel.reviewAdapter.apply {
                notifyItemChanged(scheduleSlot?.order ?: -1)
                notifyItemChanged(billDetails?.order ?: -1)
                notifyItemChanged(billDetails?.order ?: -1)
            }
            updateBillTotals()
            // Only a non-parent slot with a start time starts the hold countdown.
            if (slot?.fromTime?.isNotEmpty() == true && result?.extras?.getBoolean("parentSlotSelected") == false) {
                if (!CountDownTimerService.isTimerRunning) {
                    lifecycleScope.launchWhenResumed {
                        CountDownTimerService.CountDownTimerController.start(this@ReviewMyOrderActivity)
                    }
                }
                showSlotExpiryTimer()
                binding.layoutRelationButtons?.let {
                    CommonUtils.showView(it)
                }
            } else {
                // Choosing a parent slot turns this screen into a read-only child order built from
                // the returned order, patient and credit data.
                viewModel.isCreditOrder = result?.extras?.getBoolean("parentSlotSelected", false) == true
                baseTotal = 0f
                slotSelected = false
                CommonUtils.hide(binding.layoutRelationButtons)
                hideSlotExpiryTimer()
                if (viewModel.isCreditOrder) {
                    viewModel.orderItem = result?.extras?.getParcelable<OrderItem>("parentOrderItem")
                    result?.extras?.let {
                        viewModel.orderId = it.getString("order_id")
                        viewModel.orderType = if (viewModel.orderItem?.isHomeCollection == true) {
                            viewModel.phleboTypes = viewModel.orderItem?.orderPhleboType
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
                            readOnly = true
                            submitList(viewModel.reviewItems.sortedWith(ReviewOrderComparator()))
                            notifyDataSetChanged()
                        }
                    }
                    refreshBillDetails(baseAmount, totalAmount, billDetails?.billDetails?.patientTypeDiscount ?: 0f, baseTotal, billDetails?.billDetails?.couponDiscount ?: 0f)
                }
            }
            showSnackbar(getString(R.string.slot_updated))
        } else {
            baseTotal = 0f
            slotSelected = false
            binding.layoutRelationButtons?.let {
                CommonUtils.hide(it)
            }
        }
    }

    /**
     * Assembles the update request from the review items: tests with uploaded documents and net
     * prices, paid supplements, slot, bill amounts, patient discount, address, removed tests and
     * remarks.
     */
    fun buildUpdateOrderRequest(): UpdateOrderRequest {
        val testsData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
        val testList = testsData?.testList

        //======Documents Gatherer======
        val documentDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.UploadDocumentDetails::class.java)
        // Uploaded files replace a test's documents only for codes that have uploads.
        val hasDocuments = documentDetails?.uploadDocumentData?.adapter?.uploadedFilesByItemId?.isNotEmpty() ?: false
        if (hasDocuments && testList != null) {
            for (action in testList) {
                documentDetails?.uploadDocumentData?.adapter?.uploadedFilesByItemId?.get(action.testCode)?.let {
                    action.documents = it
                }
            }
        }

        //======Test Ordered Items Map Initialization======
        val buildTestInfo = testList?.mapIndexed { index, action ->
            val testId = action.id
            val documents = action.documents
            val couponItemDiscount = action.couponItemDiscount
            val discountAmount = action.discountAmount
            val unitPrice = action.unitPrice
            val name = action.name
            val priceType = action.priceType
            val testCode = action.testCode
            // The coupon discount is only taken off together with a regular discount amount
            val netPrice: Float? = action.unitPrice?.let { price ->
                price - (action.discountAmount?.let { it + (action.couponItemDiscount ?: 0f) } ?: 0f)
            }
            // Example net price: unit 500, discount 50 and coupon 20 give 430. With no discount
            // amount the coupon is not subtracted, so the net stays 500. Positions start at 1.
            val position = index + 1

            val parameters = action.parameters
            val discountPercentage = action.discountPercentage
            val fixedPrice = action.fixedPrice
            val superPanelTestCodes = action.superPanelTestCodes
            val isTbTest = action.isTbTest

            // Parameters are sent only when at least one has an entered result.
            val selectedParams = if (parameters?.any { param -> !param.result.isNullOrEmpty() } == true) action.parameters else null
            // Date-mandatory tests carry the LMP date kept in couponCode.
            val isTdDateAsCouponCode = if (action.testDateMandatory == 1) couponCode else null
            val hcChargeFactor = action.hcChargeFactor ?: 1
            val specialHcCharges = action.specialHcCharge
            val freeDcpTest = action.isFreeDcpTest
            val isDcpPanel = action.isDcpPanel

            TestInfoItem(
                id = testId,
                sequenceNo = position,
                testCode = testCode,
                name = name,
                priceType = priceType,
                unitPrice = unitPrice,
                couponItemDiscount = couponItemDiscount,
                discountAmount = discountAmount,
                discountPercentage = discountPercentage,
                netAmount = netPrice,
                documents = documents,
                specialHcCharge = specialHcCharges,
                parameters = selectedParams,
                hcChargeFactor = hcChargeFactor,
                isSuppTest = 0,
                lmpDate = isTdDateAsCouponCode,
                isDcpPanel = isDcpPanel, isFreeDcpTest = freeDcpTest,
                fixedPrice = fixedPrice,
                superPanelTestCodes = superPanelTestCodes,
                categoryName = null,
                isTbTest = isTbTest,
                componentsCount = null
            ).also { action.componentsCount = null }
        }?.toMutableList() ?: mutableListOf()

        //======Supplementary Test Initialization Step======
        val supplementaryTests = buildSupplementaryTests(testList)

        //======Fix DCP TestList======
        val patientTests = dcpHelper.getPatientTests()
        // Tests the DCP helper marks as burned are flagged as free DCP tests in the request only.
        buildTestInfo.forEach { test ->
            patientTests.firstOrNull { dcpTest ->
                dcpTest?.itemId == test.testCode
            }?.let {
                when (it.isBurnedTest) {
                    true -> test.isFreeDcpTest = true
                    else -> {
                    }
                }
            }
        }

        if (supplementaryTests.isNotEmpty()) {
            buildTestInfo.addAll(supplementaryTests)
        }

        var slotInfo: SlotInfo? = null
        //======Slot Info Gather Step======
        val scheduleSlot = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)?.scheduleSlot
        val slotDate = scheduleSlot?.slotDate
        // A slot type of -1 is sent as null.
        val slotType = if (scheduleSlot?.slotType == -1 || scheduleSlot == null) null else scheduleSlot.slotType
        val toTime = scheduleSlot?.toTime
        val fromTime = scheduleSlot?.fromTime
        val slotPrice = scheduleSlot?.slotPrice
        val slotName = scheduleSlot?.slotName
        slotInfo = SlotInfo(slotDate, slotType, toTime, fromTime, slotPrice, slotName = slotName)

        //======Bill Info Gather Step======
        val billCard = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails
        val actualAmount = billCard?.amount ?: 0f
        val amountAfterDiscount = billCard?.totalAmountAfterDiscount ?: 0f
        val totalPayAmount = billCard?.totalPayableAmountAfterDiscount ?: 0f

        //======Attribute Initialization Step======
        val attributes = zalberen.com.zalberen.network.request.order.update.Attributes()

        // Patient Details Step
        val patient = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
        val patientId = patient?.id
        attributes.patientId = patientId

        // Order Id Step
        attributes.orderId = viewModel.orderId

        //======Coupon Based HCC Reinitialization======
        val coupon = CouponManager.appliedCoupon
        // A free-collection coupon sends the coupon adjustment as the charge.
        attributes.homeCollectionCharges =
            when (coupon?.isFreeHcc == true) {
                true -> {
                    couponAdjustedAmount.toString()
                }
                false -> {
                    billCard?.homeCollectionCharge?.toString()
                }
            }

        // API Attribute Initialization Step
        attributes.actualAmount = actualAmount.toString()
        attributes.amountAfterDiscount = amountAfterDiscount.toString()
        attributes.totalPayAmount = totalPayAmount.toString()

        // Test Info Step
        buildTestInfo.filter { it.componentsCount != null }.forEach { test ->
            test.componentsCount = null
        }
        attributes.testInfo = ArrayList<TestInfoItem?>(buildTestInfo)

        // Slot Info Step
        if (slotInfo?.slotDate.isNullOrEmpty() == true) {
            slotInfo = null
        } else if (viewModel.parentOrderId != null && !viewModel.isNewOrder) {
            slotInfo = null
        }
        attributes.slotInfo = slotInfo

        //======DiscountInfo Step======
        val calc = dialogHelper
        var discountInfo: DiscountInfo? = null
        // Discount info is sent only for non-zero patient types with a patient-type discount or an
        // invoice account, and only when the calculator is not a percentage type. A "0" percentage
        // sends no code or percentage, and an empty one becomes "0".
        if (patient?.orderPatientType != 0) {
            if (((billCard?.patientTypeDiscount
                    ?: 0f) > 0.0f || calc?.discountInfo?.invoiceAccount != null)
                && !(calc != null && DiscountCalculator.isPercentageDiscountType(calc.discountInfo?.discountType
                    ?: 0))
            ) {
                // The invoice account is not sent for patient types 1 and 5
                val orderPatientType = viewModel.patient?.orderPatientType ?: -1
                discountInfo = DiscountInfo(
                    amount = billCard?.patientTypeDiscount?.toString(),
                    discountCode = if (calc?.discountInfo?.discountPercentage != "0") calc?.discountInfo?.discountCode else null,
                    invoiceAccount = if (orderPatientType != 1 && orderPatientType != 5) {
                        calc?.discountInfo?.invoiceAccount
                            ?: viewModel.patient?.patientTypeInfo?.inVoiceAccount
                    } else null,
                    discountPercentage = if (calc?.discountInfo?.discountPercentage != "0") {
                        calc?.discountInfo?.discountPercentage?.run { if (this.isEmpty()) "0" else this }
                    } else null,
                    discountType = calc?.discountInfo?.discountType
                        ?: viewModel.patient?.orderPatientType,
                    age = if (viewModel.patient?.orderPatientType == 1) calc?.discountInfo?.age else null,
                    lplEmployeeId = if (viewModel.patient?.orderPatientType == 3) calc?.discountInfo?.lplEmployeeId else null
                )
            }
        }
        attributes.discountInfo = discountInfo

        // Address Details Step
        attributes.address =
            if (viewModel.parentOrderId == null || viewModel.isNewOrder) {
                // The address object from the item is changed in place: its id is filled in and
                // cityId cleared.
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)?.address?.address?.apply {
                    addressId =
                        viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)?.address?._id
                    cityId = null
                }
            } else {
                null
            }

        // Removal Code List Step
        attributes.removeTestId =
            if (viewModel.isEditable) {
                // Removed tests are the summary's tests whose code is absent from the new list.
                // For example, summary A, B, C with new list A, C gives B; an empty result is sent
                // as null.
                val originalTests = viewModel.orderSummary?.data?.orderTestInfo?.toMutableList()
                buildTestInfo.forEach { item ->
                    originalTests?.removeIf { it.testCode == item.testCode }
                }
                val removeTests = arrayListOf<String>()
                originalTests?.forEach { test -> test.testCode?.let { removeTests.add(it) } }
                if (removeTests.isEmpty()) null else removeTests
            } else {
                null
            }

        // Set Parent Order Id Step
        attributes.parentOrderId = viewModel.parentOrderId

        // Setting Remarks for Order
        attributes.remarks = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.SpecialInstruction::class.java)?.instruction

        return UpdateOrderRequest(attributes = attributes)
    }

    /**
     * Every start creates a new holder with a PaymentEventCallback bound to this activity.
     */
    override fun onStart() {
        super.onStart()
        hyperServiceHolder = HyperServiceHolder(this).also {
            it.setCallback(PaymentEventCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the expiry dialog deferred while the activity was stopped, once only.
        if (autoApplyOnResume) {
            alertDialog?.takeIf { !it.isShowing }?.let {
                autoApplyOnResume = false
                it.show()
            }
        }
    }

    /**
     * Unregisters the countdown receiver while a hold is stored, stops the service, and clears the
     * global applied coupon.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        val isTimerRunning = AppPreferences.getString("SlotExpiryTime").length > 0
        if (isTimerRunning) {
            unregisterCountDownReceiver()
        }
        if (CountDownTimerService.isTimerRunning) {
            CountDownTimerService.CountDownTimerController.stop(this@ReviewMyOrderActivity)
        }
        CouponManager.appliedCoupon = null
    }

    /**
     * Stores the response and sends a proceed-to-payment event for new orders. With something to
     * pay it redeems the wallet when subtotal is positive, or starts the session; with nothing to
     * pay it reloads the order under 9010.
     */
    fun handleOrderUpdate(response: UpdateOrderResponse) {
        paymentsViewModel.updateOrderResponse = response
        copyOrderDataToPayments()
        if (!viewModel.isEditable) {
            NotifyEvents.welmeTix(
                "PROCEED_TO_PAYMENT",
                NotifyEvents.buildOrderNotify(
                    viewModel.cartTests.size,
                    viewModel.labCode != null,
                    viewModel.cartTests,
                    viewModel.orderId,
                ),
            )
        }
        if (getWalletPayableAmount() > 0.0f) {
            if (viewModel.subtotal > 0.0f) {
                requestWalletApply(this@ReviewMyOrderActivity)
            } else {
                startPayment()
            }
        } else {
            loadByCode(9010, viewModel.orderId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 0 and 1 with RESULT_OK go to the image picker.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            imagePicker.value.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed to the image picker as a copied array.
        imagePicker.value.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * The payment SDK handles the back press first. A campaign coupon on a new order is removed
     * before leaving, marked 36 so that the reply finishes the screen; otherwise the timer stops
     * and the screen closes with a slide.
     */
    override fun onBackPressed() {
        if (hyperServiceHolder?.onBackPressed() == true) return
        CouponManager.appliedCoupon?.takeIf {
            couponActionHelper != null && !viewModel.isEditable && it.campaignId != null
        }?.also {
            pendingPosition = 36
            removeCoupon()
            return
        }
        if (CountDownTimerService.isTimerRunning) {
            CountDownTimerService.CountDownTimerController.stop(this)
        }
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The tracking flow shows only the base menu; otherwise the add-tests action view gets an
        // OrderClickListener built with 2.
        if (isSlotEditable()) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.review_order, menu)
        menu?.findItem(R.id.item_add_tests)?.actionView?.setOnClickListener(OrderClickListener(this, 2))
        return true
    }

    /**
     * Inflates the layout and binds the required views, sets the view model flags from screenFlow
     * before initOrderData, then wires the adapter callbacks, the pay button, the feature stream
     * and the result launchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_review_my_order, null, false)
        // Every required child view must be present; the first missing one is reported by its resource name.
        val btnProceedToPay = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnProceedToPay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnProceedToPay))
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.include1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.include1))
        val reviewslotExpiryLyt = ViewBindings.findChildViewById<LinearLayout>(view, R.id.reviewslotExpiryLyt)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reviewslotExpiryLyt))
        val rvOrderList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvOrderList)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvOrderList))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbar = ToolbarBinding2.bind(toolbarView)
        val tvSlotTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvSlotTime)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSlotTime))
        val root = view as ConstraintLayout
        binding = ActionSheetBinding(root, btnProceedToPay, reviewslotExpiryLyt, rvOrderList, toolbar, tvSlotTime)
        setContentView(root)
        setupActionBar(binding.toolbarHeader.toolBar as MaterialToolbar, true, true, "")
        (binding.toolbarHeader.tvToolbarTitle as TextView?)?.text = getString(R.string.review_my_order)

        val viewModelProvider = ViewModelProvider(this@ReviewMyOrderActivity)
        viewModel = viewModelProvider[ReviewOrderViewModel::class.java]
        // trackOrder and orderModify load the order summary as editable, childOrder marks a credit
        // order, and the two new-order flows show the hold timer.
        when (intent.extras?.getString("screenFlow")) {
            "trackOrder" -> {
                binding.layoutRelationButtons?.hide()
                viewModel.isEditable = true
                viewModel.orderSummary = intent.extras?.getParcelable("orderSummary")
            }

            "newOrder" -> {
                showSlotExpiryTimer()
            }

            "orderModify" -> {
                binding.layoutRelationButtons?.hide()
                viewModel.isEditable = true
                viewModel.orderSummary = intent.extras?.getParcelable("orderSummary")
            }

            "childOrder" -> {
                binding.layoutRelationButtons?.hide()
                viewModel.isCreditOrder = true
                viewModel.orderItem = intent.extras?.getParcelable("parentOrderItem")
            }

            "childNewOrder" -> {
                viewModel.isChildOrder = true
                viewModel.orderItem = intent.extras?.getParcelable("parentOrderItem")
                showSlotExpiryTimer()
            }
        }
        initOrderData()

        binding.rvRelationPatientList?.adapter = viewModel.reviewAdapter.also {
            it.onHeaderClick = ReviewOrderAction3(this@ReviewMyOrderActivity)
            it.onCodeApplied = ApplyCouponAction(this@ReviewMyOrderActivity)
            it.onEditParams = ReviewOrderAction4(this@ReviewMyOrderActivity)
            it.onTestSelected = ReviewOrderLambda(this@ReviewMyOrderActivity)
            it.onActionSelected = ReviewOrderToggleAction2(this@ReviewMyOrderActivity)
            it.onCentreSelected = ReviewOrderFallbackAction(this@ReviewMyOrderActivity)
            ReviewOrderToggle(this@ReviewMyOrderActivity)
            it.onEditSlot = BookTestIntentBuilder(this@ReviewMyOrderActivity)
            it.onToggleTest = NoOpBooleanCallback2()
            it.onRemoveTest = OrderItemCancelHandler(this@ReviewMyOrderActivity)
            it.onClickParameter = DatePickerLambda(this@ReviewMyOrderActivity)
            it.onAddMoreTests = ShowBottomSheetAction(this@ReviewMyOrderActivity)
            it.onHealthCoach = ReviewOrderAction2(this@ReviewMyOrderActivity)
            it.freeOrder = viewModel.creditCustomer
            // The adapter receives the raw screenFlow value, or newOrder when it is absent.
            it.isChildOrder = intent.extras?.getString("screenFlow") ?: "newOrder"
            it.collectionType = viewModel.orderType
        }

        binding.btnRelationConfirm?.setOnClickListener(MultiClickListener3(this@ReviewMyOrderActivity, 1))

        // The features collected here feed ReviewOrderListUpdater. refreshBillDetails reads the
        // LMS feature from the adapter.
        liveData {
            collectFeaturesCoroutine(viewModel)
        }.observe(this@ReviewMyOrderActivity, Observer(ReviewOrderListUpdater(this@ReviewMyOrderActivity)))

        // The launchers are registered during onCreate, as the Activity Result API requires this
        // before the activity starts.
        profileUpdateResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PatientResultHandler(this@ReviewMyOrderActivity))
        hcOrderSlotUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderSlotResultHandler(this@ReviewMyOrderActivity))
        hcAddressUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressResultHandler(this@ReviewMyOrderActivity))
        labAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LabResultHandler(this@ReviewMyOrderActivity))
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultHandler(this@ReviewMyOrderActivity))
        addTestResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultHandler(this@ReviewMyOrderActivity))
        couponApplyResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderResultHandler(this@ReviewMyOrderActivity))

        NotifyEvents.sendNotify(
            JSONObject().apply {
                put("screen", "ReviewMyOrderActivity")
            },
            null,
        )
    }

    /**
     * A non-cancelable refund dialog shows maxPrice. Completing it reloads the order under 9021,
     * which opens the confirmation.
     */
    fun showPaymentResultDialog() {
        RefundInitiatedFragment().apply {
            arguments = Bundle().apply {
                putFloat("orderRefundAmount", viewModel.maxPrice)
            }
            onCompleteOrder = {
                viewModel.orderId?.let {
                    viewModel.fetchOrderDetails(9021, it).observe(
                        this@ReviewMyOrderActivity,
                        ViewModelObserverForwarder(this@ReviewMyOrderActivity),
                    )
                }
                Unit
            }
            isCancelable = false
        }.show(supportFragmentManager, RefundInitiatedFragment::class.java.simpleName)
    }

    fun removeCoupon() {
        if (CouponManager.appliedCoupon != null) {
            // Code 5004 marks this removal; the reply goes through the CouponRemoveResponse
            // branch.
            couponActionHelper?.cancelCoupon(5004)
            hideSoftKeyboard()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Attaches uploaded files to their tests, collects required documents unique by type id and
     * then by name, and marks those with an uploaded file of the same name. The list then goes to
     * the upload item.
     */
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
            if (adapter?.uploadedFilesByItemId?.get(test.testCode) != null) {
                test.documents = adapter.uploadedFilesByItemId[test.testCode]
            }
            test.documents?.let {
                uploadedDocs.addAll(it)
            }
            test.requiredDocuments?.forEach { doc ->
                val exists = finalRequiredDocs.any { it.docutypeId == doc.docutypeId }
                if (!exists) {
                    finalRequiredDocs.add(doc)
                }
            }
        }

        finalRequiredDocs.forEach {
            val isDuplicate = selectableRequiredDocs.any { created -> it.name == created.name }
            if (!isDuplicate) {
                if (uploadedDocs.any { upload -> upload.name == it.name }) {
                    it.isUploaded = true
                }
                selectableRequiredDocs.add(it)
            }
        }
        val model =
            viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.UploadDocumentDetails::class.java)
        model?.uploadDocumentData?.apply {
            this.activity = this@ReviewMyOrderActivity
            listener = lazyAdapter.value
            mOrderId = viewModel.orderId
            documentList = selectableRequiredDocs
        }
        viewModel.reviewAdapter.notifyItemChanged(model?.order ?: -1)
    }

    /**
     * Undoes a coupon on the local totals. Without a free-collection coupon, the adjustment is
     * added back and per-test coupon discounts are cleared; with one, the charges are recomputed
     * and the flag is cleared. The bill and coupon item are then reset.
     */
    private fun refreshOrderTotals() {
        val test = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)

        if (CouponManager.appliedCoupon?.isFreeHcc != true) {
            totalAmount += couponAdjustedAmount

            test?.testList?.forEach { item ->
                item.couponItemDiscount = 0.0f
                item.orderDiscountPercentage = "0.0"
                val patient =
                    viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
                        ?.patient
                // Net amounts go back to unit prices only for a type-0 patient with no charge and
                // no discount booked.
                if (patient?.orderPatientType == 0 && chargeAmount == 0.0f && discountAmount == 0.0f) {
                    item.netAmount = item.unitPrice
                }
            }
        } else {
            recalculateCharges(
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList
            )
            CouponManager.appliedCoupon?.isFreeHcc = false
        }
        couponAdjustedAmount = 0.0F
        viewModel.reviewAdapter.notifyItemChanged(test?.order ?: -1)
        refreshBillDetails(
            totalAmount,
            totalAmount - discountAmount,
            discountAmount,
            baseTotal,
            0.0f
        )

        val couponData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.CouponData::class.java)
        couponData?.couponInfo = null
        viewModel.reviewAdapter.notifyItemChanged(couponData?.order ?: -1)
        if (test?.testList?.isEmpty() == true) {
            dismissProgressAfter(delayMillis)
        }
    }

    /**
     * The event carries the order id, empty if missing, whether the update response has a
     * warehouse code, and the order's tests.
     */
    fun trackPaymentStatus(point: String) {
        val orderId = viewModel.orderId ?: ""
        NotifyEvents.welmeTix(
          point,
          NotifyEvents.buildTestNotify(
            orderId,
            "Dortarix",
            paymentsViewModel.updateOrderResponse?.data?.warehouseCode != null,
            viewModel.selectedTests2,
          )
        )
    }

    /**
     * The dialog's second button, "Change lab", reopens the lab list with the given patient.
     */
    fun showLabNotAllowedDialog(patientItem: PatientItem?) {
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

    /**
     * Home collection opens the schedule screen with the address, slot, tests, patient and the
     * city-charge flag, but only when the order has tests. A lab visit opens the lab list with
     * slotUpdate true.
     */
    fun openSlotUpdate(isExpiry: Boolean) {
        if (viewModel.orderType == "homeCol") {
            val testInOrder = arrayListOf<TestInfoItem>()
            val bundle = intent.extras?.apply {
                putBoolean("slotUpdate", true)
                putBoolean("isSlotExpired", isExpiry)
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
                startActivityWithLauncher(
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

    /**
     * The countdown starts only while a hold expiry is stored; otherwise the footer is hidden.
     */
    private fun showSlotExpiryTimer() {
        // Make sure the preferences singleton exists before reading from it
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        if (AppPreferences.getString("SlotExpiryTime").isNotEmpty()) {
            lifecycleScope.launchWhenResumed {
                CountDownTimerService.CountDownTimerController.start(this@ReviewMyOrderActivity)
            }
            binding.layoutRelationButtons?.showView()
            registerCountDownReceiver()
        } else binding.layoutRelationButtons?.hide()
    }

    /**
     * The stored expiry is always cleared, but the receiver and service are stopped only while the
     * footer is visible.
     */
    private fun hideSlotExpiryTimer() {
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        AppPreferences.putString("SlotExpiryTime", "")
        if (binding.layoutRelationButtons?.visibility == View.VISIBLE) {
            unregisterCountDownReceiver()
            CountDownTimerService.CountDownTimerController.stop(this)
            binding.layoutRelationButtons?.hide()
        }
    }

    /**
     * When the charge differs from the city charge, it is recomputed through applyWalletThreshold.
     * Payable then becomes after-discount plus the charge, unless a free-collection coupon
     * applies.
     */
    private fun updateBillTotals() {
        val bill = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)
        if (bill?.billDetails?.homeCollectionCharge != viewModel.walletAmount) {
            bill?.billDetails?.apply {
                homeCollectionCharge = applyWalletThreshold(
                    bill.billDetails.totalAmountAfterDiscount,
                    bill.billDetails.homeCollectionCharge
                )
                totalPayableAmountAfterDiscount =
                    bill.billDetails.totalAmountAfterDiscount.plus(
                        if (CouponManager.appliedCoupon?.isFreeHcc == true) 0.0f
                        else bill.billDetails.homeCollectionCharge
                    )
            }
            this@ReviewMyOrderActivity.viewModel.reviewAdapter.notifyItemChanged(bill?.order ?: -1)
        }
    }

    /**
     * Sorts review items by their order value; compareValues places a null order first.
     */
    class OrderComparator<T> : Comparator<ReviewOrderItem> {
        override fun compare(o1: ReviewOrderItem, o2: ReviewOrderItem): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * Callback that accepts an int and does nothing.
     */
    object NoOpIntCallback : (Int) -> Unit {
        override fun invoke(value: Int) {}
    }
}
