/*
 * Shows a web page described by a WebBean passed in the intent extras, under a title bar whose
 * option button can open a share dialog for QQ, WeChat chat, WeChat moments, clipboard copy and an
 * external browser. initView reads the bean first, then builds the title bar and configures the
 * WebView. When the title equals the feedback title, it posts the cached user's nickname, avatar
 * and uid to the page as a form body. File inputs on the page go through FileChooserChromeClient,
 * which stores the page's callback in the companion's uploadMessage and starts a picker with
 * request code 100. onActivityResult then hands the picked result back to that stored callback,
 * and the back key walks the web history before closing the screen.
 */
package com.altetor.client.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.KeyEvent
import androidx.core.content.res.ResourcesCompat
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.widgets.TitleBar
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.bean.WebBean
import com.altetor.client.share.ShareDialog
import com.altetor.client.utils.ShareManager
import kotlinx.android.synthetic.main.activity_feed_back.*
import java.lang.ref.WeakReference
import java.net.URLEncoder

class FeedBackActivity : ShellBaseActivity() {

    companion object {
        /**
         * Shared by every instance; onShowFileChooser must assign it before onActivityResult reads
         * it for request code 100, since reading an unassigned lateinit property throws.
         */
        lateinit var uploadMessage: ValueCallback<Array<Uri>>
    }

    /**
     * Filled from the "bean" extra in initView; initTitleBar and the WebView setup both read it,
     * so they have to run after that assignment.
     */
    private lateinit var webBean: WebBean


    override fun getLayoutId(): Int = R.layout.activity_feed_back

    private fun initTitleBar() {
        title_bar.setTitle(webBean.title)
        title_bar.setOnBackListener {
            finish()
        }
        // needShare decides whether the option icon and the share dialog exist at all; otherwise
        // the icon is cleared.
        if (webBean.needShare) {
            title_bar.setOptionIcon(ResourcesCompat.getDrawable(resources, webBean.shareResId, null))
            title_bar.setOnOptionListener {
                val shareDialog = ShareDialog(this, object : ShareDialog.OnShareListener {
                    override fun shareToQq() {
                        // The summary falls back to the title when it is null, and the listener
                        // reports cancel, success or the error message as a toast.
                        ShareManager.INSTANCE.qqShareWebPage(
                            this@FeedBackActivity,
                            webBean.url,
                            webBean.title,
                            webBean.summary ?: webBean.title,
                            null,
                            object : IUiListener {
                                override fun onCancel() {
                                    showToast("取消分享")
                                }

                                override fun onComplete(response: Any?) {
                                    showToast("分享成功")
                                }

                                override fun onError(error: UiError?) {
                                    showToast("分享异常: ${error?.errorMessage}")
                                }
                            })
                    }

                    // scene 0: chat session
                    override fun shareToWeChat() {
                        ShareManager.INSTANCE.wxShareWebPage(
                            this@FeedBackActivity, webBean.url,
                            webBean.title,
                            webBean.summary ?: webBean.title,
                            0
                        )
                    }

                    // scene 1: moments timeline
                    override fun shareToMoments() {
                        ShareManager.INSTANCE.wxShareWebPage(
                            this@FeedBackActivity, webBean.url,
                            webBean.title,
                            webBean.summary ?: webBean.title,
                            1
                        )
                    }

                    override fun copyLink() {
                        // The nullable cast lets the safe call skip setting the clip when no
                        // service is returned, but the success toast is shown either way.
                        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clipData = ClipData.newPlainText("Label", webBean.url)
                        clipboardManager?.setPrimaryClip(clipData)
                        showToast(getString(R.string.copy_success))
                    }

                    override fun openInBrowser() {
                        val uri = Uri.parse(webBean.url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }

                })
                shareDialog.show()
            }

        } else {
            title_bar.setOptionIcon(null)
        }
    }

    override fun initView() {
        intent.extras?.apply {
            // The "bean" extra is cast straight to WebBean, so it has to hold a serialized
            // WebBean.
            webBean = getSerializable("bean") as WebBean
        }
        initTitleBar()

        mWebView.webViewClient = WebViewClient()
        val fileChooserChromeClient = FileChooserChromeClient()
        fileChooserChromeClient.setActivity(this)
        mWebView.webChromeClient = fileChooserChromeClient
        // Only a page whose title is exactly this string gets the user fields posted, with
        // JavaScript enabled and the user agent changed.
        if ("意见反馈"==webBean.title){
            val dataBean = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
            // A missing cached user or null fields become empty strings, so all three keys are
            // still sent, for example "nickname=&avatar=&openid=".
            val uid = dataBean?.uid ?: ""
            val nickName = dataBean?.nickName ?: ""
            val icon = dataBean?.icon ?: ""
            // Each value is URL-encoded as UTF-8, so a nickname "a b" is sent as "nickname=a+b"
            // and non-ASCII characters become %XX byte escapes.
            val parm ="nickname="+URLEncoder.encode(nickName.toString(),"UTF-8")+"&avatar="+URLEncoder.encode(icon.toString(),"UTF-8")+"&openid="+URLEncoder.encode(uid.toString(),"UTF-8")
            mWebView.postUrl(webBean.url,parm.toByteArray())
            mWebView.settings.javaScriptEnabled=true
            // The suffix is appended directly to the existing user agent with no separator.
            mWebView.settings.userAgentString=mWebView.settings.userAgentString+"alpacaenglish"
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // FileChooserParams.parseResult exists only from API 21, which is also when
        // onShowFileChooser is called.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == 100) {
                // parseResult gives null when the pick is cancelled, so the page's callback is
                // answered in either case.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves through the WebView history first; only when there is none does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Pausing and resuming the WebView alongside the activity keeps page timers and media in
        // step with the screen.
        mWebView.onPause()
        super.onPause()
    }

    override fun onResume() {
        mWebView.onResume()
        super.onResume()
    }


    class FileChooserChromeClient : WebChromeClient() {

        private var activityRef: WeakReference<FeedBackActivity>? = null
        private var activity: FeedBackActivity? = null

        /**
         * Keeps a strong reference to the activity, which onShowFileChooser uses to start the
         * picker.
         */
        fun setActivity(activity: FeedBackActivity) {
            this.activity = activity

        }

        /**
         * onShowFileChooser and FileChooserParams belong to API 21, so the lint check is
         * suppressed here.
         */
        @SuppressLint("NewApi")
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {

            uploadMessage = filePathCallback

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (fileChooserParams.acceptTypes != null) {
                if (fileChooserParams.acceptTypes.isNotEmpty()) {
                    intent.type = fileChooserParams.acceptTypes[0]
                } else {
                    intent.type = "*/*"
                }
            } else {
                intent.type = "*/*"
            }

            if (activityRef != null) {
                activity = activityRef!!.get()
            }
            if (activity != null) {
                // Request code 100 must match the check in onActivityResult, or the stored
                // callback is never answered.
                activity!!.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100)

            }

            // Returning true tells the WebView that this client will invoke filePathCallback
            // itself.
            return true
        }
    }
}
