package com.melvarex.base.av

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.c1
import com.google.android.exoplayer2.m1
import com.google.android.exoplayer2.r0
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.l
import com.melvarex.base.R
import com.melvarex.base.av.cover.ExoCoverLayout
import com.melvarex.base.bean.PlayAudioFinishEvent
import com.melvarex.base.bean.PlayStateChangeEvent
import com.melvarex.base.bean.PlayVideoFullScreenEvent

import org.greenrobot.eventbus.c

@Suppress("DEPRECATION")
class ExoPlayerManager {

    companion object {
        private const val TAG = "ExoPlayerManager"

        /**
         * One shared instance. init must run before any other call, or a lateinit property throws.
         */
        val instance: ExoPlayerManager by lazy {
            ExoPlayerManager()
        }
    }

    private var lastAnimView: ImageView? = null
    private var styledPlayerView: StyledPlayerView? = null
    private var lastVideoUrl = ""

    lateinit var audioExoPlayer: m1
    lateinit var videoExoPlayer: m1
    private var mLastCoverLayout: ExoCoverLayout? = null

    var playClass = 0
    var isGoVideoFullScreen = false

    private lateinit var mVideoEventListener: c1.a
    private lateinit var mAudioEventListener: c1.a
    /**
     * Set by playMultiply and cleared by the next playSingle. While true, playSingle always
     * reloads, even when the key matches lastVideoUrl, because the player then holds a list.
     */
    private var hasPlayMult = false

    private lateinit var mVideoEventLogger: l
    private lateinit var mAudioEventLogger: l

    @SuppressLint("InflateParams")
    private fun initVideoPlayer(context: Context, trackSelector: DefaultTrackSelector) {
        // 新建一个ExoPlayer
        videoExoPlayer = m1.b(context).apply {
            w(trackSelector)
            v(false)
        }.u().apply {
            // 单个媒体循环播放
            setRepeatMode(1)
        }
        mVideoEventLogger = l(trackSelector)
// 输出ExoPlayer的一些事件
        videoExoPlayer.J0(mVideoEventLogger)

        mVideoEventListener = object : c1.a {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // 播放到媒体末尾时回到开头
                if (reason == 5) {
                    videoExoPlayer.a0(0)
                }
                // Posted on every change, including after the reason-5 branch.
                c.c().k(PlayStateChangeEvent())
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    // 缓冲，此时用于隐藏视频封面的view
                    c1.STATE_BUFFERING -> mLastCoverLayout?.showBuffering()
                    // 加载结束
                    c1.STATE_READY -> mLastCoverLayout?.showReady()
                }
            }
        }
// 设置ExoPlayer的事件监听
        videoExoPlayer.q(mVideoEventListener)
        // With a null root the view has no parent until switchSeamless adds it.
        val view = LayoutInflater.from(context).inflate(R.layout.exo_styled_player_view_layout, null)
        styledPlayerView = view.findViewById<StyledPlayerView>(R.id.spv)
        styledPlayerView?.player = videoExoPlayer
        styledPlayerView?.setControllerOnFullScreenModeChangedListener(object :
            StyledPlayerControlView.d {
            override fun onFullScreenModeChanged(isFullScreen: Boolean) {
                // Carries lastVideoUrl so receivers know which video changed mode. It is empty
                // after release.
                c.c().k(PlayVideoFullScreenEvent(isFullScreen, lastVideoUrl))
            }
        })
        styledPlayerView?.setOnClickListener { c.c().k(PlayStateChangeEvent()) }
    }

    private fun initAudioPlayer(context: Context, trackSelector: DefaultTrackSelector) {
        audioExoPlayer = m1.b(context).apply {
            w(trackSelector)
        }.u()
        mAudioEventLogger = l(trackSelector, "EventLogger_Audio")
// 输出ExoPlayer的一些事件
        audioExoPlayer.J0(mAudioEventLogger)
        mAudioEventListener = object : c1.a {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // 加载结束
                    c1.STATE_READY -> {
                        lastAnimView?.let {
                            val drawable = it.drawable
                            // Only AnimationDrawable images animate. Other drawables are left as
                            // they are.
                            if (drawable is AnimationDrawable) {
                                drawable.start()
                            }
                        }
                    }
                    // 结束事件
                    c1.STATE_ENDED -> {
                        lastAnimView?.let {
                            stopAudioAnim(it)
                        }
                        c.c().k(PlayAudioFinishEvent())
                    }
                }
            }
        }
// 设置ExoPlayer的事件监听
        audioExoPlayer.q(mAudioEventListener)
    }

    private fun releaseVideoPlayer() {
        // Cleared so that a playSingle after re-init never matches an old key.
        lastVideoUrl = ""
        videoExoPlayer.V0(mVideoEventLogger)
        videoExoPlayer.v(mVideoEventListener)
        videoExoPlayer.U0()
        styledPlayerView?.let {
            it.player = null
            // After release switchSeamless finds no view, so init must run again before video is
            // shown.
            styledPlayerView = null
        }
        mLastCoverLayout?.let {
            mLastCoverLayout = null
        }
    }

    private fun releaseAudioPlayer() {
        audioExoPlayer.V0(mAudioEventLogger)
        audioExoPlayer.v(mAudioEventListener)
        audioExoPlayer.U0()
        lastAnimView?.let {
            stopAudioAnim(it)
            lastAnimView = null
        }
    }

    fun init(context: Context) {
        // 新建ExoPlayer配置信息，采用默认的
        val trackSelector = DefaultTrackSelector(context.applicationContext)
        // 初始化视频
        initVideoPlayer(context, trackSelector)
        // 初始化音效
        initAudioPlayer(context, trackSelector)
    }

    /**
     * freedom 是否释放对父布局的绑定
     **/
    fun pauseVideo(freedom: Boolean = true) {
        // Detaching leaves the view without a parent. The next switchSeamless then adds it even to
        // the same container. Without detaching, that call returns early.
        if (freedom) {
            styledPlayerView?.let {
                (it.parent as ViewGroup?)?.removeView(it)
            }
            mLastCoverLayout?.let {
                mLastCoverLayout = null
            }
        }
        videoExoPlayer.Y()
    }

    /**
     * Both steps share one try, so a failure in the video step skips the audio step. Calling this
     * before init throws on a lateinit property, and the exception is caught and logged here.
     */
    fun release() {
        try {
            releaseVideoPlayer()
            releaseAudioPlayer()
        } catch (e: Exception) {
            Log.d(TAG, "release exception: ${e.message}")
        }
    }

    /**
     * Rewinds to frame 0 and always clears lastAnimView, whichever view was passed.
     */
    private fun stopAudioAnim(view: ImageView) {
        view.drawable.let {
            if (it is AnimationDrawable) {
                it.stop()
                it.selectDrawable(0)
            }
        }
        lastAnimView = null
    }

    private fun switchSeamless(
        newContainer: ViewGroup,
        showController: Boolean = true,
        fillScreen: Boolean = true,
        layout: ExoCoverLayout? = null,
    ) {
        // The old cover is set idle even when the same layout is passed again.
        mLastCoverLayout?.showIdle()
        mLastCoverLayout = layout
        styledPlayerView?.let {
            if (fillScreen) {
                // 拉伸填满
                it.resizeMode = 3
            } else {
                // 按比例适配
                it.resizeMode = 0
            }
            it.useController = showController
            val oldParent = it.parent
            if (oldParent == null) {
                newContainer.addView(it)
            } else {
                val parent = oldParent as ViewGroup
                if (parent != newContainer) {
                    parent.removeView(it)
                    newContainer.addView(it)
                } else {
                    // Same container means nothing to move. Resize mode, controller and cover
                    // layout were already applied above.
                    return
                }
            }
        }
    }

    fun stopPlayAudio() {
        audioExoPlayer.Y()
        audioExoPlayer.a0(0)
        lastAnimView?.let {
            stopAudioAnim(it)
        }
    }

    fun playAudio(mediaItem: r0, view: ImageView? = null, playWhenReady: Boolean = true) {
        // The old animation is stopped only for a different view, and null counts as different.
        // The same view keeps its animation, and STATE_READY starts it again.
        if (view != lastAnimView) {
            lastAnimView?.let {
                stopAudioAnim(it)
            }
            lastAnimView = view
        }
        audioExoPlayer.b0(mediaItem)
        audioExoPlayer.T0()
        audioExoPlayer.a0(0)
        audioExoPlayer.A(playWhenReady)
    }

    /**
     * 同一个视频传不同的ul多场景使用,
     * 播放多个视频, 首个视频地址,多个视频源数组, 目标容器, 是否立即播放
     **/
    fun playMultiply(
        originVideoUrl: String,
        mediaItemList: MutableList<r0>,
        newContainer: ViewGroup,
        playWhenReady: Boolean,
        index: Int = 0
    ) {
        // Uses the defaults: controller shown, fill mode, no cover. The previous cover is set idle
        // and dropped.
        switchSeamless(newContainer)
        videoExoPlayer.c0(mediaItemList)
        videoExoPlayer.T0()
        videoExoPlayer.g(index, 0)
        videoExoPlayer.A(playWhenReady)
        // The list's key is recorded for full-screen events. hasPlayMult still forces the next
        // playSingle to reload.
        lastVideoUrl = originVideoUrl
        hasPlayMult = true
    }

    /**
     * 播放单个视频,
     * 视频源,, 目标容器, 视频布局, 是否立即播放, 是否填满容器, 是否显示默认控制器
     **/
    fun playSingle(
        mediaItem: r0,
        newContainer: ViewGroup,
        layout: ExoCoverLayout? = null,
        playWhenReady: Boolean = false,
        fillScreen: Boolean = true,//非全屏把这个值置入false
        showController: Boolean = true,//非全屏把这个值置入false
    ) {
        switchSeamless(newContainer, showController, fillScreen, layout)
        if (hasPlayMult) {
            videoExoPlayer.b0(mediaItem)
            videoExoPlayer.T0()
            videoExoPlayer.a0(0)
            videoExoPlayer.A(playWhenReady)
            hasPlayMult = false
        } else {
            // Same key as last time means no reload. Only the play flag changes, so position and
            // buffer are kept.
            if (lastVideoUrl == mediaItem.a) {
                videoExoPlayer.A(playWhenReady)
            } else {
                videoExoPlayer.b0(mediaItem)
                videoExoPlayer.T0()
                videoExoPlayer.a0(0)
                videoExoPlayer.A(playWhenReady)
            }
        }
        lastVideoUrl = mediaItem.a
    }

    fun togglePauseAndPlay() {
        videoExoPlayer.A(!videoExoPlayer.isPlaying)
    }
}
