package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the dubbing zone's category pages. */
class FeelLessViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
