/*
 * Draws a scooter route between two waypoints on a HERE MapView and keeps references to what it
 * draws. The caller sets startWaypoint and endWaypoint, then calls calculateRoute, which passes
 * both to the RoutingEngine with a RouteCalculationCallback holding the given lifecycle and this
 * helper. showRoute adds a route's geometry as a blue polyline, and addMarker places a drawable
 * resource image at a coordinate. Each polyline and marker added to the map scene is also appended
 * to a list here. The camera starts on fixed coordinates, and lifecycle events are forwarded to
 * the same map view.
 */
package zalberen.com.zalberen.ui.helper

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapview.MapImageFactory
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapPolyline
import com.here.sdk.mapview.MapView
import com.here.sdk.routing.Route
import com.here.sdk.routing.RoutingEngine
import com.here.sdk.routing.ScooterOptions
import com.here.sdk.routing.Waypoint
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity
import routing.RouteCalculationCallback

class HereMapsRoutingHelper(
    activity: PhleboLiveTrackingActivity,
    private val routingMapView: MapView
) : HereMapsBaseHelper(routingMapView) {

    init {
        try {
            // An InstantiationErrorException from this initial lookAt is ignored, so the helper is
            // still constructed.
            routingMapView.camera.lookAt(GeoCoordinates(20.5937, 78.9629))
        } catch (e: InstantiationErrorException) {
        }
    }

    private val context: Context = activity
    /**
     * Polylines added to the map scene by showRoute, in order of addition.
     */
    private val polylines = mutableListOf<MapPolyline>()
    /**
     * Markers added to the map scene by addMarker, in order of addition.
     */
    private val markers = mutableListOf<MapMarker>()

    var startWaypoint: Waypoint? = null
    var endWaypoint: Waypoint? = null

    override fun onResume(owner: LifecycleOwner) {
        routingMapView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        routingMapView.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        routingMapView.onDestroy()
    }

    fun calculateRoute(routingEngine: RoutingEngine, lifecycle: Lifecycle) {
        // Null waypoints are skipped, so the list holds 0, 1 or 2 entries. For example, with only
        // startWaypoint set the size is 1 and no request is made.
        val waypoints = mutableListOf<Waypoint>().apply {
            startWaypoint?.let(::add)
            endWaypoint?.let(::add)
        }

        if (waypoints.size == 2) {
            routingEngine.calculateRoute(
                waypoints,
                ScooterOptions(),
                RouteCalculationCallback(lifecycle, this)
            )
        }

    }

    /** Shows a calculated route's shape on the map. */
    fun showRoute(route: Route) {
        // Width 12.0 with the hex colour parsed into an ARGB int by Color.parseColor.
        val polyline = MapPolyline(route.geometry, 12.0, Color.parseColor("#1E88E5"))
        routingMapView.mapScene.addMapPolyline(polyline)
        polylines.add(polyline)
    }

    fun addMarker(geoCoordinates: GeoCoordinates?, resourceId: Int) {
        // A null coordinate adds nothing to the scene or the markers list.
        if (geoCoordinates == null) {
            return
        }
        // The image is built from the given drawable resource id using the activity's resources.
        val mapImage = MapImageFactory.fromResource(context.resources, resourceId)
        val marker = MapMarker(geoCoordinates, mapImage)
        routingMapView.mapScene.addMapMarker(marker)
        markers.add(marker)
    }

}
