// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): animation.ChartAnimator (the stand-in charts draw and animate nothing).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
