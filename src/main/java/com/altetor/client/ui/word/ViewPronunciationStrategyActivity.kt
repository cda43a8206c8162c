/*
 * Shows one word passed in the launching intent's extras under "bean": its text, both phonetics
 * and translation, a collect toggle and two pronunciation buttons. initView must read the bean
 * before bindWord or any click uses mWordBean, and binding starts the American audio at once. All
 * clicks go through the single onClick. Collecting runs only for a logged-in user and flips the
 * local collect flag and icon once the view model reports COMPLETE. The record button opens a
 * WordDubDialog, kept in strategyDialog so a ResetPlayIconsEvent can reset its icons.
 */
package com.altetor.client.ui.word

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.client.ytkorean.library_base.event.ResetPlayIconsEvent
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.google.android.exoplayer2.MediaItem
import com.altetor.client.R
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean
import com.altetor.client.dialog.WordDubDialog
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.WordUtils
import com.altetor.client.vm.WordViewModel
import kotlinx.android.synthetic.main.activity_view_pronunciation_strategy.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewPronunciationStrategyActivity : ShellBaseActivity(), View.OnClickListener {
    private val viewModel by viewModels<WordViewModel>()

    private lateinit var mWordBean: WordBean
    /**
     * Holds only the most recently opened dialog; each record click replaces it with a new
     * instance.
     */
    private var strategyDialog: WordDubDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_view_pronunciation_strategy
    }

    override fun initView() {
        // The extras must carry a serialized WordBean under the "bean" key, because the cast
        // assumes that type.
        intent.extras?.let {
            mWordBean = it.getSerializable("bean") as WordBean
        }
        initListeners()
        bindWord(mWordBean)
    }

    private fun initListeners() {
        iv_back.setOnClickListener(this)
        iv_voice_am.setOnClickListener(this)
        iv_voice_en.setOnClickListener(this)
        iv_collect.setOnClickListener(this)
        fl_record.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.fl_record -> {
                // The dialog gets the same view model and bean as this screen.
                strategyDialog = WordDubDialog(this@ViewPronunciationStrategyActivity, mWordBean, viewModel)
                strategyDialog?.show()
            }
            R.id.iv_back -> {
                NavigationUtils.finishLayout(this@ViewPronunciationStrategyActivity)
            }
            R.id.iv_collect -> {
                // Without a login the login screen opens instead, and the flag and icon stay
                // unchanged.
                if (SpUtils.isUserLogin(this)) {
                    if (mWordBean.word != null) {
                        // Each click registers a new observer on whatever collectWord returns,
                        // tied to this activity's lifecycle.
                        viewModel.collectWord(mWordBean.word!!).observe(this, Observer {
                            when (it) {
                                is ResultState.LOADING -> {
                                }
                                is ResultState.ERROR -> {
                                    showToast(it.exception.message)
                                }
                                is ResultState.SUCCESS -> {
                                }
                                is ResultState.COMPLETE -> {
                                    // The flag is flipped locally, not read back from the server:
                                    // 0 becomes 1 with the full icon, and any other value becomes
                                    // 0 with the empty icon.
                                    if (mWordBean.collect == 0) {
                                        mWordBean.collect = 1
                                        iv_collect.setImageResource(R.drawable.ic_collection_full)
                                    } else {
                                        mWordBean.collect = 0
                                        iv_collect.setImageResource(R.drawable.ic_collection_empty)
                                    }
                                }
                            }
                        })
                    } else {
                        showToast("该单词异常")
                    }
                } else {
                    startActivity(Intent(this, OneLoginActivity::class.java))
                }
            }
            R.id.iv_voice_am -> {
                if (mWordBean.audioAm != null) {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(mWordBean.audioAm!!), iv_voice_am)
                }
            }
            R.id.iv_voice_en -> {
                // The audioEm field drives the iv_voice_en button, just as audioAm drives
                // iv_voice_am.
                if (mWordBean.audioEm != null) {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(mWordBean.audioEm!!), iv_voice_en)
                }
            }
        }
    }

    /**
     * Each ResetPlayIconsEvent on the main thread resets the images of the last opened dialog. It
     * does nothing if no dialog has been opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResetPlayIconsEvent) {
        strategyDialog?.resetImages()
    }

    private fun bindWord(bean: WordBean) {
        tv_word.text = bean.word
        tv_america.text = WordUtils.getPhonetic(bean.phoneticAm)
        tv_english.text = WordUtils.getPhonetic(bean.phoneticEm)
        tv_mean.text = bean.translation
        // The icon follows the flag: 0 shows the empty icon, and any other value shows the full
        // one.
        if (mWordBean.collect == 0) {
            iv_collect.setImageResource(R.drawable.ic_collection_empty)
        } else {
            iv_collect.setImageResource(R.drawable.ic_collection_full)
        }
        // Plays the American pronunciation as soon as the page binds, when an audio URI exists.
        if (bean.audioAm != null) {
            ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(bean.audioAm!!), iv_voice_am)
        }
    }
}
