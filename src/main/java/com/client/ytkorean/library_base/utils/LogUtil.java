package com.client.ytkorean.library_base.utils;

import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Debug logging: written only in a debuggable build.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        if (BaseApplication.isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BaseApplication.isDebug) Log.e(tag, String.valueOf(msg));
    }

    /** A message under the library's own tag. */
    public static void z(String msg) {
        d(TAG, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    private static final String TAG = "base_log";
}
