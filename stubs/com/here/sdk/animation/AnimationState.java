// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.animation.AnimationState.
package com.here.sdk.animation;

public enum AnimationState {
    STARTED,
    COMPLETED,
    CANCELLED
}
