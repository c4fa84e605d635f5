/*
 * Adapts one target object to three callback roles and casts it to a different type for each:
 * HereMapsHelper when the map view is ready, AddressViewModel when a search completes, and
 * Runnable when chained as a task continuation. Invoking a callback whose type does not match the
 * target throws a ClassCastException.
 */
package app.maps

import app.download.callback.MapPanListener
import app.helpers.parseDoubleOrZero
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapMeasure
import com.here.sdk.mapview.MapView
import com.here.sdk.search.Place
import com.here.sdk.search.SearchCallback
import com.here.sdk.search.SearchError
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import zalberen.com.zalberen.ui.helper.HereMapsHelper
import zalberen.com.zalberen.viewmodel.AddressViewModel

class MapCallbacks(private val target: Any) :
    Continuation<Any, Any?>,
    MapView.OnReadyListener,
    SearchCallback {

    override fun onMapViewReady() {
        val helper = target as HereMapsHelper

        // The flag is cleared after the first look-at, so later ready callbacks leave the camera
        // where it is.
        if (helper.initialCameraPending) {

            helper.hereMapView.camera.lookAt(
                GeoCoordinates(20.5937, 78.9629),
                MapMeasure(MapMeasure.Kind.DISTANCE, 1000.0)
            )

            helper.initialCameraPending = false
        }

        val vm = helper.addressViewModel

        // The camera moves only while a search is pending and no save is running; latitude comes
        // from lastQuery and longitude from lastSelectedText.
        if (vm.isSearchPending && !vm.isAddressSaving) {

            val lat = vm.lastQuery.parseDoubleOrZero()
            val lng = vm.lastSelectedText.parseDoubleOrZero()

            helper.moveCameraTo(LatLng(lat, lng))
        }

        helper.hereMapView.gestures.setPanListener(
            MapPanListener(helper)
        )

        helper.hereMapView.hereMap.addMapIdleListener(
            HereMapsHelper.HereMapsIdleListener(helper)
        )
    }

    override fun onSearchCompleted(
        error: SearchError?,
        suggestions: List<Place>?
    ) {
        val vm = target as AddressViewModel

        // An empty or null suggestion list stores null.
        vm.selectedPlace.value = suggestions?.firstOrNull()
        vm.searchError.value = error
        vm.isLoading.value = false

        vm.reverseGeocodeJob?.cancel()
    }

    override fun then(task: Task<Any>): Any? {

        val runnable = target as Runnable

        runnable.run()

        // After the Runnable finishes, it returns an already completed task that holds null.
        return Tasks.forResult(null)
    }
}
