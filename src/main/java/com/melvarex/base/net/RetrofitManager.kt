/*
 * Builds one OkHttp-backed Retrofit instance in init and hands out API service proxies from it,
 * caching each proxy per base URL and interface. init must run before create, since create reads
 * the lateinit mRetrofit. Every request passes through TokenInterceptor, and also through
 * LoggerInterceptor when debug is true.
 */
package com.melvarex.base.net

import android.content.Context
import com.google.gson.Gson
import com.melvarex.base.net.interceptor.LoggerInterceptor
import com.melvarex.base.net.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 多个BaseUrl
 * 用法：
 * RetrofitManager.instance.create(Api::class.java)
 * RetrofitManager.instance.create(Api::class.java,newBaseUrl)
 */
class RetrofitManager {
    private lateinit var mRetrofit: Retrofit
    /**
     * Keyed by the base URL followed by the interface's name, so one interface can have one proxy
     * per base URL.
     */
    private val map = HashMap<String, Any>()

    fun <T> create(clz: Class<T>, baseUrl: String = BASE_URL): T {
        val key = baseUrl + clz.name
        var service = map[key]
        if (service == null) {
            var retrofit = mRetrofit
            if (baseUrl != BASE_URL) {
                // The derived Retrofit keeps the same client and converter; only the base URL
                // changes.
                retrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build()
            }
            service = retrofit.create(clz)
            if (service != null) {
                map[key] = service
            }
        }
        return service as T
    }

    fun init(context: Context, debug: Boolean) {
        val httpBuilder = OkHttpClient.Builder()
        httpBuilder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
        // The HTTP cache lives in context.cacheDir and is capped at 50 MiB (52,428,800 bytes), so
        // CacheManager.clearAllCache also removes it.
        httpBuilder.cache(Cache(context.cacheDir, MAX_CACHE_SIZE))
        httpBuilder.retryOnConnectionFailure(true)
        httpBuilder.addInterceptor(TokenInterceptor(context))
        if (debug) {
            httpBuilder.addInterceptor(LoggerInterceptor())
        }
        mRetrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    companion object {
        const val BASE_URL = "http://api.service.example/"
        private const val READ_TIME_OUT: Long = 15 * 1000
        private const val MAX_CACHE_SIZE = (1024 * 1024 * 50).toLong()
        val instance by lazy { RetrofitManager() }


    }
}
