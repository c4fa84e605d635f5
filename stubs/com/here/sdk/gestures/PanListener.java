// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.gestures.PanListener.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface PanListener {
    void onPan(GestureState gestureState, Point2D touchPoint, Point2D touchPointDelta, double distanceInPixels);
}
