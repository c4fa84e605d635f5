// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapViewLifecycleListener (what MapView.addLifecycleListener takes).
package com.here.sdk.mapview;

public interface MapViewLifecycleListener {
}
