/*
 * Converts between dp and pixels with the display density, and reports the screen's shorter side
 * in pixels.
 */
package com.melvarex.base.utils

import android.content.Context

object DensityUtils {

    fun px2dip(paramContext: Context, paramFloat: Float): Int {
        // Adding 0.5 before truncation rounds to nearest: 47 px at density 3.0 is 15.67 + 0.5,
        // which truncates to 16.
        return (0.5f + paramFloat / paramContext.getResources().getDisplayMetrics().density)
            .toInt()
    }

    fun dip2px(paramContext: Context, paramFloat: Float): Int {
        return (0.5f + paramFloat * paramContext.getResources().getDisplayMetrics().density)
            .toInt()
    }

    fun getMinEdge(context: Context): Int {
        val application = context.applicationContext
        val width = context.applicationContext.resources.displayMetrics.widthPixels
        val height =
            application.resources.displayMetrics.heightPixels
        return Math.min(width, height)
    }

}
