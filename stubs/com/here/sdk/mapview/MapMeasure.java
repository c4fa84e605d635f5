// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapMeasure.
package com.here.sdk.mapview;

public final class MapMeasure {
    public enum Kind {
        DISTANCE
    }

    public Kind kind;
    public double value;

    public MapMeasure(Kind kind, double value) {
        this.kind = kind;
        this.value = value;
    }
}
