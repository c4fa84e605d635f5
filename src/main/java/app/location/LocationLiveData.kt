package app.location

import app.measurement.t6_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.os.WorkSource
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationRequest
import d9.g_2
import d9.i_2
import j8.c2_2
import j8.j_2
import j8.o1_2
import j8.o_2
import j8.p1_2
import j8.r1_2
import j8.s1_2
import k8.n_2
import base.BaseActivity
import location.internal.f_2
import location.internal.r_2
import location.internal.s_2
import java.util.ArrayList

/**
 * A [LiveData] which updates the caller with new information when location information changes or an
 * event occurs.
 */
class LocationLiveData(context: BaseActivity) : LiveData<LocationState>() {

    private val locationClient = f_2(context)
    private val locationCallback: LocationUpdateCallback = LocationUpdateCallback(this)
    private var settingsClient: r_2? = r_2(context)
    val context: Context = context
    /**
     * Gates the one-time last-location read in g(). Every path that handles permissions clears it.
     */
    private var awaitingPermission = false

    var locationSettingsRequest: i_2? = null

    /**
     * A single location request wrapped into the settings request. requestLocationUpdates checks
     * device settings against it before registering.
     */
    init {
        var locationRequests: ArrayList<LocationRequest> =
            ArrayList<LocationRequest>()
        locationRequests.add(
            LocationRequest(
                102,
                3600000,
                600000,
                0,
                Long.MAX_VALUE,
                Long.MAX_VALUE,
                Int.MAX_VALUE,
                0f,
                true,
                3600000,
                0,
                0,
                false,
                WorkSource(),
                null

            )
        )

        val settingsRequest = i_2(locationRequests, false, false)
        locationSettingsRequest = settingsRequest
    }

    override fun g() {
        // Both fine and coarse permission must be granted. Either one missing skips the read.
        if (x1.a_2.a(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            x1.a_2.a(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (awaitingPermission) {
                // Cleared before the read, so a pending request triggers it at most once.
                awaitingPermission = false
                // Read the last known location
                val lastLocationCall = j8.r_2.a_2<Nothing, Location>()
                lastLocationCall.a = y8.i_2.a
                lastLocationCall.d = 2414
                locationClient.e(0, lastLocationCall.a())
                    .s(
                        m9.f_2<Location?> { location ->
                            location?.let {
                                // A null last location leaves the current state unchanged.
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

    override fun h() {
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
        // Clears the pending flag and resets the value to null.
        i(null)
    }

    /**
     * Only update when the state changes, or always for new location data.
     */
    fun updateState(state: LocationState?) {
        // States are data classes, so equal values are skipped. For example, a second
        // LocationInProgress() is not re-posted. LocationData is always posted, even with
        // identical coordinates.
        if (d() != state || state is LocationState.LocationData) {
            i(state)
        }
    }

    /**
     * Stop receiving location updates.
     */
    fun stopLocationUpdates() {
        val callback = locationCallback
        val simpleName = g_2::class.java.simpleName
        if (callback == null) {
            throw NullPointerException("Listener must not be null")
        }
        n_2.h("Listener type must not be empty", simpleName)
        // The key uses the same callback and g_2 simple name as registration. Changing either
        // would leave the listener registered.
        locationClient
            .c(j_2.a_2(callback, simpleName), 2418).f(Runnable::run, t6_2.a)
    }


    /**
     * Start receiving location updates once the location settings are satisfied.
     *
     * <p>Without location permissions, a permission state is reported instead.
     */
    fun requestLocationUpdates() {

        if (x1.a_2.a(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            x1.a_2.a(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permissions are granted, so no request is pending any more.
            awaitingPermission = false

            //we are checking location setting are enabled for requesting the location or not
            locationSettingsRequest?.also { locationSettingsRequest ->
                settingsClient?.also { settingsClient ->
                    val settingsCall = j8.r_2.a_2<Nothing, d9.j_2>()
                    settingsCall.a = s_2(locationSettingsRequest)
                    settingsCall.d = 2426
                    settingsClient.e(0, settingsCall.a())?.apply {
                        // Updates are only registered after the settings check succeeds. A failure
                        // goes to the listener added below.
                        e(m9.j_2.a, SuccessCallbackAdapter { //Callback
                            // Reported before registration, so observers see progress until the
                            // first location arrives.
                            updateState(LocationState.LocationInProgress())
                            // Register for location updates
                            val client = locationClient
                            val request = LocationRequest.a_2(LocationRequest.PRIORITY_HIGH_ACCURACY, 2000)
                                .apply {
                                    f = 3
                                }.a()
                            val callback = locationCallback
                            // The main looper is preferred. The current thread's looper is only a
                            // fallback and must not be null.
                            var looper: Looper? = Looper.getMainLooper()
                            if (looper == null) {
                                looper = Looper.myLooper()
                                n_2.l(looper, "invalid null looper")
                            }
                            val simpleName = g_2::class.java.simpleName
                            n_2.l(callback, "Listener must not be null")
                            // Same callback and name as stopLocationUpdates uses, so both resolve
                            // to one listener key.
                            val holder = j_2(looper, callback, simpleName)
                            val unregisterCall = y8.e_2(client, holder)
                            val registerCall = y8.h_2(unregisterCall, request)
                            val registrationBuilder = o_2<Nothing, LocationUpdateCallback>()
                            registrationBuilder.a = registerCall
                            registrationBuilder.b = unregisterCall
                            registrationBuilder.c = holder
                            registrationBuilder.d = 2436
                            val listenerKey = holder.c
                            n_2.l(listenerKey, "Key must not be null")
                            val registeredHolder = registrationBuilder.c
                            val methodKey = registrationBuilder.d
                            val registerListener = r1_2(registrationBuilder, registeredHolder, methodKey)
                            val unregisterListener = s1_2(registrationBuilder, listenerKey)
                            // Registration is refused if the holder was already released.
                            n_2.l(registeredHolder.c, "Listener has already been released.")
                            val apiManager = client.h
                            val taskSource = m9.i_2<Void>()
                            apiManager.e(taskSource, methodKey, client)
                            val registration = c2_2(p1_2(registerListener, unregisterListener), taskSource)
                            // Registration is queued on apiManager's handler instead of running
                            // inline.
                            val message = apiManager.m.obtainMessage(
                                8,
                                o1_2(registration, apiManager.i.get(), client)
                            )
                            apiManager.m.sendMessage(message)
                        })
                        // Reports an ApiException as resolvable and anything else as a failure
                        // message.
                        r(CallbackDelegate(this@LocationLiveData))
                    }
                }
            }
        } else if (awaitingPermission) {
            updateState(
                LocationState.LocationPermissionDenied()
            )
        } else {
            updateState(
                LocationState.LocationPermission()
            )
        }
    }
}
