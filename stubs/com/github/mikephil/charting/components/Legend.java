// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): components.Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
