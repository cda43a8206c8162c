/*
 * Shows a daily check-in card for the cached user and lets them share it as an image to one of
 * three targets or save it to storage. initView reads the cached user and observes the view
 * model's addClock(10) result; a SUCCESS fills the on-screen card and stores clockBean, which
 * every share path needs. A click on a share button records shareType, checks storage access by
 * API level and then calls shareByType, either at once or later from a permission callback.
 * shareByType renders the off-screen card when headFile, bgFile and shareView are all set;
 * otherwise it downloads the head icon and then the clock image through two chained callbacks,
 * inflates the card, and shares or saves it on the main thread.
 */
package com.altetor.client.ui.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.client.ytkorean.library_base.utils.View2BitmapUtils
import com.gyf.barlibrary.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.bean.AddClockBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.save.EveryDayLearningTimeSaveBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.DownloadListener
import com.altetor.client.utils.DownloadUtils
import com.altetor.client.utils.FileSavePathUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.utils.SimpleUtils
import com.altetor.client.vm.ShareLearningVm

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_share_list.*

import me.jessyan.autosize.internal.CustomAdapt

import okhttp3.Call

import org.joda.time.DateTime

class ShareLearningActivity : ShellBaseActivity(), CustomAdapt, View.OnClickListener {

    /**
     * Off-screen card inflated from view_share_list; null until inflateShareCard runs after both
     * downloads, and once set later shares render it directly instead of downloading again.
     */
    private var shareView: View? = null
    /**
     * Set only by bindClockData on a SUCCESS result; while it is null every share path shows a
     * toast and returns without sharing.
     */
    private var clockBean: AddClockBean? = null
    /**
     * Assigned in initView with !!, so the activity throws if no UserBean.DataBean is cached;
     * shareByType and inflateShareCard read its icon and nickName.
     */
    private lateinit var mUser: UserBean.DataBean
    /**
     * Set by HeadDownloadCallback and BgDownloadCallback; both being non-null is one of the three
     * conditions for the direct share path and for inflateShareCard to build the card.
     */
    private var headFile: File? = null
    private var bgFile: File? = null
    /**
     * 1 is ll_we_chat_friends, 2 ll_we_chat_moments, 3 ll_qq_friends and 4 ll_save_to_album; it is
     * kept in a field because the permission callbacks arrive later and must still know which
     * button started the flow.
     */
    private var shareType = 1
    /**
     * Used both for the all-files settings screen and for the runtime permission request, so
     * either callback can resume the pending share.
     */
    private val REQUEST_CODE = 1
    override fun getLayoutId(): Int = R.layout.activity_share_list

    /**
     * Design height for AutoSize in dp: 667 minus the navigation bar height converted from px,
     * e.g. a 48dp bar gives 619; isBaseOnWidth returns false so scaling follows this height.
     */
    override fun getSizeInDp(): Float {

        return 667F - DensityUtil.px2dip(this, ImmersionBar.getNavigationBarHeight(this))
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    private val viewModel by viewModels<ShareLearningVm>()

    /**
     * mUser must be loaded here, before any click, because the download path reads its icon and
     * the card reads its nickName.
     */
    override fun initView() {
        StatusBarUtil.setImmersionMode(mActivity)
        mUser = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)!!
        observeResult()
        //绑定点击事件
        bindClickListeners()
    }

    private fun observeResult() {
        // LOADING and COMPLETE are ignored; only SUCCESS binds data, and ERROR shows the exception
        // message as a toast.
        viewModel.addClock(10).observe(this, { resultState ->
            when (resultState) {
                is ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {
                    bindClockData(resultState.result)
                }
                is ResultState.ERROR -> {
                    showToast(resultState.exception.message)
                }
                is ResultState.COMPLETE -> {

                }
            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun bindClockData(addClockBean: AddClockBean) {
        this.clockBean = addClockBean
        val user = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
        if (user != null) {
            val nickName = user.nickName
            val icon = user.icon
            GlideUtils.load(this, icon, iv_head)
            tv_name.text = nickName
        }
        val imageUrl = addClockBean.clockImage
        //背景
        GlideUtils.blurLoad(this, imageUrl, iv_bg)
        GlideUtils.load(this, imageUrl, iv_bg1)
        //日期
        val time = addClockBean.createTime  //将时间戳转换为yyyy-MM-dd
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Formatting the timestamp to a yyyy-MM-dd string in the default time zone and parsing it
        // back with Joda yields the local calendar date; a string with day 07 and month 03 shows
        // as "7" and "3", without leading zeros.
        val dateString = simpleDateFormat.format(Date(time))
        val dateTime = DateTime.parse(dateString)
        val addDay = dateTime.dayOfMonth().get()    //日
        val addMonth = dateTime.monthOfYear().get()//月
        val addYear = dateTime.year //年
        tv_day.text = addDay.toString()
        tv_month.text = addMonth.toString()
        tv_year.text = addYear.toString()
        //句子
        tv_en.text = addClockBean.sayingEnglish
        tv_cn.text = addClockBean.sayingChinese
        //今日分数
        tv_score.text = addClockBean.todayScore.toString()
        // Today's minutes come from the local learning-time cache, not from the bean.
        tv_today_study.text = todayStudyMinutes().toString()
        tv_run_day.text = addClockBean.runningDays.toString()

    }

    /**
     * Returns whole minutes of learning today: a stored duration of 0 is treated as a session
     * still running, so elapsed time since startTime is used; otherwise the stored duration is
     * used. Both are milliseconds divided by 60000 and truncated, e.g. 150000 ms gives 2; with no
     * cached bean the result is 0.
     */
    private fun todayStudyMinutes(): Int {
        val timeSaveBeanCache = CacheManager.getLazyInstance().getSerializable(EveryDayLearningTimeSaveBean::class.java)
        if (timeSaveBeanCache != null) {

            val durationCache = timeSaveBeanCache.duration
            val duration: Long
            duration = if (durationCache == 0L) {
                (System.currentTimeMillis() - timeSaveBeanCache.startTime) / 60 / 1000
            } else {
                durationCache / 60 / 1000
            }
            return duration.toInt()
        }
        return 0
    }

    /**
     * All five views route to onClick, which tells them apart by id.
     */
    private fun bindClickListeners() {

        iv_close.setOnClickListener(this)

        ll_we_chat_friends.setOnClickListener(this)

        ll_we_chat_moments.setOnClickListener(this)

        ll_qq_friends.setOnClickListener(this)

        ll_save_to_album.setOnClickListener(this)

    }

    /**
     * Close finishes and returns before any permission check; the four share buttons only set
     * shareType and then fall through to the shared permission and share logic below.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                NavigationUtils.finishLayout(this)
                return
            }
            R.id.ll_we_chat_friends -> {
                shareType = 1
            }
            R.id.ll_we_chat_moments -> {
                shareType = 2
            }
            R.id.ll_qq_friends -> {
                shareType = 3
            }
            R.id.ll_save_to_album -> {
                shareType = 4
            }

        }
        // On API R and above, sharing needs all-files access; without it the app settings screen
        // for this package is opened, and the share resumes in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断是否有这个权限
            if (Environment.isExternalStorageManager()) {
                val clockBean: AddClockBean = clockBean ?: run {
                    showToast("数据异常")
                    return
                }
                shareByType(clockBean, shareType)
            } else {
                //引导用户前往授权
                val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + getContext().packageName)
                startActivityForResult(intent, REQUEST_CODE)
            }

        } else {
            // On M to Q, WRITE_EXTERNAL_STORAGE is requested at runtime and the share resumes in
            // onRequestPermissionsResult; below M the permission is granted at install, so the
            // share runs at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 请求用户授权
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
                } else {
                    // 权限已授予
                    val clockBean: AddClockBean = clockBean ?: run {
                        showToast("数据异常")
                        return
                    }
                    shareByType(clockBean, shareType)

                }
            else {
                val clockBean: AddClockBean = clockBean ?: run {
                    showToast("数据异常")
                    return
                }
                shareByType(clockBean, shareType)
            }
        }
    }

    /**
     * The settings screen's result code is not used; access is re-checked on return, and only a
     * granted check with a matching request code resumes the share of the pending shareType.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)   //安卓11权限申请
        {
            if (Environment.isExternalStorageManager()) {
                if (requestCode == REQUEST_CODE) {
                    val clockBean: AddClockBean = clockBean ?: run {
                        showToast("数据异常")
                        return
                    }
                    shareByType(clockBean, shareType)
                }
            } else {
                showToast("存储权限获取失败")
            }
        }
    }

    /**
     * Only one permission is requested, so grantResults[0] holds its result; an empty array, as on
     * a cancelled request, counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val clockBean: AddClockBean = clockBean ?: run {
                    showToast("数据异常")
                    return
                }
                shareByType(clockBean, shareType)

            } else {
                showToast("请开启存储权限")
            }
        }
    }

    /**
     * Direct path: when both files and the card exist, the card view is drawn to a bitmap and
     * saved under the name alpaca_share, then shared from external storage root +
     * "/alpaca/alpaca_share.jpg". Types 1 and 2 differ only in the last wxSharePureImage argument
     * (0 or 1); type 4 only saves. Otherwise both images are downloaded first.
     */
    private fun shareByType(addClockBean: AddClockBean, type: Int) {
        if (headFile != null && bgFile != null && shareView != null) {
            val shareView = shareView ?: return
            when (type) {
                1 -> {
                    val saveBitmap = View2BitmapUtils.convert(shareView)
                    val fileName = "alpaca_share"
                    if (SimpleUtils.saveBitmapToSdCard(this, saveBitmap, fileName)) {
                        val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                        ShareManager.INSTANCE.wxSharePureImage(this, sharePicPath, 0)
                    }
                }
                2 -> {
                    val saveBitmap = View2BitmapUtils.convert(shareView)
                    val fileName = "alpaca_share"
                    if (SimpleUtils.saveBitmapToSdCard(this, saveBitmap, fileName)) {
                        val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                        ShareManager.INSTANCE.wxSharePureImage(this, sharePicPath, 1)
                    }
                }
                3 -> {
                    val saveBitmap = View2BitmapUtils.convert(shareView)
                    val fileName = "alpaca_share"
                    if (SimpleUtils.saveBitmapToSdCard(this, saveBitmap, fileName)) {
                        val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                        // The listener only reports errors as a toast; completion and cancel do
                        // nothing.
                        ShareManager.INSTANCE.qqSharePureImage(this, sharePicPath, object : IUiListener {
                            override fun onComplete(response: Any?) {

                            }

                            override fun onError(error: UiError?) {
                                showToast(error?.errorMessage)
                            }

                            override fun onCancel() {

                            }
                        })
                    }

                }
                4 -> {
                    val saveBitmap = View2BitmapUtils.convert(shareView)
                    val fileName = "alpaca_share"
                    if (SimpleUtils.saveBitmapToSdCard(this, saveBitmap, fileName)) {
                        showToast("保存成功")
                    }
                }
            }
        } else //先下载图片
        {
            // A missing clock image aborts before any popup or download starts.
            if (addClockBean.clockImage == null) {
                showToast("图片资源出错")
                return
            }
            // Created here but shown only in HeadDownloadCallback.onStart; it is dismissed on
            // either download error or after the card is rendered.
            val loadingPopupView = XPopup.Builder(this).asLoading()
            val headDirPath = FileSavePathUtils.ShareLearning.getHeadDir(this)
            // Throws if the cached user has no icon.
            val icon = mUser.icon!!
            DownloadUtils.download(icon, headDirPath, HeadDownloadCallback(this, loadingPopupView, addClockBean, type))
        }
    }

    /**
     * Returns null unless both downloads have recorded their files; otherwise it inflates the card
     * with no parent, stores it in shareView and returns it, filling the same fields as
     * bindClockData but with images decoded from the downloaded files.
     */
    private fun inflateShareCard(addClockBean: AddClockBean): View? {
        if (headFile == null || bgFile == null) {
            return null
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.view_share_list, null)
        shareView?.let {
            val head = it.findViewById<CircleImageView>(R.id.iv_head)
            val name = it.findViewById<TextView>(R.id.tv_name)
            val bg = it.findViewById<ImageView>(R.id.iv_bg)
            val iv_code = it.findViewById<ImageView>(R.id.iv_code)
            val day = it.findViewById<TextView>(R.id.tv_day)
            val month = it.findViewById<TextView>(R.id.tv_month)
            val year = it.findViewById<TextView>(R.id.tv_year)
            val en = it.findViewById<TextView>(R.id.tv_en)
            val cn = it.findViewById<TextView>(R.id.tv_cn)
            val score = it.findViewById<TextView>(R.id.tv_score)
            val today = it.findViewById<TextView>(R.id.tv_today_study)
            val runDay = it.findViewById<TextView>(R.id.tv_run_day)
            name.text = mUser.nickName
            head.setImageBitmap(BitmapFactory.decodeFile(headFile!!.absolutePath))
            bg.setImageBitmap(BitmapFactory.decodeFile(bgFile!!.absolutePath))
            //日期
            val time = addClockBean.createTime  //将时间戳转换为yyyy-MM-dd
            // Same date round trip as in bindClockData, so the shared card and the screen show the
            // same day, month and year.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val dateString = simpleDateFormat.format(Date(time))
            val dateTime = DateTime.parse(dateString)
            val addDay = dateTime.dayOfMonth().get()    //日
            val addMonth = dateTime.monthOfYear().get()//月
            val addYear = dateTime.year //年
            day.text = addDay.toString()  //日
            month.text = addMonth.toString()//月
            year.text = addYear.toString()  //年
            //句子
            en.text = addClockBean.sayingEnglish
            cn.text = addClockBean.sayingChinese
            //今日分数
            score.text = addClockBean.todayScore.toString()
            today.text = todayStudyMinutes().toString()
            runDay.text = addClockBean.runningDays.toString()
            //加载二维码
            val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode_share)
            // The QR code is encoded synchronously on the calling thread, which here is the main
            // thread, at 80dp converted to px, in black with the drawable logo in the middle.
            iv_code.setImageBitmap(QRCodeEncoder.syncEncodeQRCode("https://download.example/static/en/appPage/download/index.html", BGAQRCodeUtil.dp2px(this, 80F), Color.parseColor("#000000"), logo))
        }
        return shareView
    }

    /**
     * First stage of the download chain; it carries the activity, popup, bean and share type so
     * the second stage can reach them through this instance.
     */
    private class HeadDownloadCallback(private val activity: ShareLearningActivity, private val loadingView: LoadingPopupView, private val clockBean: AddClockBean, private val shareType: Int) : DownloadListener {

        /**
         * Records headFile, then starts the clock image download, passing itself so
         * BgDownloadCallback can finish the share with the same state.
         */
        override fun onComplete() { //下载背景图
            activity.apply { headFile = File(FileSavePathUtils.ShareLearning.getHeadDir(activity)) }
            val bgDirPath = FileSavePathUtils.ShareLearning.getBgDir(activity)
            DownloadUtils.download(clockBean.clockImage, bgDirPath, BgDownloadCallback(this))
        }

        override fun onStart() {
            loadingView.show()
        }

        /**
         * On a failed head download the popup closes and the background download never starts.
         */
        override fun onError(e: Throwable) {
            loadingView.dismiss()
            activity.showToast(e.message)
        }

        override fun onProgress(bytes: Long, percent: Float, call: Call) {

        }

        /**
         * Second stage: runs after the head download and performs the inflate, render and share
         * for the chosen type.
         */
        private class BgDownloadCallback(private val headCallback: HeadDownloadCallback) : DownloadListener {

            /**
             * Setting bgFile first makes inflateShareCard's null check pass, since headFile was
             * set by the first stage.
             */
            override fun onComplete() {
                with(headCallback) {
                    activity.apply { bgFile = File(FileSavePathUtils.ShareLearning.getBgDir(activity)) }
                    when (shareType) {
                        1 -> {
                            // A 1 ms timer observed on the main thread moves inflating, rendering
                            // and sharing onto the main thread, where view work must run; the
                            // popup is dismissed after the share call whether or not the bitmap
                            // was saved.
                            Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { activity.apply { shareView = inflateShareCard(headCallback.clockBean) }.also {
                                        val shareView = activity.shareView!!
                                        val sharePic = View2BitmapUtils.convert(shareView)
                                        val fileName = "alpaca_share"
                                        if (SimpleUtils.saveBitmapToSdCard(activity, sharePic, fileName)) {
                                            val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                                            ShareManager.INSTANCE.wxSharePureImage(activity, sharePicPath, 0)
                                        }
                                    }
                                        loadingView.dismiss()
                                    }
                        }
                        // Same as type 1 except wxSharePureImage gets 1 as its last argument.
                        2 -> {
                            Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { activity.apply { shareView = inflateShareCard(headCallback.clockBean) }.also {
                                        val shareView = activity.shareView!!
                                        val sharePic = View2BitmapUtils.convert(shareView)
                                        val fileName = "alpaca_share"
                                        if (SimpleUtils.saveBitmapToSdCard(activity, sharePic, fileName)) {
                                            val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                                            ShareManager.INSTANCE.wxSharePureImage(activity, sharePicPath, 1)
                                        }
                                    }
                                        loadingView.dismiss()
                                    }
                        }
                        // Shares through qqSharePureImage; as on the direct path, only errors are
                        // shown.
                        3 -> {
                            Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { activity.apply { shareView = inflateShareCard(headCallback.clockBean) }.also {
                                        val shareView = activity.shareView!!
                                        val sharePic = View2BitmapUtils.convert(shareView)
                                        val fileName = "alpaca_share"
                                        if (SimpleUtils.saveBitmapToSdCard(activity, sharePic, fileName)) {
                                            val sharePicPath = Environment.getExternalStorageDirectory().toString() + "/alpaca/" + fileName + ".jpg"
                                            ShareManager.INSTANCE.qqSharePureImage(activity, sharePicPath, object : IUiListener {
                                                override fun onError(e: UiError?) {
                                                    activity.showToast(e?.errorMessage)
                                                }

                                                override fun onCancel() {

                                                }

                                                override fun onComplete(response: Any?) {

                                                }

                                            })

                                        }
                                    }
                                        loadingView.dismiss()
                                    }
                        }
                        // Save-only type: the card is written to storage and a toast confirms a
                        // successful save.
                        4 -> {
                            Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { activity.apply { shareView = inflateShareCard(headCallback.clockBean) }.also {
                                        val shareView = activity.shareView!!
                                        val saveBitmap = View2BitmapUtils.convert(shareView)
                                        val fileName = "alpaca_share"
                                        if (SimpleUtils.saveBitmapToSdCard(activity, saveBitmap, fileName)) {
                                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                        loadingView.dismiss()
                                    }
                        }
                        else -> {
                        }
                    }
                }

            }

            override fun onStart() {

            }

            /**
             * Closes the popup the first stage showed and shows the error message; bgFile stays
             * unset, so the next click downloads again.
             */
            override fun onError(e: Throwable) {
                headCallback.apply {
                    loadingView.dismiss()
                    activity.showToast(e.message)
                }
            }

            override fun onProgress(bytes: Long, percent: Float, call: Call) {

            }

        }

    }

}
