// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.routing.Route: shape, length and duration of one calculated route.
package com.here.sdk.routing;

import com.here.sdk.core.GeoPolyline;
import com.here.time.Duration;

public final class Route {
    private final GeoPolyline geometry;
    private final int lengthInMeters;
    private final Duration duration;

    Route(GeoPolyline geometry, int lengthInMeters, Duration duration) {
        this.geometry = geometry;
        this.lengthInMeters = lengthInMeters;
        this.duration = duration;
    }

    public GeoPolyline getGeometry() {
        return geometry;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public Duration getDuration() {
        return duration;
    }
}
