// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.LocationIndicator: keeps its style and the last location it was given.
package com.here.sdk.mapview;

import com.here.sdk.core.Location;

public final class LocationIndicator implements MapViewLifecycleListener {
    public enum IndicatorStyle {
        PEDESTRIAN
    }

    private IndicatorStyle style = IndicatorStyle.PEDESTRIAN;
    private Location location;

    public void setLocationIndicatorStyle(IndicatorStyle style) {
        this.style = style;
    }

    public void updateLocation(Location location) {
        this.location = location;
    }
}
