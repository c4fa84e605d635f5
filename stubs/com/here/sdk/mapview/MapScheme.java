// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapScheme.
package com.here.sdk.mapview;

public enum MapScheme {
    NORMAL_DAY
}
