package app.location

import com.google.android.gms.location.LocationResult
import d9.g_2

/**
 * Callback for location update
 */
class LocationUpdateCallback(private val liveData: LocationLiveData) : g_2() {

    override fun a(locationResult: LocationResult) {
        // The most recent location is the last one in the list
        val locationList = locationResult.a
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
