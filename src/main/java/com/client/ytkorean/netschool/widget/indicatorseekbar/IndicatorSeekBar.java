/*
 * Wraps the platform SeekBar: setOnSeekChangeListener adapts its three callbacks onto
 * OnSeekChangeListener, and setProgress(float) rounds before delegating.
 */
package com.client.ytkorean.netschool.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The schedule's lesson slider: a seek bar over the lesson numbers (min to max) that reports to an
 * {@link OnSeekChangeListener}.
 */
public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any listener set earlier through setOnSeekBarChangeListener, since SeekBar holds
     * just one; listener must not be null, or the first callback throws.
     */
    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes this view rather than the callback's seekBar argument, so listeners
                // receive the IndicatorSeekBar type.
                listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setProgress(float progress) {
        // Math.round rounds half up, so 2.5f becomes 3 and 2.4f becomes 2.
        setProgress(Math.round(progress));
    }
}
