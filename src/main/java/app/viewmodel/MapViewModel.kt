package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import app.helpers.SecurePreferences
import app.network.Result2
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers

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

    /** Driving directions for the origin/destination query string. */
    fun getDirectionsApi(params: String) = liveData<Result2<Any?>>(Dispatchers.IO) { ApiCallWithCode(params, -1)(this) }

    /** Tracking details of one order. */
    fun getOrderTrackDetails(orderId: String) = liveData<Result2<Any?>>(Dispatchers.IO) { StatusRequestFetch(orderId, 9007).fetch(this) }
}
