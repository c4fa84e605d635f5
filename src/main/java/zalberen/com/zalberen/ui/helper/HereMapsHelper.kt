/*
 * Ties a HERE MapView used for picking an address to an AddressViewModel, so camera moves and view
 * model flags stay in step. On construction it sets the map language to English (UK) and registers
 * a ready callback. moveCameraTo centres the camera on a LatLng and reverse-geocodes that point
 * once the view model is initialized. The nested idle listener sets isAddressSaving when the map
 * settles during a pending search, and syncCameraTarget reverse-geocodes the current camera centre
 * only while that flag is set. Resume, pause and destroy forwarding comes from the base helper.
 */
package zalberen.com.zalberen.ui.helper

import com.google.android.gms.maps.model.LatLng
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.LanguageCode
import com.here.sdk.mapview.LocationIndicator
import com.here.sdk.mapview.MapIdleListener
import com.here.sdk.mapview.MapMeasure
import com.here.sdk.mapview.MapView
import app.maps.MapCallbacks
import zalberen.com.zalberen.viewmodel.AddressViewModel

class HereMapsHelper(
    val hereMapView: MapView,
    val addressViewModel: AddressViewModel
) : HereMapsBaseHelper(hereMapView) {

    private val tag = "HereMapsHelper"
    /**
     * Read once at construction: true only when the view model had no search pending at that
     * moment.
     */
    var initialCameraPending = !addressViewModel.isSearchPending
    var locationIndicator : LocationIndicator? = null

    init {
        MapView.setPrimaryLanguage(LanguageCode.EN_GB)
        hereMapView.setOnReadyListener(MapCallbacks(this))
    }

    /**
     * Syncs the camera target with the ViewModel state
     */

    fun syncCameraTarget() {
        addressViewModel.apply {
            if (isAddressSaving) {
                isLocationRequested = false
                // Reads the camera's current centre, which is where the user has panned to, rather
                // than the last point passed to moveCameraTo.
                hereMapView.camera.state.targetCoordinates.also { geoCoordinates ->
                    reverseGeocode(geoCoordinates)
                }
            }
        }
    }

    fun moveCameraTo(lng: LatLng) {
        val geoCoordinates = GeoCoordinates(lng.latitude, lng.longitude)
        try {
            // A DISTANCE measure of 1000.0 keeps the camera 1000 metres from the target. An
            // IllegalStateException from the camera is swallowed, so reverse geocoding below still
            // runs.
            hereMapView.camera.lookAt(geoCoordinates, MapMeasure(MapMeasure.Kind.DISTANCE, 1000.0))
        } catch (e: IllegalStateException) {
            // Ignored
        }

        addressViewModel.apply {
            // Only perform reverse geocoding if initialized
            if (isInitialized) {
                reverseGeocode(geoCoordinates)
            }
        }
    }

    /**
     * Map idle listener implementation to handle camera movements
     */
    class HereMapsIdleListener(
        private val helper: HereMapsHelper
    ) : MapIdleListener {
        override fun onMapIdle() {
            helper.addressViewModel.apply {
                // Only the first idle during a pending search sets the flag. Once saving is
                // already true, later idles leave it unchanged.
                if (isSearchPending && !isAddressSaving) {
                    isAddressSaving = true
                }
            }
        }

        override fun onMapBusy() {
            // No action needed
        }
    }
}
