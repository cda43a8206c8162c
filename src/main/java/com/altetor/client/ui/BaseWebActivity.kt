/*
 * Shows a web page in an AgentWeb view, configured from a WebBean passed serialized under the
 * "bean" intent extra. initView reads the bean first, then builds the title bar (share menu and
 * bottom button) and loads the bean's URL, so both steps depend on mWebBean already being set.
 * Pages call back through the JsBridge object registered as "Android": they can open a mini
 * program, request login, open a share dialog or open a URL. When login is requested and already
 * done, or when a LoginSuccessEvent arrives, the user's uid is pushed into the page through its
 * getUidFromApp function. Lifecycle and key events are forwarded to AgentWeb.
 */
package com.altetor.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.AppUtils
import com.client.ytkorean.library_base.utils.DataPreferences
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.WxShareUtil
import com.client.ytkorean.library_base.widgets.TitleBar
import com.just.agentweb.AgentWeb
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.LoginSuccessEvent
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.ShareManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseWebActivity : ShellBaseActivity() {

    /**
     * Created in initView; onKeyDown and every lifecycle override read it, so they rely on
     * initView having run.
     */
    private lateinit var mAgentWeb: AgentWeb
    /**
     * Callers must pass a WebBean under "bean"; otherwise this lateinit is never set, and its
     * first read in setupTitleBar throws.
     */
    private lateinit var mWebBean : WebBean

    override fun getLayoutId(): Int {
        return R.layout.activity_base_web
    }

    companion object

    /**
     * The bottom button uses this when no mini program path is set. It copies the given code under
     * the clip label "Label" and shows a long toast; a null clipboard service skips the copy, but
     * the toast is still shown.
     */
    private fun copyToClipboard(code: String) {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Label", code)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(this, "已成功复制助教的微信账号", Toast.LENGTH_LONG).show()
    }

    private fun setupTitleBar() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(mWebBean.title)
        findViewById<TitleBar>(R.id.title_bar).setOnBackListener { finish() }
        // The share icon and its listener are set only when the bean asks for sharing and
        // DataPreferences reports privacy agreement; in both other cases the option icon is
        // cleared and no option listener is attached here.
        if (!mWebBean.needShare) {
            findViewById<TitleBar>(R.id.title_bar).setOptionIcon(null)
        } else {
            if (DataPreferences.getInstance().isAgreePrivacy) {
                findViewById<TitleBar>(R.id.title_bar).setOptionIcon(
                    ResourcesCompat.getDrawable(resources, mWebBean.shareResId, null)
                )
                findViewById<TitleBar>(R.id.title_bar).setOnOptionListener {
                    ShareDialog(this, object : ShareDialog.ShareListener {
                        override fun onQqFriends() {
                            // QQ sharing uses the title as the summary when the bean has none; the
                            // listener only reports the outcome as a toast.
                            ShareManager.INSTANCE.qqShareWebPage(
                                this@BaseWebActivity, mWebBean.url, mWebBean.title,
                                mWebBean.summary ?: mWebBean.title,
                                null,
                                object :
                                    IUiListener {
                                    override fun onComplete(obj: Any?) {
                                        showToast("分享成功")
                                    }

                                    override fun onError(e: UiError?) {
                                        showToast("分享异常: ${e?.errorMessage}")
                                    }

                                    override fun onCancel() {
                                        showToast("取消分享")
                                    }
                                })

                        }

                        override fun onCopyLink() {
                            val clipboard =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clip = ClipData.newPlainText("Label", mWebBean.url)
                            clipboard?.setPrimaryClip(clip)
                            showToast(getString(R.string.copy_link_success))
                        }

                        override fun onWeChatFriends() {
                            // wxShareWebPage receives 0 here and 1 in onWeChatMoments; that last
                            // argument is the only difference between the two calls.
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@BaseWebActivity, mWebBean.url, mWebBean.title, mWebBean.summary
                                    ?: mWebBean.title, 0
                            )
                        }

                        override fun onBrowser() {
                            val uri = Uri.parse(mWebBean.url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        }

                        override fun onWeChatMoments() {
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@BaseWebActivity, mWebBean.url, mWebBean.title, mWebBean.summary
                                    ?: mWebBean.title, 1
                            )
                        }

                    }).show()
                }
            } else {
                findViewById<TitleBar>(R.id.title_bar).setOptionIcon(null)
            }
        }

        val bottomContent = mWebBean.bottomContent
        // An empty bottomContent hides the bottom text entirely. Otherwise, which bean field is
        // filled decides what a click does.
        if (bottomContent.isEmpty()) {
            findViewById<TextView>(R.id.tv_bottom).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_bottom).text = bottomContent
            findViewById<TextView>(R.id.tv_bottom).visibility = View.VISIBLE
            val miniProgramPath = mWebBean.miniProgramPath
            findViewById<TextView>(R.id.tv_bottom).setOnClickListener {
                // A mini program path takes priority: a TextPair("counselor", extendString) event
                // is posted, the mini program is opened, and an analytics event records the path.
                if (miniProgramPath.isNotEmpty()) {
                    EventBus.getDefault().post(TextPair("counselor", mWebBean.extendString))
                    WxShareUtil.openMiniProgram(miniProgramPath)
                    MobclickAgent.onEvent(this, "Return_Bottom_Button", miniProgramPath)
                } else {
                    // Without a mini program path, a non-empty wxCode is copied and WeChat is
                    // opened; the analytics event is sent in either case.
                    val wxCode = mWebBean.wxCode
                    if (wxCode.isNotEmpty()) {
                        copyToClipboard(wxCode)
                        openWeChat()
                    }
                    MobclickAgent.onEvent(this, "Return_Bottom_Button", wxCode)
                }
            }
        }
    }

    /**
     * Builds a fresh MAIN/LAUNCHER intent in a new task, with the component taken from WeChat's
     * launch intent; if that launch intent is null, nothing happens. If ShareManager reports
     * WeChat missing, a long toast is shown instead.
     */
    private fun openWeChat() {
        if (ShareManager.INSTANCE.isInstall(this, "com.tencent.mm")) {
            val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (intent != null) {
                val launchIntent = Intent(Intent.ACTION_MAIN)
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.component = intent.component
                startActivity(launchIntent)
            }
        } else {
            //WeChat is not installed
            Toast.makeText(this, "请先下载安装微信", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads the cached user DataBean and, when its uid is non-empty, calls the page's
     * getUidFromApp(uid) through AgentWeb's JS entry point, ignoring the result. The call is
     * posted to the title bar's queue so that it runs on the main thread, even when a
     * JavascriptInterface method invokes it from a background thread.
     */
    private fun pushUidToWeb() {
        val dataBean =
            CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.uid)) {
                findViewById<TitleBar>(R.id.title_bar).post {
                    mAgentWeb.jsAccessEntrace.callJs(
                        "javascript:" + "getUidFromApp('" + dataBean.uid + "')", ValueCallback<String> { }
                    )
                }
            }
        }
    }

    override fun initView() {
        // The bean has to be read here, before setupTitleBar and the AgentWeb load both use it.
        intent.extras?.let { bundle ->
            mWebBean = bundle.getSerializable("bean") as WebBean
        }

        setupTitleBar()

        // AgentWeb fills the fl_web_view_container frame with a full-size web view, shows its
        // default progress indicator and starts loading mWebBean.url.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<FrameLayout>(R.id.fl_web_view_container),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready().go(mWebBean.url)

        // The bridge is added after go() has started the load; page scripts call its methods
        // through the name Android.
        mAgentWeb.jsInterfaceHolder.addJavaObject("Android", JsBridge())

        val settings = mAgentWeb.agentWebSettings.webSettings
        val userAgentString = settings.userAgentString
        // The text alpacaenglish is appended directly to the current user agent; this happens
        // after go() has begun loading the URL.
        settings.userAgentString = userAgentString + "alpacaenglish"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccessEvent(loginSuccessEvent: LoginSuccessEvent?) {
        pushUidToWeb()
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postWechatMiniProgram() {
            EventBus.getDefault().post(TextPair("counselor", mWebBean.extendString))
            WxShareUtil.openMiniProgram(mWebBean.miniProgramPath)
        }

        /**
         * Description: 登录
         */
        @JavascriptInterface
        fun webNeedLoginMessage() {
            // A logged-in user with a cached, non-empty uid has it pushed back to the page. A
            // logged-out user is sent to OneLoginActivity, and the uid arrives later through
            // loginSuccessEvent.
            if (SpUtils.isUserLogin(context)) {
                val dataBean =
                    CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
                if (dataBean != null && !TextUtils.isEmpty(dataBean.uid)) {
                    pushUidToWeb()
                }
            } else {
                val intent = Intent(context, OneLoginActivity::class.java)
                context.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun webShare(shareUrl: String, title: String, desc: String) {
            // The dialog is built inside runOnUiThread because bridge methods are not called on
            // the main thread. Its callbacks mirror the title-bar share dialog but use the URL,
            // title and description supplied by the page instead of the bean.
            runOnUiThread { ShareDialog(this@BaseWebActivity, object : ShareDialog.ShareListener {
                override fun onQqFriends() {
                    ShareManager.INSTANCE.qqShareWebPage(
                        this@BaseWebActivity, shareUrl, title, desc,
                        null, object : IUiListener {
                            override fun onComplete(o: Any?) {
                                showToast("分享成功")
                            }

                            override fun onError(e: UiError?) {
                                showToast("分享异常: ${e?.errorMessage}")
                            }

                            override fun onCancel() {
                                showToast("取消分享")
                            }
                        })
                }

                override fun onCopyLink() {
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("Label", shareUrl)
                    clipboard?.setPrimaryClip(clip)
                    showToast(getString(R.string.copy_link_success))
                }

                override fun onWeChatFriends() {
                    ShareManager.INSTANCE.wxShareWebPage(
                        this@BaseWebActivity, shareUrl, title, desc, 0
                    )
                }

                override fun onBrowser() {
                    val uri = Uri.parse(shareUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }

                override fun onWeChatMoments() {
                    ShareManager.INSTANCE.wxShareWebPage(
                        this@BaseWebActivity, shareUrl, title, desc, 1
                    )
                }
            }).show() }
        }

        @JavascriptInterface
        fun openUrl(url: String?) {
            // The URL, which may be null, is passed unchanged to AppUtils.openWeb.
            AppUtils.openWeb(context, url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the first claim on each key event; only events it does not consume reach
        // the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause, resumed before its onResume
        // and destroyed before its onDestroy.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
