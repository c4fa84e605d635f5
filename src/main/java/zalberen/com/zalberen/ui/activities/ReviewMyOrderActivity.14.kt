package zalberen.com.zalberen.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.here.sdk.mapview.a_2
import app.discount.CouponManager
import app.databinding.ActionSheetBinding
import app.databinding.ToolbarBinding2
import helpers.AppPreferences
import helpers.hide
import common.BaseActivity
import app.listeners2.BookTestIntentBuilder
import app.listeners2.ApplyCouponAction
import app.listeners2.DatePickerLambda
import app.listeners2.FunctionObserverAdapter
import app.listeners2.MultiClickListener3
import app.listeners2.NoOpBooleanCallback2
import app.listeners2.OrderItemCancelHandler
import app.listeners2.PaymentEventCallback
import app.listeners2.ReviewOrderAction2
import app.listeners2.ReviewOrderAction3
import app.listeners2.ReviewOrderAction4
import app.listeners2.ReviewOrderFallbackAction
import app.listeners2.ReviewOrderLambda
import app.listeners2.ReviewOrderListUpdater
import app.listeners2.ReviewOrderToggle
import app.listeners2.ReviewOrderToggleAction
import app.listeners2.ShowBottomSheetAction
import app.listeners2.ViewModelObserverForwarder
import app.firebase.LabResultHandler
import app.firebase.PatientResultHandler
import app.ui.fragments.RefundInitiatedFragment
import app.upload.ImagePicker
import app.upload.OrderClickListener
import viewmodel.BaseViewModel
import app.viewmodel.CollectFeaturesCoroutine
import viewmodel.PaymentsViewModel
import viewmodel.ReviewOrderViewModel
import slot.OrderSlotResultHandler
import camera.CameraResultHandler
import cart.CartResultHandler
import cart.OrderResultHandler
import `in`.dortarix.hyperinteg.HyperServiceHolder
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.service.CountDownTimerService

class ReviewMyOrderActivity : BaseActivity() {

    lateinit var binding: ActionSheetBinding
    lateinit var viewModel: ReviewOrderViewModel
    lateinit var paymentsViewModel: PaymentsViewModel
    var couponActionHelper: CouponManager? = null
    var alertDialog: AlertDialog? = null

    var paymentLauncher: ActivityResultLauncher<Intent>? = null
    var hcOrderSlotUpdateLauncher: ActivityResultLauncher<Intent>? = null
    var hcAddressUpdateLauncher: ActivityResultLauncher<Intent>? = null
    var labAddressLauncher: ActivityResultLauncher<Intent>? = null
    var cameraLauncher: ActivityResultLauncher<Intent>? = null
    var cartLauncher: ActivityResultLauncher<Intent>? = null

    var hyperServiceHolder: HyperServiceHolder? = null
    var pos = -1
    var autoApplyOnResume = true

    val imagePicker: Lazy<ImagePicker>

    /**
     * A new payment service holder is made on every start, with its callback bound to this
     * activity.
     */
    override fun onStart() {
        super.onStart()
        hyperServiceHolder = HyperServiceHolder(this).also {
            it.setCallback(PaymentEventCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before showing, so the pending dialog appears on at most one resume
        // even if it is later dismissed.
        if (autoApplyOnResume) {
            alertDialog?.takeIf { !it.isShowing }?.let {
                autoApplyOnResume = false
                it.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Creates the preferences instance when none exists, so the lookup below has one to read
        // from.
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        // A non-empty slot expiry time means the countdown receiver was registered; an empty value
        // skips unregistering.
        val isTimerRunning = AppPreferences.getString("SlotExpiryTime").length > 0
        if (isTimerRunning) {
            unregisterCountDownReceiver()
        }
        if (CountDownTimerService.isTimerRunning) {
            CountDownTimerService.stopTimer(this@ReviewMyOrderActivity)
        }
        // The applied coupon lives in a shared field, so it is cleared here to keep it from
        // carrying over to the next order screen.
        CouponManager.appliedCoupon = null
    }

    fun handleOrderUpdate(response: UpdateOrderResponse) {
        paymentsViewModel.updateOrderResponse = response
        copyOrderDataToPayments()
        // The proceed-to-payment event is sent only for non-editable orders. It carries the test
        // count and whether a lab code is set.
        if (!viewModel.isEditable) {
            val n = viewModel.cartTests.size
            val boolean1 = viewModel.labCode != null
            NotifyEvents.welmeTix(
                "PROCEED_TO_PAYMENT",
                NotifyEvents.buildOrderNotify(
                    n,
                    boolean1,
                    viewModel.cartTests,
                    viewModel.orderId,
                    2,
                ),
                null,
                12,
            )
        }
        // Three outcomes. Payable 50 and subtotal 200 asks to apply the wallet first. Payable 50
        // and subtotal 0 goes straight to payment. Payable 0 or less skips payment and reloads the
        // order through code 9010.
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
        // Only successful results for request codes 0 and 1 reach the image picker; cancellations
        // and other codes are dropped.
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
        // Every permission result is forwarded whatever its code; the lazy picker is created on
        // first access here if not before.
        imagePicker.value.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // The payment service gets the first chance at a back press; when it consumes it, coupon
        // removal, timer stop and finish are all skipped.
        if (hyperServiceHolder?.onBackPressed() == true) return
        // A non-editable order with an applied campaign coupon and a coupon helper turns back into
        // a coupon removal that keeps the screen open; a second back press then leaves once the
        // coupon is gone.
        CouponManager.appliedCoupon?.takeIf {
            couponActionHelper != null && !viewModel.isEditable && it.campaignId != null
        }?.also {
            pos = 36
            removeCoupon()
            return
        }
        if (CountDownTimerService.isTimerRunning) {
            CountDownTimerService.stopTimer(this)
        }
        finish()
        // The transition is set after finish so the closing slide plays.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // While the slot is editable, the review menu and its add-tests action are not shown.
        if (isSlotEditable()) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.review_order, menu)
        // An item with a custom action view does not reach onOptionsItemSelected, so its click is
        // wired directly.
        menu?.findItem(R.id.item_add_tests)?.actionView?.setOnClickListener(OrderClickListener(this, 2))
        return true
    }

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
        // The layout root must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = ActionSheetBinding(root, btnProceedToPay, reviewslotExpiryLyt, rvOrderList, toolbar, tvSlotTime)
        setContentView(root)
        setupActionBar(binding.toolbar.toolBar as MaterialToolbar, true, true, "")
        (binding.toolbar.titleText as TextView?)?.text = getString(R.string.review_my_order)

        val viewModelProvider = ViewModelProvider(this@ReviewMyOrderActivity)
        viewModel = viewModelProvider[ReviewOrderViewModel::class.java]
        // A missing or unknown screenFlow leaves the view model defaults in place and starts no
        // slot timer.
        when (intent.extras?.getString("screenFlow")) {
            "trackOrder" -> {
                binding.buttonContainer?.hide()
                viewModel.isEditable = true
                viewModel.orderSummary = intent.extras?.getParcelable("orderSummary")
            }

            "newOrder" -> {
                showSlotExpiryTimer()
            }

            "orderModify" -> {
                binding.buttonContainer?.hide()
                viewModel.isEditable = true
                viewModel.orderSummary = intent.extras?.getParcelable("orderSummary")
            }

            "childOrder" -> {
                binding.buttonContainer?.hide()
                viewModel.isCreditOrder = true
                viewModel.orderItem = intent.extras?.getParcelable("parentOrderItem")
            }

            "childNewOrder" -> {
                viewModel.isChildOrder = true
                viewModel.orderItem = intent.extras?.getParcelable("parentOrderItem")
                showSlotExpiryTimer()
            }
        }
        // Runs after the flow flags and parcelables are set, so it sees the chosen mode.
        initOrderData()

        // Adapter callbacks are attached before the list observer below can deliver data.
        binding.itemList?.adapter = viewModel.reviewAdapter.also {
            it.onHeaderClick = ReviewOrderAction3(this@ReviewMyOrderActivity)
            it.onCodeApplied = ApplyCouponAction(this@ReviewMyOrderActivity)
            it.onEditParams = ReviewOrderAction4(this@ReviewMyOrderActivity)
            it.onTestSelected = ReviewOrderLambda(this@ReviewMyOrderActivity)
            it.onActionSelected = ReviewOrderToggleAction(this@ReviewMyOrderActivity)
            it.onCentreSelected = ReviewOrderFallbackAction(this@ReviewMyOrderActivity)
            ReviewOrderToggle(this@ReviewMyOrderActivity)
            it.onEditSlot = BookTestIntentBuilder(this@ReviewMyOrderActivity)
            it.onToggleTest = NoOpBooleanCallback2
            it.onRemoveTest = OrderItemCancelHandler(this@ReviewMyOrderActivity)
            it.onClickParameter = DatePickerLambda(this@ReviewMyOrderActivity)
            it.onAddMoreTests = ShowBottomSheetAction(this@ReviewMyOrderActivity)
            it.onHealthCoach = ReviewOrderAction2(this@ReviewMyOrderActivity)
            it.freeOrder = viewModel.isCreditCustomer
            // Falls back to "newOrder" when the extra is absent, matching the default path above.
            it.isChildOrder = intent.extras?.getString("screenFlow") ?: "newOrder"
            it.collectionType = viewModel.orderType
        }

        binding.confirmButton?.setOnClickListener(MultiClickListener3(this@ReviewMyOrderActivity, 1))

        liveData(
            block = CollectFeaturesCoroutine(viewModel, null),
        ).observe(this@ReviewMyOrderActivity, FunctionObserverAdapter(ReviewOrderListUpdater(this@ReviewMyOrderActivity)))

        // Result launchers must be registered before the activity reaches STARTED, which is why
        // they stay in onCreate.
        paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PatientResultHandler(this@ReviewMyOrderActivity))
        hcOrderSlotUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderSlotResultHandler(this@ReviewMyOrderActivity))
        hcAddressUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), a_2(this@ReviewMyOrderActivity))
        labAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LabResultHandler(this@ReviewMyOrderActivity))
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultHandler(this@ReviewMyOrderActivity))
        cartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultHandler(this@ReviewMyOrderActivity))
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderResultHandler(this@ReviewMyOrderActivity))

        NotifyEvents.sendNotify(
            JSONObject().apply {
                put("screen", "ReviewMyOrderActivity")
            },
            null,
            5,
        )
    }

    fun showRefundDialog() {
        RefundInitiatedFragment().apply {
            arguments = Bundle().apply {
                putFloat("orderRefundAmount", viewModel.maxPrice)
            }
            onCompleteOrder = {
                viewModel.orderId?.let {
                    BaseViewModel.fetchOrderDetails(9021, it).observe(
                        this@ReviewMyOrderActivity,
                        ViewModelObserverForwarder(this@ReviewMyOrderActivity),
                    )
                }
                Unit
            }
            l(false)
        }.o(supportFragmentManager, RefundInitiatedFragment::class.java.simpleName)
    }

    fun removeCoupon() {
        // Nothing happens when no coupon is applied. With a coupon but no helper, only the
        // keyboard is hidden.
        if (CouponManager.appliedCoupon != null) {
            couponActionHelper?.cancelCoupon(5004)
            hideSoftKeyboard()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same back handling, so the payment,
                // coupon and timer rules apply there too.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
