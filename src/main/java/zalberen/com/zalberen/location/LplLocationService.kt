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

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import java.util.ArrayList
import java.util.Objects

import r3.g.a.b.d.n.o
import r3.g.a.b.d.n.q.s
import r3.g.a.b.g.g.n
import r3.g.a.b.h.b
import r3.g.a.b.h.c
import r3.g.a.b.h.e
import r3.g.a.b.h.e0
import r3.g.a.b.h.f
import r3.g.a.b.h.j
import r3.g.a.b.m.k0
import r3.g.a.b.m.m

/**
 * Bound service. onCreate builds the request and callback that checkLocationSettings and onDestroy
 * rely on, so both assume onCreate already ran.
 */
class LplLocationService : Service() {

    var locationClient: b? = null
    var settingsClient: j? = null
    var locationCallback: c? = null
    var locationRequest: LocationRequest? = null
    var settingsRequest: e? = null
    var listener: LocationUpdateListener? = null

    val binderProvider = lazy { LocalBinder() }

    fun checkLocationSettings(activity: Activity) {
        settingsClient?.let { settingsClient ->
            // Builds the settings check call and runs it on the client
            val builder = s<n, f>(null)
            builder.a = e0(settingsRequest)
            settingsClient.b(0, builder.a())?.let { task ->
                val taskImpl = task as k0<f>
                taskImpl.c(m.a) {
                    // Updates start only if fine or coarse location is granted. Otherwise nothing
                    // is requested and the listener is not told.
                    if (q3.h.b.c.a(
                            this, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || q3.h.b.c.a(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        locationClient?.d(
                            locationRequest, locationCallback, Looper.getMainLooper()
                        )
                    }
                }

                // The listener hears of the failure before any resolution is tried, so a later
                // successful retry can follow a failure report.
                taskImpl.b(m.a) { exception ->

                    listener?.onLocationFailed()

                    exception.printStackTrace()

                    // Asks the user to resolve the settings problem when a resolution is offered
                    try {
                        // An exception that is not an o fails this cast; the catch below swallows
                        // it after printing.
                        val apiException: ApiException = exception as o
                        val status = apiException.a
                        if (status.h()) {
                            val resolution = status.d
                            Objects.requireNonNull(resolution, "null reference")
                            // Request code 100 must match the check in handleActivityResult, or
                            // the retry never runs.
                            activity.startIntentSenderForResult(
                                resolution.intentSender, 100, null, 0, 0, 0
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
        locationClient = b(this)
        settingsClient = j(this)
        locationCallback = LocationUpdateCallback(this)
        // Later assignments win: c first gets 2000 / 6.0 = 333.3, truncated to 333, only while d
        // is false, then d = true and c = 1000 override it.
        locationRequest = LocationRequest().apply {
            LocationRequest.j(2000L)
            b = 2000L
            if (!d) {
                c = (2000L / 6.0).toLong()
            }
            LocationRequest.j(1000L)
            d = true
            c = 1000L
            i(100)
            h(2)

        }
        val requests = ArrayList<LocationRequest>()
        // Safe to assert: locationRequest was set just above.
        requests.add(locationRequest!!)
        settingsRequest = e(requests, false, false, null)
    }

    fun handleActivityResult(
        activity: Activity, requestCode: Int, resultCode: Int
    ) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // Runs the settings check again so updates start once the user has accepted the
                // change.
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
        // Must pass the same callback instance given to d, or the updates keep arriving.
        locationClient?.c(locationCallback)
    }

    interface LocationUpdateListener {
        fun onLocationResult(result: LocationResult)
        fun onLocationFailed()
    }

    inner class LocalBinder : Binder()

}
