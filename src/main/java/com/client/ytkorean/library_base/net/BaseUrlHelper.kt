package com.client.ytkorean.library_base.net

import com.client.ytkorean.library_base.base.BaseApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request

/**
 * Sends a request to the server of the base-URL setting (BaseApplication.baseUrl, read at each request, so a
 * switch of server takes effect at once), keeping its path.
 */
object BaseUrlHelper {
    @JvmStatic
    fun wrap(chain: Interceptor.Chain): Request.Builder {
        val request = chain.request()
        val base = BaseApplication.baseUrl.toHttpUrl()
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return request.newBuilder().url(url)
    }
}
