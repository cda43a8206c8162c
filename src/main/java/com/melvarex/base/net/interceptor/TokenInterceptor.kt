/*
 * Adds identifying headers to each request before passing it on. These are the stored token and
 * grade from SpUtils, the client type, the app version name, a fixed service version, a channel
 * code read from manifest meta-data and a device id from UTDevice.
 */
package com.melvarex.base.net.interceptor

import android.content.Context
import android.content.pm.PackageManager
import com.ta.utdid2.device.UTDevice
import com.client.ytkorean.library_base.utils.SpUtils
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing token is sent as an empty header rather than left out.
        val token = SpUtils.getToken(context) ?: ""
        val grade = SpUtils.getGrade(context)
        val request = chain.request()
            .newBuilder()
            .addHeader("token", token)
            .addHeader("userLevel", grade.toString())
            .addHeader("clientType", "android")
            .addHeader("appVersion", getVersion(context) ?: "")
            .addHeader("serviceVersion", "1")
        val channelCode = getChannelCode(context)
        request.addHeader("sourceBazaar", channelCode)
        val uuid = UTDevice.getUtdid(context)
        request.addHeader("uuid", uuid)
        return chain.proceed(request.build())
    }

    private fun getChannelCode(context: Context): String {
        // Falls back to a fixed channel name when the meta-data key is absent or cannot be read.
        return getMetaData(context, "UMENG_CHANNEL") ?: "huawei"
    }

    /**
     * Any lookup failure is swallowed and yields null; a value that is not a string, such as a
     * number, is returned through toString.
     */
    private fun getMetaData(context: Context, key: String): String? {
        try {
            //获取ApplicationInfo对象
            val appInfo = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            //获取指定key对应的value
            val value = appInfo.metaData[key]
            //判断value是否非空
            if (value != null) {
                return value.toString()
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }


    /**
     * 获得当前App版本号
     *
     * @param context
     * @return App版本号
     */
    fun getVersion(context: Context): String? {
        // Stays empty if the package lookup fails, and becomes null if the manifest sets no
        // versionName; in both cases the header sends an empty string.
        var version: String? = ""
        try {
            val pm: PackageManager = context.getPackageManager()
            val pi = pm.getPackageInfo(context.getPackageName(), 0)
            version = pi.versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return version
    }
}
