// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapError (the stand-in scene never fails to load).
package com.here.sdk.mapview;

public enum MapError {
    SCENE_NOT_FOUND
}
