/*
 * Runs a sentence-by-sentence dubbing screen: a pager shows each subtitle line, the shared video
 * player plays that line's span of the source video, and a speech evaluator records the user
 * reading the line, with each score uploaded through the view model. dubSrtList, recordFiles and
 * resultMap are all indexed by sentence position and must stay aligned; loadDubSrtList fills them
 * once fetchDubWork returns, and saveRecord and loadDubSrtList persist and restore them through
 * DubRecordDao. Finishing opens a progress dialog that runs a callback chain: download the
 * original video, strip its audio with FFmpeg, download background audio, mix the recordings at
 * each line's start time, then merge with the silent video. Each stage of that chain owns 100
 * progress units and checks cancelled before it starts. The same downloads also start in the
 * background once subtitles load, so the dialog can skip to mixing when every intermediate file
 * already exists.
 */
package com.altetor.client.ui.dub

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.db.entity.DubRecord
import com.client.ytkorean.library_base.event.ResetPlayIconsEvent
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.media.App
import com.client.ytkorean.library_base.ffmpeg.FfmpegCommand.ComposeAudioInfo
import com.client.ytkorean.library_base.ffmpeg.FfmpegCommand
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.PermissionHelper
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.client.ytkorean.library_base.widgets.TriangleView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.rxjava.rxlife.RxLife
import com.altetor.client.R
import com.altetor.client.adapter.DubSrtAdapter
import com.altetor.client.bean.AddXunFeiBody
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean
import com.altetor.client.bean.event.FinisDubEvent
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.db.dao.DubRecordDao
import com.altetor.client.dialog.DubProgressDialog
import com.altetor.client.dialog.DubSettingDialog
import com.altetor.client.dialog.DubTipDialog
import com.altetor.client.dialog.LongPressTipDialog
import com.altetor.client.dialog.QuitDubDialog
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ifly.Result
import com.altetor.client.ifly.XmlResultParser
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.video.VideoFullScreenActivity
import com.altetor.client.ui.word.ViewFullExplanationActivity
import com.altetor.client.ui.word.ViewPronunciationStrategyActivity
import com.altetor.client.utils.DownloadListener
import com.altetor.client.utils.DownloadUtils
import com.altetor.client.utils.FileSavePathUtils
import com.altetor.client.utils.WordUtils
import com.altetor.client.vm.DubActivityVm
import com.altetor.client.widget.StrokeTextView
import com.altetor.client.widget.waveline.WaveLineView
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import me.jessyan.autosize.internal.CustomAdapt
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配音页面：逐句录音评测，完成后合成配音视频并跳转 [DubResultActivity]
 */
class DubActivity : ShellBaseActivity(), View.OnClickListener, CustomAdapt {

    /**
     * Read from the "bean" extra in initView. Every later method uses it, so opening the screen
     * without that extra leaves this lateinit property unset, and the first access throws.
     */
    private lateinit var playVideoBean: HomeVideoFedBean.DataBean

    private val viewModel: DubActivityVm by viewModels()

    /**
     * Plays one sentence's own recording. It is created in initView, reset before each playback
     * and released in releaseResources. When a recording ends, its completion listener switches
     * the shared player to the downloaded original video.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * 配音字幕列表
     */
    private val dubSrtList: ArrayList<DubSrtBean> = ArrayList()

    /**
     * 每句字幕对应的录音文件
     */
    private lateinit var recordFiles: Array<File?>

    /**
     * 评测结果，key 为句子下标
     */
    private val resultMap: HashMap<String, Result> = HashMap()

    /**
     * Pager position that onPageChanged last handled. It starts at 0, so a callback that reports
     * the same position, including the first page right after load, refreshes nothing.
     */
    private var lastIndex: Int = 0
    /**
     * Screen-wide subtitle flags. notifySrtChanged copies them into every DubSrtBean, while
     * onPageChanged reads them back from the newly selected bean, so a single-line toggle made
     * through the adapter returns when the user pages back to that line.
     */
    private var hideChinese: Boolean = false
    private var hideEnglish: Boolean = false
    private lateinit var vpAdapter: DubSrtAdapter
    /**
     * Delay in milliseconds before the countdown's first tick and before the evaluator starts, so
     * both begin at the same moment.
     */
    private val intervalMillis = 30L
    /**
     * Cold timer: each subscribe starts a new sequence 0, 1, 2, … with one value per millisecond
     * after the 30 ms delay, so a tick equals the elapsed countdown milliseconds. Values are
     * delivered on the main thread so they can update views.
     */
    private var tickObservable: Observable<Long> =
            Observable.interval(intervalMillis, 1L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    /**
     * Holds the record-start timer, the countdowns and the playback pollers; releaseResources
     * clears it so none of them fires after the screen is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * When true, fetchDubWork asks for resource 1 instead of the video's id and keeps two
     * sentences, each given half of the video's length.
     */
    private var isSingleSentence = false
    /**
     * Last rate accepted by setPlaybackSpeed. It is passed to DubSettingDialog and read by
     * onSlowPlay.
     */
    private var speed = 1.0f
    /**
     * Set once recording starts on the last sentence; only then does showCompleteView reveal
     * tv_complete.
     */
    private var completed = false
    /**
     * Decided in loadDubSrtList by whether backMusic starts with "http". It selects 5 or 4
     * progress stages and whether extractVideo goes on to downloadBgAudio or straight to mixing.
     */
    private var hasBgMusic = true
    /**
     * Countdown of the sentence being recorded. stopEvaluating and the final tick both dispose it
     * and null it, so the countdown's stop logic runs once.
     */
    private var countdownTimer: Disposable? = null
    /**
     * Created on the first recording, reused for later sentences and destroyed in
     * releaseResources.
     */
    private var evaluator: SpeechEvaluator? = null
    /**
     * Gate for the compose chain. showVideoSourceDialog resets it to false, while dismissing the
     * progress dialog or releasing resources sets it to true, and each chain step returns early
     * while it is set.
     */
    private var cancelled: Boolean = false

    /**
     * Intermediate files of the compose chain, each set only when its step finishes;
     * hasExtractedFiles needs all three before mixing can start without redoing the earlier steps.
     */
    private var originVideoFile: File? = null
    private var extractedVideo: File? = null
    private var bgAudio: File? = null

    /**
     * Sentence being recorded, captured when speech begins. uploadEvaluation stores the score and
     * the recording file under this index.
     */
    private var currentIndex: Int = 0

    /**
     * Non-null once the player has been attached to fl_exo_container. playVideoUrl treats null as
     * the first load, and onResume reattaches the player only when this is set.
     */
    private var exoContainer: ViewGroup? = null
    /**
     * Address last given to the player. loadCurrentVideo compares it with the bean's videoUrl to
     * decide whether to reload the original video.
     */
    private var currentVideoUrl: String = ""
    /**
     * Set by playRecordedAudio so the next loadCurrentVideo keeps the silent extracted video
     * instead of switching back to the original; loadCurrentVideo clears it after one use.
     */
    private var skipReload: Boolean = false
    /**
     * Attached once, on the first playVideoUrl. Whenever video playback starts, it calls
     * stopEvaluating(false) so any recording in progress ends, refreshes the head icon and shows
     * the pause icon; when playback stops it shows the play icon again.
     */
    private val playerListener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                updateHeadPlayIcon()
                stopEvaluating(false)
                findCachedView<ImageView>(R.id.iv_origin_video).setImageResource(R.drawable.vector_drawable_video_pause)
            } else {
                findCachedView<ImageView>(R.id.iv_origin_video).setImageResource(R.drawable.vectordrawable_video_play)
            }
        }
    }
    /**
     * Poller created by loadCurrentVideo that pauses the video at the sentence end; it is disposed
     * before the next sentence plays.
     */
    private var playbackTimer: Disposable? = null

    /**
     * Request code for the all-files-access settings screen opened by
     * downloadOriginWithPermission.
     */
    private val REQUEST_MANAGE_STORAGE: Int = 1025

    /**
     * The bean is read first because bindVideoInfo and every later step use it.
     * setForegroundMode(true) here is undone by releaseResources.
     */
    override fun initView() {
        // 自定义状态栏
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"))

        val bundle = intent.extras
        if (bundle != null) {
            playVideoBean = bundle.getSerializable("bean") as HomeVideoFedBean.DataBean
        }
        App.getInstance().getVideoPlayer().setForegroundMode(true)

        bindVideoInfo()

        setupViewPager()

        bindClickListeners()

        showNormalView()

        // 设置配音视频的布局高度
        adjustVideoHeight()

        // 播放录音的 MediaPlayer
        mediaPlayer = MediaPlayer()
        // After a recording finishes, the icon resets and the player switches to the downloaded
        // original video with isOrigin = true, so the video is loaded but loadCurrentVideo does
        // not start it.
        mediaPlayer.setOnCompletionListener {
            findCachedView<ImageView>(R.id.iv_head_play).setImageResource(R.drawable.vector_drawable_record_play)
            playVideoUrl(FileSavePathUtils.Dub.getOriginVideoSavedPath(this), true)
        }
    }

    private fun bindVideoInfo() {
        findCachedView<TextView>(R.id.tv_title).text = playVideoBean.title
        if (playVideoBean.isCollect == 0) {
            findCachedView<ImageView>(R.id.iv_collect).setImageResource(R.drawable.vector_drawable_collected)
        } else {
            findCachedView<ImageView>(R.id.iv_collect).setImageResource(R.drawable.vector_drawable_cancel_collect)
        }
        // The avatar loads only when a user entry is cached; otherwise iv_head keeps whatever the
        // layout gives it.
        val dataBean = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
        dataBean?.let {
            GlideUtils.load(this, it.icon, findCachedView<ImageView>(R.id.iv_head))
        }
    }

    /**
     * A missing preference counts as the first visit, so this returns true until a Boolean false
     * is stored under the key.
     */
    private fun isDubTipsFirst(): Boolean {
        return SpUtils.get(this, "DUB_TIPS_FIRST") as Boolean? ?: true
    }

    private fun isLongPressTipsFirst(): Boolean {
        return SpUtils.get(this, "DUB_TIPS_FIRST_LONG_PRESS") as Boolean? ?: true
    }

    @SuppressLint("SetTextI18n")
    private fun startEvaluation(textToTest: String?) {
        if (textToTest == null) {
            return
        }

        clearLastViewOfClick()
        updateHeadPlayIcon()

        // Floor rounding to one decimal keeps the time from rounding up: 2.39 s remaining shows as
        // "2.3s", not "2.4s".
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        val bean = dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem]
        val startTime = bean.startTime
        // Line length in milliseconds: a start of 2.0 s and an end of 5.5 s give 3500. abs keeps
        // the value positive even if the two times are reversed.
        val totalTime = abs(bean.endTime * 1000 - startTime * 1000)
        countdownTimer = tickObservable.subscribe(Consumer<Long> { tick ->
            var s = totalTime - tick

            // 剩余时间小于零时显示为0
            if (s < 0) s = 0.0

            // With totalTime 3500 and tick 1200, s is 2300 and d is 2.3, shown as "2.3s".
            val d: Double = s / 1000
            LogUtil.z("d: $d")
            findCachedView<TextView>(R.id.tv_time).text = df.format(d) + "s"

            // Ticks count every millisecond from 0, so tick reaches totalTime.toLong() exactly
            // once. For 3500 that happens on the 3501st emission, about 3.5 s after the 30 ms
            // delay, and the recording is then stopped, not cancelled.
            if (tick == totalTime.toLong()) {
                countdownTimer?.apply {
                    dispose()
                    countdownTimer = null
                }
                // 倒计时结束，停止评测
                stopEvaluating(isCancelled = false, isByCountdown = true)
            }
        })

        // Runs on the main thread after the same 30 ms delay as the first countdown tick. The
        // evaluator is configured again on every recording because the output file name depends on
        // the current page.
        val startRecord = Observable.timer(intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    if (evaluator == null) {
                        evaluator = SpeechEvaluator.createEvaluator(this@DubActivity, null)
                    }

                    // 配置评测参数
                    configureEvaluator()

                    // 开始评测
                    evaluator?.startEvaluating(textToTest, null, object : EvaluatorListener {
                        // Only the last chunk is used. Its XML is parsed into a Result, converted
                        // to JSON and sent by uploadEvaluation together with the current
                        // sentence's id; an empty result shows a toast and stops there.
                        override fun onResult(result: EvaluatorResult?, isLast: Boolean) {
                            LogUtil.d("ise", "onResult evaluator result :" + isLast)
                            if (isLast && result != null) {
                                val resultStr = "" + result.resultString
                                LogUtil.z(resultStr)
                                if (TextUtils.isEmpty(resultStr)) {
                                    showToast("测评内容为空")
                                    return
                                }
                                // 解析评测成绩
                                val parsed = XmlResultParser().parse(resultStr)
                                val toJson = Gson().toJson(parsed)
                                LogUtil.d("ise", toJson)
                                uploadEvaluation(toJson)
                            }
                        }

                        override fun onBeginOfSpeech() {
                            LogUtil.d("ise", "录音已经准备好了..")
                            // Captures the page now, because uploadEvaluation files the result and
                            // the recording under this index.
                            currentIndex = findCachedView<ViewPager2>(R.id.vp).currentItem
                            showRecordingView()
                        }

                        override fun onEndOfSpeech() {
                            LogUtil.d("ise", "录音已经结束")
                        }

                        override fun onError(error: SpeechError?) {
                            LogUtil.d("ise", error?.errorDescription.toString())
                            showNormalView()
                            if (error != null) {
                                // Error code 20006 leads to a RECORD_AUDIO request with code 1 on
                                // Android M and later, and onRequestPermissionsResult restarts the
                                // evaluation once that permission is granted. Any other error
                                // shows its description in a toast.
                                if (error.errorCode == 20006) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                                    }
                                } else {
                                    Toast.makeText(this@DubActivity, error.errorDescription, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
                        }

                        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
                            // Scales the volume by 5 and clamps it to 20..100: a volume of 3 gives
                            // 15 and is raised to 20, 10 gives 50, and 25 gives 125 and is capped
                            // at 100.
                            val v = volume * 5
                            findCachedView<WaveLineView>(R.id.voiceLine).setVolume(if (v < 20) 20 else if (v > 100) 100 else v)
                        }
                    })
                })
        // Both subscriptions join disposables so releaseResources can stop them.
        disposables.add(startRecord)
        countdownTimer?.let { disposables.add(it) }
    }

    private fun showNormalView() {
        findCachedView<ConstraintLayout>(R.id.cl_recording).visibility = View.INVISIBLE
        findCachedView<ConstraintLayout>(R.id.cl_normal).visibility = View.VISIBLE
        findCachedView<WaveLineView>(R.id.voiceLine).visibility = View.INVISIBLE
        // Re-enables the swiping that fl_record turned off for the recording.
        findCachedView<ViewPager2>(R.id.vp).isUserInputEnabled = true
    }

    /**
     * Sends the evaluation JSON for the current page's sentence id. On success it stores the
     * returned Result under currentIndex in both resultMap and dubSrtList. The file it records
     * uses the same id_index.wav name that configureEvaluator set as ise_audio_path, so it points
     * at the audio the evaluator saved.
     */
    private fun uploadEvaluation(evaluationResult: String) {
        val id = dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].id
        viewModel.addXunfei(AddXunFeiBody(id, evaluationResult)).observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    // The reply's result field is deserialized with Gson into a Result.
                    val result = Gson().fromJson(it.result.result, Result::class.java)
                    val isRejected = result.is_rejected
                    // 设置评测结果
                    resultMap[currentIndex.toString()] = result
                    dubSrtList[currentIndex].result = result
                    vpAdapter.notifyItemChanged(currentIndex)

                    // 记录评测录音文件
                    val file = File(FileSavePathUtils.Dub.getIseSavedDir(this) + playVideoBean.id
                            + "_" + currentIndex + ".wav")
                    // setRecordFile also switches to the complete or the normal layout, and both
                    // of those re-enable paging.
                    setRecordFile(file, currentIndex)
                    refreshPlayIcon()
                }
                is ResultState.ERROR -> {
                    // On failure no file is recorded, so only paging is restored and the icon
                    // refreshed.
                    findCachedView<ViewPager2>(R.id.vp).isUserInputEnabled = true
                    refreshPlayIcon()
                }
                ResultState.COMPLETE -> {
                    refreshPlayIcon()
                }
            }
        })
    }

    private fun showCompleteView() {
        findCachedView<ConstraintLayout>(R.id.cl_recording).visibility = View.INVISIBLE
        findCachedView<ConstraintLayout>(R.id.cl_normal).visibility = View.VISIBLE
        // tv_complete stays hidden until recording has begun on the last sentence.
        if (completed) {
            findCachedView<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        }
        findCachedView<WaveLineView>(R.id.voiceLine).visibility = View.INVISIBLE
        // 录音结束后恢复滑动
        findCachedView<ViewPager2>(R.id.vp).isUserInputEnabled = true
    }

    private fun showRecordingView() {
        findCachedView<ConstraintLayout>(R.id.cl_recording).visibility = View.VISIBLE
        findCachedView<ConstraintLayout>(R.id.cl_normal).visibility = View.INVISIBLE
        findCachedView<WaveLineView>(R.id.voiceLine).visibility = View.VISIBLE
    }

    /**
     * Shows a 1-based position: page index 2 of 5 sentences is formatted with 3 and 5 through
     * R.string.current_sentence.
     */
    private fun updateSentenceCounter() {
        if (dubSrtList.isEmpty()) return
        findCachedView<TextView>(R.id.tv_current).text = String.format(resources.getString(R.string.current_sentence),
                findCachedView<ViewPager2>(R.id.vp).currentItem + 1, dubSrtList.size)
    }

    /**
     * Stops App audio first, then shows the play icon only if this sentence's slot points at a
     * file that exists on disk; a slot whose file was deleted counts as unrecorded.
     */
    private fun updateHeadPlayIcon() {
        App.getInstance().stopAudio()
        // 录音文件存在，就展示播放图标
        val file: File? = recordFiles[findCachedView<ViewPager2>(R.id.vp).currentItem]
        if (file != null && file.exists()) {
            findCachedView<ImageView>(R.id.iv_head_play).setImageResource(R.drawable.vector_drawable_record_play)
        } else {
            try {
                GlideUtils.load(this, R.drawable.vector_drawable_no_record, findCachedView<ImageView>(R.id.iv_head_play))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 切换句子时刷新界面
     */
    private fun onPageChanged() {
        // 如果位置没有变化，则不刷新界面
        if (lastIndex == findCachedView<ViewPager2>(R.id.vp).currentItem) {
            return
        }
        // 更新展示的页码
        updateSentenceCounter()

        // 暂停视频播放
        App.getInstance().getVideoPlayer().pause()

        // Plays the new sentence's span of the original video. stopEvaluating then ends any
        // evaluation still running, so no score is filed under the old page.
        loadCurrentVideo()

        stopEvaluating(false)

        // 更新头部播放按钮
        updateHeadPlayIcon()

        showNormalView()

        refreshPlayIcon()

        // 上一次page标记
        lastIndex = findCachedView<ViewPager2>(R.id.vp).currentItem

        // 重置字幕
        hideChinese = !dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].showCn
        hideEnglish = !dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].showEn
        refreshSrtText()
    }

    /**
     * Copies the screen-wide flags onto every bean and redraws all pages. The settings dialog uses
     * this, while the adapter callbacks change only one bean.
     */
    private fun notifySrtChanged() {
        dubSrtList.forEach {
            it.showCn = !hideChinese
            it.showEn = !hideEnglish
        }
        vpAdapter.notifyDataSetChanged()
    }

    /**
     * Same file check as updateHeadPlayIcon but without stopping App audio. It runs after scoring
     * so the icon reflects the file stored for the page.
     */
    private fun refreshPlayIcon() {
        val file: File? = recordFiles[findCachedView<ViewPager2>(R.id.vp).currentItem]
        if (file != null && file.exists()) {
            findCachedView<ImageView>(R.id.iv_head_play).setImageResource(R.drawable.vector_drawable_record_play)
        } else {
            GlideUtils.load(this, R.drawable.vector_drawable_no_record, findCachedView<ImageView>(R.id.iv_head_play))
        }
    }

    /**
     * Writes the current line into the overlay subtitles. GONE also removes a hidden line from the
     * layout, not only from view.
     */
    private fun refreshSrtText() {
        // 更新字幕
        findCachedView<StrokeTextView>(R.id.tv_srt_cn).text = dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].chSentence
        findCachedView<StrokeTextView>(R.id.tv_srt_en).text = dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].enSentence
        if (hideChinese) {
            findCachedView<StrokeTextView>(R.id.tv_srt_cn).visibility = View.GONE
        } else {
            findCachedView<StrokeTextView>(R.id.tv_srt_cn).visibility = View.VISIBLE
        }

        if (hideEnglish) {
            findCachedView<StrokeTextView>(R.id.tv_srt_en).visibility = View.GONE
        } else {
            findCachedView<StrokeTextView>(R.id.tv_srt_en).visibility = View.VISIBLE
        }
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        // Called from onDestroy. Setting cancelled makes any later callback of the compose chain
        // return before its next step, and clearing disposables stops the countdown, the
        // record-start timer and the playback poller.
        App.getInstance().getVideoPlayer().setForegroundMode(false)
        App.getInstance().getVideoPlayer().removeListener(playerListener)
        mediaPlayer.release()
        try {
            cancelled = true
            disposables.clear()
            evaluator?.destroy()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Configures US English sentence reading with complete results and wav output. The output path
     * is id_index.wav in the ISE directory, built from the page shown when recording starts;
     * uploadEvaluation rebuilds the same path later.
     */
    private fun configureEvaluator() {
        evaluator?.apply {
            setParameter("plev", "0")
            // 评测语种
            setParameter("language", "en_us")
            // 设置编码为utf-8
            setParameter("text_encoding", "utf-8")
            // 前端点、后端点超时时间
            setParameter("vad_bos", "100000")
            setParameter("vad_eos", "100000")
            // 设置最大录音时间
            setParameter("speech_timeout", "-1")
            // 设置结果等级
            setParameter("result_level", "complete")
            setParameter("aue", "opus")
            // 设置音频保存格式
            setParameter("audio_format", "wav")
            // 设置题型：句子朗读
            setParameter("category", "read_sentence")
            // 设置音频保存路径
            setParameter("ise_audio_path", FileSavePathUtils.Dub.getIseSavedDir(this@DubActivity) + playVideoBean.id
                    + "_" + findCachedView<ViewPager2>(R.id.vp).currentItem + ".wav")
        }
    }

    /**
     * Called before recording and before playing a recording; all it does is turn App's auto-play
     * flag off.
     */
    private fun clearLastViewOfClick() {
        App.getInstance().setAutoPlay(false)
    }

    /**
     * 按 14.5:9 调整视频区域高度
     */
    private fun adjustVideoHeight() {
        // Fits a 14.5:9 box in the screen width minus 16 dp on each side. For example, on a 1080
        // px screen at density 3 the margins are 96 px, the width is 984 and the height is 984 × 9
        // / 14.5 ≈ 610.8, stored as 610.
        val displayMetrics = resources.displayMetrics
        val mFlWrapperWidth = displayMetrics.widthPixels - 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics)
        val videoHeight = mFlWrapperWidth * 1.0f * 9 / 14.5
        val flWrapper = findCachedView<ConstraintLayout>(R.id.fl_wrapper)
        val wrapperLlp = flWrapper.layoutParams
        wrapperLlp.height = videoHeight.toInt()
        findCachedView<ConstraintLayout>(R.id.fl_wrapper).layoutParams = wrapperLlp
    }

    /**
     * 保存某一句的录音文件
     */
    private fun setRecordFile(file: File, index: Int) {
        // Once any slot holds an existing file the complete layout is used; both layouts re-enable
        // paging.
        recordFiles[index] = file
        if (hasRecordedFiles()) {
            showCompleteView()
        } else {
            showNormalView()
        }
    }

    override fun initData() {
        fetchDubWork()
    }

    /**
     * Every exit goes through here: the quit dialog from the back button, the back key and
     * FinisDubEvent. saveRecord runs after super.onBackPressed returns.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LogUtil.d(TAG, "onBackPressed")
        saveRecord()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.fl_my_record -> {
                // Every sentence action needs a loaded subtitle list; when the list is empty the
                // tap only shows a toast.
                if (dubSrtList.isNullOrEmpty()) {
                    showToast("该视频没有配音资源")
                    return
                }
                // 播放当前句子的录音
                playRecordedAudio()
            }
            R.id.fl_play -> {
                if (dubSrtList.isNullOrEmpty()) {
                    showToast("该视频没有配音资源")
                    return
                }
                // Replays the current sentence's span of the original video from its start time.
                loadCurrentVideo(true)
            }
            R.id.fl_record -> {
                if (dubSrtList.isNullOrEmpty()) {
                    showToast("该视频没有配音资源")
                    return
                }
                // 录音期间禁止翻页
                findCachedView<ViewPager2>(R.id.vp).isUserInputEnabled = false
                // Paging stays off until showNormalView or showCompleteView runs, which happens
                // after scoring, on an evaluator error or when the wave line is tapped.
                startEvaluation(dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].enSentence)

                // 最后一句开始录音后，配音完成
                if (findCachedView<ViewPager2>(R.id.vp).currentItem == dubSrtList.size - 1) {
                    // Completion is marked when recording starts, not when it is scored, so
                    // tv_complete can appear even if this last recording is then cancelled.
                    completed = true
                }
            }
            R.id.iv_back -> {
                QuitDubDialog(this, object : QuitDubDialog.OnConfirmListener {
                    override fun onConfirm() {
                        onBackPressed()
                    }
                }).show()
            }
            R.id.iv_collect -> {
                toggleCollect()
            }
            R.id.iv_option -> {
                showSpeedDialog()
            }
            R.id.tv_complete -> {
                // Stops App audio and pauses the video before opening the progress dialog that
                // runs the compose chain.
                updateHeadPlayIcon()
                App.getInstance().getVideoPlayer().pause()
                showVideoSourceDialog()
            }
            R.id.voiceLine -> {
                // 取消录音评测
                stopEvaluating(true)
                if (hasRecordedFiles()) {
                    showCompleteView()
                } else {
                    showNormalView()
                }
            }
        }
    }

    /**
     * The back key is consumed here; onBackPressed is reached only through the quit dialog's
     * confirm.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuitDubDialog(this, object : QuitDubDialog.OnConfirmListener {
                override fun onConfirm() {
                    onBackPressed()
                }
            }).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true as soon as one slot holds an existing file. Null slots and deleted files are
     * skipped, and an empty array gives false.
     */
    private fun hasRecordedFiles(): Boolean {
        var result = false
        for (file in recordFiles) {
            if (file != null && file.exists()) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Needs all three intermediate files. Without background music bgAudio stays null, so this
     * returns false and the dialog path runs the download and extraction again.
     */
    private fun hasExtractedFiles(): Boolean {
        return originVideoFile != null
                && extractedVideo != null && bgAudio != null
    }

    /**
     * The four subtitle choices set both flags and then redraw the pages and the overlay; the
     * three speed choices go to setPlaybackSpeed. The dialog's mode is first set to 0 and then
     * replaced by applyDubMode from the current flags.
     */
    private fun showSpeedDialog() {
        val dialog = DubSettingDialog(this, object : DubSettingDialog.Callback {
            override fun onHideBoth() {
                hideChinese = true
                hideEnglish = true
                notifySrtChanged()
                refreshSrtText()
            }

            override fun onShowEnglishOnly() {
                hideChinese = true
                hideEnglish = false
                notifySrtChanged()
                refreshSrtText()
            }

            override fun onNormalSpeed() {
                // 正常速度播放
                setPlaybackSpeed(1f)
            }

            override fun onShowChineseOnly() {
                hideChinese = false
                hideEnglish = true
                notifySrtChanged()
                refreshSrtText()
            }

            override fun onSlowSpeed() {
                // 0.8倍速率
                setPlaybackSpeed(0.8f)
            }

            override fun onSlowerSpeed() {
                // 0.5倍速率
                setPlaybackSpeed(0.5f)
            }

            override fun onShowBoth() {
                hideChinese = false
                hideEnglish = false
                notifySrtChanged()
                refreshSrtText()
            }

            override fun onClose() {
            }
        })

        dialog.setSpeed(speed)
        dialog.setSubtitleMode(0)

        applyDubMode(dialog)
    }

    /**
     * Sizes the progress bar at 100 units per stage, so each step's progress is offset by its
     * stage index times 100.
     */
    private fun showVideoSourceDialog() {
        cancelled = false
        val dialog = DubProgressDialog(this)
        dialog.setOnDismissListener {
            cancelled = true
            // Dismissing the dialog for any reason sets cancelled and stops FFmpeg, so later steps
            // of the chain do not run.
            RxFFmpegInvoke.getInstance().exit()
            RxFFmpegInvoke.getInstance().onCancel()
        }
        dialog.blurBackground(window.decorView)
        if (hasExtractedFiles()) {
            // Only mixing (stage 0) and merging (stage 1) remain, hence a maximum of 200.
            dialog.setMax(200)
            dialog.show()
            mixRecordedAudio(dialog, 0)
        } else {
            // 下载原视频
            dialog.setMax((if (!hasBgMusic) 4 else 5) * 100)
            dialog.show()
            // Full chain with background music: origin download 0, extract 1, background download
            // 2, mix 3, merge 4, for a maximum of 500. Without it: download 0, extract 1, mix 2,
            // merge 3, for a maximum of 400.
            downloadOriginWithPermission(playVideoBean.videoUrl, FileSavePathUtils.Dub.getOriginVideoSavedPath(this), dialog, 0)
        }
    }

    private fun fetchDubWork() {
        val resId = if (isSingleSentence) 1 else playVideoBean.id

        viewModel.getDubbingWork(resId).observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    val result = it.result
                    if (isSingleSentence) {
                        val resultList = ArrayList<DubSrtBean>()
                        // Splits the video into equal halves: a videoTime of 10 gives a duration
                        // of 5, so sentence 0 spans 0–5 and sentence 1 spans 5–10.
                        val duration: Double = (playVideoBean.videoTime / 2).toDouble()
                        for (i in result.indices) {
                            result[i].startTime = i * duration
                            result[i].endTime = (i + 1) * duration
                        }
                        // Keeps the first two sentences, so the reply must hold at least two
                        // entries.
                        for (i in 0 until 2) {
                            resultList.add(result[i])
                        }
                        loadDubSrtList(resultList)
                    } else {
                        loadDubSrtList(result)
                    }
                }
                is ResultState.ERROR -> {
                    LogUtil.d("ERROR", "getDubbingWork")
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {
                    showToast("该视频没有配音资源")
                }
            }
        })
    }

    /**
     * The icon and isCollect flip only on COMPLETE; an error leaves both unchanged and shows the
     * message.
     */
    private fun toggleCollect() {
        viewModel.collectVideo(playVideoBean.id).observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {
                    // 切换按钮图标
                    if (playVideoBean.isCollect == 0) {
                        playVideoBean.isCollect = 1
                        findCachedView<ImageView>(R.id.iv_collect).setImageResource(R.drawable.vector_drawable_cancel_collect)
                    } else {
                        playVideoBean.isCollect = 0
                        findCachedView<ImageView>(R.id.iv_collect).setImageResource(R.drawable.vector_drawable_collected)
                    }
                }
            }
        })
    }

    /**
     * Every tap target routes to onClick, which switches on the view id.
     */
    private fun bindClickListeners() {
        findCachedView<ImageView>(R.id.iv_back).setOnClickListener(this)
        findCachedView<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findCachedView<ImageView>(R.id.iv_option).setOnClickListener(this)
        findCachedView<FrameLayout>(R.id.fl_play).setOnClickListener(this)
        findCachedView<FrameLayout>(R.id.fl_record).setOnClickListener(this)
        findCachedView<FrameLayout>(R.id.fl_my_record).setOnClickListener(this)
        findCachedView<TextView>(R.id.tv_complete).setOnClickListener(this)
        findCachedView<WaveLineView>(R.id.voiceLine).setOnClickListener(this)
        findCachedView<WaveLineView>(R.id.voiceLine).setSensibility(10)
    }

    private fun setupViewPager() {
        // Each subtitle toggle changes one bean, mirrors the change into the matching screen-wide
        // flag and refreshes the overlay, so the flags follow the page last touched.
        vpAdapter = DubSrtAdapter(this@DubActivity, dubSrtList, object : DubSrtAdapter.Callback {
            override fun onShowChinese(bean: DubSrtBean) {
                bean.showCn = true
                vpAdapter.notifyDataSetChanged()
                hideChinese = false
                refreshSrtText()
            }

            override fun onHideEnglish(bean: DubSrtBean) {
                bean.showEn = false
                vpAdapter.notifyDataSetChanged()
                hideEnglish = true
                refreshSrtText()
            }

            /**
             * 慢速播放
             */
            override fun onSlowPlay(bean: DubSrtBean) {
                // Only a rate of 1.0 drops to 0.8. A rate already at 0.8 or 0.5 is kept, and the
                // sentence then replays at that rate.
                if (speed == 1f) {
                    speed = 0.8f
                }
                setPlaybackSpeed(speed)
                loadCurrentVideo()
            }

            override fun onShowEnglish(bean: DubSrtBean) {
                bean.showEn = true
                vpAdapter.notifyDataSetChanged()
                hideEnglish = false
                refreshSrtText()
            }

            override fun onHideChinese(bean: DubSrtBean) {
                bean.showCn = false
                vpAdapter.notifyDataSetChanged()
                hideChinese = true
                refreshSrtText()
            }

            /**
             * 单词点击事件
             */
            override fun onWordClick(word: String, view: View, positionArray: IntArray) {
                // Looks the word up and shows the popup below it; positionArray holds the word's x
                // and y on screen.
                viewModel.getByWord(word).observe(this@DubActivity, Observer {
                    when (it) {
                        ResultState.LOADING -> {
                        }
                        is ResultState.SUCCESS -> {
                            showWordPopup(it.result, view, positionArray)
                        }
                        is ResultState.ERROR -> {
                            LogUtil.d("ERROR", "checkWord")
                            showToast(it.exception.message)
                        }
                        else -> {
                        }
                    }
                })
            }
        })
        findCachedView<ViewPager2>(R.id.vp).adapter = vpAdapter

        findCachedView<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageChanged()
                // Any page selection resets the shared saved index to 0.
                setSavedIndex(0)
            }
        })
    }

    /**
     * Needs a non-empty list; for an empty one it only shows a toast and leaves recordFiles
     * uninitialized, which later methods that index recordFiles rely on not happening. After setup
     * it plays the video and starts the background downloads with no dialog.
     */
    private fun loadDubSrtList(list: List<DubSrtBean>) {
        if (list.isEmpty()) {
            showToast("该视频没有字幕数据")
            return
        }
        recordFiles = arrayOfNulls(list.size)

        // 恢复已有的录音文件
        if (!TextUtils.isEmpty(playVideoBean.recordFiles)) {
            // Slots follow the order that saveRecord wrote: "a.wav,null,c.wav" restores files for
            // sentences 0 and 2, and leaves 1 empty. Paths beyond the list size are ignored.
            val recordFilePaths = playVideoBean.recordFiles.split(",")
            for (i in recordFiles.indices) {
                if (recordFilePaths.isNotEmpty() && i < recordFilePaths.size && !TextUtils.isEmpty(recordFilePaths[i]) && "null" != recordFilePaths[i]) {
                    recordFiles[i] = File(recordFilePaths[i])
                }
            }
        }
        dubSrtList.clear()
        dubSrtList.addAll(list)

        // 恢复已有的评测结果
        if (!TextUtils.isEmpty(playVideoBean.dubSrtList)) {
            // Saved scores are matched by sentence id, not position, so reordered or missing lines
            // keep the right score.
            val savedList: ArrayList<DubSrtBean?>? = Gson().fromJson(playVideoBean.dubSrtList, object : TypeToken<ArrayList<DubSrtBean?>>() {}.type)
            if (savedList != null && savedList.size > 0) {
                dubSrtList.forEach {
                    savedList.forEach { savedBean ->
                        if (savedBean != null && it.id == savedBean.id) {
                            it.result = savedBean.result
                        }
                    }
                }
            }
        }

        vpAdapter.notifyDataSetChanged()

        // 更新字幕
        refreshSrtText()

        // 同步字幕的显示状态
        notifySrtChanged()

        // 设置页码文字显示
        updateSentenceCounter()

        playVideoUrl(playVideoBean.videoUrl)

        // Background download with a null dialog: after extraction only extractedVideo is set and
        // the chain stops, which lets a later dialog skip to mixing.
        downloadOriginWithPermission(playVideoBean.videoUrl, FileSavePathUtils.Dub.getOriginVideoSavedPath(this), null, 0)

        // 有背景音才下载背景音
        val backMusic = playVideoBean.backMusic
        // Anything not starting with "http", including null, counts as no background music.
        if (backMusic != null && backMusic.startsWith("http")) {
            hasBgMusic = true
            downloadBgAudio(backMusic, FileSavePathUtils.Dub.getBgAudioSavedPath(this), null, 0)
        } else {
            hasBgMusic = false
        }

        if (isDubTipsFirst()) {
            DubTipDialog(this, list[0]).setOnDismissListener {
                if (isLongPressTipsFirst()) {
                    LongPressTipDialog(this@DubActivity)
                }
            }
        }
    }

    /**
     * Does nothing if this sentence has no recording slot. Otherwise it plays the silent extracted
     * video from the sentence start together with the recording, and skipReload keeps
     * loadCurrentVideo from switching back to the original.
     */
    private fun playRecordedAudio() {
        val file: File? = recordFiles[findCachedView<ViewPager2>(R.id.vp).currentItem]
        if (file != null) {
            skipReload = true
            clearLastViewOfClick()
            stopEvaluating(false)
            GlideUtils.load(this, R.drawable.vector_drawable_record_play, findCachedView<ImageView>(R.id.iv_head_play))
            if (currentVideoUrl != FileSavePathUtils.Dub.getExtractedVideoSavedPath(this)) {
                playVideoUrl(FileSavePathUtils.Dub.getExtractedVideoSavedPath(this))
            }
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file.absolutePath)
            // prepare() is the synchronous MediaPlayer call, so the local file is read on the main
            // thread before start.
            mediaPlayer.prepare()
            mediaPlayer.start()
        }
    }

    /**
     * Splits the screen width into 10 parts. On a 1080 px screen kjWidth is 54, so a word at x =
     * 400 puts the triangle at margin 356, and the popup is 972 px wide.
     */
    private fun showWordPopup(wordBean: WordBean, v: View, positionArray: IntArray) {
        // 屏幕宽度按 split 等分
        val split = 10

        val screenWidth = resources.displayMetrics.widthPixels
        val startView: View = LayoutInflater.from(this).inflate(R.layout.pop_word_dub, null)
        /**
         * 单词位置指示器
         */
        val szj = startView.findViewById<TriangleView>(R.id.szj)
        val mParams = szj.layoutParams as LinearLayout.LayoutParams
        val kjWidth = screenWidth * 1 / split / 2
        mParams.marginStart = positionArray[0] - kjWidth + 10

        val title: TextView = startView.findViewById(R.id.tv_title)
        val tv_melth: TextView = startView.findViewById(R.id.tv_melth)
        val tv_oelt: TextView = startView.findViewById(R.id.tv_oelt)
        val tv_melt: TextView = startView.findViewById(R.id.tv_melt)
        val show: TextView = startView.findViewById(R.id.tv_fullExplanation)
        val ll_spelling: LinearLayout = startView.findViewById(R.id.ll_spelling)
        val iv_collect: ImageView = startView.findViewById(R.id.iv_collect)
        val iv_melth: ImageView = startView.findViewById(R.id.iv_melth)
        val iv_oelt: ImageView = startView.findViewById(R.id.iv_oelt)
        // One-element array shared by the listener and both click handlers: 1 means the American
        // sound was started last and 2 the British one.
        val playType = intArrayOf(0)
        val listener = PlayListenerForWord(playType, iv_melth, iv_oelt)
        // Added to the shared audio player here and removed by PopupDismissListener when the popup
        // closes.
        App.getInstance().getAudioPlayer().addListener(listener)
        title.text = wordBean.word
        tv_melth.text = WordUtils.getPhonetic(wordBean.phoneticAm)
        tv_oelt.text = WordUtils.getPhonetic(wordBean.phoneticEm)
        tv_melt.text = wordBean.translation
        // 收藏
        if (wordBean.collect == 0) {
            iv_collect.setImageResource(R.drawable.vector_drawable_collect_word)
        } else {
            iv_collect.setImageResource(R.drawable.vector_drawable_cancel_collect_word)
        }
        iv_collect.setOnClickListener {
            val word = wordBean.word
            if (word != null) {
                viewModel.collectWord(word).observe(this@DubActivity, Observer {
                    when (it) {
                        ResultState.LOADING -> {
                        }
                        is ResultState.SUCCESS -> {
                        }
                        is ResultState.ERROR -> {
                            showToast(it.exception.message)
                        }
                        ResultState.COMPLETE -> {
                            if (wordBean.collect == 0) {
                                wordBean.collect = 1
                                iv_collect.setImageResource(R.drawable.vector_drawable_cancel_collect_word)
                            } else {
                                wordBean.collect = 0
                                iv_collect.setImageResource(R.drawable.vector_drawable_collect_word)
                            }
                        }
                    }
                })
            }
        }

        // 播放Am音标
        iv_melth.setOnClickListener(PlayAmClickListener(wordBean, playType))

        // 播放Em音标
        iv_oelt.setOnClickListener(PlayEnClickListener(wordBean, playType))
        val builder = com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this@DubActivity)
        builder.setView(startView)
        builder.setOnDissmissListener(PopupDismissListener(listener))
        builder.size(screenWidth * (split - 1) / split, LinearLayout.LayoutParams.WRAP_CONTENT)
        val popup: com.example.zhouwei.library.CustomPopWindow = builder.create()
        // Shown 40 dp below the word's y position, measured from the top of the screen.
        popup.showAtLocation(v, Gravity.TOP, 0, positionArray[1] + DensityUtil.dip2px(this@DubActivity, 40f))
        show.setOnClickListener {
            popup.dissmiss()
            val bundle = Bundle()
            bundle.putString("word", wordBean.word)
            goActivityWithBundle(bundle, ViewFullExplanationActivity::class.java)
        }
        ll_spelling.setOnClickListener {
            popup.dissmiss()
            val bundle = Bundle()
            bundle.putSerializable("bean", wordBean)
            goActivityWithBundle(bundle, ViewPronunciationStrategyActivity::class.java)
        }
    }

    /**
     * Removes the popup's playback listener from the shared audio player once the popup closes.
     */
    private class PopupDismissListener(private val listener: PlayListenerForWord) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            App.getInstance().getAudioPlayer().removeListener(listener)
        }
    }

    /**
     * While audio plays, selects only the icon whose type matches playType[0]; when playback
     * stops, both icons are deselected.
     */
    private class PlayListenerForWord(private val playType: IntArray,
                                      private val amView: ImageView,
                                      private val emView: ImageView) : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            amView.isSelected = isPlaying && playType[0] == 1
            emView.isSelected = isPlaying && playType[0] == 2
        }
    }

    /**
     * Records type 1 before playing the American audio, so PlayListenerForWord highlights the
     * matching icon.
     */
    private class PlayAmClickListener(private val bean: WordBean,
                                      private val type: IntArray) : View.OnClickListener {
        override fun onClick(v: View) {
            type[0] = 1
            // 播放美式发音
            App.getInstance().getAudioPlayer().play(bean.audioAm)
        }
    }

    /**
     * Records type 2 before playing the British audio.
     */
    private class PlayEnClickListener(private val bean: WordBean,
                                      private val type: IntArray) : View.OnClickListener {
        override fun onClick(v: View) {
            type[0] = 2
            // 播放英式发音
            App.getInstance().getAudioPlayer().play(bean.audioEm)
        }
    }

    /**
     * 合成完成后删除本地保存的配音记录
     */
    fun loadRecord() {
        // Deletes the saved record for this video after a successful merge; if the query reports
        // an error it only logs.
        DubRecordDao.queryByVideoId(getContext(), playVideoBean.id).`as`(RxLife.`as`(this))
                .subscribe(
                        Consumer<DubRecord> {
                            DubRecordDao.delete(getContext(), it)
                        },
                        Consumer<Throwable?> {
                            it?.printStackTrace()
                            LogUtil.d(TAG, "没有该记录")
                        }
                )
    }

    /**
     * 保存离开时的状态
     */
    fun saveRecord() {
        // a video without lines never loaded any, so there is nothing to keep
        if (!this::recordFiles.isInitialized) return
        val record = DubRecord()
        record.videoId = playVideoBean.id
        record.backMusic = playVideoBean.backMusic
        record.coverImageUrl = playVideoBean.coverImageUrl
        record.isCollect = playVideoBean.isCollect
        record.levelName = playVideoBean.levelName
        record.lookNum = playVideoBean.lookNum
        record.title = playVideoBean.title
        record.videoTime = playVideoBean.videoTime
        record.videoUrl = playVideoBean.videoUrl
        // Scores travel inside the JSON list, and loadDubSrtList later matches them back by id.
        record.dubSrtList = Gson().toJson(dubSrtList)

        // Writes one entry per sentence so positions line up on restore: three sentences with only
        // the second recorded give "null,/path/x_1.wav,null".
        for (file in recordFiles) {
            if (file != null && file.exists()) {
                if (TextUtils.isEmpty(record.recordFiles)) {
                    record.recordFiles = file.absolutePath
                } else {
                    record.recordFiles = record.recordFiles + "," + file.absolutePath
                }
            } else {
                if (TextUtils.isEmpty(record.recordFiles)) {
                    record.recordFiles = "null"
                } else {
                    record.recordFiles = record.recordFiles + ",null"
                }
            }
        }

        // An existing record keeps its id and is updated; a query error is taken to mean there is
        // none, and a new record is inserted.
        DubRecordDao.queryByVideoId(getContext(), playVideoBean.id).`as`(RxLife.`as`(this))
                .subscribe(Consumer<DubRecord> {
                    // 更新
                    record.id = it.id
                    DubRecordDao.update(getContext(), record)
                },
                        Consumer<Throwable?> {
                            // 插入
                            it?.printStackTrace()
                            DubRecordDao.insert(this, record).`as`(RxLife.`as`(this))
                                    .subscribe(Consumer<Long> {
                                        LogUtil.d(TAG, "成功")
                                    })
                        })
    }

    /**
     * Returns at once when cancelled. On API 30 and later it needs all-files access and otherwise
     * opens that settings screen instead of downloading; older versions ask for the read and write
     * storage permissions.
     */
    private fun downloadOriginWithPermission(url: String, storePath: String, dialog: DubProgressDialog?, index: Int) {
        if (cancelled) return

        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                downloadOrigin(url, storePath, dialog, index)
            } else {
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                intent.data = Uri.parse("package:" + getContext().packageName)
                startActivityForResult(intent, REQUEST_MANAGE_STORAGE)
            }
        } else {
            PermissionHelper.runOnPermissionGranted(this, Runnable {
                downloadOrigin(url, storePath, dialog, index)
            }, Runnable {
                showToast("权限被拒绝，该功能无法正常使用")
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 下载原视频，完成后交给 [downloadOriginVideo]
     */
    private fun downloadOrigin(url: String, savedPath: String, dialog: DubProgressDialog?, index: Int) {
        // Progress is scaled by 100 and offset by the stage: at stage 0 a value of 0.4 gives 40.
        // Errors show a toast and dismiss the dialog.
        DownloadUtils.download(url, savedPath, object : DownloadListener {
            override fun onStart() {}
            override fun onProgress(currentLength: Long, progress: Float, call: Call) {
                dialog?.updateProgress((progress * 100).toInt() + index * 100)
            }
            override fun onComplete() = downloadOriginVideo(savedPath, dialog, index)
            override fun onError(e: Throwable) {
                showToast(e.message)
                dialog?.dismiss()
            }
        })
    }

    /**
     * 原视频就绪后，提取原视频中的画面
     */
    fun downloadOriginVideo(savedPath: String, dialog: DubProgressDialog?, index: Int) {
        // The background path switches to the main thread through a 1 ms timer. Both paths set
        // originVideoFile and move to extraction as stage index + 1.
        if (dialog == null) {
            Observable.timer(1L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
                originVideoFile = File(savedPath)
                LogUtil.z("后台下载完原声视频文件")
                LogUtil.z("后台下载完原声视频文件,替换为本地视频")
                extractVideo(FileSavePathUtils.Dub.getOriginVideoSavedPath(this),
                        FileSavePathUtils.Dub.getExtractedVideoSavedPath(this), dialog, index + 1)
            })
        } else {
            originVideoFile = File(savedPath)
            LogUtil.z("下载完原声视频文件 :" + dialog.getProgress() + "/" + dialog.getMax())
            extractVideo(savedPath, FileSavePathUtils.Dub.getExtractedVideoSavedPath(this), dialog, index + 1)
        }
    }

    private fun extractVideo(videoPath: String, savedPath: String, dialog: DubProgressDialog?, index: Int) {
        if (cancelled) return

        // Writes a video-only copy of the original, which composeVideo later merges with the mixed
        // audio.
        val command = FfmpegCommand.buildVideoOnlyCommand(videoPath, savedPath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                extractedVideo = File(savedPath)
                LogUtil.z("后台提取完原声视频文件")
                // Without a dialog the chain stops here, with extractedVideo set.
                if (dialog != null) {
                    LogUtil.z("提取完原声视频文件:" + dialog.getProgress() + "/" + dialog.getMax())
                    if (hasBgMusic) {
                        downloadBgAudio(playVideoBean.backMusic!!,
                                FileSavePathUtils.Dub.getBgAudioSavedPath(this@DubActivity), dialog, index + 1)
                    } else {
                        mixRecordedAudio(dialog, index + 1)
                    }
                }
            }

            override fun onCancel() {
                dialog?.dismiss()
            }

            override fun onError(message: String) {
                showToast(message)
                dialog?.dismiss()
            }

            override fun onProgress(progress0: Int, progressTime: Long) {
                if (dialog != null) {
                    if (cancelled) return
                    // Clamps to this stage's band: at index 1, a progress of 130 gives 230, capped
                    // at 200, and a progress of -5 gives 95, raised to 100.
                    var pg = progress0 + index * 100
                    if (pg > (index + 1) * 100) pg = (index + 1) * 100
                    dialog.updateProgress(if (pg < index * 100) index * 100 else pg)
                }
            }
        })
    }

    /**
     * Without a dialog it only records bgAudio; with one it continues to mixing as stage index +
     * 1.
     */
    private fun downloadBgAudio(url: String, savedPath: String, dialog: DubProgressDialog?, index: Int) {
        if (cancelled) return

        DownloadUtils.download(url, savedPath, object : DownloadListener {
            @SuppressLint("CheckResult")
            override fun onComplete() {
                bgAudio = File(savedPath)
                if (dialog == null) {
                    LogUtil.z("后台完成下载去人声背景音频文件")
                } else {
                    LogUtil.z("完成下载去人声背景音频文件:" + dialog.getProgress() + "/" + dialog.getMax())
                    mixRecordedAudio(dialog, index + 1)
                }
            }

            @SuppressLint("CheckResult")
            override fun onError(e: Throwable) {
                showToast(e.message)
                dialog?.dismiss()
            }

            override fun onProgress(currentLength: Long, progress: Float, call: Call) {
                if (dialog != null) {
                    if (cancelled) {
                        // Once cancelled, the HTTP call itself is cancelled so the download stops.
                        if (!call.isCanceled()) {
                            call.cancel()
                        }
                        return
                    }
                    // At stage 2, a progress of 0.4 gives 240, inside the 200–300 band.
                    var pg = progress * 100 + index * 100
                    if (pg > (index + 1) * 100) pg = (index + 1) * 100f
                    dialog.updateProgress((if (pg < index * 100) index * 100f else pg).toInt())
                }
            }

            override fun onStart() {
            }
        })
    }

    /**
     * 合成配音音频与无声视频
     */
    private fun composeVideo(dialog: DubProgressDialog, progress: Int) {
        // Merges the silent extracted video with the mixed audio into the result file, then opens
        // DubResultActivity with the path, the bean, the averaged scores and the sentence list.
        if (cancelled) return

        val command = FfmpegCommand.buildMergeCommand(extractedVideo!!.absolutePath,
                FileSavePathUtils.Dub.getComposeAudioSavedPath(this), FileSavePathUtils.Dub.getComposeResultSavedPath(this))
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                dialog.dismiss()
                if (cancelled) return
                // The merge succeeded, so the saved draft for this video is deleted.
                loadRecord()
                showToast("合成成功")
                LogUtil.z("音频+视频 完成合成 ---> " + Thread.currentThread().name + " --->:" + dialog.getProgress() + "/" + dialog.getMax())

                // 跳转到评测结果页面
                val bundle = Bundle()
                bundle.putString("dub_path", FileSavePathUtils.Dub.getComposeResultSavedPath(this@DubActivity))
                bundle.putSerializable("bean", playVideoBean)

                var totalScore0 = 0.0f
                var accuracyScore0 = 0.0f
                var fluencyScore0 = 0.0f
                var integrityScore0 = 0.0f
                // Averages over every sentence, with unscored lines counting as 0, and scales by
                // 20. For three sentences where two scored totals of 4 and 3, the total is 7 / 3 ×
                // 20 ≈ 46.7.
                for (entry in resultMap.entries) {
                    totalScore0 += entry.value.total_score
                    accuracyScore0 += entry.value.accuracy_score
                    fluencyScore0 += entry.value.fluency_score
                    integrityScore0 += entry.value.integrity_score
                }
                val result = Result()
                val count = dubSrtList.size.toFloat()
                val factor = 20f
                result.total_score = totalScore0 / count * factor
                result.accuracy_score = accuracyScore0 / count * factor
                result.fluency_score = fluencyScore0 / count * factor
                result.integrity_score = integrityScore0 / count * factor
                bundle.putSerializable("result", result)
                bundle.putSerializable("list", dubSrtList)
                this@DubActivity.goActivityWithBundle(bundle, DubResultActivity::class.java)
            }

            override fun onProgress(progress0: Int, progressTime: Long) {
                if (cancelled) return
                // 把本阶段进度限制在 [progress * 100, (progress + 1) * 100] 之间
                var pg = progress0 + progress * 100
                // At stage 4, an FFmpeg progress of 30 gives 430, inside 400–500.
                if (pg > (progress + 1) * 100) pg = (progress + 1) * 100
                if (pg < progress * 100) pg = progress * 100
                dialog.updateProgress(pg)
                LogUtil.z("音频+视频 合成中...---> " + Thread.currentThread().name + " --->:" + dialog.getProgress() + "/" + dialog.getMax())
            }

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onError(message: String) {
                dialog.dismiss()
                showToast(message)
            }
        })
    }

    /**
     * 播放当前句子对应的视频片段，播放到句尾时暂停
     */
    private fun loadCurrentVideo(fromUser: Boolean = false) {
        // 当前播放的不是原视频时，重新加载原视频
        if (currentVideoUrl != playVideoBean.videoUrl && !skipReload) {
            // The original address goes through the proxy; the non-null assertion throws if no
            // proxy URL comes back.
            val mediaItem = MediaItem.fromUri(
                    BaseApplication.getInstance().getProxy()?.getProxyUrl(playVideoBean.videoUrl)!!
            )
            App.getInstance().loadVideo(mediaItem, findCachedView<FrameLayout>(R.id.fl_exo_container),
                    null, false, false, false, playVideoBean.videoUrl)
            exoContainer = findCachedView<FrameLayout>(R.id.fl_exo_container)
            currentVideoUrl = playVideoBean.videoUrl
        }

        skipReload = false
        // Disposes the previous sentence's poller, so an old end time cannot pause this sentence.
        playbackTimer?.dispose()

        val bean = dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem]
        val startTime = bean.startTime
        // Start is in seconds and end is converted to milliseconds: a line from 3.2 s to 6.0 s
        // seeks to 3200 and pauses once the position reaches 6000 or more.
        val endTime = bean.endTime * 1000
        App.getInstance().getVideoPlayer().prepare()
        App.getInstance().getVideoPlayer().seekTo((startTime * 1000).toLong())
        App.getInstance().getVideoPlayer().play()
        // Checks every 10 ms; it pauses only while playing, so a user pause before the end leaves
        // the poller running until disposal.
        playbackTimer = Observable.interval(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    if (App.getInstance().getVideoPlayer().isPlaying()
                            && App.getInstance().getVideoPlayer().currentPosition >= endTime) {
                        App.getInstance().getVideoPlayer().pause()
                        playbackTimer?.dispose()
                    }
                })
        playbackTimer?.let {
            disposables.add(it)
        }
    }

    /**
     * 切换播放器的视频地址
     *
     * @param videoUrl
     * @param isOrigin
     */
    private fun playVideoUrl(videoUrl: String, isOrigin: Boolean = false) {
        // The first call loads through the proxy, attaches playerListener once and plays the
        // current sentence. Later calls set the address directly and play the sentence unless
        // isOrigin is true.
        if (exoContainer == null) {
            val mediaItem = MediaItem.fromUri(BaseApplication.getInstance().getProxy()?.getProxyUrl(videoUrl)!!)
            App.getInstance().loadVideo(mediaItem, findCachedView<FrameLayout>(R.id.fl_exo_container),
                    null, false, false, false, playVideoBean.videoUrl)
            App.getInstance().getVideoPlayer().addListener(playerListener)
            exoContainer = findCachedView<FrameLayout>(R.id.fl_exo_container)
            currentVideoUrl = videoUrl
            loadCurrentVideo()
        } else {
            App.getInstance().getVideoPlayer().setMediaItem(MediaItem.fromUri(videoUrl))
            currentVideoUrl = videoUrl
            if (!isOrigin) {
                loadCurrentVideo()
            }
        }
    }

    /**
     * 把各句录音按开始时间混入背景音（无背景音时混入静音的原视频声音）
     */
    private fun mixRecordedAudio(dialog: DubProgressDialog, progress: Int) {
        if (cancelled) return

        // Places each existing recording at its sentence's start time: a line starting at 7.25 s
        // is mixed in at 7250 ms. Empty or deleted slots are left out.
        val audioInfos: MutableList<ComposeAudioInfo> = ArrayList()
        val audioList = arrayOfNulls<File>(recordFiles.size)
        for (i in recordFiles.indices) {
            val listItem: File? = recordFiles[i]
            audioList[i] = if (listItem != null && listItem.exists()) listItem else null
        }

        for (i in audioList.indices) {
            if (audioList[i] != null) {
                if (audioList[i]!!.exists()) {
                    audioInfos.add(ComposeAudioInfo(audioList[i]!!.absolutePath, (dubSrtList[i].startTime * 1000).toLong(), 1.0))
                }
            }
        }

        // The base track is the background audio at volume 0.5; without it, the original video is
        // used at 0.0, so only the recordings are heard. That case needs originVideoFile to be
        // set.
        val command = FfmpegCommand.buildComposeCommand((bgAudio ?: originVideoFile!!).absolutePath,
                audioInfos, if (bgAudio == null) 0.0 else 0.5, FileSavePathUtils.Dub.getComposeAudioSavedPath(this))
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                LogUtil.z("完成合成所有音频文件:" + dialog.getProgress() + "/" + dialog.getMax())
                composeVideo(dialog, progress + 1)
            }

            override fun onProgress(progress0: Int, progressTime: Long) {
                if (cancelled) return
                // 把本阶段进度限制在 [progress * 100, (progress + 1) * 100] 之间
                var pg = progress0 + progress * 100
                if (pg > (progress + 1) * 100) pg = (progress + 1) * 100
                if (pg < progress * 100) pg = progress * 100
                dialog.updateProgress(pg)
                LogUtil.z("合成所有音频文件中...test :$pg")
                LogUtil.z("合成所有音频文件中... :" + dialog.getProgress() + "/" + dialog.getMax())
            }

            override fun onError(message: String) {
                dialog.dismiss()
                showToast(message)
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
    }

    /**
     * Rejects zero or negative speed or pitch, leaving both the player and the stored speed
     * unchanged.
     */
    private fun setPlaybackSpeed(speed: Float = 1.0f, pitch: Float = 1.0f) {
        if (!(speed <= 0f) && !(pitch <= 0f)) {
            App.getInstance().getVideoPlayer().setPlaybackParameters(PlaybackParameters(speed, pitch))
            this.speed = speed
        }
    }

    /**
     * isCancelled chooses cancel() over stopEvaluating(), and either way the countdown is
     * disposed. Nothing happens to the evaluator if none exists or it is idle.
     */
    private fun stopEvaluating(isCancelled: Boolean, isByCountdown: Boolean = false) {
        val evaluator = evaluator
        if (evaluator != null && evaluator.isEvaluating) {
            if (isCancelled) evaluator.cancel() else evaluator.stopEvaluating()
        }
        countdownTimer?.let {
            it.dispose()
            countdownTimer = null
        }
    }

    /**
     * Maps the flags to the dialog's modes: both hidden gives 0, only Chinese shown gives 1, only
     * English shown gives 2, and both shown gives 3.
     */
    private fun applyDubMode(dialog: DubSettingDialog) {
        if (hideChinese && hideEnglish) {
            dialog.setSubtitleMode(0)
        } else if (hideChinese && !hideEnglish) {
            dialog.setSubtitleMode(2)
        } else if (!hideChinese && hideEnglish) {
            dialog.setSubtitleMode(1)
        } else if (!hideChinese && !hideEnglish) {
            dialog.setSubtitleMode(3)
        }
    }

    companion object {
        /** The lines scored low so far; from the second one the line offers the listening course. */
        var sentenceCount = 0

        /**
         * Shared across instances; every page selection resets it to 0.
         */
        private var savedIndex: Int = 0

        fun getSavedIndex(): Int {
            return savedIndex
        }

        fun setSavedIndex(index: Int) {
            savedIndex = index
        }
    }

    /**
     * With AutoSize set to adapt by height, the screen height is treated as 647 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 647f
    }

    /**
     * Opens full screen only when it is not already full screen, this screen's page type 2 is
     * active, the source includes audio and its address is this video's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(videoSource: VideoSource) {
        if (!App.getInstance().isFullScreen()
                && App.getInstance().getPageType() == 2
                && videoSource.isIncludeAudio) {
            if (videoSource.videoUrl == playVideoBean.videoUrl) {
                val bundle = Bundle()
                bundle.putString("url", playVideoBean.videoUrl)
                bundle.putInt("videoid", playVideoBean.id)
                goActivityWithBundle(bundle, VideoFullScreenActivity::class.java)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinisDubEvent) {
        onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResetPlayIconsEvent) {
        // Resets the head icon to play, as other screens ask.
        findCachedView<ImageView>(R.id.iv_head_play).setImageResource(R.drawable.vector_drawable_record_play)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dub_new
    }

    /**
     * Code 1 is the RECORD_AUDIO request from the evaluator's error handler; when granted, the
     * current sentence is recorded again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得录音权限后重新开始评测
                startEvaluation(dubSrtList[findCachedView<ViewPager2>(R.id.vp).currentItem].enSentence)
            } else {
                Toast.makeText(this, "请开启录音权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases after super.onDestroy; this sets cancelled, frees the media player and the
        // evaluator, and detaches the player listener.
        releaseResources()
    }

    override fun onResume() {
        super.onResume()
        // Page type 2 is what onMessageEvent checks before opening full screen. The player is
        // reattached only after it has been loaded once.
        App.getInstance().setPageType(2)
        exoContainer?.let {
            App.getInstance().loadVideo(MediaItem.fromUri(playVideoBean.videoUrl),
                    it, null, false, false, false, playVideoBean.videoUrl)
        }
    }

    /**
     * Looks up each id once and caches it. The cast is unchecked, so asking for the wrong type
     * fails where the value is used; an id not found returns null, is cached as null and is looked
     * up again next time.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(resId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view as T
    }

    /**
     * Created on the first findCachedView call, keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
}
