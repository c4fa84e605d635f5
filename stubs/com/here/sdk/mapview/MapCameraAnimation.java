// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapCameraAnimation.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinatesUpdate;
import com.here.time.Duration;

public final class MapCameraAnimation {
    final GeoCoordinatesUpdate target;
    final MapMeasure measure;
    final Duration duration;

    MapCameraAnimation(GeoCoordinatesUpdate target, MapMeasure measure, Duration duration) {
        this.target = target;
        this.measure = measure;
        this.duration = duration;
    }
}
