/*
 * Runs a bound Android service that gets location updates from Google Play services' fused
 * location provider. onCreate builds the clients, the callback and one high-accuracy request, then
 * wraps that request in a settings request. checkLocationSettings must come after onCreate because
 * it dereferences those fields with !!. A passing settings check starts updates on the main
 * looper. A failing one notifies the listener and may open the system resolution dialog; the
 * activity passes that result to handleActivityResult, which reruns the check when the user
 * accepted. onDestroy stops the updates.
 */
package zalberen.com.zalberen.location

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.widget.Toast

import app.location.service.callback.LocationUpdateCallback

import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors

import java.util.ArrayList
import java.util.Objects

class LplLocationService : Service() {

    var locationClient: FusedLocationProviderClient? = null
    var settingsClient: SettingsClient? = null
    var locationCallback: LocationCallback? = null
    var locationRequest: LocationRequest? = null
    var settingsRequest: LocationSettingsRequest? = null
    /**
     * Set from outside this class. This class itself calls only onLocationFailed, on the settings
     * failure path.
     */
    var listener: LocationUpdateListener? = null

    /**
     * Lazy, so the binder is created on the first bind and the same instance is returned to every
     * later onBind.
     */
    val binderProvider = lazy { LocalBinder() }

    fun checkLocationSettings(activity: Activity) {
        // If onCreate has not run, settingsClient is null and the whole check does nothing.
        settingsClient?.let { settingsClient ->
            // Runs the settings check on the client
            settingsClient.checkLocationSettings(settingsRequest!!).let { taskImpl ->
                taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    // Either fine or coarse permission is enough. If neither is granted, no
                    // updates are requested and the listener hears nothing.
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        locationClient?.requestLocationUpdates(
                            locationRequest!!, locationCallback!!, Looper.getMainLooper()
                        )
                    }
                }

                // The listener is told of the failure before any resolution is attempted, so it is
                // notified even when the user later fixes the settings.
                taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->

                    listener?.onLocationFailed()

                    exception.printStackTrace()

                    // Asks the user to resolve the settings problem when a resolution is offered
                    try {
                        // An exception that is not resolvable fails this cast; the catch below
                        // swallows it after printing.
                        val apiException: ApiException = exception as ResolvableApiException
                        val status = apiException.status
                        if (status.hasResolution()) {
                            val resolution = status.resolution
                            // A null resolution throws here, and the catch below prints it, so no
                            // dialog appears.
                            Objects.requireNonNull(resolution, "null reference")
                            // Request code 100 must match the value handleActivityResult checks.
                            // Otherwise the dialog's answer is ignored.
                            activity.startIntentSenderForResult(
                                resolution!!.intentSender, 100, null, 0, 0, 0
                            )
                        }
                    } catch (sendEx: Exception) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? = binderProvider.value

    override fun onCreate() {
        super.onCreate()
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)
        locationCallback = LocationUpdateCallback(this)
        // Later calls win: setInterval first makes the fastest interval 2000 / 6.0 = 333.3,
        // truncated to 333, then setFastestInterval overrides it with 1000.
        locationRequest = LocationRequest().apply {
            setInterval(2000L)
            setFastestInterval(1000L)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // With two updates requested, the provider ends the request after the second delivery,
            // and no further fixes arrive until updates are requested again.
            setNumUpdates(2)

        }
        val requests = ArrayList<LocationRequest>()
        requests.add(locationRequest!!)
        // The settings check is built from the same request used for updates, so it verifies
        // exactly the high-accuracy, 2000 ms needs.
        settingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(requests).build()
    }

    fun handleActivityResult(
        activity: Activity, requestCode: Int, resultCode: Int
    ) {
        // Results for other request codes pass through untouched. For example, code 100 with
        // RESULT_OK reruns the check, and the success listener then starts updates.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                checkLocationSettings(activity)
            } else {
                Toast.makeText(
                    activity, "GPS Turned Off, Please turn on to get Location !", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must pass the same callback instance given to requestLocationUpdates, or the updates
        // keep arriving.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    }

    interface LocationUpdateListener {
        fun onLocationResult(result: LocationResult)
        fun onLocationFailed()
    }

    inner class LocalBinder : Binder()

}
