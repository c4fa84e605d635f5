// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapMarker.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;

public final class MapMarker {
    private final GeoCoordinates coordinates;
    private final MapImage image;

    public MapMarker(GeoCoordinates coordinates, MapImage image) {
        this.coordinates = coordinates;
        this.image = image;
    }
}
