/*
 * Loads images into an ImageView through Glide, with an optional blur. Each overload starts a
 * Glide request tied to the given context. The String, Bitmap and Uri variants do nothing when the
 * source is null, which leaves the view's current image in place. The resource id variant always
 * loads.
 */
package com.melvarex.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform

import jp.wasabeef.glide.transformations.BlurTransformation

class GlideUtils {

    companion object {
        /**
         * radius sets how strong the blur is. sampling shrinks the image by that factor before
         * blurring, so the default 3 blurs a copy a third of the size.
         */
        fun blurLoad(
            context: Context,
            url: String?,
            imageView: ImageView,
            radius: Int = 25,
            sampling: Int = 3
        ) {
            url?.let {
                Glide.with(context)
                    .load(url)
                    .apply(bitmapTransform(BlurTransformation(radius, sampling)))
                    .into(imageView)
            }
        }

        fun blurLoad(
            context: Context,
            bitmap: Bitmap?,
            imageView: ImageView,
            radius: Int = 25,
            sampling: Int = 3
        ) {
            bitmap?.let {
                Glide.with(context)
                    .load(bitmap)
                    .apply(bitmapTransform(BlurTransformation(radius, sampling)))
                    .into(imageView)
            }
        }

        fun load(context: Context, url: String?, imageView: ImageView) {
            url?.let {
                Glide.with(context)
                    .load(url)
                    .into(imageView)
            }
        }

        fun load(context: Context, uri: Uri?, imageView: ImageView) {
            uri?.let {
                Glide.with(context)
                    .load(uri)
                    .into(imageView)
            }
        }

        fun load(mContext: Context, resourceId: Int, imageView: ImageView) {
            Glide.with(mContext).load(resourceId).into(imageView)
        }
    }
}
