package com.client.ytkorean.library_base.utils;

import android.content.Context;

/**
 * Conversions between dp and pixels, and the screen's size in pixels.
 */
public class DensityUtil {
    /** dp to pixels, rounded to the nearest pixel (8 dp on a 3.0 screen is 24 px). */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Pixels to dp, rounded to the nearest dp. Takes whole pixels, as Kotlin callers pass Ints. */
    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
