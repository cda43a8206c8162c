package com.client.ytkorean.library_base.media

import android.view.ViewGroup
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The app's media players as one object (not an Application): the shared video player and the
 * audio player of ExoPlayerManager, made on first use. The page type says which page owns the
 * video player now (the same value as ExoPlayerManager.resizeMode, which the other pages set);
 * pages compare it before acting on the player's full-screen events.
 */
class App private constructor() {

    companion object {
        private val INSTANCE: App by lazy { App() }

        @JvmStatic
        fun getInstance(): App = INSTANCE
    }

    private val manager: ExoPlayerManager
        get() = ExoPlayerManager.getInstance().also {
            if (!it.hasVideoPlayer()) {
                it.init(BaseApplication.getContext())
            }
        }

    private var autoPlay = false
    private val audioPlayer = AudioPlayer()

    fun getVideoPlayer(): SimpleExoPlayer = manager.videoPlayer

    fun getAudioPlayer(): AudioPlayer = audioPlayer

    /**
     * Shows the shared video player in container and loads mediaItem into it (see
     * ExoPlayerManager.playVideo); it plays when playWhenReady, or when auto play is on.
     */
    fun loadVideo(mediaItem: MediaItem, container: ViewGroup, coverLayout: ExoCoverLayout?,
                  playWhenReady: Boolean, reset: Boolean, isOwn: Boolean, originUrl: String) {
        manager.playVideo(mediaItem, container, coverLayout, playWhenReady || autoPlay, reset, isOwn, originUrl)
    }

    /** Stops the audio player and rewinds it. */
    fun stopAudio() {
        val current = ExoPlayerManager.getInstance()
        if (current.hasVideoPlayer()) {
            current.resetAudio()
        }
    }

    /** Whether videos loaded by loadVideo start by themselves. */
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun isFullScreen(): Boolean = ExoPlayerManager.getInstance().isFullScreen

    fun getPageType(): Int = ExoPlayerManager.getInstance().resizeMode

    fun setPageType(pageType: Int) {
        ExoPlayerManager.getInstance().resizeMode = pageType
    }

    /**
     * The audio player as the pages use it: listeners, and play(url) for one sound from its
     * start.
     */
    inner class AudioPlayer {
        fun addListener(listener: Player.EventListener) {
            manager.audioPlayer.addListener(listener)
        }

        fun removeListener(listener: Player.EventListener) {
            manager.audioPlayer.removeListener(listener)
        }

        /** Plays the sound at url from its start; an empty url does nothing. */
        fun play(url: String?) {
            if (url.isNullOrEmpty()) return
            manager.playAudio(MediaItem.fromUri(url))
        }
    }
}
