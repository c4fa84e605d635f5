/*
 * Lists labs for a lab-visit booking, lets the user pick a lab and, for labs with isQmsEnabled, a
 * time slot, then creates or updates the order and moves to the next screen. onCreate reads the
 * incoming extras into BookingViewModel and the activity fields, wires the adapter callbacks and
 * starts the first page load. Every network call's LiveData is observed through
 * ViewModelObserverForwarder, and the results come back to handleApiResult, which branches on
 * response type and request code. The request codes chain create, block, unblock and lab-update
 * calls into sequences whose steps call back into createOrder, blockSelectedSlot, updateSlot and
 * navigateNext. The "SlotExpiryTime" preference is shared state: a non-empty value means a slot is
 * still held for the current order.
 */
package zalberen.com.zalberen.ui.activities

import app.viewmodel.BookingViewModel

import order.util.NotifyEvents
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import base.BaseActivity
import app.listeners2.ButtonClickListener2
import app.listeners2.ClickDispatcher
import app.listeners2.LabItemSelectionHandler
import app.listeners2.LabListProceedHandler
import app.listeners2.LabPhoneCallHandler
import app.listeners2.LabSearchClearListener
import app.listeners2.LabSearchTextWatcher
import app.listeners2.LabSelectHandler
import app.listeners2.LabSelectedLambda
import app.listeners2.OpenLabLocationAction
import app.listeners2.SlotSelectCallback
import app.listeners2.ViewModelObserverForwarder
import app.databinding.SearchListBinding
import app.ui.fragments.ClearableInputFragment
import app.ui.fragments.TestsNotAvailableFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.upload.MultiClickListener
import app.location.LocationState
import app.network.Result2
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.slot.Attributes
import zalberen.com.zalberen.network.request.slot.LabSlotBlockRequest
import zalberen.com.zalberen.network.request.slot.SlotsInfo
import zalberen.com.zalberen.network.request.slot.UnBlockAttributes
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.lab.LabListResponse
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.slot.LabSlotResponse
import zalberen.com.zalberen.network.response.slot.blockSlot.BlockSlotResponse
import zalberen.com.zalberen.network.response.tests.TestListResponse
import app.helpers.AppPreferences
import app.helpers.SecurePreferences as AppPrefs
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LabListActivity : BaseActivity() {
    lateinit var binding: SearchListBinding
    lateinit var viewModel: BookingViewModel

    /**
     * Page number sent with the next lab search; handleApiResult clears the list when this is 1
     * and increments it after each page that may have more results.
     */
    var currentPage = 1
    /**
     * Set by handleApiResult once a page returns fewer labs than the response's size; while true,
     * scrolling starts no further loads.
     */
    var isLastPage = false
    /**
     * Set by fetchLabs and cleared when a lab list or any error arrives, so scrolling cannot start
     * a second page request while one is pending.
     */
    var isLoading = false

    /**
     * These four are read from secure preferences when the activity is constructed; a lab update
     * or the city picker replaces them later.
     */
    var cityLatitude: String? = AppPrefs.getInstance().getString("cityLatitude")
    var cityLongitude: String? = AppPrefs.getInstance().getString("cityLongitude")
    var cityName: String? = AppPrefs.getInstance().getString("cityName")
    var stateName: String? = AppPrefs.getInstance().getString("stateName")

    /**
     * Holds the most recent text search, so a new keystroke can cancel one that has not yet run.
     */
    var searchJob: Job? = null

    /**
     * Loads the next page when the list is scrolled to its end: when the visible child count plus
     * the first visible position reaches the adapter's item count. Example: 5 children visible
     * from position 16 with 21 items gives 16 + 5 >= 21, so fetchLabs runs.
     */
    inner class LabScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.getChildCount()
            val lastVisibleItemPosition = layoutManager.getItemCount()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading && !isLastPage) {
                // The firstVisibleItem > 0 check keeps the first screenful from triggering a load
                // before the user has scrolled.
                if ((firstVisibleItem + totalItemCount) >= lastVisibleItemPosition && firstVisibleItem > 0) {
                    fetchLabs()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[BookingViewModel::class.java]
        // The patient's orderPatientType is reused as maxPrice and passed to the adapter as
        // patientType.
        viewModel.familyMember = intent.extras?.getParcelable<PatientItem>("familyMember")
        viewModel.maxPrice = viewModel.familyMember?.orderPatientType

        viewModel.dynamicLink = intent?.extras?.getParcelable<DynamicLinkData>("dynamicLinkData")
        // isAvailable is true only when a dynamic link is present and its action is 5; it decides
        // which search runs at the end of onCreate.
        viewModel.isAvailable = viewModel.dynamicLink != null && viewModel.dynamicLink?.action == 5

        val fromScreen = intent.extras?.getString("fromScreen")
        // Only the home-screen entry shows the city subtitle, which is clickable, and it clears
        // any held slot expiry so a new booking does not act on an old hold.
        if (fromScreen == "homeScreenAdd") {
            setupActionBar(binding.toolbar.toolBar as MaterialToolbar, true, true, getString(R.string.find_centre))
            AppPreferences.putString("SlotExpiryTime", "")
            cityName?.let { (binding.toolbar.tvSubTitle as TextView).text = it }


            CommonUtils.showView(binding.toolbar.tvSubTitle)

            binding.toolbar.tvSubTitle.setOnClickListener(
                ButtonClickListener2(
                    this,
                    1
                )
            )
        } else {
            setupActionBar(
                binding.toolbar.toolBar as MaterialToolbar,
                true,
                true,
                getString(R.string.lab_selection)
            )
        }

        // A missing extra falls back to false for both credit status and, below, for the
        // lab-update and slot-update flags.
        viewModel.isCreditCustomer = intent?.extras?.getBoolean("isCreditCustomer") ?: false
        // The cart list is copied only when non-empty; otherwise the view model keeps its own
        // list, which the TestListResponse branch later compares against.
        if (!intent?.extras?.getParcelableArrayList<CartTestItem>("cartTestItem").isNullOrEmpty()) {
            viewModel.cartTestItems =
                intent?.extras?.getParcelableArrayList<CartTestItem>("cartTestItem") as ArrayList<CartTestItem?>
        }

        viewModel.labAdapter.patientType = viewModel.maxPrice
        // Flags whether fewer than 7 days are left until 31 December
        val then = Calendar.getInstance()
        then.set(Calendar.DAY_OF_MONTH, 31)
        then[Calendar.MONTH] = 11

        val now = Calendar.getInstance()
        val diff = then.getTimeInMillis() - now.getTimeInMillis()
        // Integer division truncates to whole days. Example: seven days before 31 December at the
        // same time of day gives 7, so showSlotsOnly is false; one minute later it gives 6 and it
        // becomes true. On 31 December itself the value is 0.
        val daysDiff = diff / (1000 * 60 * 60 * 24)
        viewModel.labAdapter.showSlotsOnly = (daysDiff.toInt() < 7)
        viewModel.labAdapter.patient = viewModel.familyMember
        // OpenLabLocationAction and LabPhoneCallHandler are built here, but their results are not
        // assigned to any adapter property.
        viewModel.labAdapter.onLabClick = LabItemSelectionHandler(this)
        OpenLabLocationAction(this)
        viewModel.labAdapter.onLabSelect = LabSelectHandler(this)
        LabPhoneCallHandler(this)
        viewModel.labAdapter.onSlotClick = SlotSelectCallback(this)
        viewModel.labAdapter.onLabOrderChange = LabSelectedLambda(this)
        viewModel.labAdapter.patientRegisteredListener = LabListPatientRegisteredLambda(this)

        // init rv
        binding.labListRecyclerView.setAdapter(viewModel.labAdapter)
        // scrollListener is a property initialised at construction, so it already exists here even
        // though it is declared below onCreate.
        binding.labListRecyclerView.addOnScrollListener(scrollListener)

        binding.edtSearchBar.addTextChangedListener(LabSearchTextWatcher(this))
        binding.edtSearchBar.setOnTouchListener(LabSearchClearListener(this))
        binding.ivLocation.setOnClickListener(ClickDispatcher(this, 0))

        // Every chip child gets the same MultiClickListener with argument 2.
        for (i in 0 until binding.chipGroup.childCount) {
            binding.chipGroup.getChildAt(i).setOnClickListener(
                MultiClickListener(
                    this,
                    2
                )
            )
        }

        viewModel.remarks = intent.extras?.getString("order_id")
        viewModel.isLabUpdate = intent.extras?.getBoolean("labUpdate") ?: false
        viewModel.isSlotUpdate = intent.extras?.getBoolean("slotUpdate") ?: false
        // For a fresh booking from any screen other than cart or payment, the lab-visit filter
        // follows the dynamic link's showLabVisitOnly, compared to "y" ignoring case; a missing
        // link gives false. Slot updates, lab updates, and the cart and payment screens always
        // filter to lab-visit labs.
        viewModel.isLabVisitOnly =
            if (!viewModel.isSlotUpdate && !viewModel.isLabUpdate && fromScreen != "cartScreen" && fromScreen != "paymentScreen") {
                viewModel.dynamicLink?.showLabVisitOnly.equals(
                    "y",
                    true
                )
            } else true
        // A lab update searches by the order's city and state, and clears the coordinates so the
        // stored location does not take part in the search.
        if(viewModel.isLabUpdate) {
            cityName = intent?.extras?.getString("orderLabCity")
            stateName = intent?.extras?.getString("orderLabState")
            cityLatitude = null
            cityLongitude = null
        }

        // These codes are used to preselect the current lab once a page arrives, and by fetchLabs
        // for the payment-screen lookup.
        if(viewModel.isSlotUpdate) {
            viewModel.labCode = intent?.extras?.getString("labCode")
            viewModel.wareHouseCode = intent?.extras?.getString("wareHouseCode")
            viewModel.orderLabName = intent?.extras?.getString("orderLabName")
        }

        if (intent?.extras?.getBoolean("isSlotExpired") == true) {
            AppPreferences.putString("SlotExpiryTime", "")
        }

        // ---- Child Lab Visit Setup (Parent_OrderId is mapped from Parent orderItem) ----
        val screenFlowForChild =
            intent.extras?.getString("screenFlow")
        // In the child-order flow the parent order's id is stored in zone, which createOrder sends
        // as parentOrderId. The lab-visit filter is forced on after the earlier assignment.
        if (screenFlowForChild == "childNewOrder") {
            val parentOrderItem = intent.extras?.getParcelable<OrderItem>("parentOrderItem")
            viewModel.zone = parentOrderItem?.id
            viewModel.isLabVisitOnly = true
        }

        // The search bar is filled with the current lab's name only after LabSearchTextWatcher has
        // been attached, so the watcher sees this change.
        if (viewModel.isSlotUpdate && !viewModel.orderLabName.isNullOrEmpty()) {
            binding.edtSearchBar.setText(viewModel.orderLabName ?: "")
        }
        observeLocation()

        // The placeholder row is added before any fetch; refreshLabs treats an item count of 1 as
        // this untouched state.
        viewModel.labAdapter.addPlaceholderItem()
        if (!viewModel.isAvailable) {
            fetchLabs()
        }

        // A dynamic link with an invoice code looks up that lab directly; every other case goes
        // through fetchLabs.
        if (viewModel.isAvailable && !viewModel.dynamicLink?.labInvoiceCode.isNullOrEmpty()) {
            viewModel.searchLabs(labInvoiceCode = viewModel.dynamicLink?.labInvoiceCode)
                .observe(this, ViewModelObserverForwarder(this))
        } else if (viewModel.isAvailable) {
            fetchLabs()
        }

        // Records a screen-view event naming this activity.
        val js = JSONObject()
        js.put("screen", "LabListActivity")
        NotifyEvents.welmeTix("SCREEN_VIEW", js)
    }

    override fun onResume() {
        super.onResume()
    }

    val scrollListener = LabScrollListener()

    /**
     * Location tracking is stopped whenever the activity leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        stopLocationTracking()
    }

    /**
     * Returns null when the activity was started without extras. Otherwise it starts from the
     * incoming extras and adds the order, slot, lab and patient data the next screen needs,
     * overwriting screenFlow with the given value.
     */
    fun buildNextExtras(screenFlow: String): Bundle? {
        val bundle = intent.extras ?: return null
        bundle.putString("order_id", viewModel.remarks)
        bundle.putParcelable("createOrderResponse", viewModel.orderData)
        bundle.putParcelable("slotData", buildSlotParcel())

        bundle.putString("screenFlow", screenFlow)
        bundle.putString("newOrderType", "labVisit")
        bundle.putParcelable("labItemDetails", viewModel.selectedLab)
        bundle.putString("labCode", viewModel.selectedLab?.labCodeWalkin)
        bundle.putString("wareHouseCode", viewModel.selectedLab?.wareHouseCodeWalkin)
        bundle.putParcelable("familyMember", viewModel.familyMember)

        return bundle
    }

    fun selectLab(lab: LabItem?) {
        viewModel.selectedLab = lab
        // Any slot chosen for the previous lab is dropped whenever the selection changes.
        viewModel.selectedSlot = null

        // Only labs with isQmsEnabled fetch slots, for the lab's own date, under request code
        // 1207; an error on that code clears the lab's slots in handleApiResult.
        if (lab != null && lab.isQmsEnabled) {
            val labCode = lab.labCodeWalkin ?: ""
            val warehouseCode = lab.wareHouseCodeWalkin ?: ""
            val date: String = lab.date
            viewModel.getLabSlot(date, 1207, labCode, warehouseCode)
                .observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * Describes the chosen visit for the next screen. A lab with isQmsEnabled uses its date (today
     * when empty) and the selected slot's times, charges, type and name. Any other lab gets
     * today's date and no slot details.
     */
    fun buildSlotParcel(): SlotParcel {
        return if (viewModel.selectedLab?.isQmsEnabled == true) {
            SlotParcel(
                if (viewModel.selectedLab?.date.isNullOrEmpty()) SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(Date()) else viewModel.selectedLab?.date,
                viewModel.selectedSlot?.time,
                viewModel.selectedSlot?.toTime?.let {
                    // An empty toTime is replaced by the time 30 minutes after the slot's from
                    // time; a null toTime stays null.
                    if (it.isEmpty()) DateTimeUtils.addMinutesToTime(
                        30,
                        viewModel.selectedSlot?.time ?: ""
                    ) else it
                },
                DateTimeUtils.formatDateWithDay(
                    DateTimeUtils.parseDate(
                        viewModel.selectedLab?.date ?: "",
                        "yyyy-MM-dd"
                    )
                ),
                viewModel.selectedSlot?.charges ?: 0f,
                viewModel.selectedSlot?.slotType,
                viewModel.selectedSlot?.name
            )
        } else {
            // Today is formatted with the device's default locale.
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date())
            SlotParcel(
                date,
                null,
                null,
                DateTimeUtils.formatDateWithDay(
                    DateTimeUtils.parseDate(
                        date,
                        "yyyy-MM-dd"
                    )
                ),
                null,
                null,
                null
            )
        }
    }

    /**
     * Routing is chosen first by "fromScreen"; only when that is absent or matches no branch is
     * "screenFlow" checked. Each branch that starts a screen also finishes this one.
     */
    fun navigateNext() {
        var screenFlow = intent.extras?.getString("fromScreen")

        if (screenFlow != null) when (screenFlow) {
            "homeScreenAdd" -> {
                startActivityWithAnim(
                    BookATestActivity::class.java,
                    buildNextExtras("newOrder")
                )
                finish()
                return
            }

            "reviewOrderSlotScreen" -> {
                // Returns the lab and slot to the calling screen as the activity result, adding
                // the patient only when that screen reported an updated patient.
                val resultIntent = Intent()
                resultIntent.putExtra("labCode", viewModel.selectedLab?.labCodeWalkin)
                resultIntent.putExtra("wareHouseCode", viewModel.selectedLab?.wareHouseCodeWalkin)
                resultIntent.putExtra("labItemDetails", viewModel.selectedLab)
                resultIntent.putExtra("slotData", buildSlotParcel())

                val extras = intent.extras
                if (extras != null && extras.getBoolean("orderPatientUpdated")) {
                    resultIntent.putExtra("orderPatientUpdated", true)
                    resultIntent.putExtra("familyMember", viewModel.familyMember)
                }

                setResult(RESULT_OK, resultIntent)
                finish()
                return
            }

            "paymentScreen" -> {
                // The booked order request gets the new slot only when the slot has a from time;
                // otherwise its slot info is cleared. The update's response later finishes the
                // activity through the UpdateOrderResponse branch.
                val bookedOrderRequest =
                    intent.extras?.getParcelable<UpdateOrderRequest>("bookedOrderRequest")
                val slotParcel = buildSlotParcel()
                if (!slotParcel.fromTime.isNullOrEmpty()) {
                    bookedOrderRequest?.attributes
                        ?.slotInfo =
                            SlotInfo(
                                slotParcel.slotDate,
                                slotParcel.slotType,
                                slotParcel.toTime,
                                slotParcel.fromTime,
                                slotParcel.slotPrice,
                                null,
                                slotParcel.slotName
                            )
                } else {
                    bookedOrderRequest?.attributes?.slotInfo = null
                }

                // Without an order id no update is sent and the screen stays open.
                viewModel.remarks?.let {
                    viewModel.updateOrder(bookedOrderRequest, it)
                        .observe(this, ViewModelObserverForwarder(this))
                }
                return
            }

            "cartScreen" -> {
                startActivityWithAnim(
                    ReviewMyOrderActivity::class.java,
                    buildNextExtras("newOrder")
                )
                finish()
                return
            }
        }

        screenFlow = intent.extras?.getString("screenFlow")
        if (screenFlow != null) {
            when (screenFlow) {
                "childNewOrder" -> {
                    startActivityWithAnim(
                        ReviewMyOrderActivity::class.java,
                        buildNextExtras("childNewOrder")
                    )
                    finish()
                }

                "newOrder" -> {
                    startActivityWithAnim(
                        BookATestActivity::class.java,
                        buildNextExtras("newOrder")
                    )
                    finish()
                }
            }
        }

    }

    /**
     * Opens the city picker when the city or state is missing. Labs are fetched only when the
     * adapter holds exactly one item, the count left after addPlaceholderItem on an empty list.
     */
    fun refreshLabs() {
        if (cityName.isNullOrEmpty() || stateName.isNullOrEmpty()) {
            showCityPicker()
        }
        if (viewModel.labAdapter.getItemCount() == 1)  fetchLabs()
    }

    /**
     * An existing order id means this is a change to an existing order, which goes through
     * updateSlot instead of creating a new order.
     */
    fun createOrder() {
        if (viewModel.remarks != null) {
            updateSlot()
            return
        }
        checkPatientAndRun({
            if (viewModel.orderData == null) {
                // A lab with isQmsEnabled needs a chosen slot before the order is created.
                if (viewModel.selectedLab?.isQmsEnabled == true && viewModel.selectedSlot == null) {
                    showToast("Please select slot to proceed")
                    return@checkPatientAndRun
                }

                // zone is non-null only in the child-order flow, where it holds the parent order's
                // id.
                val request = CreateOrderRequest(
                    attributes = zalberen.com.zalberen.network.request.order.create.Attributes(
                        patientId = viewModel.familyMember?.id,
                        orderType = "lab_visit",
                        patientType = viewModel.familyMember?.orderPatientType,
                        labCode = viewModel.selectedLab?.labCodeWalkin,
                        warHouseCode = viewModel.selectedLab?.wareHouseCodeWalkin,
                        parentOrderId = viewModel.zone
                    )
                )
                // On success the CreateOrderResponse branch stores the order and then either
                // blocks the selected slot or navigates on.
                viewModel.createOrder(request)
                    .observe(this@LabListActivity, ViewModelObserverForwarder(this@LabListActivity))
                return@checkPatientAndRun
            }
            // When order data is already stored, only the slot block is run again.
            blockSelectedSlot()
        }, viewModel)
    }

    /**
     * Holds the selected slot for the order. If an expiry is already stored, a slot is still held:
     * it is released first with request 5001, and that success clears the expiry and calls this
     * method again, which then blocks the new slot.
     */
    fun blockSelectedSlot() {
        if (AppPreferences.getString("SlotExpiryTime").isEmpty()) {
            if (viewModel.selectedSlot != null) {
                // The block covers the slot's from time to the time 30 minutes later, on the
                // selected lab's date, and carries the order id.
                val slotRequest = LabSlotBlockRequest(
                    Attributes(
                        viewModel.selectedLab?.date,
                        viewModel.selectedLab?.labCodeWalkin,
                        SlotsInfo(
                            DateTimeUtils.addMinutesToTime(
                                30,
                                viewModel.selectedSlot?.time ?: ""
                            ), viewModel.selectedSlot?.name, viewModel.selectedSlot?.time
                        ),
                        viewModel.selectedLab?.wareHouseCodeWalkin,
                        viewModel.remarks
                    )
                )
                // Success is handled by the BlockSlotResponse branch, which stores the new expiry
                // and navigates on.
                viewModel.blockLabSlot(slotRequest, 5003)
                    .observe(this, ViewModelObserverForwarder(this))
            } else showToast("Please select slot to proceed")
        } else viewModel.remarks?.let { unblockSlot(5001, it) }
    }

    /**
     * Loads the current page of labs; the response is handled in the LabListResponse branch of
     * handleApiResult.
     */
    fun fetchLabs() {
        isLoading =  true
        val screenFlow = intent.extras?.getString("fromScreen")
        // From the payment screen with both codes known, only that lab is searched, with no paging
        // or chip filters.
        if (screenFlow == "paymentScreen" && !viewModel.labCode.isNullOrEmpty() && !viewModel.wareHouseCode.isNullOrEmpty()) {
            viewModel.searchLabs(
                labCode = viewModel.labCode,
                wareHouseCode = viewModel.wareHouseCode,
                isLabVisitAvailable = viewModel.isLabVisitOnly.takeIf { it }
            ).observe(this, ViewModelObserverForwarder(this))
            return
        }

        // A blank state name, but not a null one, falls back to the value saved in preferences.
        var state = stateName
        if (state != null && state.isBlank()) {
            state = AppPrefs.getInstance().getString("stateName")
        }

        // takeIf { it } sends true or nothing, so an unselected filter is left out of the request.
        // The radiology chip sends isSlotAvailable = 1 and the distance chip sends distance = 10.
        viewModel.searchLabs(
            cityLatitude, cityLongitude,
            cityName,
            state,
            isHomeSample = binding.tvOpenLabs.isSelected.takeIf { it },
            isSlotAvailable = if (binding.tvRadiology.isSelected) 1 else null,
            distance = if (binding.tvDistance.isSelected) 10 else null,
            isLabVisitAvailable = viewModel.isLabVisitOnly.takeIf { it },
            page = currentPage
        ).observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Runs a text search using the same filters as fetchLabs plus the trimmed query. Cancelling
     * the previous job drops a search that has not yet run on the main thread; an empty query
     * sends nothing.
     */
    fun searchLabs() {
        val query = binding.edtSearchBar.text?.toString()?.trim()
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            if (query.isNullOrEmpty()) {
                return@launch
            }
            viewModel.searchLabs(
                cityLatitude,
                cityLongitude,
                cityName,
                stateName,
                searchQuery = query,
                isHomeSample = binding.tvOpenLabs.isSelected.takeIf { it },
                isSlotAvailable = if (binding.tvRadiology.isSelected) 1 else null,
                distance = if (binding.tvDistance.isSelected) 10 else null,
                page = currentPage,
                isLabVisitAvailable = viewModel.isLabVisitOnly.takeIf { it }
            ).observe(this@LabListActivity, ViewModelObserverForwarder(this@LabListActivity))
        }
        searchJob?.start()
    }

    fun showCityPicker() {
        val cityPicker = ClearableInputFragment()
        // Picking a city updates the subtitle and search location, then restarts paging from page
        // 1 before fetching.
        cityPicker.onCitySelected = {
            (binding.toolbar.tvSubTitle as TextView).text = it.cityName
            viewModel.dataAreaId = it.dataAreaId
            cityName = it.cityName
            stateName = it.stateName
            resetLabList()
            fetchLabs()
        }
        cityPicker.closeOnSelect = true
        // Closing the picker starts location tracking and records that location was requested.
        cityPicker.onDismissed = {
            startLocationTracking()
            viewModel.isLocationRequested = true
        }
        cityPicker.show(supportFragmentManager, ClearableInputFragment::class.java.name)
    }

    /**
     * Must run before a new search, so that the next response is treated as page 1 and replaces
     * the list.
     */
    fun resetLabList() {
        viewModel.labAdapter.clear()
        viewModel.labAdapter.addPlaceholderItem()
        currentPage = 1
        isLastPage = false
        isLoading = false
    }

    /**
     * Reloads only when the list is completely empty, using the text search when the bar has text.
     */
    override fun onPermissionGranted() {
        if (viewModel.labAdapter.getItemCount() == 0) {
            viewModel.labAdapter.addPlaceholderItem()
            if (binding.edtSearchBar.text?.toString()?.trim().isNullOrEmpty()) fetchLabs() else searchLabs()
        }
    }

    override fun cancelLocationRequest() {
        super.cancelLocationRequest()
        refreshLabs()
    }

    /**
     * Tracking is stopped at the first fix, so only one location update is handled per request.
     * The location is handed to the view model before refreshLabs runs.
     */
    override fun onLocationFound(location: LocationState.LocationData) {
        stopLocationTracking()
        lifecycleScope.launch {
            viewModel.onLocationReceived(location)
            refreshLabs()
        }
    }

    override fun onLocationRetry() {
        refreshLabs()
    }

    override fun onLocationUnavailable() {
        locationViewModel.stopLocationUpdates()
    }

    /**
     * Loading shows progress. Errors clear paging state, run the per-code recovery below, then
     * fall through to the base handler. Successes are routed by response type; the BaseResponse
     * check comes after the specific response types, so a response that matches an earlier branch
     * never reaches it.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        if (result is Result2.Loading) {
            showLoadingMessage(this)
            return
        }
        if (result is Result2.Error) {
            viewModel.labAdapter.removeFooter()
            isLoading = false
            dismissProgressAfter(250L)

            when (result.requestCode) {
                // A failed release of the held slot during a slot update still clears the stored
                // expiry and retries updateSlot, which then changes the lab through request 1208.
                5002 -> {
                    AppPreferences.putString("SlotExpiryTime", "")
                    updateSlot()
                }

                // A failed slot fetch empties the selected lab's slots and redraws only that row.
                1207 -> {
                    viewModel.selectedLab?.slots = null
                    viewModel.labAdapter.notifyItemChanged(viewModel.labAdapter.items.indexOf(viewModel.selectedLab))
                }
            }

            super.handleApiResult(result)
            return
        }
        if (result is Result2.Success<*>) {
            val resultData = result.responseData

            if (resultData is LabListResponse) {
                viewModel.labAdapter.removeFooter()
                isLoading = false
                dismissProgressAfter(250L)
                if (resultData.status == 200) {
                    val labList = resultData.data?.result ?: emptyList()

                    // Handle first page load data
                    if (currentPage == 1) {
                        // Page 1 replaces the list and decides whether the no-results text is
                        // shown.
                        viewModel.labAdapter.items.clear()
                        if (labList.isEmpty()) CommonUtils.showView(
                            binding.tvNoResults
                        )
                        else CommonUtils.hide(binding.tvNoResults)
                    }

                    viewModel.labAdapter.addAll(labList)
                    // A full page means more may follow. Example: size 10 with 10 labs adds a
                    // placeholder and moves to page 2; 7 labs marks the last page. If size is
                    // missing it counts as 0, so even an empty list is treated as not the last
                    // page.
                    if (labList.size >= (resultData.data?.size ?: 0)) {
                        isLastPage = false
                        viewModel.labAdapter.addPlaceholderItem() // Add loading indicator
                        currentPage++
                    } else isLastPage = true

                    isLoading = false
                    // In a slot update, after every page, the lab matching the order's lab and
                    // warehouse codes is selected, expanded and has its slots fetched.
                    if (viewModel.isSlotUpdate) {
                        val lab = viewModel.labAdapter.items.firstOrNull {
                            it != null && it.labCode == (viewModel.labCode ?: "") &&
                                    it.warehouseCode == (viewModel.wareHouseCode ?: "")
                        }
                        lab?.run {
                            isSelected = true
                            isExpanded = true
                            getSlots = true
                            selectLab(this)
                        }
                        viewModel.labAdapter.notifyDataSetChanged()
                        return
                    }
                }
            } else if (resultData is LabSlotResponse) {
                dismissProgressAfter(250L)
                if (resultData.status == 200) {
                    // An empty slot list leaves the lab's previous slots and shows no message.
                    if (!resultData.data
                            ?.slotList.isNullOrEmpty()
                    ) {
                        viewModel.selectedLab?.slots = resultData.data?.slotList
                        viewModel.labAdapter.notifyItemChanged(viewModel.labAdapter.items.indexOf(viewModel.selectedLab))
                        binding.labListRecyclerView.scrollToPosition(viewModel.labAdapter.items.indexOf(viewModel.selectedLab))

                        var slotMessage = resultData.data?.message
                        // With no server message, an alert is raised when no slot has an
                        // availableCount above 0. Example: counts [0, null] count as blocked,
                        // since null is read as 0.
                        if (slotMessage.isNullOrEmpty()) {
                            val allSlots = viewModel.selectedLab?.slots
                            val allBlocked =
                                allSlots != null && allSlots.none { (it.availableCount ?: 0) > 0 }
                            if (allBlocked) slotMessage = getString(R.string.all_slots_blocked)
                        }
                        if (!slotMessage.isNullOrEmpty()) {
                            showAlertDialog(this, slotMessage ?: "", getString(R.string.ok), "", {})
                        }
                    }
                }

            } else if (resultData is CreateOrderResponse) {
                // The base handler runs before the order is stored.
                super.handleApiResult(result)
                if (resultData.status == 200) {
                    viewModel.orderData = resultData.data
                    // The new order id is stored in remarks, which later calls use as the order
                    // id: updateSlot, unblockSlot and the block request.
                    viewModel.remarks = resultData.data?.id
                    ORDER_NOTIFY(orderId = viewModel.remarks)
                    // With a slot chosen, navigation waits until the slot block succeeds.
                    if (viewModel.selectedSlot != null) {
                        blockSelectedSlot()
                        return
                    }
                    dismissProgressAfter(250L)
                    navigateNext()
                }
            } else if (resultData is BlockSlotResponse) {
                dismissProgressAfter(250L)
                if (resultData.status == 200) {
                    AppPreferences.putString(
                        "SlotExpiryTime", resultData.data?.expiryDateTime ?: ""
                    )
                    navigateNext()
                }
            } else if (resultData is BaseResponse) {
                // Any successful plain response clears the stored expiry. Request 5001 came from
                // blockSelectedSlot's release, so the new slot is blocked now. Request 1208
                // changed the order's lab, so a slot is blocked when one is needed before moving
                // on. Request 5002 came from updateSlot's release, so the lab change runs next.
                if (resultData.status == 200) {
                    AppPreferences.putString("SlotExpiryTime", "")
                    if (result.requestCode == 5001) blockSelectedSlot()
                    else if (result.requestCode == 1208) {
                        if (viewModel.selectedLab?.isQmsEnabled == true && viewModel.selectedSlot != null)
                            blockSelectedSlot()
                        else navigateNext()
                    } else if (result.requestCode == 5002) updateSlot()
                }

            } else if (resultData is UpdateOrderResponse) {
                if (resultData.status == 200) {
                    // Intent.getExtras returns a copy, so the updated bundle is written back with
                    // putExtras before the intent is returned as the result.
                    val extras = intent?.extras?.apply {
                        putParcelable("slotData", buildSlotParcel())
                        putParcelable("slotInfo", resultData.data?.slotInfo)
                        putFloat("amountAfterDiscount", resultData.data?.amountAfterDiscount ?: 0f)
                    }
                    if (extras != null) intent.putExtras(extras)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else if (resultData is TestListResponse) {
                dismissProgressAfter(250L)
                if (resultData.status == 200) {
                    // The returned tests replace the view model's test list before the cart is
                    // checked against them.
                    val testList = resultData.data?.test
                    if (testList != null) {
                        viewModel.testList.clear()
                        viewModel.testList.addAll(testList)

                        // Already validated tests
                        if (!(testList.size != viewModel.cartTestItems.size || testList.isNotEmpty() && testList.any { !viewModel.validateTest(it) })) {
                            // The order is created directly only when the server returned as many
                            // tests as the cart holds and, for a non-empty list, every test passes
                            // validateTest. Example: 3 cart items with 3 valid tests proceed; 3
                            // items with 2 returned open the dialog below.
                            createOrder()
                            return
                        }

                        // Each cart item starts as unavailable and is restored only when a
                        // returned test's itemId matches its testCode, copying name, price,
                        // parameter count and icon from that test.
                        for (testItem in viewModel.cartTestItems) {
                            val newItem = testList.firstOrNull { it.itemId == testItem?.testCode }
                            testItem?.isAvailable = false
                            if (newItem != null) {
                                testItem?.testName = newItem.itemName
                                testItem?.unitPrice = newItem.price
                                testItem?.parameterCount = newItem.parametersAnalyte?.size ?: 0
                                testItem?.iconName = newItem.iconName
                                testItem?.isAvailable = true

                                testItem?.isAvailableForPatient = viewModel.validateTest(newItem)
                                testItem?.validationMsg = newItem.validationMsg
                            }
                        }
                        // Null cart entries are left out of the list shown in the dialog.
                        val next = TestsNotAvailableFragment.newInstance(
                            ArrayList(viewModel.cartTestItems.filterNotNull()),
                            viewModel.isCreditCustomer,
                            "labListScreen",
                            false,
                            true
                        )
                        next.onSelected = LabListProceedHandler(this)
                        next.show(
                            supportFragmentManager,
                            TestsNotAvailableFragment::class.java.simpleName
                        )
                    }
                }
            }
        }
    }

    /**
     * A null order id is sent as an empty string.
     */
    fun ORDER_NOTIFY(orderId: String?) {
        val fcmData = NotifyEvents.buildRecommendNotify(orderId ?: "", isLabVisit = true)
        NotifyEvents.welmeTix("ORDER_CREATED", fcmData)
    }

    /**
     * The caller's request code decides what follows success: 5001 blocks the new slot and 5002
     * continues updateSlot.
     */
    fun unblockSlot(requestCode: Int, orderId: String) {
        viewModel.unBlockLabSlot(UnBlockRequest(UnBlockAttributes(orderId)), requestCode)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * A stored expiry means a slot is still held for this order. It is released with request 5002,
     * and both the success path and the error path clear the expiry and
     * come back here. Only with no held slot is the order's lab changed through request 1208.
     */
    fun updateSlot() {
        if (viewModel.selectedLab?.isQmsEnabled == true && viewModel.selectedSlot == null) {
            showToast("Please select slot to proceed")
            return
        }
        if (AppPreferences.getString("SlotExpiryTime").isNotEmpty()) {
            viewModel.remarks?.let { unblockSlot(5002, it) }
            return
        }

        // This runs only when no slot is held, sending the selected lab's codes for the existing
        // order under request 1208.
        var attributes =
            zalberen.com.zalberen.network.request.lab.Attributes(
                viewModel.selectedLab?.labCodeWalkin,
                viewModel.selectedLab?.wareHouseCodeWalkin,
                viewModel.remarks)

        viewModel.updateOrderLab(OrderLabUpdateRequest(attributes), 1208)
            .observe(this, ViewModelObserverForwarder(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val extras = intent.extras
                // While the incoming slot is marked expired, the back arrow only shows a toast and
                // the screen stays open.
                if (extras != null && extras.getBoolean("isSlotExpired")) {
                    showToast(getString(R.string.update_slot))
                } else {
                    finish()
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
        }
        // Every menu item is reported as handled, including ones other than home.
        return true
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
