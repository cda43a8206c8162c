package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.converter.GsonConverterFactory;
import com.client.ytkorean.library_base.net.interceptor.BaseUrlInterceptor;
import com.melvarex.base.net.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit behind the Rx service interfaces: one OkHttp client that sends every request to the base-URL
 * setting (BaseUrlInterceptor) with the user's token and the app's headers (TokenInterceptor), the Gson converter that reads the server's envelopes, and RxJava 2 calls.
 */
public class RetrofitClient {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;
    /** The application the client was made for: its interceptors read that application's settings. */
    private static Object clientApplication;

    public static synchronized Retrofit getInstance(String baseUrl) {
        if (clientApplication != BaseApplication.getContext()) {
            retrofits.clear();
            client = null;
            clientApplication = BaseApplication.getContext();
        }
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new BaseUrlInterceptor(BaseApplication.getContext()))
                    .addInterceptor(new TokenInterceptor(BaseApplication.getContext()))
                    .build();
        }
        return client;
    }
}
