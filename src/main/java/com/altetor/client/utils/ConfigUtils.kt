package com.altetor.client.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.client.ytkorean.library_base.utils.SpUtils

/**
 * The user's playback settings (written by the settings screen).
 */
class ConfigUtils {
    companion object {
        /**
         * Whether videos start by themselves: setting AUTO_PLAY_VIDEO 0 (the default) on any network, 1 on Wi-Fi only.
         */
        fun autoPlay(context: Context): Boolean {
            val setting = SpUtils.get<Int>(context, SpUtils.AUTO_PLAY_VIDEO) ?: 0
            if (setting != 1) return true
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        /** Whether the dubbing screen shows its follow-reading score tips: setting DUB_FOLLOW_TIPS, off until set. */
        fun dubFollowScoreTips(context: Context): Boolean = SpUtils.get<Boolean>(context, SpUtils.DUB_FOLLOW_TIPS) ?: false
    }
}
