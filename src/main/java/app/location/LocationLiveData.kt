/*
 * Publishes LocationState values to observers of a LiveData. The init block builds a settings
 * request around a balanced-power hourly location request. requestLocationUpdates checks both
 * location permissions and then asks the settings client whether that request can be met. On
 * success it posts an in-progress state and registers a high-accuracy request for up to three
 * fixes through the shared LocationUpdateCallback. A failed check goes to CallbackDelegate, which
 * posts a resolvable or failure state. onInactive removes the registration, and every state goes
 * through updateState's duplicate filter.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import base.BaseActivity
import java.util.ArrayList

/**
 * A [LiveData] which updates the caller with new information when location information changes or an
 * event occurs.
 */
class LocationLiveData(context: BaseActivity) : LiveData<LocationState>() {

    /**
     * One fused client serves the last-location read, registration and removal.
     */
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * Created once so that removal passes the same instance that registration used.
     */
    private val locationCallback: LocationUpdateCallback = LocationUpdateCallback(this)
    /**
     * If this is null, requestLocationUpdates does nothing and posts no state.
     */
    private var settingsClient: SettingsClient? = LocationServices.getSettingsClient(context)
    val context: Context = context
    /**
     * Gates the one-time last-location read in onActive(). Every path that handles permissions clears it.
     */
    var awaitingPermission = false

    /**
     * Built in init; when null, the settings check and registration are skipped silently.
     */
    var locationSettingsRequest: LocationSettingsRequest? = null

    init {
        var locationRequests: ArrayList<LocationRequest> =
            ArrayList<LocationRequest>()
        // Sets an interval of 3600000 ms (one hour), a minimum of 600000 ms (ten minutes) and a
        // maximum fix age of one hour. This request only feeds the settings check; registration
        // builds its own request.
        locationRequests.add(
            LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3600000)
                .setMinUpdateIntervalMillis(600000)
                .setMaxUpdateDelayMillis(0)
                .setWaitForAccurateLocation(true)
                .setMaxUpdateAgeMillis(3600000)
                .build()
        )

        val settingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests)
            .setAlwaysShow(false)
            .setNeedBle(false)
            .build()
        locationSettingsRequest = settingsRequest
    }

    /**
     * The read needs both fine and coarse permission. The flag is cleared first, so later
     * activations skip it, and a null last location posts nothing.
     */
    override fun onActive() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (awaitingPermission) {
                awaitingPermission = false
                // Read the last known location
                locationClient.lastLocation
                    .addOnSuccessListener(
                        OnSuccessListener<Location?> { location ->
                            location?.let {
                                updateState(
                                    LocationState.LocationData(
                                        location.latitude,
                                        location.longitude
                                    )
                                )
                            }
                        }
                    )
            }
        }
    }

    /**
     * Runs when the last active observer goes away, so no updates arrive without a viewer.
     */
    override fun onInactive() {
        stopLocationUpdates()
    }


    /**
     * Reset internal state.
     */
    fun reset() {
        setInitialState()
    }

    private fun setInitialState() {
        awaitingPermission = false
        // Observers receive null as the current state.
        postValue(null)
    }

    /**
     * Only update when the state changes, or always for new location data.
     */
    fun updateState(state: LocationState?) {
        // LocationPermission() equals another LocationPermission() by data-class equality, so it
        // is dropped. Two LocationData with identical coordinates are both posted. The comparison
        // uses the applied value, so a post still pending is not seen.
        if (value != state || state is LocationState.LocationData) {
            postValue(state)
        }
    }

    /**
     * Stop receiving location updates.
     */
    fun stopLocationUpdates() {
        // The same callback as registration, so this removes that one listener.
        locationClient.removeLocationUpdates(locationCallback)
    }


    /**
     * Start receiving location updates once the location settings are satisfied.
     *
     * <p>Without location permissions, a permission state is reported instead.
     */
    fun requestLocationUpdates() {

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is granted here, so any pending-permission marker is cleared before the
            // settings check.
            awaitingPermission = false

            //we are checking location setting are enabled for requesting the location or not
            locationSettingsRequest?.also { locationSettingsRequest ->
                settingsClient?.also { settingsClient ->
                    settingsClient.checkLocationSettings(locationSettingsRequest).apply {
                        // The listener runs on the main thread, and so does the registration
                        // below.
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD, SuccessCallbackAdapter { //Callback
                            updateState(LocationState.LocationInProgress())
                            // Register for location updates
                            val client = locationClient
                            // Asks for fixes every 2000 ms, and the request ends by itself after
                            // three updates.
                            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2000)
                                .setMaxUpdates(3)
                                .build()
                            val callback = locationCallback
                            // Falls back to the calling thread's looper and fails fast if neither
                            // looper exists.
                            var looper: Looper? = Looper.getMainLooper()
                            if (looper == null) {
                                looper = Looper.myLooper()
                                checkNotNull(looper) { "invalid null looper" }
                            }
                            // Same callback as stopLocationUpdates removes.
                            client.requestLocationUpdates(request, callback, looper!!)
                        })
                        // The delegate wraps this LiveData, which matches the cast in its
                        // onFailure.
                        addOnFailureListener(CallbackDelegate(this@LocationLiveData))
                    }
                }
            }
        } else if (awaitingPermission) {
            // Reported when permission is still missing while the flag is set.
            updateState(
                LocationState.LocationPermissionDenied()
            )
        } else {
            // Otherwise the observer is told that permission must be requested.
            updateState(
                LocationState.LocationPermission()
            )
        }
    }
}
