package com.altetor.client.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.client.ytkorean.library_base.utils.SpUtils

/** The user's playback settings. */
class ConfigUtils {
    companion object {
        /** Whether videos start by themselves: setting AUTO_PLAY_VIDEO 0 on any network, 1 only on Wi-Fi. */
        @JvmStatic
        fun autoPlay(context: Context): Boolean {
            if ((SpUtils.get<Int>(context, SpUtils.AUTO_PLAY_VIDEO) ?: 0) == 0) return true
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    }
}
