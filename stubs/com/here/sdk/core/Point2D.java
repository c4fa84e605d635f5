// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.Point2D.
package com.here.sdk.core;

public final class Point2D {
    public double x;
    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
