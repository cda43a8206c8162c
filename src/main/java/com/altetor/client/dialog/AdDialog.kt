/*
 * Shows a full-screen advertisement image described by a GetWindBean, and sends taps on it either
 * to an in-app web page or to a WeChat mini program. The constructor sizes the window, starts the
 * Glide load with AdImageListener attached, binds clicks and shows the dialog. A tap on the image
 * or on the content layout runs the same steps. It posts a TextPair event and logs an analytics
 * event tagged with the jump url. It then opens BaseWebActivity when jumpUrl is non-empty, or the
 * mini program path otherwise, and finally dismisses. The close icon only dismisses.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.WxShareUtil
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.bean.GetWindBean
import com.altetor.client.bean.WebBean
import com.altetor.client.ui.BaseWebActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import kotlinx.android.synthetic.main.dialog_advertisement.*
import org.greenrobot.eventbus.EventBus

class AdDialog constructor(context: Context, private val adBean: GetWindBean) : Dialog(context, R.style.DialogTheme),View.OnClickListener {
    init {
        setContentView(R.layout.dialog_advertisement)
        val attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        // Clearing the decor view padding lets the MATCH_PARENT content reach the screen edges
        // instead of being inset by any default padding.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
        // 加载图片
        val requestBuilder = Glide.with(context).load(adBean.imageUrl ?: "")
        // The listener is attached before into(), which is the call that starts the request.
        requestBuilder.listener(AdImageListener())
        requestBuilder.into(iv_ad)
        iv_ad.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        // Taps on rl_content follow the same path as taps on the image; they do not close the ad.
        rl_content.setOnClickListener(this)
        show()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // The url is empty when jumpUrl is null or empty, and that empty value selects the
            // mini program branch below. It is a var because prize pages append the uid to it.
            var url = if (!TextUtils.isEmpty(adBean.jumpUrl)) "${adBean.jumpUrl}" else ""
            when (v.id) {
                R.id.iv_ad -> {
                    // The event and the analytics call fire before any login check, so they are
                    // recorded even when the user is sent to log in instead.
                    EventBus.getDefault().post(TextPair("window", adBean.extendString))
                    MobclickAgent.onEvent(v.context, "Pop_window_advertisement","弹窗入口_$url")
                    if (!TextUtils.isEmpty(url)) {
                        // prize pages need the logged-in user's uid
                        if (adBean.prizeOpen == 1) {
                            // A user who is not logged in is sent to OneLoginActivity, and the
                            // method returns without dismissing, so the ad stays on screen.
                            if (!SpUtils.isUserLogin(v.context)) {
                                Toast.makeText(v.context, "请先登录", Toast.LENGTH_SHORT).show()
                                v.context.startActivity(Intent(v.context, OneLoginActivity::class.java))
                                return
                            }
                            // The uid is read from the UserBean.DataBean held in CacheManager.
                            val userBean = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
                            // With uid 42, "…?type=a" becomes "…?type=a&uid=42". A url without
                            // "type=" gets "type=alpacaenglish&uid=42" appended instead, after "&"
                            // if it already has a query string and after "?" otherwise.
                            if (url.contains("type=")) {
                                url = url + "&uid=${userBean!!.uid}"
                            }else{
                                url = url + (if (url.contains("?")) "&" else "?") + "type=alpacaenglish&uid=${userBean!!.uid}"
                            }
                        }
                        // The first argument is the app name string, used as the page title.
                        val webBean = WebBean(
                            v.context.getString(R.string.app_name),
                            url ?: "",
                            "",
                            needShare = true,
                            miniProgramPath = adBean.miniprogramPath ?: "",
                            wxCode = adBean.wx ?: "",
                            bottomContent = adBean.btnText ?: "",
                            extendString = adBean.extendString?:""
                        )
                        val bundle = Bundle()
                        // The web page is configured by the WebBean stored under the "bean" key.
                        bundle.putSerializable("bean", webBean)
                        val intent1 = Intent(v.context, BaseWebActivity::class.java)
                        intent1.putExtras(bundle)
                        v.context.startActivity(intent1)
                    } else {
                        // With no jump url, the tap falls back to the ad's mini program path, or
                        // to an empty string if none is set.
                        WxShareUtil.openMiniProgram(adBean.miniprogramPath?:"")
                    }
                    // This is reached after either kind of jump, so the ad closes after any
                    // navigation except the login redirect.
                    dismiss()
                }
                // Close only dismisses, and it posts no event and logs nothing.
                R.id.iv_close -> dismiss()
                // This branch mirrors the iv_ad branch step for step, so a change to one branch
                // needs the same change in the other.
                R.id.rl_content -> {
                    EventBus.getDefault().post(TextPair("window", adBean.extendString))
                    MobclickAgent.onEvent(v.context, "Pop_window_advertisement","弹窗入口_$url")
                    if (!TextUtils.isEmpty(url)) {
                        // prize pages need the logged-in user's uid
                        if (adBean.prizeOpen == 1) {
                            if (!SpUtils.isUserLogin(v.context)) {
                                Toast.makeText(v.context, "请先登录", Toast.LENGTH_SHORT).show()
                                v.context.startActivity(Intent(v.context, OneLoginActivity::class.java))
                                return
                            }
                            val userBean = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
                            if (url.contains("type=")) {
                                url = url + "&uid=${userBean!!.uid}"
                            }else{
                                url = url + (if (url.contains("?")) "&" else "?") + "type=alpacaenglish&uid=${userBean!!.uid}"
                            }
                        }
                        val webBean = WebBean(
                            v.context.getString(R.string.app_name),
                            url ?: "",
                            "",
                            needShare = true,
                            miniProgramPath = adBean.miniprogramPath ?: "",
                            wxCode = adBean.wx ?: "",
                            bottomContent = adBean.btnText ?: "",
                            extendString = adBean.extendString?:""
                        )
                        val bundle = Bundle()
                        bundle.putSerializable("bean", webBean)
                        val intent1 = Intent(v.context, BaseWebActivity::class.java)
                        intent1.putExtras(bundle)
                        v.context.startActivity(intent1)
                    } else {
                        WxShareUtil.openMiniProgram(adBean.miniprogramPath?:"")
                    }
                    dismiss()
                }
            }
        }
    }
}
