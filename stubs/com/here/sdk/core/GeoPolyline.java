// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.GeoPolyline (a route's shape).
package com.here.sdk.core;

import java.util.ArrayList;
import java.util.List;

public final class GeoPolyline {
    public List<GeoCoordinates> vertices;

    public GeoPolyline(List<GeoCoordinates> vertices) {
        this.vertices = new ArrayList<>(vertices);
    }
}
