package zalberen.com.zalberen.viewmodel

import android.app.Application
import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AddressService
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.LanguageCode
import com.here.sdk.core.threading.TaskHandle
import com.here.sdk.search.Place
import com.here.sdk.search.SearchEngine
import com.here.sdk.search.SearchError
import com.here.sdk.search.SearchOptions
import com.here.sdk.search.Suggestion
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.Result2
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import zalberen.paging.AddressDataSourceFactory
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.geocoding.GeoCodingApiResponse
import app.ui.AddressAdapter
import app.viewmodel.CartViewModel2
import app.viewmodel.FetchSavedAddress
import app.viewmodel.AddressSearchTimeoutAction
import app.viewmodel.FragmentDestination

class AddressViewModel @JvmOverloads constructor(
    application: Application,
    val addressRepository: AddressService = AddressService(),
    val addressAdapter: AddressAdapter = AddressAdapter()
) : CartViewModel2(application) {

    val searchQuery = MutableLiveData<String>()
    val addressState = MutableLiveData<FragmentDestination>()

    var reverseGeocodeJob: Job? = null
    var searchJob: Job? = null

    val geoCodingResults = MutableLiveData<Result2<GeoCodingApiResponse>>()
    val addressList = MutableLiveData<List<Address>>()
    val selectedPlace = MutableLiveData<Place?>()
    val placeList = MutableLiveData<List<Place>>()
    val suggestionList = MutableLiveData<List<Suggestion>?>()
    val saveResult = MutableLiveData<Result2<BaseResponse>>()
    var isSearchPending = false

    /** Saved addresses picked on the select-address screen, collected there into [cartViewModel]. */
    val selectSavedAddress = kotlinx.coroutines.flow.MutableSharedFlow<UserSavedAddress>()

    /** The view model holding the order's address choice: this one, itself a CartViewModel2. */
    val cartViewModel: CartViewModel2 get() = this
    var isLocationRequested = false
    var isAddressSaving = false
    var pendingDynamicLink: DynamicLinkData? = null
    val isLoading = MutableLiveData<Boolean>()
    val searchError = MutableLiveData<SearchError?>()

    /**
     * One-minute limit for a search. A timeout reaches the handler below as a
     * TimeoutCancellationException.
     */
    val searchTimeoutMillis = 60_000L
    val searchEngine by lazy { SearchEngine() }
    /**
     * Lists at most 30 places per search, in US English.
     */
    val searchOptions by lazy { SearchOptions().apply { maxItems = 30; languageCode = LanguageCode.EN_US } }

    var searchTask: TaskHandle? = null

    var isInitialized = true

    /** Coordinates of the address on screen, as text ("" while unknown). */
    var latitude = ""
    var longitude = ""
    /** Camera moves come from the user, so they relocate the address. */
    var isMapInteractive = false
    /** The fields hold the address of the current map point. */
    var isAddressLoaded = false
    /** Geocodes on the next camera idle even without a user move. */
    var fetchOnIdle = false
    /** A saved address is being edited rather than a new one added. */
    var isEditFlow = false

    // Check if we're using Google Maps instead of HERE; defaults to Google when unset
    val isGoogleMapEnabled: Boolean =
        SecurePreferences.getDefault().getString("mapService")?.equals("Google", ignoreCase = true) ?: true

    var lastQuery = ""
    var lastSelectedText = ""


    val exceptionHandler: CoroutineExceptionHandler = SearchExceptionHandler(this)

    /**
     * Clears the loading flag on any failure. On a timeout it also cancels the search task if it
     * is still running, so no late result arrives.
     */
    private class SearchExceptionHandler(private val model: AddressViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("CoroutineExceptionHandler got $exception")
            model.isLoading.postValue(false)
            if (exception is TimeoutCancellationException)
                if (model.searchTask?.isFinished == false) {
                    model.searchTask?.cancel()
                }
        }
    }


    var pagedAddresses: LiveData<PagedList<UserSavedAddress>> = LivePagedListBuilder(AddressDataSourceFactory(events),
        PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(3)
            .setInitialLoadSizeHint(60).build())
        .build()

    init {
        // Runs the fetch in viewModelScope, so it is cancelled when this view model is cleared.
        addressAdapter.onAddressSelected = { address ->
            viewModelScope.launch { FetchSavedAddress(address, this@AddressViewModel)() }
        }

        // A retry drops any pending dynamic link so it is not applied again.
        addressAdapter.onRetry = {
            pendingDynamicLink = null
        }
    }


    /**
     * Cancels any pending lookup and, after a one-second delay, starts a new one
     * for the given coordinates.
     *
     * @param coordinates The geographic coordinates to look up.
     */
    fun reverseGeocode(coordinates: GeoCoordinates) {
        // Cancelling during the one-second wait drops the stale request, so only the last
        // coordinates within a second get looked up.
        reverseGeocodeJob?.cancel(null)
        // A search already sent to the engine is cancelled too, so its stale address is not posted.
        searchTask?.cancel()
        reverseGeocodeJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            delay(1000L)
            coordinates.toString()
            // This lookup is launched as a child of reverseGeocodeJob, so cancelling that job stops it
            // before the search is sent.
            launch(Dispatchers.Main.immediate + exceptionHandler) { AddressSearchTimeoutAction(this@AddressViewModel, coordinates)() }
        }

    }


    /** Where map-point lookups run: off the main thread, failures to exceptionHandler. */
    val launchContext: CoroutineContext get() = Dispatchers.IO + exceptionHandler

    /** Android geocoder lookup of one map point; the answer is posted to addressList. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double) = kotlinx.coroutines.coroutineScope {
        app.viewmodel.ReverseGeocodeLambda(this@AddressViewModel, com.google.android.gms.maps.model.LatLng(latitude, longitude))(this)
    }

    /**
     * Retrieves the currently selected address from the adapter.
     * @return The selected UserSavedAddress, or null if none is selected.
     */
    fun getSelectedAddress(): UserSavedAddress? {
        val position = addressAdapter.selectedPosition
        // A negative position means nothing is selected. The user is told, and null is returned.
        if (position >= 0)
            return addressAdapter.currentList?.get(position)
        else
        CommonUtils.showLongToast(getApplication<Application>(),
            getApplication<Application>().getString(R.string.please_select_address))
        return null
    }

}
