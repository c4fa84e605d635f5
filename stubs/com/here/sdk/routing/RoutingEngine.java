// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.routing.RoutingEngine.
// The routing server can't be had, so a route is computed here: straight segments through the waypoints in
// their order, its length the sum of the great-circle (haversine) distances, its duration that length at an
// assumed urban scooter speed. Results arrive on the main thread, as the real engine's do.
package com.here.sdk.routing;

import android.os.Handler;
import android.os.Looper;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;
import com.here.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoutingEngine {
    /** Assumed average scooter speed in city traffic, km/h. */
    private static final double SCOOTER_SPEED_KMH = 25.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void calculateRoute(List<Waypoint> waypoints, ScooterOptions options, final CalculateRouteCallback callback) {
        if (waypoints.size() < 2) {
            mainHandler.post(() -> callback.onRouteCalculated(RoutingError.INVALID_PARAMETER, null));
            return;
        }
        List<GeoCoordinates> vertices = new ArrayList<>();
        double meters = 0;
        for (Waypoint waypoint : waypoints) {
            if (!vertices.isEmpty()) meters += vertices.get(vertices.size() - 1).distanceTo(waypoint.coordinates);
            vertices.add(waypoint.coordinates);
        }
        long millis = Math.round(meters / (SCOOTER_SPEED_KMH * 1000.0 / 3600.0) * 1000.0);
        final List<Route> routes = Collections.singletonList(
                new Route(new GeoPolyline(vertices), (int) Math.round(meters), Duration.ofMillis(millis)));
        mainHandler.post(() -> callback.onRouteCalculated(null, routes));
    }
}
