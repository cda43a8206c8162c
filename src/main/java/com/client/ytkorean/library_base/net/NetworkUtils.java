package com.client.ytkorean.library_base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Whether the device is online.
 */
public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The same question under the older base library's name (com.melvarex.base.utils.NetWorkUtil). */
    public static boolean isNetConnected(Context context) {
        return isNetworkConnected(context);
    }

    /** Tells the user when the device is offline; returns whether it is online. */
    public static boolean checkNetwork(Context context) {
        boolean connected = isNetworkConnected(context);
        if (!connected) Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return connected;
    }
}
