package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Utils {
    /** Whether the installed app was built debuggable. */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
