/*
 * Shows the user's order history as a paged list and drives the actions started from it: tracking,
 * cancelling, reordering, modifying an order, and downloading invoices or lab reports. Most
 * requests go through the view models, and their results are forwarded into handleApiResult. That
 * method switches on the response type and request code to update the adapter held by the view
 * model's repository, open the next screen or chain another request. Paging state (pageNumber,
 * isLoading, hasReachedEnd) is shared by loadOrders, the scroll listener and the orders branch of
 * handleApiResult. Downloads run in a bound FileDownloaderService whose status observer opens the
 * finished PDF and then unbinds; invoiceUrl, reportUrl and downloadTimestamp tie the requested
 * file to the one that is opened.
 */
package zalberen.com.zalberen.ui.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.helpers.AppPreferences
import app.helpers.SecurePreferences
import app.helpers.CommonUtils
import app.helpers.PermissionUtils
import app.helpers.DateTimeUtils
import app.helpers.StorageDirs
import app.helpers.TestCartRepository
import app.helpers.hide
import app.helpers.setDebouncedClickListener
import app.helpers.setSearchDrawables
import app.helpers.showLongToast
import app.helpers.showView
import app.questions.ActionClickListener2
import app.questions.MultiClickListener
import app.questions.MyOrdersClickListener
import com.google.android.material.card.MaterialCardView
import app.viewmodel.BookingViewModel
import app.viewmodel.PatientSearchViewModel
import app.listeners2.ActionClickListener
import base.BaseActivity
import app.listeners2.CancelOrderReasonAction
import base.DialogPositiveListener as DialogDismissListener
import app.listeners2.EditTextFocusListener
import app.listeners2.MultiCallbackListener
import app.listeners2.MyOrdersListSetup
import app.listeners2.MyOrdersSetupAction
import app.listeners2.OutsideTouchDismissListener
import app.listeners2.ViewModelObserverForwarder
import app.listeners2.OrderActionHandler
import app.listeners2.MyOrdersRefreshLambda
import app.listeners2.PatientSearchClearListener
import app.listeners2.ReportItemHandler
import app.listeners2.SearchEditorActionListener
import app.listeners2.StorageAccessCallback
import app.listeners2.ToolbarHelpAction
import app.listeners2.ToolbarMenuClickListener
import `in`.dortarix.hyperinteg.HyperServiceHolder
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.booktest.SelectFamilyMembersSheet
import app.ui.fragments.CancelReasonDialog
import app.ui.fragments.OrderDialogFragment
import order.util.HyperPayInitiator
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCartAttrs
import zalberen.com.zalberen.network.request.cart.add.CartTestAttributes
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.invoice.InvoiceResponse
import zalberen.com.zalberen.network.response.lab.LabListResponse
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.history.PatientOrdersResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.network.response.wallet.WalletRemoveResponse
import zalberen.com.zalberen.service.FileDownloaderService
import app.databinding.ChartDateFilterBinding
import app.databinding.CheckboxCardBinding
import app.databinding.PatientDropDownBinding
import app.databinding.ToolbarBinding
import app.network.Result2 as Result
import app.api.CartRepository
import reports.ui.PatientSearchAdapter
import reports.ui.ReportListFragment

/**
 * The fields below hold the paging, filter, reorder and download state that handleApiResult reads
 * and changes across several chained requests.
 */
class MyOrdersActivity : BaseActivity() {
    /**
     * Read from the launching intent on first access, so it is null when the extra was not passed.
     */
    val msgIdLazy by lazy {
        intent.getStringExtra("msg_id")
    }

    /**
     * Read from the launching intent on first access; null when the extra is absent.
     */
    val patientIdLazy by lazy {
        intent.getStringExtra("patientId")
    }

    companion object {
        // Asks for confirmation before cancelling; combo orders get their own message
        @JvmStatic
        fun confirmOrderCancel(item: OrderItem, activity: MyOrdersActivity) {
            // Only an explicit true counts as a combo order; false and null both get the general
            // message.
            if (item.isChildCouponApplied == true) {
                activity.showCancelConfirmation(activity.getString(R.string.combo_order_cancellation_msg))
            } else {
                activity.showCancelConfirmation(activity.getString(R.string.are_you_sure_cancel_order))
            }
        }
    }

    /**
     * Assigned in onCreate from the manual view lookup; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: CheckboxCardBinding

    lateinit var viewModel: PatientSearchViewModel

    /**
     * Next page that loadOrders asks for. It starts at 1, goes up by one after each full page, and
     * is put back to 1 by resetOrders and after a cancellation.
     */
    var pageNumber = 1
    /**
     * True from the moment loadOrders sends a request until an orders response or any error
     * arrives; it keeps the scroll listener from asking for the same page twice.
     */
    var isLoading = false
    var fromCalendar: Calendar? = null
    var toCalendar: Calendar? = null
    /**
     * Passed to DateTimeUtils.getDateRange in loadOrders; when it equals 25, the typed
     * fromDateText and toDateText are sent instead of the computed range.
     */
    var dateRangeType = 3
    /**
     * Summary kept for later steps: the lab lookup answer reviews it, and the 9011 reorder path
     * reads its patient info.
     */
    var orderSummary: OrderSummaryResponse? = null

    /**
     * Order type sent with each page, where an empty string goes as null. It is set to "previous"
     * when the screen is opened from the home screen.
     */
    var orderTypeFilter: String = ""

    var selectedDateRangeIndex: Int? = null
    lateinit var patientListAdapter: PatientSearchAdapter
    /**
     * Patient found by the patient search response; its phone number goes into the cart request
     * and the whole item goes to CartActivity.
     */
    var selectedPatient: PatientItem? = null

    var fromDateText: String? = null
    var toDateText: String? = null
    /**
     * Created anew in every onStart.
     */
    var hyperServiceHolder: HyperServiceHolder? = null
    var configEntities: List<ConfigEntity> = ArrayList()

    /**
     * Taken from the first corporate entry of a corporate response, false when absent; forwarded
     * to CartActivity after a reorder.
     */
    var isCreditCustomer: Boolean = false

    /**
     * Set only from a network URL in an invoice response, which also clears reportUrl. The
     * download observer opens the invoice whenever this is non-null, before it looks at reportUrl.
     */
    var invoiceUrl: String? = null

    var reportUrl: String? = null

    /**
     * Set when a page comes back short or empty; it stops the scroll listener until resetOrders
     * clears it.
     */
    var hasReachedEnd = false

    /**
     * Part of every downloaded file name. startDownload stamps it with the current time, so the
     * observer can rebuild the same name once the file is written.
     */
    var downloadTimestamp: Long = 0L

    /**
     * Mirrors the binding of serviceConnection so that unbindDownloadService unbinds only once;
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    var isServiceBound = false

    /**
     * True when the intent extra fromScreen equals "homeScreen"; resetOrders then restores the
     * "previous" filter, and every returned order gets status 6.
     */
    var fromHomeScreen = false

    /**
     * Sent as orderStatus with each page; it starts out null.
     */
    var orderFilter: String? = null

    /**
     * Set when the service connects; no download starts while it is null.
     */
    var downloadService: FileDownloaderService? = null

    /**
     * Suffix used in report file names, both when downloading and when opening.
     */
    var reportFileSuffix: String = "_report"

    /**
     * Registered as a field so that registration happens before the activity reaches STARTED, as
     * the Activity Result API requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackListener(this, 1)::onActivityResult)

    /**
     * Binding callback for FileDownloaderService. On connect it keeps the service and observes its
     * downloadStatus with this activity as lifecycle owner, so updates stop after the activity is
     * destroyed.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceBound = true
            val localBinder = service as FileDownloaderService.LocalBinder
            downloadService = localBinder.getService()
            // Each status ends the progress. On success the invoice is opened if invoiceUrl is
            // set, otherwise the report; the name is rebuilt from the same downloadTimestamp that
            // startDownload used, and false is passed so that a missing file does not start
            // another download. The service is then unbound. On failure it stays bound and only a
            // toast is shown.
            downloadService?.downloadStatus?.observe(this@MyOrdersActivity) { isDownloaded ->
                dismissProgressAfter()
                if (isDownloaded == true) {
                    when {
                        invoiceUrl != null -> {
                            showLongToast(getString(R.string.msg_invoice_downloaded))
                            openPdf(
                                viewModel.selectedOrder.buildFileName("INVOICE"),
                                viewModel.selectedOrder.buildFileName(
                                    "INVOICE"
                                ), false
                            )
                        }

                        reportUrl != null -> {
                            showLongToast(getString(R.string.report_file_downloaded))
                            openPdf(
                                viewModel.selectedOrder.buildFileName(reportFileSuffix),
                                viewModel.selectedOrder.buildFileName(reportFileSuffix), false
                            )
                        }
                    }
                    unbindDownloadService()
                } else {
                    showLongToast("Download failed please try again.")
                }
            }
        }


        // Android calls this only when the service connection is lost unexpectedly, not after
        // unbindService, so unbindDownloadService clears the flag itself.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
        }
    }

    /**
     * Builds the PDF name from the order's lab number, downloadTimestamp and creation time. For
     * example, labNumber "A12", timestamp 5000, createdDateTime "T" and type "INVOICE" give
     * "A12_5000_T_INVOICE.Pdf". A null order yields an empty string.
     */
    fun OrderItem?.buildFileName(fileType: String): String {
        if (this != null) {
            return "${labNumber}_${downloadTimestamp}_${createdDateTime}_$fileType.Pdf"
        }
        return ""
    }


    /**
     * Clearing the text resets the view model's patient id to an empty string and drops the
     * selected patient. Any text is passed to the adapter filter, but only once patientListAdapter
     * has been set, since reading an unset lateinit throws.
     */
    val patientNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                viewModel.patientId.value = ""
                viewModel.selectedPatient = null
            }
            if (::patientListAdapter.isInitialized) {
                patientListAdapter.filter.filter(s.toString())
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // Runs before every edit and passes false to setSearchDrawables.
            binding.searchInput.setSearchDrawables(false)
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    }


    /**
     * Order matters here: binding must exist before checkDateRangeAndReload reads sortState, and
     * viewModel must be created before that call, since resetOrders and loadOrders use its
     * repository and patient id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.statusBarColor = ContextCompat.getColor(this, R.color.colorStatusBarReport)

        // The layout is inflated without a parent, and each view is looked up by hand. missingId
        // always holds the id being looked up, so when any lookup returns null the run block
        // yields null and the exception names that id. The ll_date_view lookup only checks that
        // the view is present.
        val view = layoutInflater.inflate(R.layout.activity_my_orders_new, null, false)
        var missingId = R.id.cb_order_filter
        val boundViews = run bind@{
            val cbOrderFilter = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@bind null
            missingId = R.id.cv_order_type
            val cvOrderType = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind null
            missingId = R.id.edtPatientName
            val edtPatientName = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId) ?: return@bind null
            missingId = R.id.in_patient_list
            val inPatientList = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            val patientListBinding = PatientDropDownBinding.bind(inPatientList)
            missingId = R.id.inc_date_view
            val incDateView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            val dateViewBinding = ChartDateFilterBinding.bind(incDateView)
            missingId = R.id.ll_date_view
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.rv_orders
            val rvOrders = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            missingId = R.id.tvNoOrders
            val tvNoOrders = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tv_order_type
            val tvOrderType = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            CheckboxCardBinding(
                view as ConstraintLayout, cbOrderFilter, cvOrderType, edtPatientName, patientListBinding,
                dateViewBinding, rvOrders, toolbarBinding, tvNoOrders, tvOrderType
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = boundViews
        setContentView(binding.root)

        // Launches from the home screen start on the "previous" filter.
        if (intent?.extras?.getString("fromScreen") == "homeScreen") {
            orderTypeFilter = "previous"
            fromHomeScreen = true
        }

        setupToolbar(
            getString(R.string.my_orders),
            getString(R.string.help), R.drawable.report_button_bg, ToolbarHelpAction(this)
        )

        binding.headerItem.menuTitle.isAllCaps = true
        binding.headerItem.menuTitle.setOnClickListener(ToolbarMenuClickListener())


        viewModel = ViewModelProvider(this)[PatientSearchViewModel::class.java]
        // First load: paging is reset and page 1 is requested, unless the date group is visible
        // without both dates, in which case only the alert is shown.
        checkDateRangeAndReload()

        viewModel.patientId.observe(this, Observer(MyOrdersRefreshLambda(this)))

        // Item actions from the list adapter are routed to OrderActionHandler with this activity.
        viewModel.repository.onItemSelected = OrderActionHandler(this)

        viewModel.repository.addEmptyItem()

        // Order status configs come back as a List under request code 4004 and are handed to the
        // adapter in handleApiResult.
        viewModel.fetchTestDetails(4004, "order_status")
            .observe(this, ViewModelObserverForwarder(this))

        binding.searchInput.setOnTouchListener(PatientSearchClearListener(binding.searchInput, this))
        binding.searchInput.setOnFocusChangeListener(
            EditTextFocusListener(
                binding.searchInput,
                this
            )
        )
        binding.searchInput.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )


        // The view model's repository is the adapter, so item changes and notify calls on it
        // update this list directly.
        binding.list.adapter = viewModel.repository

        binding.list.addOnScrollListener(scrollListener)


        // cartFlow is turned into LiveData, which delivers only while this activity is at least
        // STARTED.
        val liveData = TestCartRepository.cartFlow.asLiveData()
        liveData.observe(this, Observer(MyOrdersListSetup(this)))

        binding.checkBox.setDebouncedClickListener(MyOrdersSetupAction(this))

        binding.sortState.dateView.setDate(getString(R.string.last_3_months))

        binding.sortState.dateView.setOnClickListener(MyOrdersClickListener(this, 2))

        binding.sortState.fromDate.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )

        binding.sortState.toDate.setOnClickListener(MultiClickListener(this, 1))

        binding.actionText.setOnClickListener(ActionClickListener2(this, 2))

        binding.apply {
            // Each of these views gets OutsideTouchDismissListener; runCatching drops any
            // exception from setting it, so one view that fails does not stop the rest.
            arrayOf<View?>(root, list, checkBox, headerItem.root).forEach {
                    view ->
                view?.let {
                    runCatching {
                        it.setOnTouchListener(OutsideTouchDismissListener(this@MyOrdersActivity))
                    }
                }
            }
        }

        // Reports the screen name to NotifyEvents as a JSON object.
        JSONObject().apply {
            put("screen", "MyOrdersActivity")
        }.let {
            NotifyEvents.sendNotify(it)
        }


    }
    /**
     * Requests the next page when the last visible position plus the number of attached children
     * reaches the item count; for example, last visible 15, 6 children and 20 items give 21 >= 20.
     * It is skipped while a request runs, after the last page, and while pageNumber is 1, so the
     * first page comes only from resetOrders. findLastVisibleItemPosition returns -1 when nothing
     * is shown, and the inner check rejects that.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (!isLoading && !hasReachedEnd && pageNumber != 1) {
                // Check if we have reached the end of the current list
                if (pastVisibleItem + visibleItemCount >= totalItemCount) {
                    if (pastVisibleItem >= 0) {
                        loadOrders(orderTypeFilter)
                    }
                }
            }
        }
    }

    /**
     * Single sink for the results forwarded from the view models. Loading shows progress only for
     * the listed request codes, Success switches on the type of the response, and Error clears the
     * paging flag and footer before handing the result to the base class.
     */
    override fun <T> handleApiResult(result: Result<out T>) {
        when (result) {
            is Result.Loading -> {
                // The value carried by Loading is compared with request codes; any other code
                // loads without a progress dialog.
                when (result.data) {
                    9001,
                    9007,
                    9010,
                    9012,
                    3005,
                    9014,
                    2021,
                    2036,
                    9009 -> showProgress()

                }
            }

            is Result.Success -> {
                when (val response = result.responseData) {
                    is PatientOrdersResponse -> {
                        // The footer placeholder is removed before the new page is added; it is
                        // added back below only when more pages may follow.
                        viewModel.repository.removeEmptyItem()
                        if (response.status == 200) {
                            val ordersList = response.data?.result.orEmpty()
                            // Page 1 replaces the list. When fromHomeScreen and the "previous"
                            // filter are both set, every page replaces it, so later pages are not
                            // appended.
                            if (pageNumber == 1 || (fromHomeScreen && orderTypeFilter == "previous")) {
                                viewModel.repository.items.clear()
                            }

                            // Orders in the home screen flow or under the "previous" filter all
                            // get status 6 before they reach the adapter.
                            if (fromHomeScreen || orderTypeFilter == "previous") {
                                ordersList.forEach { it.status = 6 }
                            }

                            viewModel.repository.addItems(ordersList)
                            // A page is the last one when it holds fewer items than the response's
                            // size field, or none at all. For example, size 10 with 4 orders ends
                            // paging, while 10 of 10 adds the footer and moves pageNumber on.
                            if (ordersList.size < (response.data?.size ?: 0) || ordersList.isEmpty()) {
                                hasReachedEnd = true
                                dismissProgressAfter(250)
                                // When no orders are in the adapter, the empty text is shown
                                // instead of the list.
                                if (viewModel.repository.itemCount == 0) {
                                    binding.titleText.showView()
                                    dismissProgressAfter(250)
                                } else {
                                    binding.titleText.hide()
                                    binding.list.showView()
                                }
                            } else {
                                hasReachedEnd = false
                                viewModel.repository.addEmptyItem()
                                pageNumber++
                                dismissProgressAfter(250)
                                binding.titleText.hide()
                                binding.list.showView()
                            }

                        }
                        // Cleared on every orders response, whatever its status.
                        isLoading = false
                    }
                    is CorporateResponse -> {
                            if (response.status == 200) {
                                // Only the first corporate entry counts; the cart is then rebuilt
                                // from the selected order.
                                isCreditCustomer =
                                    response.data?.corporate?.firstOrNull()?.creditCustomer ?: false
                                addAddOnsToCart(viewModel.selectedOrder)
                            }
                    }

                    is PatientSearchResponse -> {
                            if (response.status == 200) {
                                // The first match becomes the patient for the reorder.
                                selectedPatient = response.data?.patientList?.firstOrNull()

                                if (selectedPatient != null) {
                                    val insuranceAccountName =
                                        selectedPatient?.patientTypeInfo?.inVoiceAccount.orEmpty()
                                    // For patient type 2 with an invoice account name, a second
                                    // search is made by that name. Its answer comes back to this
                                    // branch and replaces selectedPatient before the cart is
                                    // rebuilt.
                                    if (selectedPatient?.orderPatientType == 2 && insuranceAccountName.isNotEmpty()) {
                                        viewModel.fetchPatientByPhone(insuranceAccountName)
                                            .observe(
                                                this,
                                                ViewModelObserverForwarder(this)
                                            )
                                    } else {
                                        addAddOnsToCart(viewModel.selectedOrder)
                                    }
                                } else {
                                    // With no match, the reorder stops with a message.
                                    showMessageDialog(getString(R.string.patient_not_found))
                                    dismissProgressAfter(250)
                                }
                            }
                    }

                    is OrderCancelResponse -> {
                        when (result.requestCode) {

                            // Only request code 9006 is acted on. The list is not cleared here;
                            // resetting pageNumber to 1 makes the reload's response replace it.
                            9006 -> {
                                pageNumber = 1
                                viewModel.selectedOrder = null
                                // The refund dialog gets the amount from the response's extra data
                                // and an empty callback.
                                showRefundDialog(response.extraData?.refundAmount) { }
                                loadOrders(orderTypeFilter)
                            }
                        }
                    }

                    is List<*> -> {
                        dismissProgressAfter(250)
                        when (result.requestCode) {

                            4004 -> {
                                // Unchecked cast, because the 4004 request is the one that returns
                                // config entities. The whole adapter is refreshed so every row can
                                // read them.
                                configEntities = response as List<ConfigEntity>
                                viewModel.repository.configs = configEntities
                                viewModel.repository.notifyDataSetChanged()
                            }
                        }
                    }

                    is OrderTrackResponse -> {
                        dismissProgressAfter(250)
                        if (response.status == 200) {
                            // The tracking details and the selected order go to
                            // MyOrderTrackingActivity.
                            val extras = Bundle().apply {
                                putParcelable("orderTrackDetails",
                                    response.data
                                )
                                putParcelable("orderTrackItem",
                                    viewModel.selectedOrder
                                )
                            }
                            startActivityWithAnim(
                                MyOrderTrackingActivity::class.java,
                                extras
                            )
                        }

                    }

                    is OrderSummaryResponse -> {
                        if (response.status == 200) {
                            when (result.requestCode) {
                                // Both 9009 and 9012 lead to the modify screen. A lab-visit order
                                // first needs its lab looked up, so the summary is kept; the lab
                                // list answer then sets allowedPatientType on it and calls
                                // reviewOrder.
                                9009, 9012 -> {
                                    if (response.data?.orderInfo?.firstOrNull()?.isLabVisit == true) {
                                        orderSummary = response
                                        loadLabByCode(
                                            response.data?.orderInfo?.firstOrNull()?.registrationLabCode,
                                            response.data?.orderInfo?.firstOrNull()?.registrationLab
                                        )
                                    } else {
                                        dismissProgressAfter(250)
                                        reviewOrder(response)
                                    }
                                }
                                // 9011 rebuilds the cart from the summary's tests for its first
                                // patient; the cart answer then opens CartActivity.
                                9011 -> {
                                    dismissProgressAfter(250)
                                    orderSummary = response
                                    val testList = mutableListOf<CartTestAttributes>()
                                    response.data?.orderTestInfo?.forEach {
                                        testList.add(
                                            CartTestAttributes(
                                                it.testCode,
                                                testName = it.name,
                                                unitPrice = it.unitPrice?.toString(),
                                                priceType = it.priceType,
                                                isTest = it.isTest?.toString()
                                            )
                                        )
                                    }
                                    viewModel.addTestsToCart(
                                        AddMultipleTestsToCart(
                                            AddMultipleTestsToCartAttrs(
                                                orderSummary?.data?.patientInfo?.first()?.id,
                                                phoneNumber = orderSummary?.data?.patientInfo?.first()?.phoneNumber,
                                                testsList = testList
                                            )
                                        )
                                    )
                                        .observe(this, ViewModelObserverForwarder(this))
                                }
                            }
                        }
                    }

                    is CartAddTestResponse -> {
                        dismissProgressAfter(250)

                        // A successful add opens CartActivity as a reorder, carrying
                        // selectedPatient, the credit flag and the "newOrder" flow. This branch
                        // serves both the 9011 summary path and addAddOnsToCart.
                        if (response.status == 200) {
                            NotifyEvents.welmeTix("REORDER")
                            Bundle().apply {
                                putParcelable(
                                    "familyMember",
                                    selectedPatient
                                )
                                putString("screenFlow",
                                    "newOrder"
                                )
                                putBoolean(
                                    "isCreditCustomer",
                                    isCreditCustomer
                                )
                                putBoolean("reOrder", true)
                                // Inside apply, this is the Bundle, so the bundle itself is passed
                                // as the extras.
                                startActivityWithAnim(CartActivity::class.java, this)
                            }
                        }
                    }

                    is WalletRemoveResponse -> {
                        if (response.status == 200) {
                            // After the wallet amount is released, the order summary is fetched
                            // under 9012, which leads to reviewOrder. Locally the redeemed amount
                            // is added back; for example, 500.0 after discount with 100.0 redeemed
                            // becomes 600.0, and a null amount stays null. The wallet info is then
                            // dropped and the order's row is redrawn.
                            removeWallet(9012, viewModel.selectedOrder?.id)
                            viewModel.selectedOrder?.let {
                                it.amountAfterDiscount = it.amountAfterDiscount?.plus(
                                    viewModel.selectedOrder
                                        ?.walletInfo?.redeemedFromWallet ?: 0.0f
                                )
                            }
                            viewModel.selectedOrder?.walletInfo = null
                            with(viewModel) {
                                val updatedIndex =
                                    repository.items.indexOf(selectedOrder)
                                repository.notifyItemChanged(updatedIndex)
                            }
                        } else {
                            dismissProgressAfter(250)
                        }
                    }

                    is LabListResponse -> {
                        if (response.status == 200) {
                            // Only the first lab is used. In the child order flows, its
                            // allowedPatientType goes onto the selected order's lab item before
                            // the family member sheet opens. Otherwise it goes onto the saved
                            // summary's first order before review. An empty list shows "Lab not
                            // found".
                            response.data?.result?.firstOrNull()?.let { labDetails ->
                                if ((viewModel.selectedName.equals("childOrder") ||
                                            viewModel.selectedName.equals("childOrderNew"))) {
                                    viewModel.selectedOrder?.let { order ->
                                        order.labItem?.allowedPatientType =
                                            labDetails.allowedPatientType
                                        renderChildOrder(order)
                                    }
                                } else {
                                    orderSummary?.let { summary ->
                                        summary.data?.orderInfo?.firstOrNull()?.labItem?.allowedPatientType =
                                            labDetails.allowedPatientType
                                        lifecycleScope.launch {
                                            reviewOrder(summary)
                                        }
                                    }
                                }
                            } ?: run { showMessageDialog("Lab not found") }
                        }
                        dismissProgressAfter(250)
                    }

                    is InvoiceResponse -> {
                        if (response.status == 200) {
                            // URLUtil.isNetworkUrl accepts only http and https links. reportUrl is
                            // cleared so the download observer opens the invoice. openPdf shows
                            // the file if it is already on disk; otherwise it checks storage
                            // access and downloads.
                            response.data?.url?.takeIf { URLUtil.isNetworkUrl(it) }
                                ?.let { url ->
                                    invoiceUrl = url
                                    reportUrl = null
                                    val fileName = viewModel.selectedOrder
                                        .buildFileName("INVOICE")
                                    openPdf(fileName, fileName, true)
                                }
                                ?: run {
                                    showMessageDialog("Invalid invoice path")
                                    unbindDownloadService()
                                }
                        }
                        dismissProgressAfter(250)
                    }

                    is LabReportResponse -> {
                        if (response.status == 200) {
                            // The download service is bound here, unless it is already bound,
                            // before the report list is shown.
                            if (!isServiceBound) bindService(
                                Intent(this, FileDownloaderService::class.java),
                                serviceConnection, BIND_AUTO_CREATE
                            )
                            val reportList = response.labReportData?.reportData
                            val reportListFragment = ReportListFragment()

                            val bundle = Bundle().apply {
                                // A missing report list becomes an empty one.
                                putParcelableArrayList("report_list",
                                    (reportList ?: ArrayList<ReportDataItem?>()) as ArrayList<ReportDataItem?>
                                )
                            }
                            reportListFragment.arguments = bundle
                            reportListFragment.onItemSelected = ReportItemHandler(this, reportListFragment)

                            reportListFragment.show(
                                supportFragmentManager,
                                MyOrdersActivity::class.simpleName
                            )
                        }
                        dismissProgressAfter(250)
                    }
                }
            }

            is Result.Error -> {
                // Every error ends progress, unlocks paging and removes the footer. Code 9014 also
                // unbinds the download service, and 8001 still goes on to rebuild the cart from
                // the selected order.
                dismissProgressAfter(250)
                isLoading = false
                viewModel.repository.removeEmptyItem()
                when (result.requestCode) {
                    9014 -> unbindDownloadService()
                    8001 -> addAddOnsToCart(viewModel.selectedOrder)
                }
                super.handleApiResult(result)
            }

            else -> {}
        }

    }

    /** Shows message with a single OK button that closes it. */
    fun showMessageDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(getString(R.string.ok), DialogDismissListener()).show()
    }

    /**
     * Looks up a lab, passing the code and name as labCode and wareHouseCode; the answer arrives
     * as a LabListResponse.
     */
    fun loadLabByCode(categoryCode: String?, categoryName: String?) {
        ViewModelProvider(this)[BookingViewModel::class.java]
            .searchLabs(labCode = categoryCode, wareHouseCode = categoryName, page = 1)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Does nothing without an id; otherwise the order details come back as an OrderSummaryResponse
     * under the given code.
     */
    fun removeWallet(requestCode: Int, id: String?) {
        id?.let {
            viewModel.fetchOrderDetails(requestCode, it)
                .observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * Opens ReviewMyOrderActivity in the "orderModify" flow with the summary and the selected
     * order, after clearing the saved SlotExpiryTime. A child order (non-empty parentOrderId)
     * without visit charges first waits for the phlebo service configs. In that case the screen is
     * started from inside the observer whatever the result type, and a lookup that is not a
     * success leaves orderPhleboType as it was.
     */
    fun reviewOrder(summary: OrderSummaryResponse) {
        AppPreferences.getInstance().putString("SlotExpiryTime", "")

        if (!summary.data?.orderInfo?.firstOrNull()?.parentOrderId.isNullOrEmpty() &&
            viewModel.selectedOrder?.isShowVisitCharges != true
        ) {
            viewModel.fetchTestDetails(-1, "phlebo_service_type").observe(this) { configResult ->
                if (configResult is Result.Success) {
                    // Each config label is read as an integer, and its value is kept when the
                    // summary lists that label. For example, labels "1", "2" and "3" with
                    // collected [2] leave only the value of label "2".
                    viewModel.selectedOrder?.let { order ->
                        // Keep only the phlebo services that were collected for this order
                        order.orderPhleboType = (configResult.responseData as List<ConfigEntity>?)?.map { entity ->
                            if (summary.data?.orderInfo?.firstOrNull()?.collectedPhleboService
                                    ?.contains(entity.configLabel.toInt()) == true
                            ) entity.configValue else ""
                        }?.filter { it.isNotEmpty() }
                    }
                }
                val bundle = Bundle().apply {
                    putString("screenFlow", "orderModify")
                    putParcelable("orderSummary", summary)
                    putParcelable("parentOrderItem", viewModel.selectedOrder)
                    // isFromOrderTracking is added only when the current action is "make_payment".
                    if (viewModel.selectedName == "make_payment") {
                        putBoolean("isFromOrderTracking", true)
                    }
                }
                startActivityWithAnim(ReviewMyOrderActivity::class.java, bundle)
            }
        } else {
            val bundle = Bundle().apply {
                putString("screenFlow", "orderModify")
                putParcelable("orderSummary", summary)
                putParcelable("parentOrderItem", viewModel.selectedOrder)
                if (viewModel.selectedName == "make_payment") {
                    putBoolean("isFromOrderTracking", true)
                }
            }
            startActivityWithAnim(ReviewMyOrderActivity::class.java, bundle)
        }
    }

    /**
     * Starts paging from scratch: page 1, end flag cleared, list emptied and redrawn, footer
     * added, then page 1 requested. A launch from the home screen forces the "previous" filter
     * back.
     */
    fun resetOrders() {
        pageNumber = 1
        hasReachedEnd = false
        orderTypeFilter = if (fromHomeScreen) "previous" else orderTypeFilter
        viewModel.repository.items.clear()
        viewModel.repository.notifyDataSetChanged()
        viewModel.repository.addEmptyItem()
        loadOrders(orderTypeFilter)
    }

    /**
     * Orders with visit charges lose their parentOrderId first. A lab-visit order first looks up
     * its lab, and the lab answer in handleApiResult decides what opens next; any other order
     * opens the family member sheet at once.
     */
    fun onOrderSelected(order: OrderItem) {
        if (order.isShowVisitCharges == true) {
            order.parentOrderId = null
        }
        if (order.isLabVisit == true) {
            showProgress()
            loadLabByCode(order.labCode, order.warehouseCode)
        }
        else
            renderChildOrder(order)
    }

    /**
     * Rebuilds the patient's cart from an order. On the IO dispatcher the cart is emptied under
     * request code 3013. Then, on Success or Error alike, every test of the order is added again,
     * with isTest defaulting to "true". The patient id is the view model's, or the selected
     * order's when that is null. A null order does nothing.
     */
    fun addAddOnsToCart(orderItem: OrderItem?) {
        orderItem?.let { summary ->
            summary.testInfo?.filter { !it.addOns.isNullOrEmpty() }?.flatMap { it.addOns.orEmpty() }
            // Empty the patient's cart in the background, then add this order's tests again
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val result = CartRepository.removeTestFromCart(
                        RemoveTestRequest(
                            Attributes(
                                patientId = viewModel.patientId.value ?: viewModel.selectedOrder?.patientId
                            )
                        ), 3013
                    )

                    when (result) {
                        is Result.Success, is Result.Error -> {
                            val testList = mutableListOf<CartTestAttributes>()
                            orderItem.testInfo?.forEach {
                                testList.add(
                                    CartTestAttributes(
                                        it.testCode, testName = it.name, unitPrice = it.unitPrice?.toString(),
                                        priceType = it.priceType, isTest = it.isTest?.toString() ?: "true"
                                    )
                                )
                            }
                            val cart = AddMultipleTestsToCart(
                                AddMultipleTestsToCartAttrs(
                                    patientId = viewModel.patientId.value ?: viewModel.selectedOrder?.patientId,
                                    phoneNumber = selectedPatient?.phoneNumber,
                                    testsList = testList
                                )
                            )
                            // LiveData must be observed on the main thread, hence the switch back.
                            withContext(Dispatchers.Main) {
                                viewModel.addTestsToCart(cart)
                                    .observe(this@MyOrdersActivity, ViewModelObserverForwarder(this@MyOrdersActivity))
                            }
                        }

                        else -> {
                            // Any other result, such as Loading, only ends progress.
                            dismissProgressAfter()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkDateRangeAndReload() {
        val isDateViewVisible = binding.sortState.datesGroup.isVisible

        if (isDateViewVisible) {
            when {
                fromDateText == null || toDateText == null -> {
                    val title = getString(R.string.please_select_date_range_to_proceed)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.alert))
                    builder.setMessage(title)
                    builder.setPositiveButton(getString(R.string.ok), DialogDismissListener())
                    builder.show().getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                }
                else -> resetOrders()
            }
        } else {
            resetOrders()
        }
    }

    fun loadOrders(orderType: String) {
        // Set first so that scrolling cannot queue the same page twice.
        isLoading = true

        // Falls back to the selected order's patient only when the value is null. An empty id, as
        // left by a cleared search box, is turned into null below.
        val patientId = viewModel.patientId.value
            ?: viewModel.selectedOrder?.patientId

        val dateRange = DateTimeUtils.getDateRange(dateRangeType)
        val fromDate = dateRange.first
        val toDate = dateRange.second

        // The typed dates apply only when dateRangeType is 25; otherwise both ends come from
        // getDateRange. An empty order type is sent as null.
        viewModel.searchTests(
            patientId?.ifEmpty { null },
            orderType.ifEmpty { null },
            orderStatus = orderFilter,
            fromDate = if (dateRangeType == 25) fromDateText else toDate,
            toDate = if (dateRangeType == 25) toDateText else fromDate,
            pageNumber = pageNumber
        ).observe(
            this, ViewModelObserverForwarder(this)
        )
    }

    /**
     * The parameter is used as the message of the first dialog. Confirming that dialog opens
     * OrderDialogFragment, whose selected reason goes to CancelOrderReasonAction.
     */
    fun showCancelConfirmation(orderId: String) {
        val reasonDialog = CancelReasonDialog().apply {
            onConfirm = {
                OrderDialogFragment().apply {
                    onReasonSelected = CancelOrderReasonAction(this@MyOrdersActivity)
                }.show(supportFragmentManager, OrderDialogFragment::class.java.simpleName)
            }
            message = orderId
        }
        reasonDialog.show(supportFragmentManager, CancelReasonDialog::class.java.simpleName)
    }

    /**
     * Opens the family member sheet for a child order. The flow is "childOrder" only when
     * selectedName is "childOrder" and selectedId is not 2. For example, "childOrder" with id 1
     * stays "childOrder", while id 2 or any other name gives "childNewOrder". Only an explicit
     * true for home collection maps to "homeCol"; anything else maps to "labVisit".
     */
    fun renderChildOrder(orderItem: OrderItem) {
        val bottomSheetDialog = SelectFamilyMembersSheet()
        val selectedName = viewModel.selectedName
        val selectedId = viewModel.selectedId
        val patientName = if (selectedName != "childOrder" || selectedId == 2)
            "childNewOrder"
        else
            "childOrder"
        val args = Bundle().apply {
            putString("screenFlow", patientName)
            putString("childOrderType",
                if (orderItem.isHomeCollection == true) "homeCol" else "labVisit"
            )
            putParcelable("parentOrderItem", orderItem)
            putString("labCode", orderItem.labCode)
            putString("wareHouseCode", orderItem.warehouseCode)
            putParcelable("labItemDetails", orderItem.labItem)
            putBoolean("isfromMyOrder", true)
        }
        bottomSheetDialog.arguments = args
        bottomSheetDialog.show(supportFragmentManager, SelectFamilyMembersSheet::class.java.simpleName)
    }

    /**
     * Shows the PDF from the documents folder, with request code 12, when the file exists.
     * Otherwise it downloads, but only when isDowndoad is true. From Android Q the saved
     * storageAccess flag decides between the permission dialog and startDownload. Below Q,
     * startDownload runs only when requestPermission for WRITE_EXTERNAL_STORAGE returns true. With
     * isDowndoad false, a missing file is left alone.
     */
    fun openPdf(fileName: String, title: String?, isDowndoad: Boolean) {
        val pdfFile = File(StorageDirs.documentsDir, fileName)
        if (pdfFile.exists()) {
            val pdfUri: Uri = Uri.fromFile(pdfFile)
            Bundle().apply {
                putParcelable("labReportUri", pdfUri)
                putString("labReportName", title)
            }.also { intent ->
                startActivityWithAnim(PdfViewerActivity::class.java, intent, requestCode = 12)
            }
        } else {
            if (isDowndoad)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    when {
                        !SecurePreferences.getDefault().getBoolean("storageAccess", false) -> {
                            val title = getString(R.string.storage_permission_prompt_title)
                            val body = getString(R.string.camera_storage_permission_prompt_msg)
                            val desPermission = getString(R.string.camera_storage_permission_prompt_desc)
                            CommonUtils.showPermissionDialog(
                                this@MyOrdersActivity, title, body, desPermission,
                                resources.getStringArray(R.array.camera_storage_permission),
                                StorageAccessCallback(this)
                            )
                        }
                        else -> startDownload()
                    }
                } else {
                    val msg = getString(R.string.permission_required_for_report_view)
                    when {
                        PermissionUtils.requestPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 3456, msg) -> {
                            startDownload()
                        }
                    }
                }
        }

    }

    /**
     * Starts a download for each URL that is set, named with a fresh timestamp; progress is shown
     * even when downloadService is still null. The invoice path clears reportUrl, so it downloads
     * only one file.
     */
    fun startDownload() {
        // New file name for this download
        downloadTimestamp = System.currentTimeMillis()
        // Check if invoiceUrl is not null and download the invoice
        invoiceUrl?.let {
            showProgress()
            downloadService?.startDownload(StorageDirs.documentsDir, it,
                viewModel.selectedOrder.buildFileName("INVOICE")
            )
        }

        // Check if reportUrl is not null and download the report
        reportUrl?.let {
            showProgress()
            downloadService?.startDownload(StorageDirs.documentsDir, it,
                viewModel.selectedOrder.buildFileName(reportFileSuffix)
            )
        }


    }

    /**
     * Called after a finished download, when an invoice URL is rejected, on error code 9014 and in
     * onDestroy.
     */
    fun unbindDownloadService() {
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    /**
     * Limits the patient list height when it holds more than seven items.
     */
    fun adjustDropdownHeight(container: CardView, size: Int) {
        val params = container.layoutParams
        // For example, 8 patients fix the card to the _250sdp height and show the dropdown arrow,
        // while 7 or fewer let it wrap and hide the arrow.
        if (size > 7) {
            val height = container.resources.getDimension(R.dimen._250sdp).toInt()
            params.height = height
            binding.filterState.ivDropDown.showView()
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.filterState.ivDropDown.hide()
        }
    }

    override fun onDestroy() {
        // The download service is unbound before the activity is torn down, so the connection does
        // not outlive it.
        unbindDownloadService()
        super.onDestroy()
    }

    /**
     * Initiate payment SDK in On Start
     */
    override fun onStart() {
        super.onStart()
        // A new holder replaces the previous one on every start; initiate runs only when this
        // holder reports that it is not yet initialised.
        hyperServiceHolder = HyperServiceHolder(this)
        if (!hyperServiceHolder!!.isInitialised) {
            val initiateRequest = HyperPayInitiator.buildInitiateRequest()
            hyperServiceHolder?.initiate(initiateRequest)
        }
    }

}
