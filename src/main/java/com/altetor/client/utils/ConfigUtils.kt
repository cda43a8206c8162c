package com.altetor.client.utils

import android.content.Context
import android.net.ConnectivityManager
import com.client.ytkorean.library_base.utils.SpUtils

/** The user's playback settings, as the settings screen stores them. */
class ConfigUtils {
    companion object {
        /**
         * Whether feeds start videos by themselves: setting "AUTO_PLAY_VIDEO" 1 is WiFi only, any
         * other value (or none) is 4G and WiFi.
         */
        fun autoPlay(context: Context): Boolean {
            if (SpUtils.get<Int>(context, SpUtils.AUTO_PLAY_VIDEO) != 1) return true
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
