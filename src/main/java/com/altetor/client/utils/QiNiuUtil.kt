package com.altetor.client.utils

import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.utils.SpUtils

/** The upload token: the app's server takes uploads from the signed-in user, so it is the user's token. */
object QiNiuUtil {
    fun getUpToken(): String = SpUtils.getToken(BaseApplication.getInstance()) ?: ""
}
