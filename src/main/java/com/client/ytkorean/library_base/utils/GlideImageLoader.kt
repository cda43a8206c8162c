/*
 * Lets the image picker library show images through GlideUtils.load by Uri. The requested width
 * and height are not passed on.
 */
package com.client.ytkorean.library_base.utils

import android.app.Activity
import android.net.Uri
import android.widget.ImageView

import com.lzy.imagepicker.loader.ImageLoader

class GlideImageLoader : ImageLoader {
    override fun displayImage(activity: Activity, uri: Uri, imageView: ImageView, width: Int, height: Int) {
        GlideUtils.load(activity, uri, imageView)
    }

    override fun clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
