/*
 * Runs a listen-and-read screen: it loads one listen record by id through PlayListenViewModel,
 * plays its audio or video in the shared ExoPlayerManager player, and lists its sentence segments
 * in a RecyclerView backed by the items list. Each row can replay its media segment from timeBeg
 * to timeEnd, record the user reading the segment's original text with an iFlytek SpeechEvaluator,
 * play that recording back with one shared MediaPlayer, and submit the evaluation JSON through
 * DubActivityVm. A 10 ms poll pauses media at the selected row's timeEnd, and a 1 ms tick
 * countdown ends a recording after the segment's length. selectIndex, audioIndex, evaluator and
 * the Rx disposables are shared by these paths, and listenId must be set in initView before
 * initData starts the load.
 */
package com.altetor.client.ui.listen

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.LogUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.gson.Gson
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.bean.AddXunFeiBody
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.save.GetListenlistrBean
import com.altetor.client.bean.save.gettimeon
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.ifly.Result
import com.altetor.client.ifly.ResultParser
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.ConfigUtils
import com.altetor.client.utils.FileSavePathUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.utils.TimeUtils
import com.altetor.client.vm.DubActivityVm
import com.altetor.client.vm.PlayListenViewModel
import com.altetor.client.widget.waveline.WaveLineView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ListenReadLanguageActivity : ShellBaseActivity(), View.OnClickListener {

    private lateinit var listenBean : GetListenlistrBean

    /**
     * Set only in initView from the "bean" extra; every share action in showShareDialog reads its
     * url, title and summary.
     */
    private lateinit var webBean: WebBean

    /**
     * Id passed to getListenList; it is replaced by the "id" extra whenever the intent carries
     * extras.
     */
    private var listenId = 2690

    private val playListenViewModel: PlayListenViewModel by viewModels()
    private val dubViewModel: DubActivityVm by viewModels()

    /**
     * Converts a segment time string with TimeUtils.dateToStamppy and adds 8 * 60 * 60 * 1000 =
     * 28,800,000; the result is used as an ExoPlayer seek position, and a null stamp throws at the
     * !!.
     */
    private fun dateToMillis(date:String?):Long{
        return TimeUtils.dateToStamppy(date)!! + 8 * 60 * 60 * 1000
    }


    /**
     * Plays a row's saved recording; an empty path returns before either player is touched, and
     * any video playing is paused first so the two players do not sound together.
     */
    private fun startAudio(url:String) {
        if (TextUtils.isEmpty(url)) return
        if (ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
            ExoPlayerManager.getInstance().videoPlayer.pause()
        }
        // reset lets the single MediaPlayer field be reused for every row's recording without a
        // new instance.
        mediaPlayer.reset()
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener { mp -> mp.start() }
            // On completion the icons of the row whose audio was playing are reset, if that row
            // is on screen.
            mediaPlayer.setOnCompletionListener {
                val recyclerView: RecyclerView = findViewById(R.id.rv)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findViewByPosition(audioIndex) != null) {
                    setPlaybackIcons(layoutManager, audioIndex, isPlaying = false)
                }
            }
        } catch (e: IOException) {
            // IO and other failures are only printed, so the caller's icon change still happens
            // even if nothing plays.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the URL in a MediaItem and hands it to ExoPlayerManager with the exo_container view;
     * whether it starts at once follows ConfigUtils.autoPlay.
     */
    private fun startVideo(url:String){
        //准备播放的视频源数据
        val mediaSource: MediaItem = MediaItem.Builder().setUri(url).build()
        ExoPlayerManager.getInstance().playVideo(mediaSource, findViewById(R.id.exo_container),
            null, ConfigUtils.autoPlay(this),
            reset = false, isOwn = true)
        findViewById<FrameLayout>(R.id.exo_container)
    }

    /**
     * 观察听力数据
     */
    private fun observeListenData() {
        // Each SUCCESS emission appends originalList to items rather than replacing it, then
        // rebuilds the list and restarts the progress poll in setupRecyclerView.
        playListenViewModel.getListenList(listenId).observe(this) { listenUiState ->
            when (listenUiState) {
                is ResultState.SUCCESS -> {
                    listenBean = listenUiState.result
                    items.addAll(listenUiState.result.originalList)
                    if(listenUiState.result?.listenAudio != null){
                        // listenAudio is preferred over listenVideo; both go to the same
                        // ExoPlayer, so the row seek and end checks work on either kind of media.
                        startVideo(listenUiState.result?.listenAudio!!)
                    }else if(listenUiState.result?.listenVideo != null){
                        startVideo(listenUiState.result?.listenVideo!!)
                    }else{
                        showToast("暂无数据")
                    }
                    setupRecyclerView(items)
                    // Takes the last segment's timeEnd plus 28,800,000; with an empty
                    // originalList, items[items.size - 1] throws.
                    val delayMills = TimeUtils.dateToStamppy(items[items.size - 1].timeEnd)!! + 8 * 60 * 60 * 1000
                    onPositionChanged((delayMills / 100).toDouble())
                }

                is ResultState.ERROR -> {
                    showToast(listenUiState.exception.message)
                }

                is ResultState.LOADING -> {  }

                is ResultState.COMPLETE -> {  }
            }
        }
    }

    /**
     * The share icon goes through onClick, while the title bar closes the screen directly.
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.iv_fx).setOnClickListener(this)
        findViewById<ImageView>(R.id.title_bar).setOnClickListener { finish() }
    }

    /**
     * Called before a recording starts so the lesson media is hidden and not playing during
     * evaluation.
     */
    private fun stopPlayer() {
        ExoPlayerManager.getInstance().hideVideo(false)
    }

    /**
     * Offers five targets; the QQ and WeChat targets use summary and fall back to title when
     * summary is null.
     */
    private fun showShareDialog() {
        ShareDialog(this, object : ShareDialog.ShareListener {
            override fun onQqFriends() {
                ShareManager.INSTANCE.qqShareWebPage(
                    this@ListenReadLanguageActivity, webBean.url,
                    webBean.title,
                    webBean.summary ?: webBean.title,
                    null,
                    object : IUiListener {
                        override fun onCancel() {
                            showToast("取消分享")
                        }

                        override fun onComplete(p0: Any?) {
                            showToast("分享成功")
                        }

                        override fun onError(p0: UiError?) {
                            showToast("分享异常: ${p0?.errorMessage}")
                        }
                    })
            }

            override fun onCopyLink() {
                // The copy is skipped if the clipboard service is null, but the success toast is
                // shown either way.
                val clipboard: ClipboardManager? = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", webBean.url)
                clipboard?.run {
                    setPrimaryClip(clip)
                }
                showToast(getString(R.string.copy_success))
            }

            // Shares through wxShareWebPage with a last argument of 0; onWeChatMoments passes 1 and is
            // otherwise the same.
            override fun onWeChatFriends() {
                ShareManager.INSTANCE.wxShareWebPage(
                    this@ListenReadLanguageActivity, webBean.url,
                    webBean.title,
                    webBean.summary ?: webBean.title,
                    0
                )
            }

            override fun onBrowser() {
                // Hands the web page URL to any app that handles ACTION_VIEW.
                val uri = Uri.parse(webBean.url)
                val it = Intent(Intent.ACTION_VIEW, uri)
                startActivity(it)
            }

            override fun onWeChatMoments() {
                ShareManager.INSTANCE.wxShareWebPage(
                    this@ListenReadLanguageActivity, webBean.url,
                    webBean.title,
                    webBean.summary ?: webBean.title,
                    1
                )
            }
        }).show()

    }

    /**
     * 适配器
     */
    private lateinit var adapter: ListenReadLanguageAdapter1

    /**
     * The same list instance is given to the adapter, so adapter positions index straight into
     * items in scheduleRecording and submitEvaluation.
     */
    val items = ArrayList<gettimeon>()
    /**
     * The 10 ms progress poll from setupRecyclerView; it is disposed before a new one is made and
     * in onDestroy.
     */
    private var progressTimer: Disposable? = null

    /**
     * 选中项
     */
    var selectIndex = 0
        private set
    /**
     * Updates only the activity's copy of the selection; callers first call adapter.setSelectIndex
     * so both agree.
     */
    fun setSelectIndex2(selectPos:Int){
        selectIndex = selectPos
    }

    fun onPositionChanged(currentPos: Double) {
    }

    /**
     * Starts the load; listenId has to be read from the extras before this runs.
     */
    override fun initData() {
        observeListenData()
    }

    override fun initView() {
        setupClickListeners()
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // The "bean" extra is cast to WebBean, so a missing or different extra fails here.
            webBean = extras.getSerializable("bean") as WebBean
            listenId = extras.getInt("id")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_listen_read_language

    /**
     * Only iv_fx is routed here; row buttons are handled by the adapter's child click listener.
     */
    override fun onClick(v: View?) {
       v?.run {
           when(id){
               R.id.iv_fx ->{
                   showShareDialog()
               }
           }
       }
    }

    /**
     * Releases every resource the screen owns: the MediaPlayer, the shared video, the progress
     * poll, any running evaluation and the recording timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
            it.release()
        }
        if (ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
            ExoPlayerManager.getInstance().hideVideo(false)
        }
        progressTimer?.dispose()

        // A running evaluation is cancelled before destroy so the evaluator is not left recording.
        evaluator?.run {
            if (isEvaluating) {
                cancel()
            }
            destroy()
        }
        disposables.clear()
    }


    /**
     * Created on the first recording in scheduleRecording and reused for later ones.
     */
    private var evaluator: SpeechEvaluator? = null
    /**
     * Countdown for the current recording; it is cleared when the countdown ends or the evaluation
     * is stopped.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * One player shared by all rows; audioIndex records which row it is playing.
     */
    val mediaPlayer = MediaPlayer()
    /**
     * Row whose recording was last started, read by the completion listener in startAudio.
     */
    private var audioIndex = 0

    /**
     * 30 ms, used as the first delay of tickObservable and, through this.delayMillis, as the pause
     * before the evaluator starts.
     */
    private val delayMillis = 30L
    /**
     * Emits 0, 1, 2, … every 1 ms after a 30 ms delay on the main thread; each subscription starts
     * its own count, so a tick value is about the milliseconds elapsed.
     */
    private val tickObservable = Observable.interval(delayMillis, 1, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Holds the start timer and countdown of the current recording, so clear() stops both at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stores each submitted result under its row position as a string, written in
     * submitEvaluation.
     */
    private val evaluationResults = HashMap<String, Result>()

    /**
     * Does nothing while evaluator is null, so it must run after creation; the WAV path ends in
     * the row index, and submitEvaluation builds the same path to find the file.
     */
    private fun configureEvaluator(index: Int) {
        evaluator?.run {
            setParameter("plev", "0")
            setParameter("language", "en_us")
            setParameter("text_encoding", "utf-8")
            setParameter("vad_bos", "100000")
            setParameter("vad_eos", "100000")
            setParameter("speech_timeout", "-1")
            setParameter("result_level", "complete")
            setParameter("aue", "opus")
            setParameter("audio_format", "wav")
            setParameter("category", "read_sentence")
            setParameter(
                "ise_audio_path",
                FileSavePathUtils.Dub.getIseSavedDir(this@ListenReadLanguageActivity) + index + ".wav"
            )
        }
    }

    /**
     * list and items are the same object in the only shown call, since observeListenData passes
     * items.
     */
    private fun setupRecyclerView(list:ArrayList<gettimeon>) {
        val recyclerView: RecyclerView = findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ListenReadLanguageAdapter1(items)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // If any recording is playing, the tap pauses it and resets the tapped row's
                // icons; otherwise audioIndex is set before startAudio so completion resets this
                // row.
                R.id.btnPlayAudio -> {
                    val linearLayoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        setPlaybackIcons(linearLayoutManager, position, isPlaying = false)
                    }else{
                        val item = adapter.getItem(position) as gettimeon
                        // 播放录音文件
                        audioIndex = position
                        startAudio(item.reCodePath)
                        setPlaybackIcons(linearLayoutManager, position, isPlaying = true)
                    }

                }
                // A row with null original text starts nothing.
                R.id.btnStartEvaluation -> {
                    val item = adapter.getItem(position)
                    scheduleRecording(item?.original,position)

                }
                // Ignored while an evaluation runs; otherwise it selects the row and plays the
                // lesson media from timeBeg, and the progress poll pauses it at timeEnd.
                R.id.ivStopEV -> {
                    if (evaluator != null && evaluator!!.isEvaluating) return@setOnItemChildClickListener
                    if (selectIndex != position) {
                        //更换选中项
                        adapter.setSelectIndex(position)
                        setSelectIndex2(position)
                    }
                    ExoPlayerManager.getInstance().videoPlayer.seekTo(dateToMillis(adapter.getItem(position)?.timeBeg))
                    ExoPlayerManager.getInstance().videoPlayer.play()
                }

                // Acts as a toggle on the shared video: when stopped it selects the row, seeks to
                // timeBeg, plays and pauses any recording playback; when playing it pauses.
                R.id.iv_recording_layout -> {
                    val linearLayoutManager: LinearLayoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
                    if (!ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
                        if (selectIndex != position) {
                            adapter.setSelectIndex(position)
                            setSelectIndex2(position)
                        }
                        ExoPlayerManager.getInstance().videoPlayer.seekTo(dateToMillis(adapter.getItem(position)?.timeBeg))
                        ExoPlayerManager.getInstance().videoPlayer.play()
                        setRecordingIcon(linearLayoutManager, position, true)
                        if (mediaPlayer.isPlaying) {
                            mediaPlayer.pause()
                        }
                    } else {
                        ExoPlayerManager.getInstance().videoPlayer.pause()
                        setRecordingIcon(linearLayoutManager, position, false)
                    }
                }

                // Tapping the wave while recording stops the evaluation, and clearing disposables
                // also cancels the countdown so it cannot stop it again later.
                R.id.waveLineView -> {
                    val linearLayoutManager: LinearLayoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
                    if (evaluator != null) {
                        if (evaluator!!.isEvaluating) {  // 正在录音中就暂停录音
                            evaluator?.stopEvaluating()
                            setRecordingViews(linearLayoutManager, position, isRecording = false)
                            disposables.clear()
                        }
                    }
                }
            }

        }
        recyclerView.adapter = adapter

        // Disposing first keeps a second SUCCESS load from running two polls at once.
        progressTimer?.dispose()
        ExoPlayerManager.getInstance().videoPlayer.prepare()
        ExoPlayerManager.getInstance().videoPlayer.play()
        ExoPlayerManager.getInstance().videoPlayer.addAnalyticsListener(object: AnalyticsListener{
            override fun onPlayerStateChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                playbackState: Int
            ) {

            }
        })
        //每10毫秒检查一次播放进度
        progressTimer = Observable
            .interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())  // 在主线程中
            .subscribe { _ ->

                if (ExoPlayerManager.getInstance().videoPlayer.isPlaying()) {
                    val nowPosition = ExoPlayerManager.getInstance().videoPlayer.getCurrentPosition()
                    val linearLayoutManager: LinearLayoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
                    if (selectIndex < list.size) {
                        // Reads timeEnd at fixed offsets as HH:mm:ss.SSS, e.g. "00:01:05.250"
                        // gives 0 + 60,000 + 5,000 + 250 = 65,250 ms; no 8 h offset is added here,
                        // and a string shorter than 12 characters throws.
                        val delayMillis = list[selectIndex].timeEnd.substring(0, 2).toLong()*60*60*1000 +
                                list[selectIndex].timeEnd.substring(3, 5).toLong()*60*1000+
                                list[selectIndex].timeEnd.substring(6, 8).toLong()*1000+
                                list[selectIndex].timeEnd.substring(9, 12).toLong()
                        // Once playback reaches the selected row's end, the media is hidden and
                        // the icon reset; the return keeps this tick from setting the playing icon
                        // again.
                        if (delayMillis <= nowPosition) {
                            ExoPlayerManager.getInstance().hideVideo()
                            setRecordingIcon(linearLayoutManager, selectIndex, false)
                            return@subscribe
                        }
                    }
                    if(ExoPlayerManager.getInstance().videoPlayer.isPlaying){  // 视频播放则把视频按键设为播放 否则无法更新播放按键
                        setRecordingIcon(linearLayoutManager, selectIndex, true)
                    }

                }
            }
    }

    /**
     * A row that is not laid out is skipped, since findViewByPosition returns null for it.
     */
    private fun setRecordingViews(linearLayoutManager:LinearLayoutManager,position: Int, isRecording: Boolean) {
        // Later lines repeat the lookup with !!, relying on this check having found the row.
        linearLayoutManager.findViewByPosition(position) ?: return
        // Both icons are set to the same image whether recording starts or stops.
        linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_recording).setImageResource(R.mipmap.luyin2)
        linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_audio).setImageResource(R.mipmap.luyin2)

        val wave = linearLayoutManager.findViewByPosition(position)!!.findViewById<WaveLineView>(R.id.waveLineView)
        val childView = linearLayoutManager.findViewByPosition(position)!!.findViewById<LinearLayout>(R.id.guide_view)
        // Recording swaps the guide text area for an animated wave at a fixed volume of 80.
        if (isRecording) {
            childView.visibility = View.GONE
            wave.visibility = View.VISIBLE
            wave.setVolume(80)
            wave.startAnim()
            linearLayoutManager.findViewByPosition(position)!!.findViewById<TextView>(R.id.tvRecording).text = "点击停止录音"
        } else {
            childView.visibility = View.VISIBLE
            wave.visibility = View.GONE
            wave.stopAnim()
            linearLayoutManager.findViewByPosition(position)!!.findViewById<TextView>(R.id.tvRecording).text = "开始录音"
        }
    }

    /**
     * Stops a running evaluation and ends the countdown; isCanceled and isGried are not read.
     */
    private fun stopEvaluationState(
        isCanceled: Boolean,
        isGried: Boolean
    ) {
        //正在评测时停止评测
        if (evaluator != null && evaluator!!.isEvaluating) {
            evaluator?.stopEvaluating()
        }

        countdownDisposable?.let {
            it?.dispose()
            countdownDisposable = null
        }
    }

    /**
     * 用于设置录音播放状态的Icon的设置
     * 正在播放中就把对应position的按键设置为暂停按键
     * 反之设置为播放按键
     */
    private fun setPlaybackIcons(linearLayoutManager:LinearLayoutManager,position: Int, isPlaying: Boolean) {
        // Unlike setRecordingViews and setRecordingIcon, there is no null check, so the row must
        // be laid out or the !! throws; btnPlayAudio calls it on the tapped row, which is on
        // screen.
        if (isPlaying) {
            linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_recording).setImageResource(R.mipmap.luyin2)
            linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_audio).setImageResource(R.mipmap.zanting)
        } else {
            linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_recording).setImageResource(R.mipmap.luyin2)
            linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_audio).setImageResource(R.mipmap.luyin2)
        }
    }


    /**
     * 启动录音评测，设定计时器 在时间结束后恢复初始状态
     */
    @SuppressLint("SetTextI18n")
    private fun scheduleRecording(original: String?,position: Int) {
        // Pauses the lesson media and any recording playback first, so only the user's voice is
        // recorded.
        if (original == null) return

        stopPlayer()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        val decimalFormat = DecimalFormat("0.#")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // This local 28,800,000 shadows the 30 ms field; the timer below reaches the field through
        // this.delayMillis.
        val delayMillis = 8 * 60 * 60 * 1000
        val s = TimeUtils.dateToStamppy(items[position].timeBeg)!! +delayMillis

        val end = TimeUtils.dateToStamppy(items[position].timeEnd)!! + delayMillis
        // The offset added to both stamps cancels, so duration is timeEnd minus timeBeg; if they
        // differ by 3,500, the countdown ends on tick 3,500, about 3.5 s after the 30 ms start.
        val duration = Math.abs(end-s)

        val linearLayoutManager:LinearLayoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
        // Ends by equality, so a duration of 0 ends on the first tick; the remaining seconds in d
        // are only logged.
        countdownDisposable = tickObservable.subscribe { tick ->
            val timeLeft = duration - tick
            val d = (if (timeLeft < 0) 0.0 else timeLeft.toDouble()) / 1000
            LogUtil.z("d: $d")
            if (tick == duration) {
                countdownDisposable?.run {
                    dispose()
                    countdownDisposable = null
                }
                setRecordingViews(linearLayoutManager, position, false)
                stopEvaluationState( isCanceled = false,  isGried = true)
            }
        }

        // After 30 ms on the main thread it either starts an evaluation or, if one is already
        // running, stops it and clears both timers, so a second tap acts as stop.
        val observable = Observable.timer(
            this.delayMillis,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                evaluator ?: run {
                    evaluator = SpeechEvaluator.createEvaluator(this, null)
                }
                configureEvaluator(position)
                evaluator!!.run {
                    if (isEvaluating) {
                        stopEvaluating()
                        disposables.clear()
                        setRecordingViews(linearLayoutManager, position, false)
                        return@subscribe
                    } else {
                        setRecordingViews(linearLayoutManager, position, true)
                    }
                    // The row's original text is the reference the evaluator scores the reading
                    // against.
                    startEvaluating(original, null,
                        object : EvaluatorListener {
                            override fun onBeginOfSpeech() {
                                LogUtil.d("DubActivity.ISE_TAG", "录音已经准备好了..")
                            }

                            override fun onEndOfSpeech() {
                                LogUtil.d("DubActivity.ISE_TAG", "录音已经结束")
                                setRecordingViews(linearLayoutManager, position, false)
                            }

                            override fun onResult(
                                result: EvaluatorResult?,
                                isLast: Boolean
                            ) {
                                LogUtil.d(
                                    "DubActivity.ISE_TAG",
                                    "onResult evaluator result :$isLast"
                                )
                                // Only the final result is parsed; an empty result string shows a
                                // toast and submits nothing.
                                if (isLast) {
                                    result?.run {
                                        var resultString = ""
                                        resultString += "" + this.resultString
                                        if (TextUtils.isEmpty(resultString)) {
                                            showToast("测评内容为空")
                                            return
                                        }
                                        // 解析出 Result 结果
                                        val result = ResultParser().parse(resultString)
                                        // 取得 json
                                        val json = Gson().toJson(result)
                                        // The row's server id goes with the JSON, and the position
                                        // picks which row is updated when the response arrives.
                                        submitEvaluation(json,items[position].id,position)
                                    }

                                }
                            }

                            override fun onError(error: SpeechError?) {
                                LogUtil.d("DubActivity.ISE_TAG", error?.errorDescription.toString())
                                error ?: return
                                // For error code 20006 it asks for RECORD_AUDIO on API 23 and
                                // above with request code 1; every other error is shown as a
                                // toast.
                                if (error.errorCode == 20006) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(
                                            arrayOf(Manifest.permission.RECORD_AUDIO),
                                            1
                                        )
                                    }
                                } else {
                                    Toast.makeText(
                                        this@ListenReadLanguageActivity,
                                        error.errorDescription,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onEvent(
                                p0: Int,
                                p1: Int,
                                p2: Int,
                                p3: Bundle?
                            ) {
                            }

                            override fun onVolumeChanged(p0: Int, p1: ByteArray?) {
                            }

                        }
                    )
                }
            }
        // Both subscriptions go into disposables so the stop paths and onDestroy can end them
        // together.
        disposables.add(observable)
        countdownDisposable?.run {
            disposables.add(this)
        }
    }

    /**
     * 用于提交评测
     */
    private fun submitEvaluation(json:String,id:Int,pos:Int){
        // On success the stored JSON is turned back into a Result, kept in evaluationResults and
        // on the row, and the row is redrawn.
        val addXunFeiBody = AddXunFeiBody(id,json)
        dubViewModel.addXunfei(addXunFeiBody)
            .observe(this) {
                when (it) {
                    is ResultState.LOADING -> {  }
                    is ResultState.SUCCESS -> { //result 是我们构造好的json字符串
                        //将json字符串转成实体类
                        val result: Result = Gson().fromJson(it.result.result, Result::class.java)
                        val isRejected = result.is_rejected

                        evaluationResults[pos.toString()] = result
                        adapter.getItem(pos)?.run {
                            this.result = result
                        }
                        adapter.notifyItemChanged(pos)

                        // Same path formula as configureEvaluator; setting reCodePath lets
                        // btnPlayAudio play this row's recording.
                        val audioFile = File(FileSavePathUtils.Dub.getIseSavedDir(this) + pos + ".wav")
                        val gettime = adapter.getItem(pos) as gettimeon
                        gettime.reCodePath = audioFile.absolutePath
                    }
                    is ResultState.COMPLETE -> {  }
                    is ResultState.ERROR -> {
                    }

                }
            }
    }

    /**
     * Skips rows that are not laid out; when isPlaying is true, iv_recording shows the pause image
     * and iv_audio keeps luyin2.
     */
    private fun setRecordingIcon(linearLayoutManager:LinearLayoutManager,position: Int, isPlaying: Boolean) {
        linearLayoutManager?.findViewByPosition(position)?.run {
            if (!isPlaying) {
                linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_recording).setImageResource(R.mipmap.luyin2)
                linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_audio).setImageResource(R.mipmap.luyin2)
            } else {
                linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_recording).setImageResource(R.mipmap.zanting)
                linearLayoutManager.findViewByPosition(position)!!.findViewById<ImageView>(R.id.iv_audio).setImageResource(R.mipmap.luyin2)
            }
        }
    }
}
