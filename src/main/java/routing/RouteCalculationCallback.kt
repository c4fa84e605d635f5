package routing

import androidx.lifecycle.Lifecycle
import com.here.sdk.routing.CalculateRouteCallback
import com.here.sdk.routing.Route
import com.here.sdk.routing.RoutingError
import zalberen.com.zalberen.ui.helper.HereMapsRoutingHelper

/** Draws the first calculated route on the tracking map, unless the screen has gone meanwhile. */
class RouteCalculationCallback(
    private val lifecycle: Lifecycle,
    private val helper: HereMapsRoutingHelper
) : CalculateRouteCallback {
    override fun onRouteCalculated(routingError: RoutingError?, routes: MutableList<Route>?) {
        if (routingError != null || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        routes?.firstOrNull()?.let(helper::showRoute)
    }
}
