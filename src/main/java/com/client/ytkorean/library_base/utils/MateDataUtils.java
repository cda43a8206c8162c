package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Values from the manifest's meta-data.
 */
public class MateDataUtils {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /** The channel a build without the meta-data counts as (as the request headers do). */
    private static final String DEFAULT_CHANNEL = "huawei";

    /** The market channel the app was built for. */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }
}
