// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): utils.Transformer: the value-to-pixel mapping of one axis (not computed; nothing is drawn).
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }
}
