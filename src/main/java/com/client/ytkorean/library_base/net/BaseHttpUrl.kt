package com.client.ytkorean.library_base.net

import com.client.ytkorean.library_base.base.BaseApplication

/**
 * Base URL of ApiService: the one base-URL setting.
 */
object BaseHttpUrl {
    object BaseURL {
        val BASE_URL: String get() = BaseApplication.baseUrl
    }
}
