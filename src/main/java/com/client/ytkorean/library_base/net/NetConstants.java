package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base URL of the profile service: the one base-URL setting.
 */
public class NetConstants {
    public static class Url {
        public static String BASE_URL = BaseApplication.baseUrl;
    }
}
