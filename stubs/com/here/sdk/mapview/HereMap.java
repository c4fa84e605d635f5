// Stand-in for the HERE SDK 4.x (not served by any public registry): the map object a MapView carries (the app reaches it as mapView.hereMap):
// it holds the idle listeners, which hear busy/idle around every camera change.
package com.here.sdk.mapview;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class HereMap {
    private final List<MapIdleListener> idleListeners = new ArrayList<>();
    private final Handler mainHandler;

    HereMap(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public void addMapIdleListener(MapIdleListener listener) {
        if (!idleListeners.contains(listener)) idleListeners.add(listener);
    }

    void cameraChanged() {
        for (MapIdleListener listener : new ArrayList<>(idleListeners)) listener.onMapBusy();
        mainHandler.post(() -> {
            for (MapIdleListener listener : new ArrayList<>(idleListeners)) listener.onMapIdle();
        });
    }
}
