package com.altetor.client.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.altetor.client.bean.WebBean
import com.altetor.client.ui.BaseWebActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.SpUtils

object SimpleUtils {
    /**
     * A tap on an advertised page (banner, prize float), the same flow as the pop-up window's: a prize page
     * (prizeOpen 1) needs a logged-in user and gets the user's uid; the page opens in BaseWebActivity.
     */
    @JvmStatic
    fun onAvClick(
        context: Context, prizeOpen: Int, title: String, url: String, summary: String, needShare: Boolean,
        miniprogramPath: String?, wxCode: String, buttonText: String, extendString: String?
    ) {
        var pageUrl = url
        if (prizeOpen == 1) {
            if (!SpUtils.isUserLogin(context)) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                context.startActivity(Intent(context, OneLoginActivity::class.java))
                return
            }
            val uid = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)?.uid ?: ""
            pageUrl += if (pageUrl.contains("type=")) "&uid=$uid" else (if (pageUrl.contains("?")) "&" else "?") + "type=alpacaenglish&uid=$uid"
        }
        val webBean = WebBean(
            title, pageUrl, summary, needShare,
            miniProgramPath = miniprogramPath ?: "",
            wxCode = wxCode,
            bottomContent = buttonText,
            extendString = extendString ?: ""
        )
        val bundle = Bundle()
        bundle.putSerializable("bean", webBean)
        context.startActivity(Intent(context, BaseWebActivity::class.java).putExtras(bundle))
    }

    /** Saves the picture as <external storage>/alpaca/<fileName>.jpg, where the share screens read it back; false when it cannot be written. */
    fun saveBitmapToSdCard(context: Context, bitmap: android.graphics.Bitmap, fileName: String): Boolean {
        val dir = java.io.File(android.os.Environment.getExternalStorageDirectory(), "alpaca")
        return try {
            dir.mkdirs()
            java.io.FileOutputStream(java.io.File(dir, "$fileName.jpg")).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: java.io.IOException) {
            false
        }
    }
}
