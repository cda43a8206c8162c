/*
 * Renders a view into a bitmap sized to the full screen by measuring and laying it out first and
 * then reading its drawing cache.
 */
package com.client.ytkorean.library_base.utils

import android.graphics.Bitmap
import android.view.View

/**
* @describe View转Bitmap工具类
*
 */
class View2BitmapUtils {
    companion object{
        /**
         * 将View转成Bitmap
         * @param view
         * @return
         */
        fun convert(view: View): Bitmap {
            // EXACTLY forces the screen's width and height, whatever the view's own layout params
            // ask for.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.context.resources.displayMetrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            return view.drawingCache
        }
    }
}
