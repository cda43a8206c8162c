/*
 * Gives player code the views of one player layout, any of which may be absent and so are typed
 * nullable, and lets it show or hide the controls.
 */
package com.client.ytkorean.library_base.rv

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout

interface PlayerControls {
    fun getVideoContainer(): ViewGroup?

    fun getCoverLayout(): ExoCoverLayout?

    fun getTitleView(): TextView?

    fun getControlBar(): RelativeLayout?

    fun getTopBar(): LinearLayout?

    fun getBottomBar(): LinearLayout?

    fun getDurationView(): TextView?

    fun getSeekBar(): SeekBar?

    fun hideControls()

    fun showControls()
}
