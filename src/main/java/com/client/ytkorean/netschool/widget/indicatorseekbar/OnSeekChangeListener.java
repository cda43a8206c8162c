package com.client.ytkorean.netschool.widget.indicatorseekbar;

/**
 * Told of an {@link IndicatorSeekBar}'s moves and of the touch that starts and ends them.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
