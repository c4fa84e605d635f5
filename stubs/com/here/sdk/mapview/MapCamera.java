// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapCamera: keeps the target and distance; animations end after their duration.
package com.here.sdk.mapview;

import android.os.Handler;

import com.here.sdk.animation.AnimationListener;
import com.here.sdk.animation.AnimationState;
import com.here.sdk.core.GeoCoordinates;

public final class MapCamera {
    public static final class State {
        public GeoCoordinates targetCoordinates;
        public double distanceToTargetInMeters;

        State(GeoCoordinates targetCoordinates, double distanceToTargetInMeters) {
            this.targetCoordinates = targetCoordinates;
            this.distanceToTargetInMeters = distanceToTargetInMeters;
        }
    }

    private final HereMap hereMap;
    private final Handler mainHandler;
    private GeoCoordinates target = new GeoCoordinates(0.0, 0.0);
    private double distanceInMeters = 1000.0;

    MapCamera(HereMap hereMap, Handler mainHandler) {
        this.hereMap = hereMap;
        this.mainHandler = mainHandler;
    }

    public State getState() {
        return new State(new GeoCoordinates(target.latitude, target.longitude), distanceInMeters);
    }

    public void lookAt(GeoCoordinates target) {
        this.target = new GeoCoordinates(target.latitude, target.longitude);
        hereMap.cameraChanged();
    }

    public void lookAt(GeoCoordinates target, MapMeasure measure) {
        if (measure.kind == MapMeasure.Kind.DISTANCE) distanceInMeters = measure.value;
        lookAt(target);
    }

    /**
     * Unlike the HERE SDK, which moves the camera step by step during an animation, this stub
     * keeps the camera still and jumps to the target once the duration has passed.
     */
    public void startAnimation(final MapCameraAnimation animation, final AnimationListener listener) {
        listener.onAnimationStateChanged(AnimationState.STARTED);
        mainHandler.postDelayed(() -> {
            lookAt(new GeoCoordinates(animation.target.latitude, animation.target.longitude), animation.measure);
            listener.onAnimationStateChanged(AnimationState.COMPLETED);
        }, animation.duration.toMillis());
    }
}
