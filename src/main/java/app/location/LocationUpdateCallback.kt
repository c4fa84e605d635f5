package app.location

import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback

/**
 * Callback for location update
 */
class LocationUpdateCallback(private val liveData: LocationLiveData) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        // The most recent location is the last one in the list
        val locationList = locationResult.locations
        // An empty result leaves the state untouched rather than indexing position -1.
        val location = if (locationList.size == 0) null else locationList[locationList.size - 1]
        location?.let {
            liveData.updateState(
                LocationState.LocationData(
                    location.latitude,
                    location.longitude
                )
            )
        }
    }
}
