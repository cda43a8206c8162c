/*
 * Plays one listen-read item whose id comes from the launching intent. The view model returns a
 * sentence list with begin and end times plus an audio or a video URL, and the URL is handed to
 * the shared ExoPlayerManager video player. When the data arrives, setupSentenceList builds the
 * adapter and starts an 80 ms polling timer. The timer moves the time labels and the seek bar,
 * highlights the current row, and in single-sentence mode jumps back to the current sentence. The
 * timer, the buttons, row taps and the seek bar all share currentIndex, duration and the player;
 * word taps open a popup that speaks through the manager's audio player.
 */
package com.altetor.client.ui.listen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.client.ytkorean.library_base.widgets.TriangleView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenReadypAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.WordBean
import com.altetor.client.bean.save.GetListenlistrBean
import com.altetor.client.bean.save.gettimeon
import com.altetor.client.dialog.ActionSheetDialog
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.extensions.finishLayout
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.video.VideoFullScreenActivity
import com.altetor.client.ui.word.ViewFullExplanationActivity
import com.altetor.client.ui.word.ViewPronunciationStrategyActivity
import com.altetor.client.utils.ConfigUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.utils.TimeUtils
import com.altetor.client.utils.WordUtils
import com.altetor.client.vm.DubActivityVm
import com.altetor.client.vm.PlayListenViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 听读播放页：播放听读音频或视频，显示原文句子列表并随播放进度高亮当前句。
 *
 * 主要功能：
 * - 倍速切换（0.8x / 1.0x / 1.2x）、单句/循环播放；
 * - 上一句/下一句、进度条拖动定位；
 * - 点击单词查词、收藏、发音；
 * - 分享到微信、QQ、浏览器或复制链接。
 *
 * @see ListenReadypAdapter 句子列表 Adapter
 * @see PlayListenViewModel 获取听读数据（句子列表+视频+音频 URL）
 */
class ListenReadVideoActivity : ShellBaseActivity(), View.OnClickListener {

    /** 播放进度定时器（80ms 间隔）。 */
    private var progressTimer: Disposable? = null
    /** 单句播放开关。 */
    private var singleSentence = false
    /** 播放状态监听（挂在单例播放器上）。 */
    private var playerStateListener: AnalyticsListener? = null

    /** true=单句播放; false=循环播放。 */
    private var playModeToggled = false
    /** ExoPlayer 视频播放容器。 */
    private var videoContent: ViewGroup? = null

    /**
     * Replaced each time buildSentenceAdapter or setupSentenceList runs. scrollToSentenceItem
     * calls dimHolder and highlightHolder on whichever instance is current, and setupSentenceList
     * assigns it before starting the timer that calls scrollToSentenceItem.
     */
    private lateinit var adapter: ListenReadypAdapter

    /**
     * Serves word lookup and word collection for the popup; a new lookup LiveData is observed on
     * every word tap.
     */
    private val dubViewModel: DubActivityVm by viewModels()
    /**
     * Supplies the ResultState LiveData for the listen list, keyed by id.
     */
    private val playListenViewModel : PlayListenViewModel by viewModels()

    /** 分享用的网页信息。 */
    private lateinit var webBean: WebBean

    /**
     * Row holder last highlighted by scrollToSentenceItem; it is passed to dimHolder before a
     * newer holder is highlighted, and is null until the first highlight.
     */
    private var playHolder: ListenReadypAdapter.ListenrainzHolder? = null

    /**
     * Overwritten by the "id" extra in initView when extras are present; it keys both the
     * listen-list request and the share page address.
     */
    private var id: Int = 2690
    /**
     * Set by playMediaUrl to the URL actually played; onResume replays it and onMessageEvent
     * compares incoming events against it. It is empty until data arrives.
     */
    private var url: String = ""
    /**
     * Taken from the "title" extra; calling toString on a missing extra yields the text "null"
     * rather than failing. Used as the header text, the share title and an adapter argument.
     */
    private var title: String = ""
    /** 倍速标识: 8=0.8x, 10=1.0x, 12=1.2x。 */
    private var curr = 10
    /**
     * Appended to on each SUCCESS in observeListenResult and read by the timer, the adapters and
     * the previous/next buttons. The same list object is given to every adapter, so its indexes
     * match adapter positions.
     */
    val sentenceList = ArrayList<gettimeon>()
    /**
     * Seek target in milliseconds, computed in onStopTrackingTouch from the bar's progress and
     * duration.
     */
    var playPosition: Double = 0.0
    /**
     * Media length in ms, filled by the timer on the first tick where the player is playing and
     * this value is still 0 or below. The seek bar maps its progress through this value, so a drag
     * before it is set seeks to 0.
     */
    var duration : Long = 0

    companion object {
    }

    /** 将时间字符串转为毫秒（加 8 小时偏移）。 */
    private fun parseTimeToMillis(timeStr: String): Long {
        // The !! throws here whenever dateToStamppy returns null, and the exception surfaces in
        // whichever caller parsed the time, including the timer callback.
        val milliseconds = TimeUtils.dateToStamppy(timeStr)!!
        // Every begin and end time passes through here, so all comparisons with player positions
        // use the same offset.
        return milliseconds + 28800000
    }

    override fun getLayoutId(): Int = R.layout.pronounced_v2
    override fun initData() {

        // Only subscribes to the listen list. The request reads id, which initView assigns from
        // the extras; if this runs before initView, the default id is requested.
        observeListenResult()

    }
    override fun initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"))
        // Listeners are wired before the extras are read; the ones that use id or webBean read
        // them only when clicked.
        setupListeners()

        // When extras are present, "bean" must be a WebBean or the cast throws. webBean is
        // lateinit and assigned only here, so a launch without extras makes the webBean.url
        // assignment below throw.
        val bundle = intent.extras
        if (bundle != null) {
            webBean = bundle.getSerializable("bean") as WebBean
            id = bundle.getInt("id")
            title = bundle.getString("title").toString()
        }

        val uri: Uri? = intent.data

        findViewById<TextView>(R.id.title_text).text = title
        // The share address is rebuilt from id, overwriting any URL the passed bean held. Every
        // share option later reads webBean.url and webBean.title.
        webBean.url =
            "http://www.sample.example/static/en/appPage/share/works/v2.html?workId=${id}"
        webBean.title = title
        // The seek bar is wired now, but its seeks only map to real positions once the timer has
        // filled duration.
        setupSeekBar()

    }

    /** 绑定按钮点击事件（含倍速切换、返回、关闭）。 */
    private fun setupListeners() {

        // These views route through onClick by view id; the speed, back and close controls below
        // use their own lambdas instead.
        findViewById<ImageView>(R.id.language).setOnClickListener(this)
        findViewById<ImageView>(R.id.upitemimg).setOnClickListener(this)
        findViewById<ImageView>(R.id.downitemim).setOnClickListener(this)
        findViewById<ImageView>(R.id.share).setOnClickListener(this)//点击更多
        findViewById<RelativeLayout>(R.id.relaout_play).setOnClickListener(this)//切换单句/循环播放
        findViewById<LinearLayout>(R.id.readlanguage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.playvideo).setOnClickListener(this)//播放或暂停



        // Initial state: the bg_linlayout panel, the header title and the mt_read panel start
        // hidden. image_2 starts on ic_list_pause, which matches playModeToggled being false (loop
        // mode).
        findViewById<LinearLayout>(R.id.bg_linlayout).visibility =
            View.GONE
        findViewById<TextView>(R.id.title_text).visibility = View.GONE
        findViewById<ImageView>(R.id.stopplay).setImageResource(R.drawable.react_play_state)
        findViewById<LinearLayout>(R.id.mt_read).visibility =
            View.GONE
        findViewById<ImageView>(R.id.image_2).setImageResource(R.drawable.ic_list_pause)
        findViewById<ImageView>(R.id.image_1).visibility = View.GONE


        // 循环加速：1.0x(10) → 1.2x(12) → 0.8x(8) → 1.0x(10)
        findViewById<RelativeLayout>(R.id.updatesd).setOnClickListener {

            // curr mirrors the applied speed. Starting from 10, taps give 12 (1.2x), then 8
            // (0.8x), then the else branch returns to 10. Any other value also falls into the else
            // branch and resets to 1.0x. Pitch stays 1 in every branch.
            if (curr == 10)
            {
                applyPlaybackParameters(1.2f, 1f)
                curr = 12
                findViewById<TextView>(R.id.text3).text = "1.2x"
            }
            else if (curr == 12)
            {
                applyPlaybackParameters(0.8f, 1f)
                curr = 8
                findViewById<TextView>(R.id.text3).text = "0.8x"
            }
            else
            {
                applyPlaybackParameters(1f, 1f)
                curr = 10
                findViewById<TextView>(R.id.text3).text = "1.0x"
            }

        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishLayout()
        }
        // Hides only bg_linlayout. The list views that read-mode option 4 hid stay hidden until a
        // list option is chosen again.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            findViewById<LinearLayout>(R.id.bg_linlayout).visibility =
                View.GONE
        }


    }
    private fun applyPlaybackParameters(speed: Float, pitch: Float) {
        // A non-positive speed or pitch is ignored rather than passed to PlaybackParameters; the
        // callers here only pass 0.8, 1 and 1.2 with pitch 1.
        if (speed <= 0f || pitch <= 0f) return
        val params = PlaybackParameters(speed, pitch)

        // The parameters go to the manager's video player, the same instance every other control
        // in this class drives.
        ExoPlayerManager.getInstance().videoPlayer.setPlaybackParameters(params)

    }



    /**
     * Dispatches on the clicked view's id; a null view or an id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.language -> showReadModeDialog()//选择朗读模式
            R.id.share -> showShareDialog()
            R.id.readlanguage -> {
                // Builds the feedback page bean on each click and passes it with the current id
                // under the same "bean" and "id" keys this screen reads.
                val wordBean = WebBean("意见反馈", "https://support.qq.com/product/PRODUCT_ID")
                val bundle = Bundle().apply {
                    putSerializable("bean", wordBean)
                    putInt("id", id)
                }
                goActivityWithBundle(bundle, ListenReadLanguageActivity::class.java)
            }

            R.id.relaout_play -> {

                // playModeToggled and singleSentence change only here and always together, so they
                // agree: true means single-sentence mode, which the progress timer reads.
                if (playModeToggled) {
                    findViewById<ImageView>(R.id.image_2).setImageResource(R.drawable.ic_list_pause)//当前循环播放
                    playModeToggled = !playModeToggled
                    findViewById<TextView>(R.id.tv_play).text = "循环播放"

                    singleSentence = false
                } else {
                    findViewById<ImageView>(R.id.image_2).setImageResource(R.drawable.ic_list_playing)//当前单句播放
                    playModeToggled = !playModeToggled
                    findViewById<TextView>(R.id.tv_play).text = "单句播放"

                    singleSentence = true
                }

            }

            // 停止播放或开始
            R.id.playvideo -> {
                // The stopplay icon is also set by the AnalyticsListener from setupSentenceList
                // when play-when-ready changes; both paths use the same two drawables.
                val player = ExoPlayerManager.getInstance().videoPlayer

                if (!player.isPlaying) {
                    player.play()
                    findViewById<ImageView>(R.id.stopplay).setImageResource(R.drawable.react_play_state)
                } else {
                    player.pause()
                    findViewById<ImageView>(R.id.stopplay).setImageResource(R.drawable.bofangall)
                }
            }

            R.id.downitemim -> {
// 下一句
                if (currentIndex < sentenceList.size - 1) {

                    // currentIndex starts at -1, so the first tap goes to sentence 0. With 5
                    // sentences, taps stop at index 4 and then show the last-sentence toast. The
                    // index is advanced before the seek so the timer compares positions against
                    // the new sentence.
                    currentIndex++

                    var startTimeMillis =
                        parseTimeToMillis(sentenceList.get(currentIndex).timeBeg)

                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)

                    ExoPlayerManager.getInstance().videoPlayer.play()
                } else {
                    showToast("已经到最后一句了")
                }
            }

            R.id.upitemimg -> {
// 上一句
                if (sentenceList.isEmpty()) return
                // An empty list returns at once. At index 0 or -1 this restarts sentence 0 without
                // calling play, so a paused player stays paused; otherwise it steps back one
                // sentence and plays.
                if(currentIndex <= 0)
                {
                    var startTimeMillis =
                        parseTimeToMillis(sentenceList.get(0).timeBeg)

                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)

                }else{
                    currentIndex--

                    var startTimeMillis =
                        parseTimeToMillis(sentenceList.get(currentIndex).timeBeg)

                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)

                    ExoPlayerManager.getInstance().videoPlayer.play()


                }

            }


        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Disposing the timer stops the 80 ms callbacks that touch this activity's views.
        progressTimer?.dispose()
        // The listener is registered on the player returned by the manager, not on a view of this
        // activity, so it is removed explicitly here.
        playerStateListener?.let { ExoPlayerManager.getInstance().videoPlayer.removeAnalyticsListener(it) }
        playerStateListener = null
        ExoPlayerManager.getInstance().hideVideo()
    }
    /**
     * Index into sentenceList of the sentence treated as current, or -1 before any match. The
     * timer and the previous/next buttons write it; the single-sentence replay reads it.
     */
    var  currentIndex = -1


    /**
     * Runs on the main thread for each VideoSource event. It opens VideoFullScreenActivity with
     * this screen's url and id only when all four hold: the manager is not full screen, its
     * resizeMode is the 7 that onResume writes, the event includes audio, and the event's videoUrl
     * equals url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoSource) {//非全屏时收到当前地址的全屏事件，跳转全屏播放页
        if (!ExoPlayerManager.getInstance().isFullScreen &&
            (ExoPlayerManager.getInstance().resizeMode == 7) && event.isIncludeAudio && event.videoUrl == url) {
            val mBundle = Bundle()
            mBundle.putString("url", url)
            mBundle.putInt("videoid", id)
            goActivityWithBundle(mBundle, VideoFullScreenActivity::class.java)

        }
    }

    override fun onPause() {
        super.onPause()
        ExoPlayerManager.getInstance().hideVideo()
    }

    /**
     * onPause hides the video; this reverses that on return by loading url into the saved
     * container again.
     */
    override fun onResume() {
        super.onResume()
        // Written before the replay and checked by onMessageEvent.
        ExoPlayerManager.getInstance().resizeMode = 7
        // videoContent is set only by playMediaUrl, so nothing is replayed before the first data
        // arrives. After that, the same url goes into the same FrameLayout, with autoplay taken
        // from ConfigUtils.
        if (videoContent != null) {
            ExoPlayerManager.getInstance().playVideo(
                MediaItem.fromUri(url),
                videoContent!!,
                null,
                ConfigUtils.autoPlay(this),
                false,
                true
            )
        }

    }
    private fun observeListenResult()
    {
        // LiveData delivers each emission on the main thread. A SUCCESS appends to sentenceList,
        // so a second SUCCESS adds the sentences again and rebuilds the adapter.
        playListenViewModel.getListenList(id).observe(this, Observer { state ->

            when(state) {
                is ResultState.SUCCESS -> {
                    sentenceList.addAll((state.result as GetListenlistrBean).originalList)

                    // Audio takes priority: if both listenAudio and listenVideo are present, only
                    // the audio plays. The video container is hidden and the back and more icons
                    // are switched to their dark variants.
                    if((state.result as GetListenlistrBean).listenAudio  != null){

                        var audio =(state.result as GetListenlistrBean).listenAudio!!

                        playMediaUrl(audio)
                        findViewById<FrameLayout>(R.id.exo_container).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_black)
                        findViewById<ImageView>(R.id.share).setImageResource(R.drawable.ic_more_bc)


                    }else if((state.result as GetListenlistrBean).listenVideo  != null){
                        // The video path shows exo_container, which playMediaUrl has just given to
                        // the manager as the render target.
                        var video =(state.result as GetListenlistrBean).listenVideo!!
                        playMediaUrl(video)
                        findViewById<FrameLayout>(R.id.exo_container).visibility = View.VISIBLE


                    }else{
                        showToast("暂无数据")
                    }

                   // With no audio or video URL nothing is played, and an empty list shows the
                   // same toast again, so both toasts can appear. setupSentenceList still runs
                   // after this check, which starts the timer even without media.
                   if(sentenceList.size == 0)
                   {
                       showToast("暂无数据")
                   }

                    // 原素材列表
                    setupSentenceList(sentenceList)

                    LogUtil.e("endtime12",duration.toString())
                }
                is ResultState.ERROR -> {
                    showToast(state.exception.message)

                }
                ResultState.LOADING -> {

                }
                ResultState.COMPLETE -> {

                }

            }
        })

    }

    /** 用视频播放器播放指定地址，并记录播放容器和地址。 */
    private fun playMediaUrl(url: String){

        // init is called with this context before every playVideo. The trailing arguments match
        // the ones onResume passes, so both calls configure the player the same way.
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .build()
        ExoPlayerManager.getInstance().init(getContext())


        ExoPlayerManager.getInstance().playVideo(
               mediaItem,
                findViewById<FrameLayout>(R.id.exo_container),
                null,
                ConfigUtils.autoPlay(this),
                false,
                true
            )
        // The container and the URL are saved only after playVideo, for onResume and
        // onMessageEvent. The parameter shadows the field, which is why the field is written as
        // this.url.
        videoContent = (findViewById<FrameLayout>(R.id.exo_container))
        this.url = url

    }

    /** 按朗读类型重建句子列表 Adapter 并显示列表。 */
    private fun buildSentenceAdapter(readType : Int) {
        // Undoes option 4's layout by hiding the panel, title and mt_read and showing the list
        // again. It then swaps in a new adapter with the chosen readType over the same
        // sentenceList. The layout manager and the timer from setupSentenceList are kept.
        findViewById<LinearLayout>(R.id.bg_linlayout).visibility =
            View.GONE
        findViewById<TextView>(R.id.title_text).visibility = View.GONE

        findViewById<LinearLayout>(R.id.mt_read).visibility = View.GONE

        findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
        findViewById<NestedScrollView>(R.id.scrollview).visibility =
            View.VISIBLE




        // The new adapter replaces the field, so later timer ticks highlight through it.
        // playHolder is not reset here and may still refer to a holder bound by the earlier
        // adapter.
        adapter =
            ListenReadypAdapter(this, title, readType,  sentenceList,object : ListenReadypAdapter.ReadypItemListener {
                // Unlike setupSentenceList's handler, a row tap here only seeks and does not call
                // play.
                override fun onItemClick(position: Int) {

                   var startTimeMillis =
                        parseTimeToMillis(sentenceList.get(position).timeBeg)

                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)

                }

                override fun onWordClick(
                    word: String,
                    anchor: View,
                    location: IntArray
                ) {

                    // getByWord returns a new LiveData per tap, observed with this activity as
                    // owner; each SUCCESS emission opens a popup.
                    dubViewModel.getByWord(word)
                        .observe(this@ListenReadVideoActivity, Observer { state ->

                            when (state) {
                                is ResultState.SUCCESS -> {

                                    buildWordPopup(
                                        (state.result) as WordBean,
                                        anchor,
                                        location
                                    )

                                }

                                is ResultState.ERROR -> {
                                    showToast(state.exception.message)

                                }

                                is ResultState.LOADING -> {
                                }

                                is ResultState.COMPLETE -> {
                                }

                            }


                        })


                }
            })

        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    /** 创建朗读模式选择对话框。*/
    private fun showReadModeDialog() {
        // Option 1 gives readType 1, option 2 gives readType 0 (the type setupSentenceList uses),
        // and option 3 gives readType 2. Option 4 swaps the list for the mt_read and bg_linlayout
        // panels and shows the title. onClose does nothing.
        ActionSheetDialog(this, object : ActionSheetDialog.ActionSheetListener {

            override fun onOption1() {
                buildSentenceAdapter(1)
            }

            override fun onOption2() {
                buildSentenceAdapter(0)
            }

            override fun onOption3() {
                buildSentenceAdapter(2)
            }

            override fun onOption4() {
                findViewById<LinearLayout>(R.id.mt_read).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv).visibility = View.GONE

                findViewById<NestedScrollView>(R.id.scrollview).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.bg_linlayout).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.title_text).visibility = View.VISIBLE

            }

            override fun onClose() {
            }
        })
    }

    /** 填充句子列表并启动 80ms 进度同步定时器（自动高亮当前句，单句模式下回到当前句开头）。 */
    private fun setupSentenceList(sentenceList: ArrayList<gettimeon>) {
        // The parameter shadows the field, and the caller passes the field itself, so the adapter,
        // timer and buttons all read one list.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager

        adapter =
            ListenReadypAdapter(this, title, 0, sentenceList,object : ListenReadypAdapter.ReadypItemListener {
                // A row tap seeks to that sentence's start and resumes playback; the timer picks
                // up the new index on its next tick.
                override fun onItemClick(position: Int) {

                    var startTimeMillis =
                        parseTimeToMillis(sentenceList.get(position).timeBeg)

                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)
                    ExoPlayerManager.getInstance().videoPlayer.play()
                }

                override fun onWordClick(
                    word: String,
                    anchor: View,
                    location: IntArray
                ) {
                    dubViewModel.getByWord(word)
                        .observe(this@ListenReadVideoActivity, Observer { state ->

                            when (state) {
                                is ResultState.SUCCESS -> {
                                    buildWordPopup(
                                        (state.result) as WordBean,
                                        anchor,
                                        location
                                    )
                                }

                                is ResultState.ERROR -> {
                                    showToast(state.exception.message)

                                }

                                is ResultState.LOADING -> {
                                }

                                is ResultState.COMPLETE -> {
                                }

                            }


                        })
                }
            })

        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Any earlier timer is disposed and any earlier listener removed before new ones are
        // created. This keeps a single timer and a single listener if this method runs again.
        progressTimer?.dispose()
        // prepare and play start playback here whatever ConfigUtils.autoPlay passed to playVideo.
        ExoPlayerManager.getInstance().videoPlayer.prepare()
        ExoPlayerManager.getInstance().videoPlayer.play() // 立即播放视频
        playerStateListener?.let { ExoPlayerManager.getInstance().videoPlayer.removeAnalyticsListener(it) }
        // Mirrors play-when-ready onto the stopplay icon, so pauses and resumes started by the
        // seek bar, row taps or other code also update the icon.
        val stateListener = object : AnalyticsListener {
            override fun onPlayerStateChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)

                if (playWhenReady) {
                    findViewById<ImageView>(R.id.stopplay).setImageResource(R.drawable.react_play_state)
                } else {
                    findViewById<ImageView>(R.id.stopplay).setImageResource(R.drawable.bofangall)
                }
            }

        }
        playerStateListener = stateListener
        ExoPlayerManager.getInstance().videoPlayer.addAnalyticsListener(stateListener)

        // Ticks arrive every 80 ms on the main thread, so the callback can touch views and the
        // player directly; while the player is not playing, a tick does nothing.
        progressTimer = Observable.interval(80, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                if (ExoPlayerManager.getInstance().videoPlayer.isPlaying()) {
                    // duration is read once, on the first tick where the player reports playing,
                    // and shown through stampToDatee as the total-length label.
                    if(duration <=0)
                    {
                        duration = ExoPlayerManager.getInstance().videoPlayer.getDuration()
                        findViewById<TextView>(R.id.longtime).text = TimeUtils.stampToDatee(duration)

                    }
                    var currentPosition =
                        ExoPlayerManager.getInstance().videoPlayer.getCurrentPosition()

                    findViewById<TextView>(R.id.startTime).text =
                        TimeUtils.stampToDatee(currentPosition)

                    // Progress is a percentage of duration computed in Long arithmetic: 46250 ms
                    // of 185000 ms gives 100*46250/185000 = 25. setupSeekBar maps it back with the
                    // same /100 scale.
                    findViewById<SeekBar>(R.id.SeekBar).progress =
                        (100 * currentPosition / duration).toInt()

                    // Every sentence is scanned on every tick. A sentence matches when its
                    // converted begin ≤ position ≤ its converted end, and several matches in one
                    // tick are handled in list order.
                    for (i in  0..sentenceList.size - 1) {
                        if (parseTimeToMillis(sentenceList.get(i).timeEnd)
                            >= currentPosition && currentPosition >= parseTimeToMillis(
                                sentenceList.get(i).timeBeg
                            )
                        ) {
                            // A newly matched sentence at a nonzero position either replays or
                            // advances. Example, times after conversion: sentence 2 spans
                            // 10000–14000 and sentence 3 starts at 14000. In single-sentence mode
                            // with currentIndex 2, position 14080 matches only sentence 3, so
                            // playback seeks back to 10000 and currentIndex stays 2. In loop mode,
                            // currentIndex becomes 3.
                            if (currentIndex != i  && currentPosition.toInt() != 0) {
                                if (singleSentence && currentIndex >= 0) {
                                    var startTimeMillis = parseTimeToMillis(sentenceList.get(currentIndex).timeBeg)
                                    ExoPlayerManager.getInstance().videoPlayer.seekTo(startTimeMillis)

                                    (findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager).let {
                                        scrollToSentenceItem(it,currentIndex)
                                    }
                                }else{
                                    currentIndex = i

                                    (findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager).let {
                                        scrollToSentenceItem(it,i)
                                    }

                                }
                            }else{

                                (findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager).let {
                                    // The match is the current sentence, or the position is 0. In
                                    // this loop, currentIndex is left unchanged and the row is
                                    // only scrolled and re-highlighted, which happens on every
                                    // tick while playback stays inside one sentence.
                                    scrollToSentenceItem(it,i)
                                }

                            }
                        }
                    }
                }


            })
    }

    /** 滚动到目标句子位置，并高亮当前播放的 item。 */
    private fun scrollToSentenceItem(layoutManager: LinearLayoutManager, i: Int) {

        // scrollToPosition takes effect on a later layout pass, so findFirstVisibleItemPosition
        // below still reflects the current layout, not the requested row i+1.
        findViewById<RecyclerView>(R.id.rv).scrollToPosition(i +1)

        // 检查目标是否在可见范围内
        val visibleItemIndex =  i- layoutManager.findFirstVisibleItemPosition()//当前item所在屏幕中的位置

        // A negative child index means row i lies above the first visible row, so nothing is
        // dimmed or highlighted on this tick. Example: i = 3 with first visible position 1 gives
        // child index 2.
        if (visibleItemIndex   >= 0) {
            if(playHolder != null)
            {
                adapter.dimHolder(playHolder!!, i)
            }

            if(findViewById<RecyclerView>(R.id.rv) != null && visibleItemIndex>=0)
            {
                if(visibleItemIndex  < adapter.list.size ){
                    // 如果可见，直接从 RecyclerView 获取 ViewHolder
                    val itemView: View? =
                        findViewById<RecyclerView>(R.id.rv).getChildAt(visibleItemIndex );

                    // The attached child at that index is cast to ListenrainzHolder, highlighted
                    // for sentence i and kept as playHolder, so the next call dims it.
                    val holder: ListenReadypAdapter.ListenrainzHolder? =
                        findViewById<RecyclerView>(R.id.rv).getChildViewHolder(
                            itemView!!) as ListenReadypAdapter.ListenrainzHolder?
                    holder?.let {
                        adapter.highlightHolder( it,i)

                        playHolder = it
                    }
                }

            }




        }
    }

    /** 构建单词查词弹窗，包含美/英音标、释义、收藏按钮、发音图标等。 */
    private fun buildWordPopup(word: WordBean, anchor: View, location: IntArray) {
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val highlightView = LayoutInflater.from(this).inflate(R.layout.layout_trans_word, null)
        val triangle = highlightView.findViewById<TriangleView>(R.id.tringle)
        val layoutParams = triangle.layoutParams as LinearLayout.LayoutParams

        // Places the arrow: offset is a twentieth of the screen width. On a 1080 px screen it is
        // 108/2 = 54, so a word at x = 300 gives the triangle a start margin of 300 − 54 + 10 =
        // 256.
        var offset = (1 * screenWidth / 10) / 2

        layoutParams.marginStart = location[0] - offset + 10
        val textWord = highlightView.findViewById<TextView>(R.id.textWord)
        val textAmerican = highlightView.findViewById<TextView>(R.id.textAmerican)
        val textEnglish = highlightView.findViewById<TextView>(R.id.textEnglish)
        val textMean = highlightView.findViewById<TextView>(R.id.textMean)
        val tvFullMean = highlightView.findViewById<TextView>(R.id.tvFullMean)
        val layoutPronouns = highlightView.findViewById<LinearLayout>(R.id.layout_pronouns)
        val ivCollect = highlightView.findViewById<ImageView>(R.id.iv_collect)
        val ivAmericanVoice = highlightView.findViewById<ImageView>(R.id.ivAmericanVoice)
        val ivEnglishVoice = highlightView.findViewById<ImageView>(R.id.ivEnglishVoice)
        // Records which voice was last requested (0 American, 1 English) so the player listener
        // animates the matching icon. It is captured by both the listener and the two click
        // lambdas.
        var speaking = 0

        // Attached to the manager's audio player, not the video player used for the lesson. On
        // READY it starts the chosen icon's AnimationDrawable; on ENDED it stops the animation and
        // resets it to frame 0.
        val exoPlayerListener = object : Player.EventListener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (speaking == 0) {
                            val americanVoiceAnimation =
                                ivAmericanVoice.drawable as AnimationDrawable

                            americanVoiceAnimation.start()
                        } else {
                            val englishVoiceAnimation =
                                ivEnglishVoice.drawable as AnimationDrawable

                            englishVoiceAnimation.start()
                        }
                    }
                    Player.STATE_ENDED -> {
// 播放结束
                        if (speaking == 0) {
                            val americanVoiceAnimation =
                                ivAmericanVoice.drawable as AnimationDrawable

                            americanVoiceAnimation.stop()
                            americanVoiceAnimation.selectDrawable(0)
                        } else {
                            val englishVoiceAnimation =
                                ivEnglishVoice.drawable as AnimationDrawable

                            englishVoiceAnimation.stop()
                            englishVoiceAnimation.selectDrawable(0)
                        }
                    }
                }
            }
        }

        // Added once per popup and removed only in that popup's dismiss listener.
        ExoPlayerManager.getInstance().audioPlayer.addListener(exoPlayerListener)

        textWord.text = word.word
        textAmerican.text = WordUtils.getPhonetic(word.phoneticAm)
        textEnglish.text = WordUtils.getPhonetic(word.phoneticEm)
        textMean.text = word.translation
        // collect 0 shows the white icon; any other value shows the orange one.
        if (word.collect == 0) {
            ivCollect.setImageResource(R.drawable.ic_favorite_white)//收藏
        } else {
            ivCollect.setImageResource(R.drawable.ic_favorite_orange)//收藏
        }

        ivCollect.setOnClickListener {
            word.word?.let {
                dubViewModel.collectWord(it).observe(this, Observer { state ->
                    when (state) {
                        is ResultState.SUCCESS -> {


                        }

                        is ResultState.ERROR -> {
                            showToast(state.exception.message)
                        }

                        is ResultState.LOADING -> {

                        }

                        is ResultState.COMPLETE -> {
                            // The icon and word.collect flip when COMPLETE arrives; SUCCESS does
                            // nothing here, and ERROR shows the message.
                            if (word.collect == 0) {
                                ivCollect.setImageResource(R.drawable.ic_favorite_orange)//收藏
                                word.collect = 1
                            } else {
                                ivCollect.setImageResource(R.drawable.ic_favorite_white)//收藏
                                word.collect = 0
                            }
                        }
                    }
                })
            }
        }

        // 美音按钮
        ivAmericanVoice.setOnClickListener {
            // A null audioAm makes the tap do nothing. Otherwise speaking is set before playAudio,
            // so the READY callback animates this icon.
            word.audioAm?.let { audio ->
                speaking = 0
                val mediaItem = MediaItem.fromUri(audio)
                ExoPlayerManager.getInstance().playAudio(mediaItem)
            }
        }

        // 英音按钮
        ivEnglishVoice.setOnClickListener {
            word.audioEm?.let { audio ->
                speaking = 1
                val mediaItem = MediaItem.fromUri(audio)
                ExoPlayerManager.getInstance().playAudio(mediaItem)
            }
        }

        // The popup is nine tenths of the screen wide (972 px on a 1080 px screen) and wraps its
        // content in height.
        val builder = com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this)
        builder.setView(highlightView)
        builder.setOnDissmissListener(PopupWindow.OnDismissListener {
            ExoPlayerManager.getInstance().audioPlayer.removeListener(exoPlayerListener)
        })
        builder.size(9 * screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT)

        val popupWindow = builder.create()
        // Shown with TOP gravity at x 0; y is the word's screen y plus 40 dp converted to px by
        // DensityUtil. Horizontal alignment with the word comes only from the triangle's margin.
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, location[1] + DensityUtil.dip2px(this, 40f))
        // Both links dismiss the popup before opening the next screen, passing the word text here
        // and the whole WordBean for the pronunciation screen.
        tvFullMean.setOnClickListener {
            popupWindow.dissmiss()//隐藏popwindow
            val bundle = Bundle()
            bundle.putString("word", word.word)
            goActivityWithBundle(bundle, ViewFullExplanationActivity::class.java)

        }

        layoutPronouns.setOnClickListener {
            popupWindow.dissmiss()
            val bundle = Bundle()
            bundle.putSerializable("bean", word)
            goActivityWithBundle(bundle, ViewPronunciationStrategyActivity::class.java)

        }

    }

    /** 进度条拖动 → 前进/后退到对应位置。 */
    private fun setupSeekBar() {
        // onProgressChanged only logs; the seek happens once, when the touch ends.
        findViewById<SeekBar>(R.id.SeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.i("11111", "onProgressChanged: " + playPosition)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Maps progress back to time: progress 25 with a 185000 ms duration gives 0.25 ×
                // 185000 = 46250 ms. Playback then resumes, and the timer moves the bar from the
                // real position afterwards.
                playPosition = ((seekBar.progress / 100f) * duration).toDouble()
                ExoPlayerManager.getInstance().videoPlayer.seekTo(playPosition.toLong())
                ExoPlayerManager.getInstance().videoPlayer.play()
            }
        })
    }

    /** 分享到微信/QQ/浏览器或复制链接。 */
    private fun showShareDialog() {
        // Every option reads webBean as initView left it; the summary falls back to the title when
        // it is null.
        val shareDialog = ShareDialog(this, object : ShareDialog.ShareListener {
            override fun onBrowser() {
                // Opens the share page in whatever app handles ACTION_VIEW for that address.
                val toUrl = Uri.parse(webBean.url)
                val intent = Intent(Intent.ACTION_VIEW, toUrl)
                startActivity(intent)
            }

            override fun onQqFriends() {
                // Each QQ callback result (cancel, complete, error) ends in a toast.
                ShareManager.INSTANCE.qqShareWebPage(
                    this@ListenReadVideoActivity,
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

            // The clipboard service is cast as nullable. If it is null the copy is skipped, but
            // the copied toast is still shown.
            override fun onCopyLink() {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val mClipData = ClipData.newPlainText("Label", webBean.url)
// 将ClipData内容放到系统剪贴板里。
                cm?.setPrimaryClip(mClipData)
                showToast(getString(R.string.copy_d))

            }

            // Same call as onWeChatMoments except for the last argument, 0 here and 1 there.
            override fun onWeChatFriends() {
                ShareManager.INSTANCE.wxShareWebPage(
                    this@ListenReadVideoActivity,
                    webBean.url,
                    webBean.title,
                    webBean.summary ?: webBean.title,
                    0
                )

            }

            override fun onWeChatMoments() {
                ShareManager.INSTANCE.wxShareWebPage(
                    this@ListenReadVideoActivity,
                    webBean.url,
                    webBean.title,
                    webBean.summary ?: webBean.title,
                    1
                )
            }
        })

        shareDialog.show()
    }
}
