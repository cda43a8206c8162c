/*
 * Plays one video in landscape, immersive mode through the shared ExoPlayerManager and shows
 * English and Chinese subtitles over it. initView reads the URL, course id, lesson id and video id
 * from the intent extras. Each onResume attaches that URL and this screen's container to the
 * manager, and each onPause hides it, so the player is re-bound whenever the screen comes back.
 * For a non-zero video id, loadVideo fetches captions through the view model and scheduleCaptions
 * polls the player position to choose the line to show. onDestroy stops the polling, clears the
 * manager's full-screen flag and hides the video.
 */
package com.altetor.client.ui.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.google.android.exoplayer2.MediaItem
import com.altetor.client.R
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.ResultState
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesTreeLandscapeActivity
import com.altetor.client.vm.PlayVideoActivityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_video_full_screen_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFullScreenActivity : ShellBaseActivity(){

    /**
     * Caption list from the view model, assigned only on a successful load, so it stays
     * uninitialized when videoId is 0.
     */
    private lateinit var mList: ArrayList<DubSrtBean>
    private var videoUrl = "" //视频路径
    private var lessonsId = "" //重点课程id
    private var courseId = "" //课程id
    /**
     * Zero means no caption request is made; it is also what getInt returns when the "videoid"
     * extra is absent.
     */
    private var videoId = 0
    /**
     * Holds the 10 ms polling subscription so onDestroy can cancel it; it stays null until
     * captions arrive.
     */
    private var captionDisposable: Disposable? = null

    private val viewModelLazy : Lazy<PlayVideoActivityViewModel> = viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_video_full_screen_layout
    }


    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横屏
        // Set before playback begins and reset to false in onDestroy.
        ExoPlayerManager.getInstance().isFullScreen = true
        StatusBarUtil.setImmersionMode(mActivity)
        intent.extras?.apply {
            videoUrl = getString("url") ?: ""
            courseId = getString("COURSE_ID") ?: ""
            lessonsId = getString("LESSONS_ID") ?: ""
            videoId = getInt("videoid")
        }
        //加载视频数据
        loadVideo()

        //返回
        iv_back.setOnClickListener { v: View? ->
            NavigationUtils.finishLayout(this@VideoFullScreenActivity)
        }

        //重点课程跳转
        if (!TextUtils.isEmpty(lessonsId) && !TextUtils.isEmpty(courseId)) {
            // The tree button appears only when both the lesson id and the course id are
            // non-empty; otherwise it keeps its layout visibility.
            bt_tree.visibility = View.VISIBLE
            bt_tree.setOnClickListener {
                SpecialCoursesTreeLandscapeActivity.start(context, lessonsId, courseId)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        captionDisposable?.dispose()
        ExoPlayerManager.getInstance().isFullScreen = false
        ExoPlayerManager.getInstance().hideVideo(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoSource) {
        NavigationUtils.finishLayout(this)
    }


    override fun onPause() {
        super.onPause()
        ExoPlayerManager.getInstance().videoPlayer.isPlaying
        ExoPlayerManager.getInstance().hideVideo()
    }


    override fun onResume() {
        super.onResume()
        // Playback is attached only when the layout's player container view was found.
        if (exo_container != null) {
            ExoPlayerManager.getInstance().playVideo(
                MediaItem.fromUri(videoUrl),
                exo_container,
                ecl,
                true,
                false,
                true
            )
        }
    }


    private fun loadVideo(){
        if (videoId == 0) {
            return
        }
        // The observer is tied to this activity's lifecycle, so results arriving after destruction
        // are not delivered.
        viewModelLazy.value.getPageData(videoId).observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    mList = it.result.captions as ArrayList<DubSrtBean>
                    scheduleCaptions(mList)
                }
                is ResultState.ERROR -> {
                    Toast.makeText(this@VideoFullScreenActivity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.COMPLETE -> {
                }
            }
        })
    }


    /**
     * 对字幕Bean集合进行时间调度 去判定当前时间是否有该显示的字幕
     */
    @SuppressLint("CheckResult")
    private fun scheduleCaptions(captions: java.util.ArrayList<DubSrtBean>) {
        // Playback is forced on once captions are available, so subtitles and video start
        // together.
        ExoPlayerManager.getInstance().videoPlayer.play()
        ExoPlayerManager.getInstance().videoPlayer.playWhenReady = true
        // Every 10 ms on the main thread, caption times in seconds are scaled by 1000 and compared
        // with the position in milliseconds. For example, a caption with startTime 2 and endTime 5
        // matches positions 2000 to 5000 inclusive. Text is only written when a caption matches,
        // so the last line stays on screen between captions and while paused.
        captionDisposable = Observable.interval(10L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //判定播放器是否正在播放
                if (ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
                    for (i in captions.indices) {
                        val currentPosition = ExoPlayerManager.getInstance().videoPlayer.currentPosition
                        if (captions[i].endTime * 1000 >= currentPosition
                            && currentPosition >= captions[i].startTime * 1000) {
                            tv_srt_en.text = captions[i].enSentence
                            tv_srt_cn.text = captions[i].chSentence
                        }
                    }
                }

            }

    }

}
