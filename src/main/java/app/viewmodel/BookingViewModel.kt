package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.helpers.AppPreferences
import app.ui.LabListAdapter
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.create.Data
import zalberen.com.zalberen.network.response.slot.SlotsItem

class BookingViewModel(application: Application ) : CartViewModel2(application) {
    var searchText: String = ""
    var slotDate: String? = null
    var slotTime: String? = null
    var selectedLab: LabItem? = null
    val cart: LabListAdapter = LabListAdapter()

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
         * defaults to 1 and id2 to 20.
         */
        fun launchSearch(
            searchVm: BookingViewModel,
            source: String? = null,
            zone: String? = null,
            name: String? = null,
            location: String? = null,
            id: Int? = null,
            price: Boolean? = null,
            range: Int? = null,
            star: Boolean? = null,
            limit: String? = null,
            discount: String? = null,
            extra: String? = null,
            page: Int = 1,
            id2: Int = 20
        ): LiveData<Any?> =
            liveData(Dispatchers.IO) {
                // Arguments are positional and must match CheckoutSubmitLambda's constructor
                // order: name and location come before source and zone, unlike this function's
                // parameter order.
                CheckoutSubmitLambda(
                    searchVm,
                    name,
                    location,
                    source,
                    zone,
                    page,
                    id2,
                    id,
                    price,
                    range,
                    star,
                    limit,
                    discount,
                    extra
                ).invoke(this)
            }
    }
}
