package com.client.ytkorean.library_base.net

import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.utils.SpUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request

/**
 * Sends a request to the server of the base-URL setting (BaseApplication.baseUrl, read at each request, so a
 * switch of server takes effect at once), keeping its path, with the headers the server reads: the user's token,
 * the chosen learning level, the client type and the app's version.
 */
object BaseUrlHelper {
    @JvmStatic
    fun wrap(chain: Interceptor.Chain): Request.Builder {
        val request = chain.request()
        val base = BaseApplication.baseUrl.toHttpUrl()
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        val context = BaseApplication.getContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return request.newBuilder().url(url)
            .header("token", SpUtils.getToken(context) ?: "")
            .header("userLevel", SpUtils.getGrade(context).toString())
            .header("clientType", "android")
            .header("appVersion", version)
    }
}
