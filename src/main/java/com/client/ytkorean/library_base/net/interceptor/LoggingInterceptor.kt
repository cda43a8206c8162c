/*
 * Logs each request's URL and body details, then its headers, then readable response bodies.
 * Reading a response body consumes it, so a readable response is rebuilt around a copy of the
 * logged text. Any other response passes downstream untouched.
 */
package com.client.ytkorean.library_base.net.interceptor

import com.client.ytkorean.library_base.utils.LogUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class LoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "LoggerInterceptor"
    }

    /**
     * Any text type counts as readable, as do the json, xml, html and webviewhtml subtypes. Only
     * those response bodies are read and logged.
     */
    private fun isReadableType(contentType: MediaType): Boolean {
        return contentType.type == "text"
                || contentType.subtype == "json"
                || contentType.subtype == "xml"
                || contentType.subtype == "html"
                || contentType.subtype == "webviewhtml"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // Only GET and POST log the URL. Other methods go straight to header logging.
        when (request.method) {
            "GET" -> LogUtil.d(TAG, url.toString())
            "POST" -> {
                LogUtil.d(TAG, url.toString())
                // A body with no content type logs nothing here. FormBody fields are logged only
                // when the type is not multipart.
                request.body?.run body@{
                    val contentType = contentType()
                    if (contentType != null) {
                        // (content-type=multipart/form-data;formData boundary=xxxxxxxxxx)
                        if (contentType.type == "multipart") {
                            LogUtil.d(TAG,"multipart parts size :"+ (this as MultipartBody).parts.size)
                        } else {
                            if (this is FormBody) {
                                // log each form field as name:value
                                for (i in 0 until size) {
                                    LogUtil.d(
                                        TAG,
                                        name(i) + ':' + value(i)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the first value of each header is logged, and headers with no values are skipped.
        val headers = request.headers.toMultimap()
        for ((key, value) in headers) {
            if (value != null && !value.isEmpty()) {
                LogUtil.d(TAG, "header --> $key: ${value[0]}")
            }
        }
        val response = chain.proceed(request)
        response.body?.run data@{
            val contentType = contentType()
            if (contentType != null) {
                if (isReadableType(contentType)) {
                    // string() reads the whole body into memory and closes the source, which is
                    // why the response must be rebuilt below.
                    val bodyString = string()
                    LogUtil.d(TAG, bodyString)
                    // the original body has been consumed, so hand a fresh copy downstream
                    val wrappedBody = bodyString.toResponseBody(contentType)
                    return response.newBuilder().body(wrappedBody).build()
                }
            } else {
                // With no content type, this fixed message is logged and the response is returned
                // unchanged.
                LogUtil.d(TAG, "\u8fd4\u56de\u7684\u53ef\u80fd\u6587\u4ef6\u7c7b\u578b")
            }
        }
        return response
    }
}
