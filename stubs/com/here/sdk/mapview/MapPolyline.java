// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapPolyline (a line shown on the map, e.g. a route's shape).
package com.here.sdk.mapview;

import androidx.annotation.ColorInt;

import com.here.sdk.core.GeoPolyline;

public final class MapPolyline {
    private final GeoPolyline geometry;
    private final double widthInPixels;
    private final int color;

    public MapPolyline(GeoPolyline geometry, double widthInPixels, @ColorInt int color) {
        this.geometry = geometry;
        this.widthInPixels = widthInPixels;
        this.color = color;
    }
}
