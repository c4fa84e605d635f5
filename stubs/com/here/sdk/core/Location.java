// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.Location.
package com.here.sdk.core;

public final class Location {
    public GeoCoordinates coordinates;

    public Location(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
