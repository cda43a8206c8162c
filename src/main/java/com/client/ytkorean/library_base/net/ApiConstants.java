package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base URLs of the course and study services: the one base-URL setting.
 */
public class ApiConstants {
    public static class Url {
        public static String BASE_URL = BaseApplication.baseUrl;
    }

    public static class Host {
        public static String APP_RES_URL = BaseApplication.baseUrl;
    }
}
