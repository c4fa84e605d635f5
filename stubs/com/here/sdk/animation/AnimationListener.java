// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.animation.AnimationListener (passed to MapCamera.startAnimation).
package com.here.sdk.animation;

public interface AnimationListener {
    void onAnimationStateChanged(AnimationState state);
}
