// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by any public registry):
// OnSeekChangeListener, with the library's method names.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
