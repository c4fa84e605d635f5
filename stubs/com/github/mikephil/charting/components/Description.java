// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): components.Description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }
}
