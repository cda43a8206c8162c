/*
 * Logs each outgoing request and its response through LogUtils. For GET and POST it logs the URL;
 * for POST it also logs form fields or the multipart part count. It logs the first value of every
 * request header and any text-like response body. Other methods log only their headers. A text
 * body is read in full and replaced by a copy, so callers still get a readable body.
 */
package com.melvarex.base.net.interceptor

import com.melvarex.base.utils.LogUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class LoggerInterceptor : Interceptor {

    companion object{
        const val TAG = "LoggerInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //获取请求
        val request = chain.request()

        // 获取整个url
        val url = request.url
        // 获取请求方式
        val method = request.method
        when (method) {
            "GET" -> {
                //打印信息
                LogUtils.d(TAG, url.toString())
            }
            "POST" -> {
                LogUtils.d(TAG, url.toString())
                val body = request.body
              body?.contentType()?.let {
                  // A multipart media type logs only how many parts the body has.
                  if (it.type == "multipart") {
                      LogUtils.d(
                          TAG,
                          "multipart" + " parts size :" + (body as MultipartBody).parts
                              .size
                      )
                  } else if (body is FormBody) {
                      for (i in 0 until body.size) {
                          LogUtils.d(TAG, body.name(i) + ":" + body.value(i))
                      }
                  }
                      }
            }
        }

        val entries = request.headers.toMultimap().entries
        var entry: Map.Entry<String, List<String>>
        var value: List<String>?
        val iterator = entries.iterator()
        //遍历打印每一个头
        while (iterator.hasNext()) {
            entry = iterator.next()
            value = entry.value
            // When a header repeats, only its first value is logged.
            if (value != null && value.isNotEmpty()) {
                LogUtils.d(TAG, "header --> ${entry.key}: ${value[0]}")
            }
        }

        //发起请求
        val response = chain.proceed(request)
        val body = response.body?:return response
         body.contentType().let {
             if (it != null){
                 if (isTextMediaType(it)){
                     // string() consumes the one-shot body stream, so a new body built from the
                     // same text must replace it before the response is returned.
                     val respParams = body.string()
                     LogUtils.d(TAG,respParams)
                     //需要复制一份body
                     val newBody = respParams.toResponseBody(it)
                     return response.newBuilder()
                         .body(newBody)
                         .build()
                 }
             }else {
                 // A body with no content type is left unread and passed on unchanged.
                 LogUtils.d(TAG,"返回的可能文件类型")
             }
         }
        return response
    }

    private fun isTextMediaType(mediaType: MediaType):Boolean{
        if ("text" == mediaType.type){
            return true
        }
        if ("json" == mediaType.subtype || "xml" == mediaType.subtype || "html" == mediaType.subtype||"webviewhtml" == mediaType.subtype){
          return true
        }
        return false
    }

}
