/*
 * Rewrites caching so that responses can come from the OkHttp cache when the network is down.
 * Offline requests are forced to the cache, and each response gets a Cache-Control header chosen
 * by the connection state at response time.
 */
package com.melvarex.base.net.interceptor

import android.content.Context
import com.client.ytkorean.library_base.net.NetworkUtils as NetWorkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetWorkUtil.isNetConnected(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val responseLatest = chain.proceed(request)

        if (NetWorkUtil.isNetConnected(context)) {
            return responseLatest.newBuilder()
                .header("Cache-Control", "" + request.cacheControl)
                .removeHeader("Pragma")
                .build()
        } else {
            // 60*60*24*28 = 2,419,200 seconds, that is 28 days.
            val maxStale = 60 * 60 * 24 * 28 // 离线时缓存保存4周
            return responseLatest.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .removeHeader("Pragma")
                .build()
        }
    }
}
