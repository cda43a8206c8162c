/*
 * Manages one looping video player and one audio player and moves a single inflated player view
 * between containers, all through a shared lazily created instance. init must run first, because
 * it builds both players and their listeners, and every other public method touches those lateinit
 * players. Video calls go through switchSeamless to reparent the view and swap the cover layout
 * before new media is loaded. lastVideoUrl and hasPlayMult together decide whether playSingle
 * reloads media or only resumes. State changes reach the rest of the app as EventBus posts rather
 * than callbacks.
 */
package com.melvarex.base.av

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.melvarex.base.R
import com.melvarex.base.av.cover.ExoCoverLayout
import com.melvarex.base.bean.PlayAudioFinishEvent
import com.melvarex.base.bean.PlayStateChangeEvent
import com.melvarex.base.bean.PlayVideoFullScreenEvent

import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class ExoPlayerManager {

    companion object {
        private const val TAG = "ExoPlayerManager"

        /**
         * Kotlin's default lazy is synchronized, so the manager is created once, on first access,
         * and shared by every caller.
         */
        val instance: ExoPlayerManager by lazy {
            ExoPlayerManager()
        }
    }

    /**
     * ImageView whose AnimationDrawable follows audio playback; it is cleared whenever its
     * animation is stopped.
     */
    private var lastAnimView: ImageView? = null
    private var styledPlayerView: StyledPlayerView? = null
    /**
     * Holds the mediaId of the last single video or the original URL passed to playMultiply;
     * playSingle compares against it, and release resets it to empty.
     */
    private var lastVideoUrl = ""

    lateinit var audioExoPlayer: SimpleExoPlayer
    lateinit var videoExoPlayer: SimpleExoPlayer
    private var mLastCoverLayout: ExoCoverLayout? = null

    var playClass = 0
    var isGoVideoFullScreen = false

    private lateinit var mVideoEventListener: Player.EventListener
    private lateinit var mAudioEventListener: Player.EventListener
    /**
     * Set by playMultiply so the next playSingle always reloads, even when the mediaId matches
     * lastVideoUrl.
     */
    private var hasPlayMult = false

    private lateinit var mVideoEventLogger: EventLogger
    private lateinit var mAudioEventLogger: EventLogger

    /**
     * Builds the video player and its event wiring, then inflates the player view with no parent,
     * so nothing shows until switchSeamless adds it to a container.
     */
    @SuppressLint("InflateParams")
    private fun initVideoPlayer(context: Context, trackSelector: DefaultTrackSelector) {
        // 新建一个ExoPlayer
        videoExoPlayer = SimpleExoPlayer.Builder(context).apply {
            setTrackSelector(trackSelector)
            setPauseAtEndOfMediaItems(false)
        }.build().apply {
            // 单个媒体循环播放
            setRepeatMode(1)
        }
        mVideoEventLogger = EventLogger(trackSelector)
// 输出ExoPlayer的一些事件
        videoExoPlayer.addAnalyticsListener(mVideoEventLogger)

        mVideoEventListener = object : Player.EventListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // 播放到媒体末尾时回到开头
                if (reason == 5) {
                    videoExoPlayer.seekTo(0)
                }
                // Posted on every play/pause change, whatever the reason, so subscribers can
                // refresh their play button.
                EventBus.getDefault().post(PlayStateChangeEvent())
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    // 缓冲，此时用于隐藏视频封面的view
                    Player.STATE_BUFFERING -> mLastCoverLayout?.showBuffering()
                    // 加载结束
                    Player.STATE_READY -> mLastCoverLayout?.showReady()
                }
            }
        }
// 设置ExoPlayer的事件监听
        videoExoPlayer.addListener(mVideoEventListener)
        val view = LayoutInflater.from(context).inflate(R.layout.exo_styled_player_view_layout, null)
        styledPlayerView = view.findViewById<StyledPlayerView>(R.id.spv)
        styledPlayerView?.player = videoExoPlayer
        styledPlayerView?.setControllerOnFullScreenModeChangedListener(object :
            StyledPlayerControlView.OnFullScreenModeChangedListener {
            override fun onFullScreenModeChanged(isFullScreen: Boolean) {
                // lastVideoUrl is sent with the flag so the full-screen handler knows which video
                // to keep playing.
                EventBus.getDefault().post(PlayVideoFullScreenEvent(isFullScreen, lastVideoUrl))
            }
        })
        // Tapping the view posts the same state event but does not itself toggle playback.
        styledPlayerView?.setOnClickListener { EventBus.getDefault().post(PlayStateChangeEvent()) }
    }

    /**
     * No repeat mode is set here, unlike video, so audio reaches STATE_ENDED and the finish event
     * below can fire.
     */
    private fun initAudioPlayer(context: Context, trackSelector: DefaultTrackSelector) {
        audioExoPlayer = SimpleExoPlayer.Builder(context).apply {
            setTrackSelector(trackSelector)
        }.build()
        mAudioEventLogger = EventLogger(trackSelector, "EventLogger_Audio")
// 输出ExoPlayer的一些事件
        audioExoPlayer.addAnalyticsListener(mAudioEventLogger)
        mAudioEventListener = object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // 加载结束
                    Player.STATE_READY -> {
                        // The animation starts only once audio is ready, not when playAudio is
                        // called, so buffering shows a still frame.
                        lastAnimView?.let {
                            val drawable = it.drawable
                            if (drawable is AnimationDrawable) {
                                drawable.start()
                            }
                        }
                    }
                    // 结束事件
                    Player.STATE_ENDED -> {
                        lastAnimView?.let {
                            stopAudioAnim(it)
                        }
                        // stopAudioAnim above has already cleared lastAnimView, so the next
                        // playAudio with the same view registers it again.
                        EventBus.getDefault().post(PlayAudioFinishEvent())
                    }
                }
            }
        }
// 设置ExoPlayer的事件监听
        audioExoPlayer.addListener(mAudioEventListener)
    }

    /**
     * Listeners are detached before release so no callbacks reach cover or view fields while they
     * are being cleared.
     */
    private fun releaseVideoPlayer() {
        lastVideoUrl = ""
        videoExoPlayer.removeAnalyticsListener(mVideoEventLogger)
        videoExoPlayer.removeListener(mVideoEventListener)
        videoExoPlayer.release()
        styledPlayerView?.let {
            it.player = null
            styledPlayerView = null
        }
        mLastCoverLayout?.let {
            mLastCoverLayout = null
        }
    }

    private fun releaseAudioPlayer() {
        audioExoPlayer.removeAnalyticsListener(mAudioEventLogger)
        audioExoPlayer.removeListener(mAudioEventListener)
        audioExoPlayer.release()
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
        // Detaching the view leaves it free for the next switchSeamless, and dropping the cover
        // layout stops buffering and ready states from reaching it.
        if (freedom) {
            styledPlayerView?.let {
                (it.parent as ViewGroup?)?.removeView(it)
            }
            mLastCoverLayout?.let {
                mLastCoverLayout = null
            }
        }
        videoExoPlayer.pause()
    }

    fun release() {
        // If init never ran, reading a lateinit player throws
        // UninitializedPropertyAccessException, which is caught and logged here.
        try {
            releaseVideoPlayer()
            releaseAudioPlayer()
        } catch (e: Exception) {
            Log.d(TAG, "release exception: ${e.message}")
        }
    }

    /**
     * Stops the animation and resets it to its first frame, so a stopped icon always looks the
     * same.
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
        // The previous cover is returned to idle before the new one replaces it, so only the
        // active container shows buffering or ready states.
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
            // Example: the view is in container A and B is passed, so it is removed from A and
            // added to B; if it is passed A again, nothing is re-added.
            val oldParent = it.parent
            if (oldParent == null) {
                newContainer.addView(it)
            } else {
                val parent = oldParent as ViewGroup
                if (parent != newContainer) {
                    parent.removeView(it)
                    newContainer.addView(it)
                } else {
                    // Resize mode and controller visibility are already applied before this early
                    // return, so they change even when the container is unchanged.
                    return
                }
            }
        }
    }

    fun stopPlayAudio() {
        audioExoPlayer.pause()
        audioExoPlayer.seekTo(0)
        lastAnimView?.let {
            stopAudioAnim(it)
        }
    }

    /**
     * Each call reloads the media and seeks to the start, so playing the same item twice restarts
     * it rather than resuming.
     */
    fun playAudio(mediaItem: MediaItem, view: ImageView? = null, playWhenReady: Boolean = true) {
        // A different view, or null, stops the previous animation first, so only one icon animates
        // at a time.
        if (view != lastAnimView) {
            lastAnimView?.let {
                stopAudioAnim(it)
            }
            lastAnimView = view
        }
        audioExoPlayer.setMediaItem(mediaItem)
        audioExoPlayer.prepare()
        audioExoPlayer.seekTo(0)
        audioExoPlayer.setPlayWhenReady(playWhenReady)
    }

    /**
     * 同一个视频传不同的ul多场景使用,
     * 播放多个视频, 首个视频地址,多个视频源数组, 目标容器, 是否立即播放
     **/
    fun playMultiply(
        originVideoUrl: String,
        mediaItemList: MutableList<MediaItem>,
        newContainer: ViewGroup,
        playWhenReady: Boolean,
        index: Int = 0
    ) {
        switchSeamless(newContainer)
        videoExoPlayer.setMediaItems(mediaItemList)
        videoExoPlayer.prepare()
        // index picks the item within mediaItemList, and playback starts at its beginning.
        videoExoPlayer.seekTo(index, 0)
        videoExoPlayer.setPlayWhenReady(playWhenReady)
        lastVideoUrl = originVideoUrl
        hasPlayMult = true
    }

    /**
     * 播放单个视频,
     * 视频源,, 目标容器, 视频布局, 是否立即播放, 是否填满容器, 是否显示默认控制器
     **/
    fun playSingle(
        mediaItem: MediaItem,
        newContainer: ViewGroup,
        layout: ExoCoverLayout? = null,
        playWhenReady: Boolean = false,
        fillScreen: Boolean = true,//非全屏把这个值置入false
        showController: Boolean = true,//非全屏把这个值置入false
    ) {
        // A cover layout is used only here; playMultiply calls switchSeamless with no layout, so
        // it clears the current one.
        switchSeamless(newContainer, showController, fillScreen, layout)
        // After a multi-item session the list must be replaced, even when this mediaId matches
        // lastVideoUrl.
        if (hasPlayMult) {
            videoExoPlayer.setMediaItem(mediaItem)
            videoExoPlayer.prepare()
            videoExoPlayer.seekTo(0)
            videoExoPlayer.setPlayWhenReady(playWhenReady)
            hasPlayMult = false
        } else {
            // Same video as last time: playback resumes from its current position without
            // re-preparing, for example after pauseVideo moved the view away.
            if (lastVideoUrl == mediaItem.mediaId) {
                videoExoPlayer.setPlayWhenReady(playWhenReady)
            } else {
                videoExoPlayer.setMediaItem(mediaItem)
                videoExoPlayer.prepare()
                videoExoPlayer.seekTo(0)
                videoExoPlayer.setPlayWhenReady(playWhenReady)
            }
        }
        // Recorded in every branch, so the next call with this item takes the resume path.
        lastVideoUrl = mediaItem.mediaId
    }

    fun togglePauseAndPlay() {
        // Uses isPlaying rather than playWhenReady, so while buffering with playWhenReady true
        // this call sets it to true again instead of pausing.
        videoExoPlayer.setPlayWhenReady(!videoExoPlayer.isPlaying)
    }
}
