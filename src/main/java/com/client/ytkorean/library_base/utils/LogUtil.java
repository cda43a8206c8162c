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
}
