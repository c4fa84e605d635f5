// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapImage: the drawable resource a marker shows.
package com.here.sdk.mapview;

public final class MapImage {
    final int resourceId;

    MapImage(int resourceId) {
        this.resourceId = resourceId;
    }
}
