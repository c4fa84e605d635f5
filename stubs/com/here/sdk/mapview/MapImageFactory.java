// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapImageFactory.
package com.here.sdk.mapview;

import android.content.res.Resources;

public final class MapImageFactory {
    private MapImageFactory() {
    }

    /** Fails like the real factory when the resource does not exist. */
    public static MapImage fromResource(Resources resources, int resourceId) {
        resources.getResourceName(resourceId);
        return new MapImage(resourceId);
    }
}
