/*
 * Each load or tap observes the result of a PlayDubVm call, and showWork rebuilds the screen from
 * the returned PlayDubBean, tags included, then hands the video to the player again. Like and tag
 * taps need a login; without one they open OneLoginActivity and send nothing. Playback goes
 * through the shared ExoPlayerManager, which is created on first use here and paused in onPause.
 */
package com.altetor.client.ui.dub

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.altetor.client.R
import com.altetor.client.bean.PlayDubBean
import com.altetor.client.bean.ResultState
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.vm.PlayDubVm
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.widgets.TitleBar
import com.google.android.exoplayer2.MediaItem

/**
 * One published dubbing work (extra "id"): its video plays, with title, author, score, likes and the quick-comment
 * tags; a tap on the like or a tag is sent to the server and the work is shown again as the server returns it.
 */
class PlayDubActivity : ShellBaseActivity() {
    private val viewModel by viewModels<PlayDubVm>()
    private var workId = 0

    override fun getLayoutId(): Int = R.layout.activity_play_dub

    override fun initView() {
        // A missing extra gives 0, and that 0 is still used as the work id.
        workId = intent.getIntExtra("id", 0)
        findViewById<TitleBar>(R.id.title_bar).setOnBackListener { finish() }
        findViewById<TextView>(R.id.tv_like).setOnClickListener {
            if (!SpUtils.isUserLogin(this)) {
                startActivity(OneLoginActivity::class.java)
                return@setOnClickListener
            }
            // A successful like shows nothing from its reply; loadWork fetches the work again,
            // whereas a tag tap shows the work its reply returns.
            viewModel.likeWork(workId).observe(this, Observer { state ->
                when (state) {
                    is ResultState.ERROR -> showToast(state.exception.message)
                    is ResultState.SUCCESS -> loadWork()
                    else -> Unit
                }
            })
        }
    }

    override fun initData() {
        loadWork()
    }

    private fun loadWork() {
        viewModel.getWorkInfo(workId).observe(this, Observer { state ->
            when (state) {
                is ResultState.SUCCESS -> showWork(state.result)
                is ResultState.ERROR -> showToast(state.exception.message)
                else -> Unit
            }
        })
    }

    private fun showWork(bean: PlayDubBean) {
        // A reply without userWork leaves the screen as it was and plays nothing.
        val work = bean.userWork ?: return
        findViewById<TextView>(R.id.tv_title).text = work.title
        findViewById<TextView>(R.id.tv_author).text = work.nickName
        findViewById<TextView>(R.id.tv_score).text = getString(R.string.play_dub_score, work.score)
        findViewById<TextView>(R.id.tv_like).text =
            getString(if (work.isLike == 1) R.string.play_dub_liked else R.string.play_dub_like, work.likeNum)
        val tags = findViewById<LinearLayout>(R.id.ll_comments)
        // Cleared first because showWork runs again after each like or tag; otherwise the old tags
        // would stay beside the new ones.
        tags.removeAllViews()
        // The tags of all comment groups go into one row in reply order; a null list counts as
        // empty, and a null name prints as an empty string.
        bean.comment.orEmpty().flatMap { it.workComments.orEmpty() }.forEach { comment ->
            val tag = layoutInflater.inflate(R.layout.item_play_dub_comment, tags, false) as TextView
            tag.text = getString(R.string.play_dub_comment, comment.name.orEmpty(), comment.num)
            // Only click == 1 selects the tag's view.
            tag.isSelected = comment.click == 1
            tag.setOnClickListener {
                if (!SpUtils.isUserLogin(this)) {
                    startActivity(OneLoginActivity::class.java)
                    return@setOnClickListener
                }
                viewModel.commentWork(workId, comment.id).observe(this, Observer { state ->
                    when (state) {
                        is ResultState.SUCCESS -> showWork(state.result)
                        is ResultState.ERROR -> showToast(state.exception.message)
                        else -> Unit
                    }
                })
            }
            tags.addView(tag)
        }
        play(work.userVideoUrl)
    }

    private fun play(url: String) {
        val player = ExoPlayerManager.getInstance()
        // Created only when no player exists, from the application context rather than this
        // activity.
        if (!player.hasVideoPlayer()) player.init(applicationContext)
        // The URL serves as both the media id and the URI.
        val item = MediaItem.Builder().setMediaId(url).setUri(url).build()
        player.playVideo(item, findViewById<FrameLayout>(R.id.fl_player) as ViewGroup, playWhenReady = true)
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; the check skips the call when no player was ever created.
        if (ExoPlayerManager.getInstance().hasVideoPlayer()) ExoPlayerManager.getInstance().videoPlayer.pause()
    }
}
