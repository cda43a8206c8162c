package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

import retrofit2.Retrofit;

/**
 * Switches the app's server: create(url) points the base-URL setting at url, so that every later request goes
 * there, and returns the Retrofit for it; Holder.api holds the current one.
 */
public class ApiClient {
    public static class Holder {
        public static Retrofit api;
    }

    public static Retrofit create(String baseUrl) {
        BaseApplication.baseUrl = baseUrl;
        return RetrofitClient.getInstance(baseUrl);
    }
}
