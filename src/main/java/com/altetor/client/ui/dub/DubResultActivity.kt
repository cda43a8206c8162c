/*
 * Shows the result of a finished dubbing take: it plays the recorded dub file with live bilingual
 * subtitles, displays the four evaluation scores and offers publishing and sharing. initView reads
 * the intent extras into lateinit fields, fills the score views, wires the click listeners and
 * starts playback through the shared ExoPlayerManager. A 100 ms timer polls the player position to
 * pick the subtitle line. Every action button goes through uploadAndShare: the first one uploads
 * the file, then publishWork posts the work to the server and stores the returned PushWorkBean.
 * Later share taps reuse that stored work and share straight away.
 */
package com.altetor.client.ui.dub

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.bean.DubPublishBody
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.PushWorkBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.ChangeWorkCodeEvent
import com.altetor.client.bean.event.FinisDubEvent
import com.altetor.client.bean.home.HomeVideoFedBean.DataBean
import com.altetor.client.ifly.Result
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.knowledge.LearnMoreActivity
import com.altetor.client.ui.video.VideoFullScreenActivity
import com.altetor.client.utils.MD5Util
import com.altetor.client.utils.QiNiuUtil
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.DubResultVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_dub_result.*
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.concurrent.TimeUnit

class DubResultActivity : ShellBaseActivity(), CustomAdapt, View.OnClickListener {

    /**
     * Container the player was last attached to; it stays null until initPlayer runs, so onResume
     * only resumes playback after the first start.
     */
    private var playerContainer: ViewGroup? = null
    /**
     * Subtitle polling subscription; it is disposed before a new one starts and again in
     * onDestroy.
     */
    private var progressTimer: Disposable? = null
    /**
     * Published work returned by the server; a non-null value makes share actions skip the upload
     * and publish steps.
     */
    private var pushWork: PushWorkBean? = null
    private val viewModelLazy = viewModels<DubResultVm>()
    /**
     * Media path replayed by onResume; initPlayer sets it to the dub file path.
     */
    private var lastVideoUrl = ""
    private val uploadManager = UploadManager()
    private lateinit var result: Result
    private lateinit var dubFile: File
    private lateinit var playVideoBean: DataBean
    private lateinit var srtList: ArrayList<DubSrtBean>
    /**
     * Remote address of the uploaded file; it is set only after a successful upload and is sent in
     * the publish body.
     */
    private var shareUrl = ""

    @SuppressLint("CheckResult")
    private fun initPlayer() {
        // The player is shared through a singleton, so it is created only when no player exists
        // yet.
        if (!ExoPlayerManager.getInstance().hasVideoPlayer()) {
            ExoPlayerManager.getInstance().init(context)
        }
        val mediaItem = MediaItem.Builder().setUri(dubFile.absolutePath).build()
        ExoPlayerManager.getInstance().playVideo(
            mediaItem,
            exo_container,
            playWhenReady = true
        )
        playerContainer = exo_container
        lastVideoUrl = dubFile.absolutePath
        // Polling starts only after playback is requested, so that the timer's reads of the
        // player's state follow the setup above.
        startProgressTimer()
    }

    @SuppressLint("CheckResult")
    private fun startProgressTimer() {
        // Disposing first keeps a repeated call from leaving two timers writing to the same
        // subtitle views.
        progressTimer?.dispose()
        progressTimer =
            Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
                        val cTime = ExoPlayerManager.getInstance().videoPlayer.currentPosition
                        srtList.forEach {
                            // Subtitle times are scaled by 1000 to compare with the player
                            // position in milliseconds. For example, startTime 2.5 and endTime 4
                            // match positions 2500 to 4000. Because the loop does not stop at a
                            // match, the last matching entry wins when ranges overlap. If nothing
                            // matches, the previous text stays.
                            if (cTime >= it.startTime * 1000 && cTime <= it.endTime * 1000) {
                                tv_srt_cn.text = it.chSentence
                                tv_srt_en.text = it.enSentence
                            }
                        }
                    }
                }
    }

    override fun onPause() {
        super.onPause()
        ExoPlayerManager.getInstance().videoPlayer.isPlaying
        ExoPlayerManager.getInstance().hideVideo()
    }

    override fun onResume() {
        super.onResume()
        // FILL is the mode that the VideoSource handler checks before it opens full screen, so the
        // mode is restored each time the activity returns to the foreground.
        ExoPlayerManager.getInstance().resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        playerContainer?.run {
            val mediaItem = MediaItem.fromUri(lastVideoUrl)
            ExoPlayerManager.getInstance().playVideo(
                mediaItem,
                this,
                playWhenReady = true
            )
        }
    }

    /**
     * Sizes the layout for a 14.5:9 frame across the screen width minus 16 dp of padding on each
     * side. For example, a 1080 px screen at density 3 gives (1080 - 96) * 9 / 14.5 = 610.76,
     * which becomes a height of 610 px.
     */
    private fun adjustPlayerHeight() {
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val paddingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm) * 2
        val v_w = (screenWidth - paddingWidth) * 1f * 9 / 14.5
        val cl = constraintlayout.layoutParams
        cl.height = v_w.toInt()

        constraintlayout.layoutParams = cl
    }

    override fun initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#212329"))
        // The dub path, video bean, evaluation result and subtitle list are read only when the
        // "dub_path" extra is present.
        intent.extras?.run {
            val path = getString("dub_path")
            if (path != null) {
                dubFile = File(path)
                playVideoBean = getSerializable("bean") as DataBean
                result = getSerializable("result") as Result
                srtList = getSerializable("list") as ArrayList<DubSrtBean>
            }
        }
        // Scores are truncated rather than rounded, so 87.6 is shown as 87, and the progress bars
        // get the same whole number.
        tv_total_score.text = result.total_score.toInt().toString()
        tv_score_smooth.text = result.fluency_score.toInt().toString()
        tv_score_correct.text = result.accuracy_score.toInt().toString()
        tv_score_complete.text = result.integrity_score.toInt().toString()

        pb_total_score.progress = result.total_score.toInt()
        pb_flu.progress = result.fluency_score.toInt()
        pb_acc.progress = result.accuracy_score.toInt()
        pb_complete.progress = result.integrity_score.toInt()

        ll_study_more.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        ll_we_chat_friends.setOnClickListener(this)
        ll_we_chat_pyq.setOnClickListener(this)
        ll_qq_friends.setOnClickListener(this)
        ll_share_more.setOnClickListener(this)
        initPlayer()
        adjustPlayerHeight()
    }

    override fun getLayoutId() = R.layout.activity_dub_result
    /**
     * Tells the screen-adaptation library to scale by screen height, treating the design as 647 dp
     * tall, instead of by width.
     */
    override fun isBaseOnWidth() = false

    override fun getSizeInDp() = 647f

    override fun onClick(v: View?) {
        // The second argument selects the destination: 0 means publish only, 1 and 2 are the two
        // wxShareWebPage targets, 3 is QQ and 4 copies the link.
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.ll_study_more -> {
                uploadAndShare(false, 0)
            }
            R.id.ll_we_chat_friends -> {
                uploadAndShare(true, 1)
            }
            R.id.ll_we_chat_pyq -> {
                uploadAndShare(true, 2)
            }
            R.id.ll_qq_friends -> {
                uploadAndShare(true, 3)
            }
            R.id.ll_share_more -> {
                uploadAndShare(true, 4)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinisDubEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoSource) {
        // Full screen opens only for a tap on this screen's own dub file, while the player is not
        // already full screen and is in FILL mode, and only for a source that includes audio.
        if (!ExoPlayerManager.getInstance().isFullScreen &&
            ExoPlayerManager.getInstance().resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL &&
            event.isIncludeAudio
        ) {
            if (event.videoUrl == dubFile.absolutePath) {
                val bundle = Bundle()
                bundle.putString("url", dubFile.absolutePath)
                // The full-screen screen receives the first subtitle entry's id as the video id.
                bundle.putInt("videoid", srtList[0].id)
                NavigationUtils.goActivityWithBundle(
                    this,
                    bundle,
                    VideoFullScreenActivity::class.java
                )
            }
        }
    }

    private fun getDubResultVm(): DubResultVm {
        return viewModelLazy.value
    }

    /**
     * The remote key is the MD5 of the file content plus ".mp4", so uploading the same recording
     * again gives the same key.
     */
    fun buildRemoteName(path: String): String {
        val file = File(path)
        return MD5Util.getFileMD5(file).toString() + ".mp4"
    }

    private fun uploadAndShare(isShare: Boolean, shareDest: Int) {
        // The popup is built on every call but is shown only on the upload path. publishWork
        // dismisses it in both cases.
        val loadingPopup = XPopup.Builder(this)
            .asLoading()
        if (pushWork == null) {//通过没有须上传视频
            loadingPopup.show()
            // Upload options with a progress handler that does nothing; the other option slots are
            // left null or false.
            val uploadOps = UploadOptions(null, null, false, EmptyProgressHandler, null)
            val key = buildRemoteName(dubFile.absolutePath)
            uploadManager.put(
                dubFile,
                key,
                QiNiuUtil.getUpToken(),
                UpCompletionHandler { _, info, _ ->
                    run {
                        if (info.isOK) {
                            shareUrl = "http://material.media-host.example/$key"
                            // Publishing starts only from the completion handler, so shareUrl is
                            // already set when the publish body reads it.
                            publishWork(loadingPopup, isShare, shareDest)
                        } else {
                            // On upload failure the loading popup is dismissed and a toast is
                            // shown, and publishWork is not called.
                            loadingPopup.dismiss()
                            showToast("上传七牛异常")
                        }
                    }
                }, uploadOps
            )
        } else {
            // Once a work exists, publish-only taps call publishWork again, and share taps use the
            // stored work id without any server call.
            if (!isShare) {
                publishWork(loadingPopup, isShare, shareDest)
            } else {
                when (shareDest) {
                    1 -> {
                        ShareManager.INSTANCE.wxShareWebPage(
                            this, "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                            playVideoBean.title ?: "", playVideoBean.desc ?: "", 0
                        )
                    }
                    2 -> {
                        ShareManager.INSTANCE.wxShareWebPage(
                            this, "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                            playVideoBean.title ?: "", playVideoBean.desc ?: "", 1
                        )
                    }
                    3 -> {
                        ShareManager.INSTANCE.qqShareWebPage(
                            this,
                            "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                            playVideoBean.title ?: "",
                            playVideoBean.desc ?: "", null, object : IUiListener {
                                override fun onComplete(response: Any?) {
                                }

                                override fun onCancel() {
                                }

                                override fun onError(error: UiError?) {
                                    showToast(error?.errorMessage)
                                }
                            })
                    }
                    4 -> {
                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clipData = ClipData.newPlainText(
                            "Label",
                            "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}"
                        )
                        // The clipboard service is cast as nullable, so the copy is skipped if no
                        // service is returned, but the success toast is shown either way.
                        clipboard?.setPrimaryClip(clipData)
                        showToast(getString(R.string.copied_success))
                    }
                }
            }
        }
    }

    /**
     * Sends the truncated total score, title, uploaded address and video id. Each call observes a
     * new LiveData from the view model and reacts to its SUCCESS, ERROR, COMPLETE and LOADING
     * states.
     */
    private fun publishWork(loadingPopup: LoadingPopupView?, isShare: Boolean, shareDest: Int) {
        val body =
            DubPublishBody(
                result.total_score.toInt(),
                playVideoBean.title ?: "",
                shareUrl,
                playVideoBean.id
            )
        getDubResultVm().pushWork(body).observe(this, Observer {
            when (it) {
                is ResultState.SUCCESS -> {
                    // The work is stored before sharing so that the share links below, and later
                    // taps, carry its id.
                    pushWork = it.result
                    loadingPopup?.dismiss()
                    // Other screens receive the user's updated work count from the server
                    // response.
                    EventBus.getDefault().post(ChangeWorkCodeEvent(it.result.userWorkNum))
                    if (isShare) {
                        when (shareDest) {
                            1 -> {
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this, "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                                    playVideoBean.title ?: "",
                                    playVideoBean.desc ?: "", 0
                                )
                            }
                            2 -> {
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this, "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                                    playVideoBean.title ?: "",
                                    playVideoBean.desc ?: "", 1
                                )
                            }
                            3 -> {
                                ShareManager.INSTANCE.qqShareWebPage(
                                    this,
                                    "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}",
                                    playVideoBean.title ?: "",
                                    playVideoBean.desc ?: "", null, object : IUiListener {
                                        override fun onComplete(response: Any?) {
                                        }

                                        override fun onCancel() {
                                        }

                                        override fun onError(error: UiError?) {
                                            showToast(error?.errorMessage)
                                        }
                                    })
                            }
                            4 -> {
                                val clipboard =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                val clipData = ClipData.newPlainText(
                                    "Label",
                                    "https://www.share-host.example/static/en/appPage/share/works.html?workId=${pushWork?.id}"
                                )
                                clipboard?.setPrimaryClip(clipData)
                                showToast(getString(R.string.copied_success))
                            }
                        }
                    } else {
                        loadingPopup?.dismiss()
                        showToast("发布成功")
                        val bundle = Bundle()
                        bundle.putSerializable("bean", playVideoBean)
                        NavigationUtils.goActivityWithBundle(
                            this,
                            bundle,
                            LearnMoreActivity::class.java
                        )
                        finish()
                    }
                }
                is ResultState.ERROR -> {
                    // On failure the server error message is shown and pushWork stays null, so the
                    // next tap uploads again.
                    loadingPopup?.dismiss()
                    showToast(it.exception.message)
                }
                is ResultState.COMPLETE -> {
                    loadingPopup?.dismiss()
                }
                ResultState.LOADING -> {
                }
            }
        })
    }

    /**
     * Progress callback for the upload options; it ignores every progress update.
     */
    private object EmptyProgressHandler : UpProgressHandler {
        override fun progress(key: String?, percent: Double) {
        }
    }
}
