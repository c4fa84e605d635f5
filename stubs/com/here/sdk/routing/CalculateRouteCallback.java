// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.routing.CalculateRouteCallback (what RoutingEngine.calculateRoute answers through).
package com.here.sdk.routing;

import androidx.annotation.Nullable;

import java.util.List;

public interface CalculateRouteCallback {
    void onRouteCalculated(@Nullable RoutingError routingError, @Nullable List<Route> routes);
}
