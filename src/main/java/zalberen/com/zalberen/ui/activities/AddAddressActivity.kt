/*
 * Lets the user choose a point on a map, which is Google Maps or HERE depending on the view
 * model's isGoogleMapEnabled flag, and fills an address form from it, either for a new address or
 * for editing a saved one. On Google Maps, camera idle events start a reverse-geocode job in
 * AddressViewModel. Its results arrive through the addressList, selectedPlace or geoCodingResults
 * observers or through handleResult. Each result becomes a LocalityAddress that applyLocality
 * stores and posts to the form. Location tracking from LocationActivityBase recentres the map on
 * the first location update, or when the my-location button asks for it, and then stops. The flags
 * isMapInteractive, fetchOnIdle, isAddressLoaded and isEditFlow in the view model, plus
 * suppressCameraUpdate here, decide when a camera move triggers a new lookup.
 */
package zalberen.com.zalberen.ui.activities

import order.util.NotifyEvents
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.listeners2.ActionClickListener2
import app.listeners2.ActivityClickHandler
import app.listeners2.AddAddressResultCallback
import app.listeners2.AddressFillTask
import app.listeners2.AddressParseRunnable
import app.listeners2.ButtonClickListener
import base.DialogPositiveListener
import base.LocationActivityBase
import app.listeners2.MultiClickListener
import app.listeners2.MultiClickListener2
import app.listeners2.SwitchingClickListener
import app.listeners2.ViewModelObserverForwarder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Location
import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapview.LocationIndicator
import com.here.sdk.mapview.MapScheme
import com.here.sdk.search.Place
import app.ui.fragments.ClearableEditFragment
import kotlinx.coroutines.launch
import app.location.LocationState
import maps.SceneLoadCallback
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.LocalityAddress
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.databinding.ActivityAddAddressBinding
import zalberen.com.zalberen.network.request.address.AddAddressRequest
import zalberen.com.zalberen.network.request.address.AddressAttributes
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.address.AddressResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.geocoding.GeoCodingApiResponse
import zalberen.com.zalberen.network.response.master.locality.LocalityItem
import zalberen.com.zalberen.ui.helper.HereMapsHelper
import zalberen.com.zalberen.viewmodel.AddressViewModel
import app.network.Result2
import app.helpers.SecurePreferences as AppPrefs
import app.helpers.CommonUtils
import app.helpers.hideKeyboard
import app.helpers.AesDecryptor as CryptoUtils
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity is its own map-ready, camera, my-location-button and view click listener;
 * onMapReady attaches the map callbacks and init attaches the click listeners.
 */
class AddAddressActivity : LocationActivityBase(), GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback,
    View.OnClickListener {

    /**
     * Stays null in HERE mode, and also when the Play services check in onMapReady fails, so every
     * use goes through a null-safe call.
     */
    var googleMap: GoogleMap? = null
    /**
     * Set by onMyLocationButtonClick so the next fix recentres the map even after the first fix was handled.
     */
    var centerOnNextLocation: Boolean = false
    /**
     * Becomes true on the first accepted location update; from then on onLocationChanged ignores
     * updates unless centerOnNextLocation is set.
     */
    var locationReceived: Boolean = false

    lateinit var addressViewModel: AddressViewModel
    /**
     * Holds "Home", "Work" or "Other", set by onClick or copied from the saved tagging in the edit
     * flow, and sent as the request's tagging.
     */
    var addressType: String? = null
    /**
     * Set only in the edit flow, from the saved address's _id; it stays null for a new address.
     */
    var addressId: String? = null

    /**
     * Filled by FetchLocalityTask or, in the edit flow, by findCity; applyLocality resets both to
     * null, and showLocalityPicker then passes empty names.
     */
    var selectedCity: CityEntity? = null
    var selectedState: StateEntity? = null

    /**
     * Synchronized because address parsing also runs on a plain background thread; the observers
     * shown here clear the list and add a single entry.
     */
    val localityAddresses: MutableList<LocalityAddress> =
        Collections.synchronizedList(mutableListOf<LocalityAddress>())

    /**
     * When true, an idle event in interactive mode starts no lookup unless fetchOnIdle is set;
     * onCameraIdle and the addressList observer reset it to false, so it covers at most one idle
     * event.
     */
    var suppressCameraUpdate: Boolean = false
    /**
     * Created in onCreate only when Google Maps is disabled, so it is null in Google mode.
     */
    var hereMapsHelper: HereMapsHelper? = null

    lateinit var binding: ActivityAddAddressBinding
    /**
     * Registered in init, which runs during onCreate, before the activity is started.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Loading shows the progress message; Success schedules the dismissal after 250 ms and then
     * branches on the response type; Error is passed on to the base class.
     */
    override fun <T> handleResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)
            is Result2.Success -> {
                dismissProgressAfter(250L)
                val data = result.responseData
                when (data) {
                    is GeoCodingApiResponse -> {
                        // A response without geoData or results returns here; an empty results
                        // array also does nothing.
                        val resultArray = data.geoData?.results ?: return
                        if (resultArray.isNotEmpty()) {
                            // Parsing runs on its own thread so the main thread is not held up;
                            // this is why localityAddresses is a synchronized list.
                            Thread(
                                AddressParseRunnable(
                                    this@AddAddressActivity,
                                    resultArray
                                )
                            ).start()
                        }
                    }

                    is AddressResponse -> {
                        // A save response finishes the screen with RESULT_OK, so the caller can
                        // reload its address list; a null message shows an empty toast.
                        showToast(data.message ?: "")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is BaseResponse -> {
                        showToast(data.message ?: "")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    else -> {}
                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleResult(result)
            }

            else -> {}
        }
    }

    /**
     * The picker receives the current city and state names, or empty strings before they are
     * resolved, plus the view model's coordinate strings; a chosen item's name goes into both the
     * header and the locality field, and a null item blanks both.
     */
    fun showLocalityPicker() {
        ClearableEditFragment().apply {
            cityName = selectedCity?.cityName ?: ""
            stateName = selectedState?.stateName ?: ""
            longitude = addressViewModel.longitude
            latitude = addressViewModel.latitude
            onLocalitySelected = { item: LocalityItem? ->
                this@AddAddressActivity.binding.tvLocality.text = item?.localityName
                this@AddAddressActivity.binding.etLocalityName.setText(item?.localityName)
                hideSoftKeyboard()
            }
            show(supportFragmentManager, ClearableEditFragment::class.java.name)
        }
    }

    /**
     * If Play services are missing or outdated, a resolution dialog is shown when the error is
     * resolvable; the method then returns without keeping the map, so googleMap stays null.
     */
    override fun onMapReady(map: GoogleMap) {
        val available = AtomicBoolean(true)
        val api = GoogleApiAvailability.getInstance()
        val resp = api.isGooglePlayServicesAvailable(this)
        if (resp != ConnectionResult.SUCCESS) {
            available.set(false)
            if (api.isUserResolvableError(resp)) {
                api.getErrorDialog(
                    this,
                    resp,
                    RQ_GOOGLE_PLAY_SERVICES,
                    null
                )?.show()
            }
        }
        if (!available.get()) return

        this.googleMap = map
        // register this activity for the map's camera and location callbacks
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveCanceledListener(this)
        map.setOnMyLocationButtonClickListener(this)

        // Stored coordinates, such as those of an edited address, take priority: the camera jumps
        // there and no location tracking starts.
        if (addressViewModel.latitude.isNotEmpty() && addressViewModel.longitude.isNotEmpty()) {
            val lat = CommonUtils.toDoubleSafe(addressViewModel.latitude)
            val lng = CommonUtils.toDoubleSafe(addressViewModel.longitude)
            map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
            enableMyLocation()
            return
        }
        // Tracking starts only when both fine and coarse location are granted; enableMyLocation
        // checks the same pair again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationTracking()
        }
        enableMyLocation()
    }

    /**
     * Runs only while the map is interactive: it scrolls the info panel to the top, shows the
     * locating text and marks the address as not loaded, so onRestart knows to recentre.
     */
    override fun onCameraMove() {
        if (addressViewModel.isMapInteractive) {
            binding.svLocalityInfo.smoothScrollTo(0, 0)
            binding.tvLocality.text = getString(R.string.locating_text_add_address)
            addressViewModel.isAddressLoaded = false
        }
    }

    /**
     * A lookup starts only when the target is non-zero on both axes and either a user move is not
     * suppressed or fetchOnIdle forces it. For example, in the edit flow isMapInteractive starts
     * false, so the idle event after onMapReady moves to the saved point does not replace the
     * saved address; the flag is then set true, so later drags do look up.
     */
    override fun onCameraIdle() {
        enableMyLocation()
        hideSoftKeyboard()
        val map = googleMap
        if (map != null) {
            val camPos = map.cameraPosition
            if (camPos != null) {
                val latLng = camPos.target
                // A target with latitude 0.0 or longitude 0.0, such as (0.0, 0.0), is skipped.
                if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
                    val vm = addressViewModel
                    if ((vm.isMapInteractive && !suppressCameraUpdate) || vm.fetchOnIdle) {
                        // A lookup still running for an earlier point is cancelled, so it posts nothing.
                        vm.reverseGeocodeJob?.cancel()
                        // The job runs in the view model's scope with its launchContext, so it
                        // ends when the view model is cleared.
                        vm.reverseGeocodeJob = vm.viewModelScope.launch(vm.launchContext) {
                            vm.reverseGeocode(latLng.latitude, latLng.longitude)
                        }
                    }
                }
            }
        }
        suppressCameraUpdate = false
        addressViewModel.isMapInteractive = true
    }

    /**
     * Only the first fix is handled unless onMyLocationButtonClick set centerOnNextLocation. In the edit flow the
     * camera moves only on that explicit request. Tracking is stopped after any fix, so each
     * request yields a single recentre.
     */
    override fun onLocationChanged(location: LocationState.LocationData) {
        if (locationReceived && !centerOnNextLocation) return
        locationReceived = true

        // In the edit flow the first location update does not move the map away from the saved
        // address; only a my-location request does.
        if (!addressViewModel.isEditFlow || centerOnNextLocation) {

            if (!addressViewModel.isGoogleMapEnabled) {
                val helper = hereMapsHelper
                if (helper != null) {
                    helper.addressViewModel.isMapInteractive = true
                    // Any previous indicator is detached before the new one is added, so a single
                    // indicator follows the user.
                    helper.locationIndicator?.let { helper.mapView.removeLifecycleListener(it) }
                    val indicator = LocationIndicator()
                    indicator.setLocationIndicatorStyle(LocationIndicator.IndicatorStyle.PEDESTRIAN)
                    indicator.updateLocation(
                        Location(GeoCoordinates(location.latitude, location.longitude))
                    )
                    try {
                        helper.mapView.addLifecycleListener(indicator)
                    } catch (e: IllegalStateException) {
                        // the indicator is kept even if it could not be attached
                    }
                    helper.locationIndicator = indicator
                    helper.moveCameraTo(LatLng(location.latitude, location.longitude))
                }
            } else {
                // Google branch: moveCamera jumps without animation, and the idle event that
                // follows can trigger a reverse-geocode lookup.
                enableMyLocation()
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            location.latitude, location.longitude
                        )
                    )
                )
            }
            // The scale-up animation, which shows the button again, runs only for a recentre
            // requested through the button.
            if (centerOnNextLocation) {
                animateFabButton(R.anim.scale_up)
            }
            centerOnNextLocation = false
        }
        // Tracking stops after every accepted update, including the edit-flow case where the
        // camera does not move.
        stopLocationTracking()
    }

    /**
     * Each location failure callback re-enables the my-location button so the user can try again.
     */
    override fun onLocationError() {
        CommonUtils.setEnabledState(binding.fabMyLocation, true)
    }

    override fun onMyLocationButtonClick(): Boolean {
        centerOnNextLocation = true
        hideKeyboard()
        startLocationTracking()
        // The screen recentres itself from the next fix, so the map's own move is not wanted.
        return true
    }

    /**
     * Besides re-enabling the button, this callback and the two after it call
     * requestLocationUpdates on locationViewModel again.
     */
    override fun onLocationMissing() {
        CommonUtils.setEnabledState(binding.fabMyLocation, true)
        locationViewModel.requestLocationUpdates()
    }

    override fun onLocationSettingsDenied() {
        CommonUtils.setEnabledState(binding.fabMyLocation, true)
        locationViewModel.requestLocationUpdates()
    }

    override fun onLocationPermissionDenied() {
        CommonUtils.setEnabledState(binding.fabMyLocation, true)
        locationViewModel.requestLocationUpdates()
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; the catch
     * logs it and carries on, as onStop does too.
     */
    override fun onLocationUpdatesStopped() {
        super.onLocationUpdatesStopped()
        CommonUtils.setEnabledState(binding.fabMyLocation, true)

        try {
            countDownReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters: the binding and the view model must exist before the map setup, and init
     * must run before the edit-flow fields are filled, because init attaches the observers and
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addressViewModel = ViewModelProvider(this)[AddressViewModel::class.java]

        val options = SDKOptions(
            getString(R.string.here_access_key_id),
            getString(R.string.here_access_key_secret)
        )
        try {
            // The HERE engine is created in both map modes; if it fails, a RuntimeException naming
            // the error ends onCreate.
            SDKNativeEngine.makeSharedInstance(this, options)
        } catch (e: InstantiationErrorException) {
            throw RuntimeException("Initialization of HERE SDK failed: " + e.error.name)
        }

        // HERE mode: the map view receives onCreate, the helper follows the activity lifecycle as
        // an observer, and the scene loads with SceneLoadCallback.
        if (!addressViewModel.isGoogleMapEnabled) {
            binding.hereMapView.let {
                CommonUtils.show(it)
                it.onCreate(savedInstanceState)
                val helper = HereMapsHelper(it, addressViewModel)
                lifecycle.addObserver(helper)
                hereMapsHelper = helper
                it.mapScene.loadScene(MapScheme.NORMAL_DAY, SceneLoadCallback(this))
            }
        } else {
            // Google mode: Places is initialised with a value decrypted at runtime, and the map
            // fragment is requested asynchronously, so onMapReady runs later.
            CommonUtils.show(binding.localityMap)
            Places.initialize(
                this,
                CryptoUtils.decrypt(
                    "QKsHgSWzLGgeTrHZAHS9LmZ8Heu7cE6qlSx6TSYN/p2O/X+Y1ZfvqmCOSCNSFwP0",
                    "YOUR_DECRYPTION_KEY"
                )
            )
            val mapFragment = supportFragmentManager.findFragmentById(R.id.localityMap) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }
        setupLocationListener()

        // The edit flow applies only when the "screenFlow" extra is exactly "Edit"; missing extras
        // mean a new address.
        addressViewModel.isEditFlow = intent?.extras?.getString("screenFlow") == "Edit"
        init()

        if (addressViewModel.isEditFlow) {
            // If the "address" extra is missing, the screen stays in edit mode with an empty form
            // and no stored coordinates.
            val savedAddress: UserSavedAddress? = intent?.extras?.getParcelable<UserSavedAddress>("address")
            if (savedAddress != null) {
                // These view-model coordinates are what onMapReady and onRestart move the camera
                // to.
                addressViewModel.latitude = savedAddress.address?.latitude ?: ""
                addressViewModel.longitude = savedAddress.address?.longitude ?: ""
                addressId = savedAddress._id
                binding.etHouseNo.setText(savedAddress.address?.hNo)
                binding.etLocalityName.setText(savedAddress.address?.locality)
                // The society value is preferred; the full address text is used only when society
                // is null.
                binding.etLocationAddress1.setText(
                    savedAddress.address?.society ?: savedAddress.address?.address
                )
                binding.etCityName.setText(savedAddress.address?.city)
                binding.etStateName.setText(savedAddress.address?.state)
                binding.etPinCode.setText(savedAddress.address?.pincode?.toString())
                binding.etLandMark.setText(savedAddress.address?.landmark)
                binding.btnSendlocality.text = resources.getString(R.string.label_submit_locality)
                binding.btnSendlocality.visibility = View.VISIBLE
                binding.tvLocality.text = savedAddress.address?.locality
                val tagging = savedAddress.address?.tagging
                addressType = tagging
                selectAddressType(tagging)
                // The city lookup queries the database on the IO dispatcher; selectedState is not
                // set on this path.
                lifecycleScope.launch(Dispatchers.IO) {
                    selectedCity = findCity(
                        this@AddAddressActivity,
                        savedAddress.address?.city,
                        savedAddress.address?.pincode?.toString()
                    )
                }
            }
        }

        // A new address starts interactive, so its first idle event geocodes; the edit flow starts
        // non-interactive so it keeps the saved values.
        addressViewModel.isMapInteractive = !addressViewModel.isEditFlow
        val eventData = JSONObject().apply {
            put("screen", "AddAddressActivity")
        }
        NotifyEvents.sendNotify(eventData, null, 5)
    }

    /**
     * The up button closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Needs both location permissions; when googleMap is null it does nothing.
     */
    fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val map = googleMap
            map?.isMyLocationEnabled = true
            map?.uiSettings?.isMyLocationButtonEnabled = true
        }
    }

    /**
     * On return to the screen, with fine location granted and no address loaded, the map recentres
     * on the stored coordinates in the active map type, or tracking starts when no coordinates are
     * stored.
     */
    override fun onRestart() {
        super.onRestart()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!addressViewModel.isAddressLoaded) {
                if (addressViewModel.latitude.isNotEmpty() && addressViewModel.longitude.isNotEmpty()) {
                    if (addressViewModel.isGoogleMapEnabled) {
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLng(
                                LatLng(
                                    CommonUtils.toDoubleSafe(addressViewModel.latitude),
                                    CommonUtils.toDoubleSafe(addressViewModel.longitude)
                                )
                            )
                        )
                    } else {
                        hereMapsHelper?.moveCameraTo(
                            LatLng(
                                CommonUtils.toDoubleSafe(addressViewModel.latitude),
                                CommonUtils.toDoubleSafe(addressViewModel.longitude)
                            )
                        )
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        startLocationTracking()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Same receiver cleanup as onLocationUpdatesStopped; the exception for a receiver that is not
     * registered is only logged.
     */
    override fun onStop() {
        super.onStop()

        try {
            countDownReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request from the form fields and from the given LocalityAddress, which supplies
     * street, country and coordinates; a null address leaves those null.
     */
    fun buildAddressRequest(address: LocalityAddress?): AddAddressRequest {

        // strip the parts that are sent in their own fields from the free address line
        val addressLine = binding.etLocationAddress1.text?.toString()?.trim() ?: ""
        val stateText = binding.etStateName.text?.toString()?.trim() ?: ""
        // Removal is case-insensitive and takes out every occurrence. For example, "12 MG Road,
        // Indiranagar, Bengaluru, Karnataka 560038", with the matching state, city, locality and
        // pin fields, becomes "12 MG Road, , ,  ".
        val withoutState = addressLine.replace(stateText, "", true)

        val cityText = binding.etCityName.text?.toString()?.trim() ?: ""
        val withoutCity = withoutState.replace(cityText, "", true)

        val localityText = binding.etLocalityName.text?.toString()?.trim() ?: ""
        val withoutLocality = withoutCity.replace(localityText, "", true)

        val pinCodeText = binding.etPinCode.text?.toString()?.trim() ?: ""
        val remainingText = withoutLocality.replace(pinCodeText, "", true)

        val sb = StringBuilder()
        // The comma pieces are kept only when non-blank and are rejoined with ", ", so the example
        // gives "12 MG Road, ".
        for (item in remainingText.split(",")) {
            if (item.trim().length > 0) {
                sb.append(item.trim()).append(", ")
            }
        }

        // The formatted string is split on commas again, blanks are dropped, pieces are trimmed
        // and duplicates are removed in first-seen order. For example, house "12", no street,
        // empty landmark, locality "Indiranagar" and the remainder "12 MG Road, " give "12,
        // Indiranagar, 12 MG Road".
        val fullAddress: String =
            String.format(
                "%s, %s %s, %s, %s",
                binding.etHouseNo.text?.toString()?.trim(),
                address?.street
                    ?.let { "$it," } ?: "", binding.etLandMark.text?.toString()?.trim(),
                binding.etLocalityName.text?.toString()?.trim(),
                sb.toString().trim(',')
            ).let { addressStr ->
                val filteredList = addressStr.split(",")
                    .filter { it.trim().length > 0 }
                    .map { it.trim() }
                    .toSet()
                when {
                    filteredList.isNotEmpty() -> filteredList.joinToString(", ")
                    else -> ""
                }
            }

        val patientId = AppPrefs.getInstance().getString("patientId")

        // A blank landmark is sent as null rather than as an empty string.
        val landmark =
            if (binding.etLandMark.text?.toString()?.trim()?.isNotEmpty() == true)
                binding.etLandMark.text?.toString()?.trim()
            else null

        // The pin code is parsed without trimming, so empty or non-numeric text gives a null
        // pincode. The locality is sent in upper case, and the coordinates come from the
        // LocalityAddress, not from the view model.
        val addressAttributes = AddressAttributes(
            patientId,
            Address(
                tagging = addressType,
                hNo = binding.etHouseNo.text?.toString()?.trim(),
                address = fullAddress,
                pincode = binding.etPinCode.text?.toString()?.toIntOrNull(),
                city = binding.etCityName.text?.toString()?.trim(),
                street = address?.street?.trim(),
                state = binding.etStateName.text?.toString()?.trim(),
                country = address?.country?.trim(),
                society = binding.etLocationAddress1.text?.toString()?.trim(),
                locality = binding.etLocalityName.text?.toString()?.trim()?.uppercase(),
                latitude = address?.latitude,
                longitude = address?.longitude,
                landmark = landmark
            )
        )
        return AddAddressRequest(addressAttributes)
    }

    /**
     * The coordinates are replaced, with null becoming an empty string. The city and state
     * selections are cleared so stale ones do not reach the locality picker. Then the form fill is
     * posted.
     */
    fun applyLocality(address: LocalityAddress) {
        addressViewModel.latitude = ""
        addressViewModel.longitude = ""
        addressViewModel.isAddressLoaded = false
        addressViewModel.latitude = address.latitude ?: ""
        addressViewModel.longitude = address.longitude ?: ""
        selectedCity = null
        selectedState = null
        // runOnUiThread runs the task at once when the caller is on the main thread and queues it
        // otherwise, so the flags below may be set before the form is filled.
        runOnUiThread(AddressFillTask(this, address))
        addressViewModel.isAddressLoaded = true
        // Clearing fetchOnIdle means later idle events trigger lookups only through interactive
        // moves.
        addressViewModel.fetchOnIdle = false
    }

    /**
     * Maps a HERE search Place into a single LocalityAddress that replaces the list's contents and
     * is applied like a geocoder result; a null place yields all-null fields.
     */
    fun onPlaceSelected(place: Place?) {
        localityAddresses.clear()
        val localityAddress = LocalityAddress()
        localityAddress.address = place?.address?.addressText
        localityAddress.street = place?.address?.street
        localityAddress.city = place?.address?.city
        localityAddress.state = place?.address?.state
        localityAddress.pincode = place?.address?.postalCode
        localityAddress.latitude = place?.geoCoordinates?.latitude?.toString()
        localityAddress.longitude = place?.geoCoordinates?.longitude?.toString()
        localityAddress.country = place?.address?.country
        val subdistrict = place?.address?.subdistrict
        // A null subdistrict gives a null locality, an empty one falls back to the district, and
        // any other value is used as it is; for example, subdistrict "" with district "Central"
        // gives "Central".
        localityAddress.locality = when {
            subdistrict == null -> null
            subdistrict.isEmpty() -> place?.address?.district
            else -> subdistrict
        }
        localityAddresses.add(localityAddress)
        applyLocality(localityAddress)
    }

    /**
     * All three chips are reset to inactive first and then only the matching one is highlighted;
     * null or any other string leaves all three inactive.
     */
    fun selectAddressType(selectedType: String?) {

        val primaryColor = ContextCompat.getColor(this, R.color.colorPeacockBlue)
        val defaultColor = ContextCompat.getColor(this, R.color.colorNobel)

        binding.otherAddressType.setBackgroundResource(R.drawable.location_type_inactive_back)
        CommonUtils.setDrawable(binding.otherAddressType, R.drawable.ic_address_other)
        binding.otherAddressType.setTextColor(defaultColor)

        binding.homeAddressType.setBackgroundResource(R.drawable.location_type_inactive_back)
        CommonUtils.setDrawable(binding.homeAddressType, R.drawable.ic_address_home)
        binding.homeAddressType.setTextColor(defaultColor)

        binding.workAddressType.setBackgroundResource(R.drawable.location_type_inactive_back)
        CommonUtils.setDrawable(binding.workAddressType, R.drawable.ic_address_office)
        binding.workAddressType.setTextColor(defaultColor)

        when (selectedType) {
            "Home" -> {
                binding.homeAddressType.setBackgroundResource(R.drawable.location_type_active_back)
                CommonUtils.setDrawable(binding.homeAddressType, R.drawable.ic_address_home_active)
                binding.homeAddressType.setTextColor(primaryColor)
            }

            "Work" -> {
                binding.workAddressType.setBackgroundResource(R.drawable.location_type_active_back)
                CommonUtils.setDrawable(binding.workAddressType, R.drawable.ic_address_office_active)
                binding.workAddressType.setTextColor(primaryColor)
            }

            "Other" -> {
                binding.otherAddressType.setBackgroundResource(R.drawable.location_type_active_back)
                CommonUtils.setDrawable(binding.otherAddressType, R.drawable.ic_address_other_active)
                binding.otherAddressType.setTextColor(primaryColor)
            }
        }
    }

    override fun onCameraMoveCanceled() {}

    /**
     * The parameter is an animation resource id; scale_up shows the button and any other animation
     * hides it with INVISIBLE, which keeps its layout space.
     */
    fun animateFabButton(button: Int) {
        val animation = AnimationUtils.loadAnimation(this@AddAddressActivity, button)
        binding.fabMyLocation.startAnimation(animation)
        if (button == R.anim.scale_up) {
            binding.fabMyLocation.show()
        } else {
            binding.fabMyLocation.visibility = View.INVISIBLE
        }
    }

    /**
     * A click on any other view keeps the current type but still redraws the chips.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.homeAddressType -> addressType = "Home"
            R.id.workAddressType -> addressType = "Work"
            R.id.otherAddressType -> addressType = "Other"
        }
        selectAddressType(addressType)
    }

    /** Selects the address's city and state from the local master data, so the locality picker can look localities up. */
    class FetchLocalityTask(
        private val address: LocalityAddress,
        private val activity: AddAddressActivity,
        private val state: String?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Being a suspend function of the coroutine scope, the task can be passed straight to
         * launch. A null city returns before any query, and a null state is queried as an empty
         * string.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            // The DAO's two-name lookup takes the state first, then the city.
            val city: CityEntity? = PatientDatabase.getInstance(activity).cityDAO().getCity(state.orEmpty(), address.city ?: return)
            // The selection is written on the main dispatcher; when there is no match, the earlier
            // values, which applyLocality nulls, are left unchanged.
            if (city != null) kotlinx.coroutines.withContext(Dispatchers.Main) {
                activity.selectedCity = city
                activity.selectedState = StateEntity(city.stateId, city.stateName)
            }
        }
    }

    companion object {
        /**
         * Index of the address line read from the first geocoder result in the addressList
         * observer.
         */
        const val DEFAULT_INDEX: Int = 0
        /**
         * Request code passed to the Play services error dialog in onMapReady.
         */
        private const val RQ_GOOGLE_PLAY_SERVICES: Int = 1111

        /**
         * Shows a cancellable city error dialog; the positive button is recoloured only after
         * show, because getButton returns null before the dialog is shown.
         */
        @JvmStatic
        fun showCityError(addressActivity: AddAddressActivity) {
            val alertDialog =
                AlertDialog.Builder(addressActivity)
            alertDialog.setTitle(addressActivity.getString(R.string.address_city_err_title))
            alertDialog.setMessage(addressActivity.getString(R.string.address_city_error))
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(
                addressActivity.getString(R.string.ok),
                DialogPositiveListener()
            )
            val dialog = alertDialog.show()
            val messageText = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            messageText.setTextColor(ContextCompat.getColor(addressActivity, R.color.blackColor))
        }

        /**
         * Runs database queries, so callers keep it off the main thread as onCreate does. Name
         * plus pin code uses the two-argument lookup, pin code alone uses the one-argument lookup,
         * and a name without a pin code returns null.
         */
        @JvmStatic
        fun findCity(
            mActivity: AddAddressActivity,
            name: String?,
            pinCode: String?
        ): CityEntity? {
            return if (name != null && pinCode != null) {
                PatientDatabase.getInstance(mActivity).cityDAO().getCity(name, pinCode)
            } else if (pinCode != null) {
                PatientDatabase.getInstance(mActivity).cityDAO().getCity(pinCode)
            } else {
                null
            }
        }

    }

    /**
     * Sets up the toolbar with an up button, attaches the click handlers and the view-model
     * observers, and registers the result launcher.
     */
    override fun init() {
        setSupportActionBar(binding.localityToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.homeAddressType.setOnClickListener(this)
        binding.workAddressType.setOnClickListener(this)
        binding.otherAddressType.setOnClickListener(this)

        binding.btnSendlocality.setOnClickListener(ButtonClickListener(this, 0))
        binding.btnChangeAddress.setOnClickListener(ActionClickListener2(this, 0))
        binding.etCityName.setOnClickListener(ActivityClickHandler(this, 0))
        binding.etStateName.setOnClickListener(MultiClickListener(this, 0))
        binding.etLocalityName.setOnClickListener(MultiClickListener2(this, 0))

        // region ViewModel Live Signals
        addressViewModel.geoCodingResults.observe(this, ViewModelObserverForwarder(this))
        // Takes only the first geocoder result; a null or empty list still builds an all-null
        // LocalityAddress, which applyLocality applies with empty coordinates.
        addressViewModel.addressList.observe(this) { list ->
            val geoAddress = list?.firstOrNull()
            // Resets the suppression here as well, so the next user drag looks up again even if no
            // idle event ran in between.
            suppressCameraUpdate = false
            localityAddresses.clear()
            val localityAddress = LocalityAddress()
            localityAddress.address = geoAddress?.getAddressLine(DEFAULT_INDEX)
            localityAddress.street = geoAddress?.featureName
            localityAddress.city = geoAddress?.locality
            localityAddress.state = geoAddress?.adminArea
            localityAddress.pincode = geoAddress?.postalCode
            localityAddress.latitude = geoAddress?.latitude?.toString()
            localityAddress.longitude = geoAddress?.longitude?.toString()
            localityAddress.country = geoAddress?.countryName
            localityAddress.locality = geoAddress?.subLocality
            localityAddresses.add(localityAddress)
            applyLocality(localityAddress)
        }

        addressViewModel.selectedPlace.observe(this) { place ->
            onPlaceSelected(place)
        }
        // The loading flag drives the progress message; hiding it uses the quick dismissal, not
        // the 250 ms delay used in handleResult.
        addressViewModel.isLoading.observe(this) { loading ->
            if (loading) showLoadingMessage(this) else dismissProgressQuick(this)
        }
        // endregion

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AddAddressResultCallback(this)
        )

        binding.fabMyLocation.setOnClickListener(SwitchingClickListener(this, 0))
    }
}
