package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.helpers.AppPreferences
import app.helpers.SecurePreferences
import app.location.LocationState
import app.network.Result2
import app.ui.LabListAdapter
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.slot.LabSlotBlockRequest
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.create.Data
import zalberen.com.zalberen.network.response.slot.SlotsItem

class BookingViewModel(application: Application ) : CartViewModel2(application) {
    var searchText: String = ""
    var slotDate: String? = null
    var slotTime: String? = null
    var selectedLab: LabItem? = null
    val labAdapter: LabListAdapter = LabListAdapter()

    var isSelected = false
    var isConfirmed = false
    var isPaid = false
    var selectedSlot: SlotsItem? = null
    var remarks: String? = null
    var isCorporate = false
    /**
     * Has no initializer; init must assign it.
     */
    var dataAreaId: String?
    var orderData: Data? = null
    var source: String? = null
    var isPriceFilter: Boolean = false
    var zone: String? = null
    var maxPrice: Int? = null
    var dynamicLink: DynamicLinkData? = null
    var isAvailable: Boolean = false
    var familyMember: PatientItem? = null
    var isCreditCustomer = false
    var cartTestItems: ArrayList<CartTestItem?> = ArrayList()
    /** The cart's tests as the lab offers them, for validation before booking. */
    val testList = ArrayList<TestItem>()
    var isLabUpdate = false
    var isSlotUpdate = false
    var isLabVisitOnly = false
    var isLocationRequested = false
    var labCode: String? = null
    var wareHouseCode: String? = null
    var orderLabName: String? = null

    /**
     * One page of labs: around the given place, by name, or the one lab a code pair (or an invoice
     * code) names. Only the given filters are applied.
     */
    fun searchLabs(
        latitude: String? = null, longitude: String? = null, city: String? = null, state: String? = null,
        searchQuery: String? = null, isHomeSample: Boolean? = null, isSlotAvailable: Int? = null,
        distance: Int? = null, isLabVisitAvailable: Boolean? = null, page: Int = 1, labCode: String? = null,
        wareHouseCode: String? = null, labInvoiceCode: String? = null
    ) = liveData<Result2<Any?>>(Dispatchers.IO) {
        SearchLabs(
            latitude, longitude, city, state, searchQuery, isHomeSample, isSlotAvailable, distance,
            isLabVisitAvailable, page, 20, labCode, wareHouseCode, labInvoiceCode, dataAreaId
        )
    }

    /** The lab's walk-in slots for a date, answered under requestCode. */
    fun getLabSlot(date: String, requestCode: Int, labCode: String, warehouseCode: String) =
        liveData(Dispatchers.IO, block = LabSlotLoadAction(date, requestCode, labCode, warehouseCode))

    fun blockLabSlot(request: LabSlotBlockRequest, requestCode: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) { LabSlotBlockFetch(requestCode, request).fetch(this) }

    fun unBlockLabSlot(request: UnBlockRequest, requestCode: Int) =
        liveData(Dispatchers.IO, block = UnBlockSlotAction(request, requestCode))

    /** Books the order's new slot; nothing is sent without a request. */
    fun updateOrder(request: UpdateOrderRequest?, orderId: String) = liveData<Result2<*>>(Dispatchers.IO) {
        if (request != null) UpdateOrderTask(request, orderId)(this)
    }

    fun updateOrderLab(request: OrderLabUpdateRequest, requestCode: Int) = liveData(Dispatchers.IO) {
        UpdateOrderLabSuspend(requestCode, request)
    }

    /** Keeps the device location as the place labs are searched around. */
    fun onLocationReceived(location: LocationState.LocationData) {
        isLocationRequested = false
        SecurePreferences.getLogin().putString("cityLatitude", location.latitude.toString())
        SecurePreferences.getLogin().putString("cityLongitude", location.longitude.toString())
    }

    init {
        // Ensures AppPreferences.instance exists before dataAreaId is read.
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences()
        // Read once at creation; later preference changes reach this field only if it is
        // reassigned.
        dataAreaId = AppPreferences.getString("dataAreaId")
    }

    companion object {
        /**
         * Each call builds a new LiveData, whose block runs once it gains an active observer. Page
         * defaults to 1 and pageSize to 20.
         */
        fun launchSearch(
            searchVm: BookingViewModel,
            latitude: String? = null,
            longitude: String? = null,
            city: String? = null,
            stateName: String? = null,
            isRadiology: Int? = null,
            isOpenLabs: Boolean? = null,
            distance: Int? = null,
            isLabOrdersEnabled: Boolean? = null,
            labCode: String? = null,
            warehouseCode: String? = null,
            invoiceCode: String? = null,
            page: Int = 1,
            pageSize: Int = 20
        ): LiveData<Any?> =
            liveData(Dispatchers.IO) {
                // Arguments are positional and must match CheckoutSubmitLambda's constructor
                // order: city and stateName come before latitude and longitude, unlike this
                // function's parameter order.
                CheckoutSubmitLambda(
                    searchVm,
                    city,
                    stateName,
                    latitude,
                    longitude,
                    page,
                    pageSize,
                    isRadiology,
                    isOpenLabs,
                    distance,
                    isLabOrdersEnabled,
                    labCode,
                    warehouseCode,
                    invoiceCode
                ).invoke(this)
            }
    }
}
