package com.altetor.client.utils

import android.app.Application
import com.client.ytkorean.library_base.base.BaseApplication
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The SDKs started once the user has agreed to the privacy policy.
 */
object InitUtils {
    const val WX_APP_ID = "wx_app_id"

    fun init(application: Application) {
        if (BaseApplication.wxApi == null) {
            BaseApplication.wxApi = WXAPIFactory.createWXAPI(application, WX_APP_ID, true).also { it.registerApp(WX_APP_ID) }
        }
        ShareManager.INSTANCE.init(application)
    }
}
