/*
 * Keeps a cover image and a progress bar on top of whatever sits beneath it. The layout inflates
 * its children into itself at construction, so each method below can find them by id.
 * showBuffering makes the layout and its spinner visible. showIdle and showReady both hide them in
 * the same way, and setCoverUrl only changes the image.
 */
package com.client.ytkorean.library_base.av.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.client.ytkorean.library_base.R
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.LogUtil

class ExoCoverLayout(
        context: Context,
        attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    init {
        // This has to run before any show method or setCoverUrl, because they look up pb and iv_bg
        // and would fail on a null view without them.
        inflate(context, R.layout.layout_exo_cover, this)
    }


    fun showBuffering() {
        visibility = View.VISIBLE
        val progressBar = findViewById<ProgressBar>(R.id.pb)
        progressBar.visibility = View.VISIBLE
        LogUtil.z("showBuffering")
    }

    fun showIdle() {
        visibility = View.INVISIBLE
        val progressBar = findViewById<ProgressBar>(R.id.pb)
        progressBar.visibility = View.INVISIBLE
        LogUtil.z("showIdle")
    }

    fun showReady() {
        visibility = View.INVISIBLE
        val progressBar = findViewById<ProgressBar>(R.id.pb)
        progressBar.visibility = View.INVISIBLE
        LogUtil.z("showReady")
    }

    /**
     * The URL goes straight to GlideUtils, including null.
     */
    fun setCoverUrl(coverUrl: String?) {
        val coverImage = findViewById<ImageView>(R.id.iv_bg)
        GlideUtils.load(context, coverUrl, coverImage)
    }

}
