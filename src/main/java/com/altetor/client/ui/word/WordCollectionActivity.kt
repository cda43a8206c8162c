/*
 * Lists the user's collected words in pages: pull-to-refresh restarts at page 1, and load-more
 * fetches the next page. The state is page, hasMore and the words list shared with the adapter.
 * reload resets it, loadMore advances page, and the observer in loadPage fills words and sets
 * hasMore from each response. Adapter callbacks play a word's American audio, toggle its collect
 * flag after the view model's request completes, or open the full-explanation screen with the word
 * in a bundle.
 */
package com.altetor.client.ui.word

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.google.android.exoplayer2.MediaItem
import com.altetor.client.R
import com.altetor.client.adapter.WordCollectionAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.WordCollectionViewModel
import kotlinx.android.synthetic.main.activity_word_collection.*

class WordCollectionActivity : ShellBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_word_collection
    }

    private val viewModel by viewModels<WordCollectionViewModel>()
    // The adapter is given this list and reads it directly, so it is changed in place and each
    // change is followed by a notify call.
    private val words = ArrayList<WordBean>()
    private lateinit var mAdapter: WordCollectionAdapter

    // Number of the page last requested, starting at 1; the error branch rolls it back.
    private var page = 1
    private var hasMore = true

    override fun initView() {
        title_bar.setOnBackListener { NavigationUtils.finishLayout(this) }
        showTotal(0)
        initListeners()
        // The first load is not silent (false), so the state view shows its loading screen.
        reload(false)
    }

    private fun initListeners() {
        srl.setOnRefreshListener {
            // A refresh loads silently, because the refresh header already shows progress.
            reload(true)
        }
        srl.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter = WordCollectionAdapter(this, words, object : WordCollectionAdapter.WordCollectionListener {
            override fun onPlayClick(bean: WordBean, position: Int, view: ImageView) {
                bean.audioAm?.let {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it), view)
                }
            }

            override fun onCollectClick(bean: WordBean, position: Int) {
                bean.word?.let {
                    viewModel.collectWord(it).observe(this@WordCollectionActivity, Observer {
                        when (it) {
                            is ResultState.LOADING -> {
                            }
                            is ResultState.ERROR -> {
                                showToast(it.exception.message)
                            }
                            is ResultState.SUCCESS -> {
                            }
                            is ResultState.COMPLETE -> {
                                // As on the detail screen, the flag flips locally from 0 to 1 or
                                // from any other value to 0, and only that row is redrawn.
                                if (bean.collect == 0) {
                                    bean.collect = 1
                                } else {
                                    bean.collect = 0
                                }
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    })
                }
            }

            override fun onItemClick(bean: WordBean, position: Int) {
                val sBundle = Bundle()
                // Only the word string is passed, under the "word" key, not the whole bean.
                sBundle.putString("word", bean.word)
                NavigationUtils.goActivityWithBundle(
                        this@WordCollectionActivity, sBundle,
                        ViewFullExplanationActivity::class.java
                )
            }

        })
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.adapter = mAdapter

    }

    private fun loadMore() {
        // For example, after page 2 returned 10 items, hasMore is true and this requests page 3;
        // after it returned 7, the indicator stops and a toast is shown.
        if (hasMore) {
            page++
            loadPage(true)
        } else {
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    // Stops both refresh and load-more indicators and resets the total; on page 1 it also empties
    // the list, shows the empty view and blocks further load-more.
    private fun onLoadFinished() {
        srl.finishRefresh()
        srl.finishLoadMore()
        showTotal(0)
        if (page == 1) {
            //第一页空
            words.clear()
            mAdapter.notifyDataSetChanged()
            stateView.showEmpty()
            hasMore = false
        }
    }

    private fun showTotal(total: Int) {
        tv_total.text = String.format(resources.getString(R.string.total_words), total)
    }

    private fun loadPage(silent: Boolean) {
        viewModel.getCollectWordList(page).observe(this, Observer {
            when (it) {
                is ResultState.LOADING -> {
                    // Silent loads leave the current content visible instead of switching to the
                    // loading view.
                    if (!silent) {
                        stateView.showLoading()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    onLoadFinished()
                    // A failed later page is requested again on the next load-more.
                    if (page > 1) {
                        page--
                    }
                }
                is ResultState.COMPLETE -> {
                    onLoadFinished()
                }
                is ResultState.SUCCESS -> {
                    showTotal(it.result.total)
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        words.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    if (null == it.result.stardicts) {
                        hasMore = false
                    } else {
                        if (it.result.stardicts!!.isEmpty()) {
                            hasMore = false
                        } else {
                            // A page with fewer than 10 items is taken as the last one, so 10 or
                            // more keeps load-more enabled.
                            hasMore = it.result.stardicts!!.size >= 10
                            for (bean in it.result.stardicts!!) {
                                // Every fetched item comes from the collection, so it is marked
                                // collected; a later toggle then flips it to 0.
                                bean.collect = 1
                            }
                            words.addAll(it.result.stardicts!!)
                        }

                    }
                    mAdapter.notifyDataSetChanged()
                    // The empty view depends on the whole accumulated list, not on this page
                    // alone.
                    if (words.isEmpty()) {
                        stateView.showEmpty()
                        showTotal(0)
                    } else {
                        stateView.showContent()
                    }
                }
            }
        })
    }

    private fun reload(refresh: Boolean) {
        // Resetting hasMore lets load-more run again after an earlier page reported the end.
        page = 1
        hasMore = true
        loadPage(refresh)
    }
}
