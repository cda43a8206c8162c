/*
 * Replaces each outgoing request with the one built from BaseUrlHelper.wrap(chain) and proceeds
 * with it, so any rewriting belongs to that helper.
 */
package com.client.ytkorean.library_base.net.interceptor

import android.content.Context
import com.client.ytkorean.library_base.net.BaseUrlHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rebuilds each request through [BaseUrlHelper] before proceeding.
 */
class BaseUrlInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = BaseUrlHelper.wrap(chain).build()
        return chain.proceed(newRequest)
    }
}
