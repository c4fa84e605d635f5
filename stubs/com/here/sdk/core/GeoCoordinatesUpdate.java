// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.GeoCoordinatesUpdate.
package com.here.sdk.core;

public final class GeoCoordinatesUpdate {
    public double latitude;
    public double longitude;

    public GeoCoordinatesUpdate(GeoCoordinates coordinates) {
        this.latitude = coordinates.latitude;
        this.longitude = coordinates.longitude;
    }
}
