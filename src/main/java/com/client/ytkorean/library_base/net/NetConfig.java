package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base URLs of the login, welfare and short-video services: the one base-URL setting.
 */
public class NetConfig {
    public static class Host {
        public static String BASE_URL = BaseApplication.baseUrl;
        public static String DEFAULT = BaseApplication.baseUrl;
    }
}
