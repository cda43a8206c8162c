package com.client.ytkorean.netschool.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds an {@link IndicatorSeekBar} and stays with it.
 */
public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
