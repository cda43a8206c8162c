/*
 * Builds one shared Retrofit on an OkHttp client and hands out service proxies made from it,
 * caching each one. init must run before createService, because it sets the lateinit Retrofit and
 * clears the cache. After that, createService builds a proxy once for each interface and base URL
 * pair and returns the same proxy on later calls.
 */
package com.client.ytkorean.library_base.net

import android.content.Context
import com.client.ytkorean.library_base.net.interceptor.BaseUrlInterceptor
import com.client.ytkorean.library_base.net.interceptor.LoggingInterceptor
import com.melvarex.base.net.interceptor.TokenInterceptor
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient2 {

    companion object {
        /**
         * lazy is synchronized by default, so the single instance is created only once, even under
         * concurrent first calls.
         */
        private val lazyInstance: Lazy<RetrofitClient2> = lazy { RetrofitClient2() }

        fun getLazyInstance(): RetrofitClient2 {
            return lazyInstance.value
        }
    }

    private lateinit var mRetrofit: Retrofit
    /**
     * Keys are the interface class name, an @ and the base URL, so one interface can have a
     * separate proxy for each host.
     */
    private val cache = HashMap<String, Any>()


    fun init(context: Context, withLogging: Boolean ) {
        // Interceptors run in the order they are added, so the logging one, appended last, sees
        // requests after the base URL and token interceptors have changed them. The disk cache is
        // 50 MiB in the app cache directory.
        val builder = OkHttpClient.Builder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .cache(Cache(context.cacheDir, 52428800L))
            .retryOnConnectionFailure(true)
            .addInterceptor(BaseUrlInterceptor(context))
            .addInterceptor(TokenInterceptor(context))

        if (withLogging) {
            builder.addInterceptor(LoggingInterceptor())
        }
        mRetrofit = Retrofit.Builder()
            .baseUrl(BaseHttpUrl.BaseURL.BASE_URL)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        // services made on the Retrofit this one replaces would keep its client and application
        cache.clear()
    }

    fun <T> createService(clz: Class<T>, baseUrl: String = BaseHttpUrl.BaseURL.BASE_URL): T {
        var service = cache[clz.name + "@" + baseUrl] as T?
        if (service == null) {
            var retrofit = mRetrofit
            // A base URL other than the default gets a derived Retrofit that shares this client
            // and converter. Only the service made from it is cached.
            if(baseUrl!=BaseHttpUrl.BaseURL.BASE_URL){
                retrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build()
            }
            service = retrofit.create(clz)
            if(service!=null){
                cache[clz.name + "@" + baseUrl] = service as Any
            }

        }
        return service as T
    }
}
