package app.location.service.callback

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import zalberen.com.zalberen.location.LplLocationService

/**
 * Location callback of LplLocationService: each result goes to the service's listener.
 */
class LocationUpdateCallback(private val service: LplLocationService) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        service.listener?.onLocationResult(result)
    }
}
