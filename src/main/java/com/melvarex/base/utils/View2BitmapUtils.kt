/*
 * Renders a view into a bitmap by forcing a measure and layout at the full screen size, then
 * building and returning the view's drawing cache.
 */
package com.melvarex.base.utils

import android.graphics.Bitmap
import android.view.View

class View2BitmapUtils {

    companion object{
        fun convert(view: View):Bitmap{
            view.apply {
            val widthMeasureSpec =context.resources.displayMetrics.widthPixels
            val heightMeasureSpec = context.resources.displayMetrics.heightPixels
            // EXACTLY specs make the view exactly the display's width and height in pixels,
            // whatever its layout params ask for.
            measure(
                View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.EXACTLY)
            )
              layout(0, 0, measuredWidth, measuredHeight)
              buildDrawingCache()
        }
            return view.drawingCache
        }
    }
}
