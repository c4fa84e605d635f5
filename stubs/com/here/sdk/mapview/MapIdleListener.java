// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapIdleListener.
package com.here.sdk.mapview;

public interface MapIdleListener {
    void onMapIdle();

    void onMapBusy();
}
