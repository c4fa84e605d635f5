/*
 * Shows the tracking screen for one order. The order and its tracking data come from intent extras
 * into OrderTrackViewModel; when tracking data is absent, it is fetched and the result arrives
 * through handleApiResult. bindOrderDetails runs at once if the extras carry tracking data, and
 * otherwise after any Success that leaves both order and tracking data set. It fills the header
 * and amounts, works out the balance, and rebuilds the timeline held in trackingState. Tapping a
 * timeline item checks location permissions and opens live tracking only when both phlebo
 * locations exist.
 */
package zalberen.com.zalberen.ui.activities

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners2.BarcodeRenderTask
import base.BaseActivity
import app.listeners2.OrderModifyAction
import app.listeners2.OrderTrackingBackLambda
import base.PermissionCancelListener
import app.listeners2.PermissionDialogClickListener
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.ContentBinding
import app.databinding.HeaderBinding2
import app.databinding.ToolbarBinding
import app.helpers.AppPreferences
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils.getPatientTypeLabel
import app.helpers.hide
import app.helpers.PatientUtils.joinNames
import app.helpers.showLongToast
import app.helpers.showView
import `in`.dortarix.hyperinteg.HyperServiceHolder
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.listeners.ActivityClickListener
import app.listeners.NavigationClickListener
import app.network.Result2 as Result
import order.util.HyperPayInitiator
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.TrackOrderItem
import zalberen.com.zalberen.network.response.order.history.OrderResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.network.response.patient.search.getDOB
import zalberen.com.zalberen.network.response.patient.search.getGender
import zalberen.com.zalberen.network.response.patient.search.getPatientAge
import zalberen.com.zalberen.network.response.wallet.WalletRemoveResponse
import zalberen.com.zalberen.ui.custom.CircularImageView
import app.viewmodel.OrderTrackViewModel
import app.viewmodel.PatientSearchViewModel

class MyOrderTrackingActivity : BaseActivity() {
    /**
     * Holds order, trackData, progress and trackingState, which bindOrderDetails reads and
     * overwrites; it is assigned in onCreate before anything reads it.
     */
    lateinit var orderTrackingViewModel: OrderTrackViewModel
    /**
     * Replaced with a fresh instance on every onStart, so it is null only before the first start.
     */
    var hyperServiceHolder: HyperServiceHolder? = null
    lateinit var binding: ContentBinding
    /**
     * Read lazily from the "order_id" extra and null when absent; it is only passed to
     * fetchOrderTrackDetails when the extras carry no tracking data.
     */
    val orderId: String? by lazy {
        intent.getStringExtra("order_id")
    }
    private val patientId: String? by lazy {
        intent.getStringExtra("patientId")
    }
    /**
     * Source of the Result state collected in onCreate and of the LiveData fetches in
     * handleApiResult and fetchOrderDetails.
     */
    val orderViewModel: PatientSearchViewModel by viewModels()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. If any requested permission comes back false, for example FINE
     * denied and COARSE granted, the dialog reopens for all the requested keys with isDenied true.
     * Only when every one is granted does tracking open.
     */
    val permissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.any { !(it.value) }) {
                showPermissionDenyDialog(
                    getString(R.string.location_access_required),
                    getString(R.string.this_app_needs_access_to_your_location),
                    getString(R.string.grant),
                    permissions.keys.toTypedArray(),
                    true
                )
            } else {
                openPhleboTracking()
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorStatusBarReport)

        // Every required view is looked up in turn; the first missing one aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Inflated with no parent and attach false; the root is attached later by setContentView
        // once every child lookup has passed.
        val rootView = layoutInflater.inflate(R.layout.activity_open_order_tracking, null, false)
        val btnPayPendingAmount =
            ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnPayPendingAmount)
                ?: throw missingView(rootView, R.id.btnPayPendingAmount)
        val btnTrackPhlebo = ViewBindings.findChildViewById<Button>(rootView, R.id.btnTrackPhlebo)
            ?: throw missingView(rootView, R.id.btnTrackPhlebo)
        val incToolbar = ViewBindings.findChildViewById<View>(rootView, R.id.inc_toolbar)
            ?: throw missingView(rootView, R.id.inc_toolbar)
        // The binding result is not kept; the toolbar is configured later through setupToolbar.
        ToolbarBinding.bind(incToolbar)
        val ivBarcode = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivBarcode)
            ?: throw missingView(rootView, R.id.ivBarcode)
        val llBtnTrackPhlebo = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llBtnTrackPhlebo)
            ?: throw missingView(rootView, R.id.llBtnTrackPhlebo)
        val patientDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytPatientDetails)
            ?: throw missingView(rootView, R.id.lytPatientDetails)
        // ivPatient is looked up only to make sure it exists; it is not handed to HeaderBinding2.
        ViewBindings.findChildViewById<CircularImageView>(patientDetails, R.id.ivPatient)
            ?: throw missingView(patientDetails, R.id.ivPatient)
        val tvGender = ViewBindings.findChildViewById<TextView>(patientDetails, R.id.tvGender)
            ?: throw missingView(patientDetails, R.id.tvGender)
        val tvLabel = ViewBindings.findChildViewById<TextView>(patientDetails, R.id.tvLabel)
            ?: throw missingView(patientDetails, R.id.tvLabel)
        ViewBindings.findChildViewById<AppCompatTextView>(patientDetails, R.id.tvPatientLogo)
            ?: throw missingView(patientDetails, R.id.tvPatientLogo)
        val tvPatientName = ViewBindings.findChildViewById<TextView>(patientDetails, R.id.tvPatientName)
            ?: throw missingView(patientDetails, R.id.tvPatientName)
        val tvPatientRelation = ViewBindings.findChildViewById<TextView>(patientDetails, R.id.tvPatientRelation)
            ?: throw missingView(patientDetails, R.id.tvPatientRelation)
        // The cast throws ClassCastException unless the root of lytPatientDetails is a
        // ConstraintLayout.
        val header = HeaderBinding2(
            patientDetails as ConstraintLayout, tvGender, tvLabel, tvPatientName, tvPatientRelation
        )
        // The scroll container is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.lytScrollContainer)
            ?: throw missingView(rootView, R.id.lytScrollContainer)
        val rvTrackList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvTrackList)
            ?: throw missingView(rootView, R.id.rvTrackList)
        val tvBalanceAmount = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvBalanceAmount)
            ?: throw missingView(rootView, R.id.tvBalanceAmount)
        val tvOrderAmount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrderAmount)
            ?: throw missingView(rootView, R.id.tvOrderAmount)
        val tvOrderDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrderDate)
            ?: throw missingView(rootView, R.id.tvOrderDate)
        val tvOrderId = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrderId)
            ?: throw missingView(rootView, R.id.tvOrderId)
        val tvOrderType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrderType)
            ?: throw missingView(rootView, R.id.tvOrderType)
        val tvOrderTypeDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrderTypeDate)
            ?: throw missingView(rootView, R.id.tvOrderTypeDate)
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvPromoCash)
            ?: throw missingView(rootView, R.id.tvPromoCash)
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvPromoCashAmount)
            ?: throw missingView(rootView, R.id.tvPromoCashAmount)
        val tvTestNames = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTestNames)
            ?: throw missingView(rootView, R.id.tvTestNames)
        val tvTotalAmount = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTotalAmount)
            ?: throw missingView(rootView, R.id.tvTotalAmount)
        // rootView must be a ConstraintLayout or this cast throws; the argument order has to match
        // ContentBinding's constructor.
        binding = ContentBinding(
            rootView as ConstraintLayout, btnPayPendingAmount, btnTrackPhlebo, ivBarcode,
            llBtnTrackPhlebo, header, rvTrackList, tvBalanceAmount, tvOrderAmount,
            tvOrderDate, tvOrderId, tvOrderType, tvOrderTypeDate, tvTestNames,
            tvTotalAmount
        )
        setContentView(binding.root)
        // The back action goes through OrderTrackingBackLambda bound to this activity.
        setupToolbar(getString(R.string.track_order), null, null, OrderTrackingBackLambda(this))

        // The ViewModel is scoped to this activity, but apply runs on every onCreate. order and
        // trackData are therefore reset from the extras each time, and both become null when there
        // are no extras.
        orderTrackingViewModel =
            ViewModelProvider(this).get(OrderTrackViewModel::class.java).apply {
                order = intent.extras?.getParcelable("orderTrackItem")
                trackData = intent.extras?.getParcelable("orderTrackDetails")
            }

        // trackingState is the list adapter; bindOrderDetails later swaps its items and notifies
        // it.
        binding.recyclerView?.adapter = orderTrackingViewModel.trackingState

        // Tracking data passed in the intent is bound straight away. Otherwise the state collector
        // is started first, so that the fetch's Loading and Success emissions pass through
        // handleApiResult. collectLatest cancels handling of a value still in progress when a
        // newer one arrives.
        if (orderTrackingViewModel.trackData != null)
            bindOrderDetails()
        else {
            lifecycleScope.launch {
                orderViewModel.getState().collectLatest {
                    handleApiResult(it)
                }
            }
            lifecycleScope.launch {
                orderViewModel.fetchOrderTrackDetails(orderId)
            }
        }

        // Only order status 1 counts as completed. Any other status, or a null order, disables the
        // close button and dims it to half alpha; the listener below is attached either way.
        val isCompleted = orderTrackingViewModel.order?.status == 1
        if (!isCompleted) {
            binding.closeButton.apply {
                isEnabled = false
                alpha = 0.5f
            }
        }
        binding.closeButton.setOnClickListener(NavigationClickListener(this, 1))
    }

    /**
     * A new holder is created on each start, and initiate is called only if that holder reports it
     * is not yet initialised.
     */
    override fun onStart() {
        super.onStart()
        val hyperServiceHolder = HyperServiceHolder(this)
        this.hyperServiceHolder = hyperServiceHolder
        if (!hyperServiceHolder.isInitialised) {
            val initiateRequest = HyperPayInitiator.buildInitiateRequest()
            hyperServiceHolder.initiate(initiateRequest)
        }
    }


    /**
     * Reads trackData and order from the ViewModel. Every binding field is used through a safe
     * call, so an absent view is skipped rather than failing. Each call overwrites trackingState's
     * items and its click handler.
     */
    @SuppressLint("SetTextI18n")
    fun bindOrderDetails() {
        val orderTrackDetails = orderTrackingViewModel.trackData

        // The order's unique id goes into discountView.
        binding.discountView?.text = orderTrackDetails?.orderUniqueId
        // Only isHomeCollection == true picks the home-collection label; false or null gives the
        // lab-visit label.
        binding.totalView?.text = if (orderTrackDetails?.isHomeCollection == true)
            getString(R.string.home_collection)
        else
            getString(R.string.lab_visit)

        // container is visible only for home collection and is hidden when the flag is false or
        // null.
        if (orderTrackDetails?.isHomeCollection == true) {
            binding.container.showView()
        } else binding.container.hide()
        // Posted to iconView, so the barcode task runs on the UI thread after the current work,
        // once the view is attached.
        binding.iconView.post(BarcodeRenderTask(this))
        // dateView repeats the collection-type label just set on totalView.
        binding.dateView?.text = binding.totalView?.text
        binding.priceView?.text
        binding.headerBinding.tvLabel?.hide()
        // patientName wins when it is non-null; otherwise first, middle and last names are joined.
        binding.headerBinding.tvPatientName?.text =
            orderTrackDetails?.patientName ?: joinNames(
                orderTrackDetails?.firstName,
                orderTrackDetails?.middleName, orderTrackDetails?.lastName
            )
        // Gives text such as "Self | Male"; String.format prints a null relationType as "null".
        binding.headerBinding.tvPatientRelation?.text = String.format(
            "%s | %s",
            orderTrackDetails?.relationType,
            getGender(orderTrackDetails?.gender)
        )
        // Uses the formatted DOB unless it is empty, and then the age text; the second part is the
        // patient-type label.
        binding.headerBinding.tvGender?.text = String.format(
            "%s | %s",
            getDOB(orderTrackDetails?.dob).ifEmpty { orderTrackDetails?.age?.let { getPatientAge(it) } },
            getPatientTypeLabel(orderTrackDetails?.patientType)
        )

        // A free-HCC coupon sets the home collection charge to 0, so amount is just
        // amountAfterDiscount. For example, 500 plus a 100 charge gives 600, or 500 with the
        // coupon. A null order makes amount null.
        val isFreeHcc = orderTrackingViewModel.order?.couponInfo?.isFreeHcc == true
        val hccCharge = if (isFreeHcc) 0.0f else orderTrackingViewModel.order?.homeCollectionCharges
        val amount = orderTrackingViewModel.order?.amountAfterDiscount?.plus(hccCharge ?: 0.0f)

        // progress holds the payable total; for credit customers it is replaced by the home
        // collection charge alone.
        orderTrackingViewModel.progress = amount
        if (orderTrackingViewModel.order?.isCreditCustomer == true) {
            orderTrackingViewModel.progress = hccCharge
            // The subtitle shows homeCollectionCharges as stored, while the note shows hccCharge,
            // which is 0 under a free-HCC coupon.
            binding.subtitleView?.text = getString(
                R.string.amount,
                orderTrackingViewModel.order?.homeCollectionCharges
            )
            binding.noteView?.text = getString(R.string.total_amount_, hccCharge)
        } else {
            binding.subtitleView?.text =
                getString(R.string.amount, orderTrackingViewModel.progress)
            binding.noteView?.text =
                getString(R.string.total_amount_, orderTrackingViewModel.progress)
        }
        binding.priceView?.text = DateTimeUtils.convertDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy",
            orderTrackingViewModel.order?.createdDateTime.orEmpty(), false
        )
        // balance = payable − paidAmount, with a null paidAmount taken as 0. For a non-credit
        // order, 600 − 400 = 200 enables the pay button and shows "balance 200". Paying 700 gives
        // −100, which shows a refund of "100.0" with the button disabled. A null balance is
        // treated as 0.
        val balanceAmount = if (orderTrackingViewModel.order?.isCreditCustomer == true)
            hccCharge?.minus(
                orderTrackingViewModel.order?.paidAmount ?: 0.0f
            )
        else
            orderTrackingViewModel.progress?.minus(
                orderTrackingViewModel.order?.paidAmount ?: 0.0f
            )
        if ((balanceAmount ?: 0.0f) > 0.0f) {
            binding.actionButton?.isEnabled = true
            binding.titleView?.text = getString(R.string.balance_amount_, balanceAmount)
        } else if ((balanceAmount ?: 0.0f) < 0.0f) {
            binding.actionButton?.isEnabled = false
            binding.titleView?.text =
                getString(R.string.refund_amount_, abs(balanceAmount ?: 0.0f).toString())
        } else {
            binding.actionButton?.isEnabled = false
            binding.titleView?.text = getString(R.string.balance_amount_, 0.0f)
        }
        // This branch runs when nothing was paid (paidAmount 0 or null) or when both values are
        // null. Then the total replaces the balance text and the note is cleared. For example, 600
        // owed with nothing paid shows the total of 600 and an enabled button.
        if (orderTrackingViewModel.progress == balanceAmount) {
            binding.actionButton?.isEnabled = (balanceAmount ?: 0.0f) > 0.0f
            binding.titleView?.text = getString(R.string.total_amount_, balanceAmount)
            binding.noteView?.text = ""
        }

        // Once both phlebo locations are present, the pay button is disabled whatever the balance.
        val isPhleboStarted = orderTrackDetails?.startPhleboLocation != null
        val isPhleboCompleted = orderTrackDetails?.endPhleboLocation != null

        if (isPhleboStarted && isPhleboCompleted) {
            binding.actionButton?.isEnabled = false
        }

        val trackingState = orderTrackingViewModel.trackingState
        // The timeline is rebuilt in a fixed order: booked, confirmed, phlebo assigned, sample
        // collected, sample submitted, reports. Missing timestamps reach the formatter as empty
        // strings through orEmpty.
        trackingState.items = ArrayList<TrackOrderItem>().apply {
            val slotConfirmInfo = orderTrackingViewModel.order?.slotInfo
            val slotStartTime = orderTrackDetails?.orderConfirmedFromTime.orEmpty()
            val slotEndTime = orderTrackDetails?.orderConfirmedToTime.orEmpty()
            val isLabVisit = orderTrackingViewModel.order?.isLabVisit
            val orderConfirmOn = orderTrackDetails?.orderConfirmedDate.orEmpty()

            val orderPlacedOn =
                orderTrackDetails?.orderBookedDateTime.orEmpty()
            // Of all the formatter calls, only the booking time passes true as the last argument.
            add(
                TrackOrderItem.OrderBookingInfo(
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", orderPlacedOn,
                        false
                    ),
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa", orderPlacedOn,
                        true
                    )
                )
            )

            // The confirmation date is parsed as a plain yyyy-MM-dd date, and the slot bounds go
            // through formatTo12Hour rather than convertDateFormat.
            add(
                TrackOrderItem.OrderConfirmInfo(
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd",
                        "dd-MM-yyyy", orderConfirmOn, false
                    ),
                    DateTimeUtils.formatTo12Hour(slotStartTime),
                    DateTimeUtils.formatTo12Hour(slotEndTime),
                    slotConfirmInfo,
                    isLabVisit
                )
            )

            // The phlebo item also gets the balance as text (null when the balance is null) and
            // whether both phlebo locations are set.
            val phleboAssignedOn =
                orderTrackDetails?.phleboAssignedDateTime.orEmpty()
            add(
                TrackOrderItem.PhleboAssignedInfo(
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", phleboAssignedOn,
                        false
                    ),
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa",
                        phleboAssignedOn, false
                    ),
                    orderTrackDetails?.phleboName, balanceAmount?.toString(),
                    orderTrackDetails?.startPhleboLocation != null && orderTrackDetails.endPhleboLocation != null
                )
            )

            val sampleCollectedOn =
                orderTrackDetails?.sampleCollectedDateTime.orEmpty()
            add(
                TrackOrderItem.SampleCollectedInfo(
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", sampleCollectedOn,
                        false
                    ),
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa",
                        sampleCollectedOn, false
                    )
                )
            )
            val sampleSubmittedOn =
                orderTrackDetails?.sampleSubmittedDateTime.orEmpty()
            add(
                TrackOrderItem.SampleSubmittedInfo(
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", sampleSubmittedOn,
                        false
                    ),
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa",
                        sampleSubmittedOn, false
                    )
                )
            )
            // Reports has empty date and time strings; its flag is true only when the tracking
            // status equals 6.
            add(
                TrackOrderItem.ReportsAvailable(
                    "", "",
                    orderTrackDetails?.status == 6
                )
            )
        }
        // A full-data-set notify is used because the whole item list was replaced rather than
        // edited in place.
        trackingState.notifyDataSetChanged()
        // Any timeline click goes through the permission check before tracking can open.
        trackingState.onClickAction = {
            requestLocationPermission()
        }

        binding.actionButton?.setOnClickListener(ActivityClickListener(this, 1))

        // Each name is followed by ", ", so names A and B give "A, B, ", a null name gives "null,
        // ", and no tests give an empty string.
        var testNames = String()
        orderTrackDetails?.testInfo?.forEach { test ->
            testNames += "${test?.name}, "
        }
        binding.statusView?.text = testNames
    }

    /**
     * Collects only the location permissions not yet granted. With none missing, tracking opens
     * directly; otherwise the dialog asks for just the missing ones with isDenied false. For
     * example, COARSE granted and FINE not gives a dialog for FINE alone.
     */
    fun requestLocationPermission() {
        val missingPermissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(permission.ACCESS_FINE_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(permission.ACCESS_COARSE_LOCATION)
        }
        if (missingPermissions.isEmpty()) {
            openPhleboTracking()
        } else {
            showPermissionDenyDialog(
                getString(R.string.location_access_required),
                getString(R.string.this_app_needs_access_to_your_location),
                getString(R.string.grant),
                missingPermissions.toTypedArray(),
                false
            )
        }
    }

    /**
     * Loading shows a progress message, and Success hides it after 250 ms before dispatching on
     * the response type. Order and tracking responses can arrive in either order; binding happens
     * after whichever Success leaves both set, and again on later successes.
     */
    override fun <T> handleApiResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> showLoadingMessage()
            is Result.Success -> {
                dismissProgressAfter(250L)
                when (result.responseData) {
                    is OrderResponse -> {
                        // Takes the first order entry. Null data or orderInfo gives null, and an
                        // empty list makes get(0) throw.
                        orderTrackingViewModel.order = result.responseData.data?.orderInfo?.get(0)
                    }

                    is OrderTrackResponse -> {
                        orderTrackingViewModel.trackData = result.responseData.data
                    }

                    is OrderSummaryResponse -> {
                        // Only status 200 is acted on; any other status leaves the screen
                        // unchanged.
                        if (result.responseData.status == 200) {
                            dismissProgressAfter(250L)
                            val data = result.responseData
                            // Creates the preferences instance if needed before clearing
                            // SlotExpiryTime.
                            AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
                            AppPreferences.putString("SlotExpiryTime", "")
                            // Uses the last order in the summary. A non-empty parentOrderId, with
                            // visit charges not already shown, first fetches the phlebo service
                            // type details and hands them with the summary to OrderModifyAction.
                            // Otherwise ReviewMyOrderActivity opens directly in orderModify mode.
                            val order = data.data?.orderInfo?.lastOrNull()
                            if (!order?.parentOrderId.isNullOrEmpty() &&
                                orderTrackingViewModel.order?.isShowVisitCharges != true
                            ) {
                                orderViewModel.fetchTestDetails(-1, "phlebo_service_type")
                                    .observe(this, LiveDataObserver(OrderModifyAction(this, data)))
                            } else {
                                val bundle = Bundle()
                                bundle.putString("screenFlow", "orderModify")
                                bundle.putParcelable("orderSummary", data)
                                bundle.putParcelable("parentOrderItem", orderTrackingViewModel.order)
                                bundle.putBoolean("isFromOrderTracking", true)
                                startActivityWithAnim(ReviewMyOrderActivity::class.java, bundle)
                            }
                        }
                    }


                    is WalletRemoveResponse -> {
                        // A successful wallet removal refetches the order, whose result comes back
                        // through fetchOrderDetails' observer; on failure only the progress is
                        // dismissed.
                        if (result.responseData.status == 200) {
                            fetchOrderDetails()
                        } else dismissProgressAfter(250L)
                    }
                }

                if (orderTrackingViewModel.trackData != null && orderTrackingViewModel.order != null)
                    bindOrderDetails()
            }

            is Result.Error -> {
                // Progress is dismissed before the base class handles the error.
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }

            else -> dismissProgressAfter(250L)
        }
    }

    /**
     * Does nothing without an order id. The LiveData is observed with this activity as lifecycle
     * owner, so updates stop once it is destroyed.
     */
    fun fetchOrderDetails() {
        orderTrackingViewModel.order?.id?.let { id ->
            orderViewModel.fetchOrderDetails(9010, id)
                .observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * Does nothing when trackData is null. Live tracking needs both the start and the end phlebo
     * location.
     */
    fun openPhleboTracking() {
        val orderTrackDetails = orderTrackingViewModel.trackData
        orderTrackDetails?.let { phleboDetail ->
            val currentPhleboLocation = phleboDetail.startPhleboLocation
            val targetLocation = phleboDetail.endPhleboLocation
            // With a location missing, a named phlebo gives the not-started message and no phlebo
            // gives the not-assigned message.
            if (currentPhleboLocation == null || targetLocation == null) {
                // Live tracking receives this activity's own extras and request code 12.
                val message = if (phleboDetail.phleboName != null) {
                    getString(R.string.phlebo_not_started_msg)
                } else {
                    getString(R.string.phlebo_not_assigned_msg)
                }
                showLongToast(message)
            } else
                startActivityWithAnim(
                    PhleboLiveTrackingActivity::class.java,
                    intent.extras,
                    requestCode = 12
                )
        }
    }

    /**
     * isDenied is passed to PermissionDialogClickListener: the result launcher passes true and
     * requestLocationPermission passes false.
     */
    fun showPermissionDenyDialog(
        title: String,
        message: String,
        positiveButton: String,
        permissions: Array<out String>,
        isDenied: Boolean
    ) {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, PermissionDialogClickListener(isDenied, this, permissions))
            .setNegativeButton(getString(R.string.cancel), PermissionCancelListener())
            .create()
        dialog.show()
        // Button colours are set after show() because the AlertDialog creates its buttons only
        // when shown; the safe calls cover a missing button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat
                .getColor(
                    this@MyOrderTrackingActivity,
                    R.color.colorPeacockBlue
                ))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat
                .getColor(
                    this@MyOrderTrackingActivity,
                    R.color.colorPeacockBlue
                ))
    }
}
