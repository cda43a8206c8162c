/*
 * Plays one video URL full screen in landscape through the shared ExoPlayerManager, with the
 * system bars hidden. onCreate marks the manager as in full screen, reads the "url" extra and
 * plays it into the layout's container and cover view. onPause clears that mark and pauses the
 * video. The screen closes on a back tap or when a PlayVideoFullScreenEvent arrives, and the
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.altetor.client.ui.video

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.MediaItem
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.util.ActivityNavigator
import com.melvarex.base.av.ExoPlayerManager
import com.melvarex.base.av.cover.ExoCoverLayout
import com.melvarex.base.bean.PlayVideoFullScreenEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 播放视频全面屏 界面
 */
class VideoFulllScreenActivity: ShellBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_exoplayer_fullscreen

    private var videoUrl = ""

    override fun needLandSpace(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before playSingle runs, and reset to false again in onPause.
        ExoPlayerManager.instance.setGoVideoFullScreen(true)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // Missing extras or a missing "url" key leave videoUrl at its empty default.
        intent.extras?.let {
            videoUrl = it.getString("url", "")
        }
        ExoPlayerManager.instance.playSingle(
            MediaItem.fromUri(videoUrl),
            findViewById<FrameLayout>(R.id.exo_container),
            findViewById<ExoCoverLayout>(R.id.ecl), true, false, true
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            ActivityNavigator.closeActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posted it, so closing the activity
     * here runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayVideoFullScreenEvent) {
        ActivityNavigator.closeActivity(this)
    }

    override fun onPause() {
        super.onPause()
        ExoPlayerManager.instance.setGoVideoFullScreen(false)
        ExoPlayerManager.instance.pauseVideo(true)
    }
}
