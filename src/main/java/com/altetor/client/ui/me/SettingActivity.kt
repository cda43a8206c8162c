/*
 * Runs the account settings screen. It fills the profile, playback, version and cache rows from
 * cached user data and shared preferences, then sends each row click through onClick to a dialog,
 * picker, web page or view-model request. Avatar and nickname edits both end in uploadUserInfo,
 * which observes the user view model and copies the result into the cached user bean and an
 * UpdateUserInfoEvent. A version check builds an UpdateDialog whose download progress arrives as
 * DownloadHandler messages. Logout and account cancellation clear the token, post QuitLoginEvent
 * and close the screen.
 */
package com.altetor.client.ui.me

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.net.NetworkUtils
import com.client.ytkorean.library_base.upgrade.ApkDownloadData
import com.client.ytkorean.library_base.upgrade.ApkUpdater
import com.client.ytkorean.library_base.utils.AppUtils
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.SpUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.bean.CheckVersionBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.UpdateUserInfoBean
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.QuitLoginEvent
import com.altetor.client.bean.event.UpdateUserInfoEvent
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.dialog.UpdateDialog
import com.altetor.client.extensions.finishLayout
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.BaseWebActivity
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.ConfigUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.ApkVm
import com.altetor.client.vm.UserVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_settings.*
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The activity is its own click listener: every view registered in setListeners with this is
 * dispatched by id in onClick.
 */
class SettingActivity : ShellBaseActivity(), View.OnClickListener {

        /**
         * Both view models are created lazily and scoped to this activity: userVm serves profile
         * uploads, apkVm serves version checks and account cancellation.
         */
        private val userVm: UserVm by viewModels()
        private val apkVm: ApkVm by viewModels()

        /**
         * These three are assigned only when checkVersion finds an update, so they must not be
         * read before that branch has run.
         */
        private lateinit var mDownloadManager: DownloadManager
        private lateinit var mUpdateDialog: UpdateDialog
        private lateinit var downloadHandler: Handler

        override fun getLayoutId(): Int {
            return R.layout.activity_settings
        }

        override fun initView() {
            title_bar.setOnBackListener { finish() }
            // init runs before setListeners, so setting the switch's starting state does not fire
            // the listener and write the same value back to preferences.
            init()
            setListeners()
        }

        private fun init() {
            // If no user is cached, every profile row keeps its layout default; each field is
            // null-checked on its own, so a partial profile fills only the rows it has.
            val userInfo = CacheManager.instance.getSerializable(UserBean.DataBean::class.java)
            if (userInfo != null) {
                val icon = userInfo.icon
                if (icon != null) {
                    GlideUtils.load(this, icon, iv_head)
                }

                val nickName = userInfo.nickName
                if (nickName != null) {
                    il_nick_name.content = nickName
                }

                val phone = userInfo.phone
                if (phone != null) {
                    il_mobile.content = phone
                }

                val weixin = userInfo.weixin
                if (weixin != null) {
                    il_we_chat.content = weixin
                }
            }

            // The switch shows the value ConfigUtils reports, while the listener in setListeners
            // writes to the "DUB_FOLLOW_TIPS" key.
            val tipsBoolean = ConfigUtils.dubFollowScoreTips(this)
            sw.isChecked = tipsBoolean

            // showAutoPlayDialog stores this as an Int. A missing key gives null, and then, as
            // with any value other than 0 or 1, the label keeps its layout default.
            val autoPlay = SpUtils.get(this, "AUTO_PLAY_VIDEO") as Int?
            if (autoPlay != null && autoPlay == 0) {
                il_auto_play.content = "4G和WiFi"
            } else if (autoPlay != null && autoPlay == 1) {
                il_auto_play.content = "仅WiFi"
            }

            il_version_update.content = "v1.5.1"
            // The size is shown as whatever CacheManager.getCacheSize returns, turned into text by
            // the string template.
            il_clear.content = "${CacheManager.getCacheSize(this)}"
        }

        private fun setListeners() {
            // Each toggle is saved at once, with no confirmation step.
            sw.setOnCheckedChangeListener { _, isChecked ->
                SpUtils.set(this, SpUtils.ValueType.BOOLEAN, "DUB_FOLLOW_TIPS", isChecked)
            }

            cv_head.setOnClickListener(this)
            il_nick_name.setOnClickListener(this)
            il_mobile.setOnClickListener(this)

            il_auto_play.setOnClickListener(this)

            il_recom.setOnClickListener(this)
            il_pf.setOnClickListener(this)

            il_version_update.setOnClickListener(this)

            il_agreement.setOnClickListener(this)
            il_private_policy.setOnClickListener(this)

            tv_quit.setOnClickListener(this)

            il_clear.setOnClickListener(this)

            // The cancel-account entry is made visible here whatever the layout sets.
            tv_zx.visibility = View.VISIBLE
            tv_zx.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A null view has no id to dispatch on, so the click is ignored.
            if (v == null) return
            when (v.id) {
                R.id.tv_zx -> showCancelAccountDialog()

                R.id.cv_head -> {
                    // Single selection with a circular crop; request code 1 is the one
                    // onActivityResult checks for the returned image.
                    ImagePicker.getInstance().setMultiMode(false)
                    ImagePicker.getInstance().style = CropImageView.Style.CIRCLE
                    startActivityForResult(Intent(this, ImageGridActivity::class.java), 1)
                }

                R.id.il_nick_name -> {
                    showEditNickNameDialog()
                }

                R.id.il_auto_play -> {
                    showAutoPlayDialog()
                }

                R.id.il_mobile -> showEditPhoneDialog()
                R.id.il_pf -> {
                    AppUtils.goRate(v.context, "com.altetor.client")
                }

                R.id.il_recom -> showShareDialog()
                R.id.il_version_update -> checkVersion()
                R.id.il_agreement -> openUserAgreement()
                R.id.il_private_policy -> openPrivacyPolicy()
                R.id.tv_quit -> showQuitDialog()
                R.id.il_clear -> {
                    // The popup appears first. doOnSubscribe then runs clearCache on the calling
                    // (main) thread as soon as subscribe is called. The timer waits one second,
                    // and observeOn hands its single tick to the main thread, so the popup stays
                    // up for at least that second before ClearCacheListener closes it.
                    val loadingPopupView = XPopup.Builder(this).asLoading()
                    loadingPopupView.show()
                    Observable.timer(1, TimeUnit.SECONDS)
                        .doOnSubscribe {
                            CacheManager.clearCache(this)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ClearCacheListener(loadingPopupView, this))
                }
            }
        }

        /**
         * Called once with the timer's tick, whose value it ignores. Rather than measuring the
         * cache again, it sets the row to the fixed text "0M".
         */
        private class ClearCacheListener(
            private val loading: LoadingPopupView,
            private val activity: SettingActivity
        ) : Consumer<Long> {
            override fun accept(t: Long) {
                loading.dismiss()
                activity.showToast("清理成功")
                activity.il_clear.content = "0M"
            }
        }

        private fun openUserAgreement() {
            NetworkUtils.checkNetwork(this)
            // The page title is the app name resource plus a suffix. The bean travels serialized
            // under the key "bean", which BaseWebActivity receives through goActivityWithBundle.
            val bean = WebBean(
                "${getString(com.altetor.client.R.string.app_name)}用户协议",
                "https://www.app-site.example/static/en/agreement/user-agreement.html"
            )
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            goActivityWithBundle(bundle, BaseWebActivity::class.java)
        }

        /**
         * Same flow as openUserAgreement; only the title suffix and page address differ.
         */
        private fun openPrivacyPolicy() {
            NetworkUtils.checkNetwork(this)
            val bean = WebBean(
                "${getString(com.altetor.client.R.string.app_name)}隐私政策",
                "https://www.app-site.example/static/en/agreement/privacy-agreement.html"
            )
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            goActivityWithBundle(bundle, BaseWebActivity::class.java)
        }

        /**
         * The input starts with the current nickname. Empty input is dropped; other text goes to
         * uploadUserInfo as d with a null path, so only the nickname is sent.
         */
        private fun showEditNickNameDialog() {
            XPopup.Builder(this)
                .asInputConfirm("修改昵称", null, null, il_nick_name.content, object : OnInputConfirmListener {
                    override fun onConfirm(text: String) {
                        if (text.isNotEmpty())
                            uploadUserInfo(null, text)
                    }
                })
                .show()
        }

        private fun showEditPhoneDialog() {
            XPopup.Builder(this)
                .asInputConfirm("修改手机号", null, null, il_mobile.content, object : OnInputConfirmListener {
                    override fun onConfirm(text: String) {
                        if (text.isEmpty()) {
                            showToast("输入格式错误")
                        }
                    }

                })
                .show()
        }

        private fun showAutoPlayDialog() {
            // the position is the stored setting: 0 plays on any network, 1 on Wi-Fi only, as init reads it
            val list = arrayOf("4G和WiFi", "仅WiFi")
            XPopup.Builder(this)
                .asCenterList(null, list) { position, text ->
                    SpUtils.set(this, SpUtils.ValueType.INT, "AUTO_PLAY_VIDEO", position)
                    il_auto_play.content = text
                }
                .show()
        }

        private fun showShareDialog() {
            // Every share target uses the same download page. The QQ path reports its outcome
            // through IUiListener toasts, and the two WeChat paths differ only in the final int
            // passed to wxShareWebPage.
            ShareDialog(this, object : ShareDialog.ShareListener {
                override fun onQqFriends() {
                    ShareManager.INSTANCE.qqShareWebPage(
                        this@SettingActivity,
                        "https://www.app-site.example/static/en/appPage/download/index.html",
                        "下载小鹿学堂APP",
                        "小鹿带你学英语，演出停不下来~",
                        null,
                        object : IUiListener {
                            override fun onCancel() {
                                showToast("已取消")
                            }

                            override fun onComplete(p0: Any?) {
                                showToast("分享成功")
                            }

                            override fun onError(p0: UiError?) {
                                // The error toast adds the UiError message; with a null error the
                                // template inserts the text "null".
                                showToast("分享异常${p0?.errorMessage}")
                            }

                        })
                }

                override fun onCopyLink() {
                    // The service is cast to a nullable type, so if it is missing the safe call
                    // skips setPrimaryClip, but the confirmation toast still shows.
                    val clipboard: ClipboardManager? =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    // 创建一个新的文本clip对象
                    val clip: ClipData = ClipData.newPlainText(
                        "Label",
                        "https://www.app-site.example/static/en/appPage/download/index.html"
                    )
                    // 把clip对象放在剪贴板中
                    clipboard?.setPrimaryClip(clip)
                    showToast(getString(R.string.hint_str_17))
                }

                override fun onWeChatFriends() {
                    ShareManager.INSTANCE.wxShareWebPage(
                        this@SettingActivity,
                        "https://www.app-site.example/static/en/appPage/download/index.html",
                        "下载小鹿学堂APP",
                        "小鹿带你学英语，演出停不下来~",
                        0
                    )
                }

                override fun onBrowser() {
                    val uri = Uri.parse("https://www.app-site.example/static/en/appPage/download/index.html") //指定网址
                    val intent = Intent()
                    // An implicit ACTION_VIEW intent with the page's Uri, so whatever app handles
                    // web links opens it.
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    startActivity(intent)
                }

                override fun onWeChatMoments() {
                    ShareManager.INSTANCE.wxShareWebPage(
                        this@SettingActivity,
                        "https://www.app-site.example/static/en/appPage/download/index.html",
                        "下载小鹿学堂APP",
                        "小鹿带你学英语，演出停不下来~",
                        1
                    )
                }

            }).show()
        }

        private fun showQuitDialog() {
            XPopup.Builder(this)
                .asConfirm(null, "是否退出登录?", object : OnConfirmListener {
                    override fun onConfirm() {
                        // The token is cleared before the event is posted, so anything reacting to
                        // QuitLoginEvent already finds no token stored; finishLayout closes this
                        // screen last.
                        SpUtils.setToken(this@SettingActivity, null)
                        EventBus.getDefault().post(QuitLoginEvent())
                        finishLayout(this@SettingActivity)
                    }
                })
                .show()
        }

        private fun showCancelAccountDialog() {
            XPopup.Builder(this)
                .asConfirm(null, "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            observeLogout()
                        }
                    })
                .show()
        }

        /**
         * Logout happens only on COMPLETE. ERROR just shows the exception message, and LOADING and
         * SUCCESS do nothing here.
         */
        private fun observeLogout() {
            apkVm.cancelAccount().observe(this, Observer {
                when (it) {
                    is ResultState.LOADING -> {

                    }
                    is ResultState.SUCCESS -> {
                    }
                    is ResultState.ERROR -> {
                        showToast(it.exception.message)
                    }
                    is ResultState.COMPLETE -> {
                        SpUtils.setToken(this, null)
                        EventBus.getDefault().post(QuitLoginEvent())
                        finishLayout(this)
                    }
                }
            })
        }

        private fun checkVersion() {
            apkVm.checkVersion().observe(this, Observer {
                when (it) {
                    is ResultState.LOADING -> {

                    }
                    is ResultState.SUCCESS -> {
                        // Outcomes: a null appVersion shows the request-failed toast, needUpate ==
                        // 1 opens the update dialog, and any other value, such as 0, shows the
                        // already-latest toast.
                        val data = it.result as CheckVersionBean

                        val appVersion = data.appVersion
                        if (appVersion != null) {
                            val content = appVersion.decription ?: ""

                            if (data.needUpate == 1) {
                                val url = appVersion.url
                                val versionName = appVersion.appVersion
                                // With forceUpdate fixed at false, both the close button and the
                                // update button dismiss the dialog.
                                val forceUpdate = false

                                // The system DownloadManager is fetched here and handed to
                                // ApkUpdater for each download it starts.
                                mDownloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                                mUpdateDialog = UpdateDialog(
                                    this@SettingActivity,
                                    forceUpdate,
                                    object : UpdateDialog.UpdateListener {
                                        override fun onClose() {
                                            if (!forceUpdate) {
                                                mUpdateDialog.dismiss()
                                            }
                                        }

                                        override fun onUpdate() {
                                            // The stored download id is read as Long?. Null means
                                            // no download is recorded, so one starts. Otherwise
                                            // the APK for versionName is looked up: if the file
                                            // exists it is installed, and if not (for example the
                                            // user deleted it) it is downloaded again.
                                            val downloadApkId = SpUtils.get(
                                                this@SettingActivity,
                                                "APK_DOWNLOAD_ID"
                                            ) as Long?
                                            if (downloadApkId == null) {
                                                showToast("正在下载，请稍后..")
                                                ApkUpdater.startDownload(
                                                    downloadHandler,
                                                    this@SettingActivity,
                                                    mDownloadManager,
                                                    url, versionName
                                                )
                                            } else {
                                                val file =
                                                    ApkUpdater.findApkFile(
                                                        this@SettingActivity,
                                                        versionName
                                                    )
                                                if (file != null && file.exists()) {
                                                    // The running SDK level is passed along with the
                                                    // version name to the installer call.
                                                    ApkUpdater.installApk(
                                                        this@SettingActivity,
                                                        versionName,
                                                        Build.VERSION.SDK_INT
                                                    )
                                                } else {
                                                    showToast("正在下载，请稍后..")
                                                    ApkUpdater.startDownload(
                                                        downloadHandler,
                                                        this@SettingActivity,
                                                        mDownloadManager,
                                                        url, versionName
                                                    )
                                                }
                                            }
                                            if (!forceUpdate) {
                                                mUpdateDialog.dismiss()
                                            } else {
                                                // In the forced case, back moves the whole task to
                                                // the background, and returning false leaves the key
                                                // to the dialog's normal handling as well.
                                                mUpdateDialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        moveTaskToBack(true)
                                                    }
                                                    false
                                                })
                                            }
                                        }
                                    })
                                // The handler needs the finished dialog, so it is built after it.
                                // It is assigned before show, and onUpdate can only fire once the
                                // dialog is visible, so the lateinit is set before startDownload
                                // reads it.
                                downloadHandler = DownloadHandler(mUpdateDialog)
                                mUpdateDialog.setUpdateContent(content)
                                mUpdateDialog.show()
                            } else {
                                showToast("已是最新版本")
                            }
                        } else {
                            showToast("请求失败，请稍后重试")
                        }
                    }
                    is ResultState.ERROR -> {
                        showToast(it.exception.message)
                    }
                    is ResultState.COMPLETE -> {
                    }
                }
            })
        }

        /**
         * Handles only resultCode 1004. With data and request code 1, the picker's
         * "extra_result_items" list is read, and the first item's Uri path is uploaded as the
         * avatar with a null nickname. A 1004 result without data, or with another request code,
         * shows the no-data toast.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == 1004) {
                if (data != null && requestCode == 1) {
                    val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                    if (images.isNotEmpty()) {
                        val uri = images[0].uri
                        uploadUserInfo(uri.path, null)
                    }
                } else {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * c is a local image path and d a nickname; either may be null, and a File is built only
         * from a non-null c. The loading popup is built up front, shown on LOADING and dismissed
         * on SUCCESS, COMPLETE or ERROR.
         */
        private fun uploadUserInfo(c: String?, d: String?) {
            val loading = XPopup.Builder(this).asLoading()
            val file: File? = if (c != null) {
                File(c)
            } else {
                null
            }
            userVm.updateImageAndNikeName(file, d).observe(this, Observer {
                when (it) {
                    is ResultState.LOADING -> {
                        loading.show()
                    }
                    is ResultState.SUCCESS -> {
                        loading.dismiss()
                        val data = it.result as UpdateUserInfoBean

                        // Only the parts that were sent are updated. The bean takes the server's
                        // icon and nickname values, while the screen shows the local path c and
                        // the typed text d. For example, a nickname-only edit leaves icon
                        // untouched. With no cached user, nothing is changed and no event is
                        // posted.
                        val userBean = CacheManager.instance.getSerializable(UserBean.DataBean::class.java)
                        if (userBean != null) {

                            if (c != null) {
                                userBean.icon = data.icon
                                GlideUtils.load(this, c, iv_head)
                            }

                            if (d != null) {
                                userBean.nickName = data.nikeName
                                il_nick_name.content = d
                            }

                            EventBus.getDefault().post(UpdateUserInfoEvent(userBean))
                        }
                    }
                    is ResultState.COMPLETE -> {
                        loading.dismiss()
                    }
                    is ResultState.ERROR -> {
                        loading.dismiss()
                        showToast(it.exception.message)
                    }
                }
            })
        }

        /**
         * The no-argument Handler binds to the looper of the thread that builds it, here the main
         * thread in checkVersion's observer, so dialog updates run on the UI thread.
         */
        private class DownloadHandler(dialog: UpdateDialog) : Handler() {

            private val dialog: UpdateDialog

            init {
                this.dialog = dialog
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Each message must carry an ApkDownloadData in obj. It holds the full max and
                // progress, so every message simply redraws the bar to the latest state.
                val downloadData = msg.obj as ApkDownloadData
                dialog.setMaxProgress(downloadData.max)
                dialog.setProgress(downloadData.progress)
            }

        }
}
