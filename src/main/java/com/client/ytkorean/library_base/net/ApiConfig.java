/*
 * Copies the base-URL setting into static fields of three nested holders.
 */
package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base URLs of the net-school services: the one base-URL setting.
 */
public class ApiConfig {
    public static class Host {
        /**
         * Read once when the holder class loads, so a later switch through ApiClient.create does
         * not change these fields.
         */
        public static String BASE_URL = BaseApplication.baseUrl;
        public static String DEFAULT = BaseApplication.baseUrl;
        public static String baseUrl = BaseApplication.baseUrl;
    }

    public static class Urls {
        public static String BASE_URL = BaseApplication.baseUrl;
    }

    public static class Server {
        public static String BASE_URL = BaseApplication.baseUrl;
    }
}
