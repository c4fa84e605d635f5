// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapCameraAnimationFactory.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinatesUpdate;
import com.here.time.Duration;

public final class MapCameraAnimationFactory {
    private MapCameraAnimationFactory() {
    }

    /** A flight to the target; the bow factor only shapes the drawn flight, which the stand-in does not draw. */
    public static MapCameraAnimation flyTo(GeoCoordinatesUpdate target, MapMeasure zoom, double bowFactor, Duration duration) {
        return new MapCameraAnimation(target, zoom, duration);
    }
}
