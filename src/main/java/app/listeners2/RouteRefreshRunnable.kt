/*
 * Refreshes tracking directions when run. It always requests directions, then, when useGoogleMap
 * is false and thirdLocation is set, starts the route from that point and recalculates it.
 */
package app.listeners2

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.routing.Waypoint
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity

class RouteRefreshRunnable(
    private val activity: PhleboLiveTrackingActivity
) : Runnable {
    override fun run() {
        PhleboLiveTrackingActivity.initialCode
        activity.requestDirections()
        val location = activity.viewModel.thirdLocation
        // Both conditions must hold; a null location skips the route calculation entirely.
        if (!activity.viewModel.useGoogleMap && location != null) {
            activity.routingHelper?.startWaypoint =
                Waypoint(GeoCoordinates(location.latitude, location.longitude))
            activity.routingHelper?.calculateRoute(
                activity.routingEngine,
                activity.lifecycle
            )
        }
    }
}
