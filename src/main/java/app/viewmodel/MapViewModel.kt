package app.viewmodel

import android.app.Application
import app.helpers.SecurePreferences
import com.google.android.gms.maps.model.LatLng

class MapViewModel(application: Application) : CartViewModel2(application) {
    var firstLocation: LatLng? = null
    var secondLocation: LatLng? = null
    var thirdLocation: LatLng? = null
    var mapType: String? = null
    // Google Maps is used unless another map service is configured
    val useGoogleMap = SecurePreferences.getDefault().getString("mapService").let {
        if (it != null) {
            // Case is ignored, so "google" also selects Google Maps.
            it.equals("Google", true)
        } else {
            true
        }
    }
}
