// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapScene: loads no map data; holds the markers and polylines added to it.
package com.here.sdk.mapview;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class MapScene {
    public interface LoadSceneCallback {
        void onLoadScene(@Nullable MapError mapError);
    }

    private final Handler mainHandler;
    private final List<MapMarker> markers = new ArrayList<>();
    private final List<MapPolyline> polylines = new ArrayList<>();
    private MapScheme scheme;

    MapScene(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /** The scheme is kept and the callback hears, posted, that the scene loaded without error. */
    public void loadScene(MapScheme mapScheme, @Nullable final LoadSceneCallback callback) {
        scheme = mapScheme;
        if (callback != null) mainHandler.post(() -> callback.onLoadScene(null));
    }

    public void addMapMarker(MapMarker marker) {
        markers.add(marker);
    }

    public void addMapPolyline(MapPolyline polyline) {
        polylines.add(polyline);
    }
}
