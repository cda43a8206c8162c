/*
 * Overlay that shows a cover image and a progress spinner according to player state. While
 * buffering, both the layout and the spinner are visible. When ended or idle, the layout stays
 * visible without the spinner. When ready, the whole layout is hidden. The views are looked up on
 * each call from the layout that init inflates into this view.
 */
package com.melvarex.base.av.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.melvarex.base.R
import com.melvarex.base.utils.GlideUtils
import com.melvarex.base.utils.LogUtils

class ExoCoverLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    init {
        inflate(context, R.layout.layout_exo_cover, this)
    }

    fun setCoverUrl(url: String?) {
        val iv: ImageView = findViewById(R.id.iv_bg)
        GlideUtils.load(context, url, iv)
    }

    fun showBuffering() {
        visibility = View.VISIBLE
        val pb: ProgressBar = findViewById(R.id.pb)
        pb.visibility = View.VISIBLE
        LogUtils.z("showBuffering")
    }

    fun showEnded() {
        visibility = View.VISIBLE
        val pb: ProgressBar = findViewById(R.id.pb)
        pb.visibility = View.INVISIBLE
        LogUtils.z("showEnded")
    }

    fun showIdle() {
        visibility = View.VISIBLE
        val pb: ProgressBar = findViewById(R.id.pb)
        pb.visibility = View.INVISIBLE
        LogUtils.z("showIdle")
    }

    fun showReady() {
        // INVISIBLE hides the cover but keeps its space in the parent layout.
        visibility = View.INVISIBLE
        val pb: ProgressBar = findViewById(R.id.pb)
        pb.visibility = View.INVISIBLE
        LogUtils.z("showReady")
    }
}
