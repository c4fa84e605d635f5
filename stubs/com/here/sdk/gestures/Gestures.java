// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.gestures.Gestures (holds the pan listener; the stand-in map view sends no gestures).
package com.here.sdk.gestures;

import androidx.annotation.Nullable;

public final class Gestures {
    @Nullable
    private PanListener panListener;

    public void setPanListener(@Nullable PanListener panListener) {
        this.panListener = panListener;
    }
}
