// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by any public registry):
// OnSeekChangeListener, with the method names the app overrides: a = start of a touch, b = end of a touch,
// c = progress changed.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);

    void c(SeekParams seekParams);
}
