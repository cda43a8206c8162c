/*
 * Glide request listener that makes animated GIF ads loop without end and otherwise leaves loading
 * and failure handling to Glide's default behavior.
 */
package com.altetor.client.dialog

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdImageListener : RequestListener<Drawable>{
    override fun onResourceReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        data: DataSource,
        isFirstResource: Boolean): Boolean {
        if (drawable is GifDrawable) {
            drawable.setLoopCount(-1)
        }
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean): Boolean {
        // Returning false here keeps Glide's usual failure handling.
        return false
    }
}
