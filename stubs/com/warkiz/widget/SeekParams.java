// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by any public registry): SeekParams.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
