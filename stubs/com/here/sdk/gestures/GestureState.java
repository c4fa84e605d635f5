// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.gestures.GestureState.
package com.here.sdk.gestures;

public enum GestureState {
    BEGIN,
    UPDATE,
    END
}
