package com.client.ytkorean.library_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Function: Glide加载图片
 */
class GlideUtils {

    companion object {
        /**
         * 高斯模糊加载
         * @param context 上下文
         * @param url 图片的地址
         * @param imageView 要加载到的ImageView
         * @param radius 模糊工具 r 越大 越模糊
         * @param sampling
         */
        fun blurLoad(context: Context,url: String?,imageView: ImageView, radius: Int = 25, sampling: Int = 3) {
            if(url==null) return
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(radius,sampling)))
                .into(imageView)
        }

        /**
         * 加载普通的图片
         * @param context 上下文
         * @param url 图片的地址
         * @param imageView 要加载到的ImageView
         */
        fun load(context: Context,url: String?,imageView: ImageView) {
            if(url==null) return
            Glide.with(context)
                .load(url)
                .into(imageView)
        }

        /**
         * 高斯模糊加载
         * @param context 上下文
         * @param bitmap 图片的bitmap
         * @param imageView 要加载到的ImageView
         * @param radius 模糊工具 r 越大 越模糊
         * @param sampling 默认为3
         */
        fun blurLoad(context: Context,bitmap: Bitmap?,imageView: ImageView, radius: Int = 25, sampling: Int = 3) {
            if(bitmap==null) return
            Glide.with(context)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(radius,sampling)))
                .into(imageView)
        }

        /**
         * 加载普通的图片
         * @param context 上下文
         * @param imgUri 图片的Uri
         * @param imageView 要加载到的ImageView
         */
        fun load(context: Context,imgUri: Uri?,imageView: ImageView) {
            if(imgUri==null) return
            Glide.with(context)
                .load(imgUri)
                .into(imageView)
        }

        /**
         * 加载本地资源图
         * @param context 上下文
         * @param imageId 图片的资源ID
         * @param imageView 要加载到的ImageView
         */
        fun load(context: Context,imageId: Int,imageView: ImageView) {
            Glide.with(context)
                .load(imageId)
                .into(imageView)
        }
    }
}
