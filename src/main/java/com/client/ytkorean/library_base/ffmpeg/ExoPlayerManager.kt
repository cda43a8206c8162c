/*
 * Keeps one process-wide pair of ExoPlayer instances and reports their events over the default
 * EventBus. One is a video player that renders into a single StyledPlayerView, and the other is an
 * audio player that can drive an animated cover image. init must run first, because most methods
 * read the lateinit players: it builds both players on one shared track selector, wires their
 * listeners and inflates the player view. playVideo and playVideoMuted route an item through the
 * application's proxy and move the one player view into the caller's container with
 * attachPlayerView. They reload the item only when its id differs from currentMediaId, while
 * hideVideo, setPlayEnabled and release pause, detach or free the shared state.
 */
package com.client.ytkorean.library_base.ffmpeg

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.client.ytkorean.library_base.R
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.event.AudioPlayEndEvent
import com.client.ytkorean.library_base.event.CountHolder
import com.client.ytkorean.library_base.event.PlayerActionEvent
import com.client.ytkorean.library_base.event.RangeHolder
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.TimeUtil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoListener
import org.greenrobot.eventbus.EventBus

class ExoPlayerManager {

    companion object {
        private const val TAG = "ExoPlayerManager"
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls to
         * getInstance still share one manager.
         */
        private val instance: Lazy<ExoPlayerManager> =
            lazy { ExoPlayerManager() }

        @JvmStatic
        fun getInstance(): ExoPlayerManager {
            return instance.value
        }
    }

    /**
     * Built once in initVideoPlayer and not replaced afterwards; its internal visibility lets
     * other classes in this module drive it directly.
     */
    internal lateinit var videoExoPlayer: SimpleExoPlayer
    private lateinit var mVideoEventListener: Player.EventListener
    private lateinit var mVideoListener: VideoListener
    private lateinit var mVideoEventLogger: EventLogger
    /**
     * The only view that shows video. attachPlayerView reparents it, so it sits in at most one
     * container at a time.
     */
    private var playerView: StyledPlayerView? = null
    /**
     * When true, the next playVideo or playVideoMuted reloads its item even if the id matches
     * currentMediaId, then clears the flag.
     */
    private var needsReset: Boolean = false
    var isFullScreen = false
    var resizeMode: Int = 0

    lateinit var audioExoPlayer: SimpleExoPlayer
    private var audioCoverImage: ImageView? = null

    /**
     * Cover of the container that currently shows video. The video listener sends it buffering and
     * ready updates, and attachPlayerView sets it back to idle when another cover takes its place.
     */
    private var coverLayout: ExoCoverLayout? = null
    /**
     * Id of the item loaded in the video player, which the play methods compare against to skip a
     * reload; an empty string means nothing is loaded or the next play call must reload.
     */
    private var currentMediaId: String = ""

    /** The shared video player, for callers outside this module's internals. */
    val videoPlayer: SimpleExoPlayer get() = videoExoPlayer

    /** The audio player (the same object as audioExoPlayer). */
    val audioPlayer: SimpleExoPlayer get() = audioExoPlayer

    val videoPosition: Long get() = videoExoPlayer.currentPosition
    val videoDuration: Long get() = videoExoPlayer.duration

    private lateinit var mAudioEventListener: Player.EventListener
    private lateinit var mAudioEventLogger: EventLogger

    /**
     * Listeners and the logger are removed before release(), and then the cover image's animation
     * is stopped and the reference dropped.
     */
    private fun releaseAudio() {
        audioExoPlayer.removeAnalyticsListener(mAudioEventLogger)
        audioExoPlayer.removeListener(mAudioEventListener)
        audioExoPlayer.release()

        audioCoverImage?.let {
            stopAnimation(it)
            audioCoverImage = null
        }
    }

    private fun releaseVideo() {
        // Clearing the id makes the next play call load its item instead of only applying
        // playWhenReady.
        currentMediaId = ""
        videoExoPlayer.run {
            removeAnalyticsListener(mVideoEventLogger)
            removeListener(mVideoEventListener)
            release()
        }

        playerView?.run {
            // The player is detached from the view before the reference is dropped, so the view
            // keeps no released player.
            setPlayer(null)
            playerView = null
        }

        coverLayout?.run {
            coverLayout = null
        }
    }

    /**
     * Only playVideo, playVideoMuted and hideVideo check this. seekVideo, setVideoRepeatMode,
     * resetAudio and the position getters throw UninitializedPropertyAccessException before init.
     */
    fun hasVideoPlayer() = this::videoExoPlayer.isInitialized

    /**
     * releaseVideo runs first; if it throws, for example because init was never called,
     * releaseAudio is skipped and the exception is only logged.
     */
    fun release() {
        try {
            releaseVideo()
            releaseAudio()
        } catch (e: Exception) {
            LogUtil.d(TAG, "release exception: ${e.message}")
        }
    }

    /**
     * Rewinds the audio to zero without releasing it. stopAnimation also clears audioCoverImage,
     * so a later playAudio must pass the image again to animate it.
     */
    fun resetAudio() {
        audioExoPlayer.pause()
        audioExoPlayer.seekTo(0L)
        audioCoverImage?.run {
            stopAnimation(this)
        }
    }

    fun init(context: Context) {
        // The selector is built from the application context and shared by both players, and each
        // EventLogger is created with it.
        val trackSelector = DefaultTrackSelector(context.applicationContext)

        // init video exo player
        initVideoPlayer(context, trackSelector)

        // init audio exo player
        initAudioPlayer(context, trackSelector)
    }

    @SuppressLint("InflateParams")
    private fun initVideoPlayer(context: Context, trackSelector: DefaultTrackSelector) {

        // Pausing at item ends is off; with repeat mode one the current video loops until
        // setVideoRepeatMode or setLooping changes the mode.
        videoExoPlayer =
            SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setPauseAtEndOfMediaItems(false)
                .build()
        // 1: repeat the current item
        videoExoPlayer.setRepeatMode(1)

        mVideoEventLogger = EventLogger(trackSelector)
        videoExoPlayer.addAnalyticsListener(mVideoEventLogger)

        mVideoListener = VideoSizeListener()
        videoExoPlayer.addVideoListener(mVideoListener)

        // Every play/pause change posts PlayerActionEvent, the same event that a click on the
        // player view posts.
        mVideoEventListener = object : Player.EventListener {

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, playbackState)

                EventBus.getDefault().post(PlayerActionEvent())
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // CountHolder carries the raw state on every change. The cover reacts only to
                // buffering and ready, so idle and ended leave it as it is.
                EventBus.getDefault().post(CountHolder(playbackState))
                coverLayout?.run {
                    when (playbackState) {
                        // buffering
                        2 -> {
                            showBuffering()
                        }
                        // ready
                        3 -> {
                            showReady()
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
                LogUtil.d(TAG, "onPositionDiscontinuity:${TimeUtil.getFormatHMS(videoExoPlayer.currentPosition)}")
            }

            override fun onSeekProcessed() {
                super.onSeekProcessed()
                LogUtil.d(TAG, "onSeekProcessed:${TimeUtil.getFormatHMS(videoExoPlayer.currentPosition)}")
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray
            ) {
                super.onTracksChanged(trackGroups, trackSelections)
                LogUtil.d(TAG, "onTracksChanged:${TimeUtil.getFormatHMS(videoExoPlayer.currentPosition)}")
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                LogUtil.d(TAG, "onTimelineChanged:${TimeUtil.getFormatHMS(videoExoPlayer.currentPosition)}")
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                LogUtil.d(TAG, "onIsLoadingChanged:$isLoading")
            }
        }

        videoExoPlayer.addListener(mVideoEventListener)
        // Prepared here with no media item; each play method sets an item and prepares again.
        videoExoPlayer.prepare()

        // Inflated without a parent, so attachPlayerView can add the view to whichever container
        // asks first.
        val layout = LayoutInflater.from(context).inflate(R.layout.exo_styled_player_view_layout, null)
        playerView = layout.findViewById(R.id.spv)

        playerView?.run {
            setPlayer(videoExoPlayer)
        }
        // Full-screen toggles post VideoSource with currentMediaId, which is empty after
        // releaseVideo or after a play call given an originUrl.
        playerView?.setControllerOnFullScreenModeChangedListener(object :
            StyledPlayerControlView.OnFullScreenModeChangedListener {
            override fun onFullScreenModeChanged(isFullScreen: Boolean) {

                EventBus.getDefault().apply {
                    post(
                        VideoSource(
                            isFullScreen,
                            currentMediaId
                        )
                    )
                }
            }
        })

        playerView?.setOnClickListener(PlayerClickListener)
    }

    private fun initAudioPlayer(context: Context, trackSelector: DefaultTrackSelector) {
        audioExoPlayer =
            SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
        mAudioEventLogger = EventLogger(trackSelector, "EventLogger_Audio")
        audioExoPlayer.addAnalyticsListener(mAudioEventLogger)

        // Only ready and ended are handled: ready starts the cover's frame animation, and ended
        // stops it and posts AudioPlayEndEvent; buffering and idle do nothing.
        mAudioEventListener = object : Player.EventListener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // ready
                    3 -> {
                        audioCoverImage?.run {
                            val animation = this.drawable
                            if (animation is AnimationDrawable) {
                                animation.start()
                            }
                        }
                    }
                    // ended
                    4 -> {
                        audioCoverImage?.run {
                            // stopAnimation clears audioCoverImage, so after an item ends the
                            // image must be passed to playAudio again to animate.
                            stopAnimation(this)
                        }

                        EventBus.getDefault().apply {
                            post(AudioPlayEndEvent())
                        }
                    }
                }
            }
        }

        audioExoPlayer.addListener(mAudioEventListener)
    }

    private object PlayerClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().apply {
                post(PlayerActionEvent())
            }
        }
    }

    fun playAudio(mediaItem: MediaItem, audioImage: ImageView? = null, playWhenReady: Boolean = true) {

        // Example: after playing with image A, a call with image B stops A, rewinds it to frame 0
        // and makes B the cover. Passing A again leaves its animation running, and passing null
        // stops A and leaves no cover.
        if (audioImage != audioCoverImage) {
            audioCoverImage?.run {
                stopAnimation(this)
            }
            audioCoverImage = audioImage
        }
        audioExoPlayer.apply {
            // Each call loads the item afresh and starts at zero. The cover starts animating on
            // the ready state, which arrives whether or not playWhenReady is set.
            setMediaItem(mediaItem)
            prepare()
            seekTo(0L)
            setPlayWhenReady(playWhenReady)
        }
    }

    fun setVideoRepeatMode(
        repeatMode: Int
    ) {
        videoExoPlayer.run {
            setRepeatMode(repeatMode)
        }
    }

    /**
     * Stops a frame animation and shows its first frame, and leaves any other drawable alone.
     * audioCoverImage is cleared even when the given view is not the current cover.
     */
    private fun stopAnimation(it: ImageView) {
        (it.drawable as? AnimationDrawable)?.run {
            stop()
            selectDrawable(0)
        }
        audioCoverImage = null
    }

    /** The item's id: its URL when it has none (ExoPlayer 2.14 gives an item made with fromUri an empty id). */
    private fun idOf(mediaItem: MediaItem): String =
        mediaItem.mediaId.ifEmpty { mediaItem.playbackProperties?.uri?.toString() ?: "" }

    fun seekVideo(position: Long) {
        videoExoPlayer.seekTo(position)
    }

    /**
     * Shows a video with sound in newContainer. isOwn decides whether the controller is usable,
     * and reset picks fill scaling over fit.
     */
    fun playVideo(
        mediaItem: MediaItem,
        newContainer: ViewGroup,
        coverLayout: ExoCoverLayout? = null,
        playWhenReady: Boolean = false,
        reset: Boolean = true,
        isOwn: Boolean = true,
        originUrl: String = ""
    ) {
        if (!hasVideoPlayer()) {
            return
        }
        val mediaId = idOf(mediaItem)
        val mediaBuilder = mediaItem.buildUpon()

        val proxyCacheServer =
            BaseApplication.getInstance().getProxy()

        // The id from idOf is passed to the application's proxy server, and the URL it returns
        // replaces the item's URI, so the player reads the proxied address.
        val proxyUrl: String? = proxyCacheServer?.getProxyUrl(mediaId)
        mediaBuilder.setUri(proxyUrl!!)
        val proxiedItem = mediaBuilder.build()
        attachPlayerView(
            newContainer,
            isOwn,
            // 3: fill, 0: fit
            when (reset) {
                true -> 3
                else -> 0
            },
            coverLayout
        )
        // Three cases follow. A pending reset reloads the item; an id equal to currentMediaId only
        // applies playWhenReady and keeps the position; any other id loads the proxied item from
        // zero. Example: a second call for id X with no originUrl resumes X where it was.
        when (needsReset) {
            true -> {
                videoExoPlayer.apply {
                    setMediaItem(proxiedItem)
                    prepare()
                    seekTo(0L)
                    setPlayWhenReady(playWhenReady)
                    needsReset = false
                }
            }
            else -> {
                when (currentMediaId == mediaId) {
                    true -> {
                        videoExoPlayer.apply {
                            setPlayWhenReady(playWhenReady)
                        }
                    }
                    else -> {
                        videoExoPlayer.apply {
                            setMediaItem(proxiedItem)
                            prepare()
                            seekTo(0L)
                            setPlayWhenReady(playWhenReady)
                        }
                    }
                }
            }
        }

        // With an originUrl the id is cleared, so a following call with the same item reloads it
        // from zero instead of resuming.
        currentMediaId = if (originUrl.isEmpty()) mediaId else ""

        videoExoPlayer.run {
            // Full volume restores the sound that an earlier playVideoMuted set to zero.
            setVolume(1.0f)
        }
    }

    /**
     * Follows the same loading rules as playVideo, but the video is muted and has no controller.
     * isAutoPlay acts as playWhenReady, and playWhenCreate is passed as the controller flag, which
     * setUseController(false) at the end overrides.
     */
    fun playVideoMuted(
        playVideo: Boolean,
        mediaItem: MediaItem,
        newContainer: ViewGroup,
        coverLayout: ExoCoverLayout?,
        isAutoPlay: Boolean,
        reset: Boolean,
        playWhenCreate: Boolean,
        originUrl: String
    ) {
        if (!hasVideoPlayer()) {
            return
        }
        val mediaId = idOf(mediaItem)
        val mediaBuilder = mediaItem.buildUpon()

        val proxyCacheServer =
            BaseApplication.getInstance().getProxy()

        val proxyUrl: String? = proxyCacheServer?.getProxyUrl(mediaId)
        mediaBuilder.setUri(proxyUrl!!)
        val proxiedItem = mediaBuilder.build()

        attachPlayerView(
            newContainer,
            playWhenCreate,
            // 3: fill, 0: fit
            when (reset) {
                true -> 3
                else -> 0
            },
            coverLayout
        )

        when (needsReset) {
            true -> {
                videoExoPlayer.apply {
                    setMediaItem(proxiedItem)
                    prepare()
                    seekTo(0L)
                    setPlayWhenReady(isAutoPlay)
                    needsReset = false
                }
            }
            else -> {
                when (currentMediaId == mediaId) {
                    true -> {
                        videoExoPlayer.apply {
                            setPlayWhenReady(isAutoPlay)
                        }
                    }
                    else -> {
                        videoExoPlayer.apply {
                            setMediaItem(proxiedItem)
                            prepare()
                            seekTo(0L)
                            setPlayWhenReady(isAutoPlay)
                        }
                    }
                }
            }
        }

        currentMediaId = if (originUrl.isEmpty()) mediaId else ""

        videoExoPlayer.run {
            setVolume(0.0f)
        }
        playerView?.run {
            setUseController(false)
        }
    }

    /**
     * 添加videoContainerView
     */
    fun attachPlayerView(
        newContainer: ViewGroup,
        isOwn: Boolean,
        resizeMode: Int,
        coverLayout: ExoCoverLayout?
    ) {

        // The old cover returns to idle before the new one is stored, so only the current
        // container's cover shows buffering or ready. The resizeMode argument goes to the view;
        // the class's resizeMode property stays unchanged.
        this.coverLayout?.run {
            showIdle()
        }
        this.coverLayout = coverLayout
        playerView?.run {
            setResizeMode(resizeMode)
            useController = isOwn
            // The view is moved only when its parent differs. If it already sits in newContainer
            // nothing is re-added, and a view with no parent is simply added.
            this.parent?.let {
                val oldParent = it as ViewGroup
                if (oldParent != newContainer) {
                    oldParent.removeView(this)
                    newContainer.addView(this)
                }
            } ?: newContainer.addView(this)
        }
    }

    fun hideVideo(requestLayout: Boolean = true) {
        // When true, the view leaves its container and the cover reference is dropped without
        // being set back to idle.
        if (requestLayout) {
            playerView?.run {
                this.parent?.let {
                    (it as ViewGroup).removeView(this)
                }
            }
            coverLayout?.run {
                coverLayout = null
            }
        }
        // This runs whether or not the view was detached. With requestLayout false, the view and
        // cover stay in place. Before init there is nothing to pause.
        if (hasVideoPlayer()) videoExoPlayer.pause()
    }

    /** How the current screen plays: 0 one video on its own page, 1 (the default) videos in a list. */
    var playMode = 1

    /** A screen that leaves the front turns playing off: the video pauses. */
    fun setPlayEnabled(enabled: Boolean) {
        // Passing true does nothing; playback resumes only through the player itself, for example
        // a play call.
        if (!enabled && hasVideoPlayer()) videoExoPlayer.pause()
    }

    fun setLooping(looping: Boolean) {
        // Before init this does nothing, whereas a direct setVideoRepeatMode call would throw.
        if (hasVideoPlayer()) setVideoRepeatMode(if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
    }

    /*
    * 监听视频尺寸的改变
    * */
    class VideoSizeListener : VideoListener {
        /**
         * Each size report posts RangeHolder(width, height); rotation and pixel ratio are only
         * passed on to the super call.
         */
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unAppliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            super.onVideoSizeChanged(
                width,
                height,
                unAppliedRotationDegrees,
                pixelWidthHeightRatio
            )

            LogUtil.d(TAG, "width:$width")
            LogUtil.d(TAG, "height:$height")
            EventBus.getDefault().apply {
                post(RangeHolder(width, height))
            }
        }
    }
}
