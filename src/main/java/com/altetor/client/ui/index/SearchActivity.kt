/*
 * Shows a search screen with a three-column grid of hot words from the view model, a list of up to
 * six past searches, and a text box. The hot-word and history lists are plain fields handed to
 * their adapters, so each observer clears and refills the same list and then notifies the adapter.
 * Tapping a hot word or a history entry, or pressing search on the keyboard, puts the term under
 * the key "search" in a bundle and opens VideoSearchActivity. History is read again from the view
 * model on every resume, and clearing it also empties the cached copy.
 */
package com.altetor.client.ui.index

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.cache.CacheManager
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.SearchAdapter
import com.altetor.client.adapter.SearchHistoryAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchHistoryBean
import com.altetor.client.bean.save.SaveSearchHistoryBean
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.videocollect.VideoSearchActivity
import com.altetor.client.vm.SearchViewModel
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : ShellBaseActivity() {

    // Held by mSearchAdapter, which reads this same list, so updates must change its contents and
    // then notify the adapter.
    private val hotWords = ArrayList<String>()
    // Held by mSearchHistoryAdapter in the same way; it holds at most six entries after each
    // history load.
    private val historyList = ArrayList<SearchHistoryBean>()

    private val viewModel: SearchViewModel by viewModels()

    private lateinit var mSearchAdapter: SearchAdapter
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initData() {
        observeHotWords()
    }

    override fun initView() {
        initHotWordView()
        initHistoryView()
        initSearchInput()

        tv_cancel.setOnClickListener {
            finish()
        }

        // Empties the on-screen list first, then loads the cached SaveSearchHistoryBean, clears
        // its list and stores it again; if the cache holds no bean, nothing is written back.
        tv_clear.setOnClickListener {
            if (historyList.isEmpty()) return@setOnClickListener //没有数据不执行方法
            historyList.clear()
            mSearchHistoryAdapter.notifyDataSetChanged()
            tv_clear.text = "暂无记录"

            val saveSearchHistoryBean: SaveSearchHistoryBean? = CacheManager.getLazyInstance().getSerializable(SaveSearchHistoryBean::class.java)
            saveSearchHistoryBean?.let {
                it.list.clear()
                CacheManager.getLazyInstance().putSerializable(saveSearchHistoryBean)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        observeSearchHistory()
    }

    /**
     * 查询历史记录
     */
    private fun observeSearchHistory() {
        // Reverses the delivered list and keeps at most its first six items, so eight stored items
        // a to h show as h, g, f, e, d, c, and three items a, b, c show as c, b, a. An empty list
        // leaves historyList empty and sets the no-record label.
        viewModel.getHistoryData().observe(this, Observer { list ->
            val historySize = list.size
            historyList.clear()
            list.reverse()

            when {
                historySize >= 6 -> {
                    historyList.addAll(list.subList(0, 6))
                }
                historySize in 1..5 -> {
                    historyList.addAll(list.subList(0, historySize))
                }
            }

            mSearchHistoryAdapter.notifyDataSetChanged()

            if (historySize == 0) {
                tv_clear.text = "暂无记录"
            } else {
                tv_clear.text = "清空历史记录"
            }
        })
    }

    /**
     * 搜索热词
     */
    private fun observeHotWords() {
        // LOADING and COMPLETE change nothing. SUCCESS replaces every hot word, which needs
        // mSearchAdapter to have been set by initHotWordView before the first result arrives.
        // ERROR shows the exception message as a toast.
        viewModel.searchEveryOne().observe(this, Observer { resultState ->
            when (resultState) {
                is ResultState.LOADING -> {

                }

                is ResultState.SUCCESS -> {
                    hotWords.clear()
                    hotWords.addAll(resultState.result)
                    mSearchAdapter.notifyDataSetChanged()
                }

                is ResultState.ERROR -> {
                    showToast(resultState.exception.message)
                }
                ResultState.COMPLETE -> {}
            }
        })
    }

    private fun initHotWordView() {
        mSearchAdapter = SearchAdapter(this, hotWords) {
            // Records an analytics event for each hot-word tap before the results screen opens.
            MobclickAgent.onEvent(this, "search_hot_tap", "是否为热词")

            val bundle = Bundle()
            // The tapped word goes through a string template, so its string form is what gets
            // passed on.
            bundle.putString("search", "$it")
            goActivityWithBundle(bundle, VideoSearchActivity::class.java)
        }
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = mSearchAdapter
    }

    private fun initHistoryView() {
        mSearchHistoryAdapter = SearchHistoryAdapter(this, historyList) {
            val bundle = Bundle()
            bundle.putString("search", it.name)
            goActivityWithBundle(bundle, VideoSearchActivity::class.java)
        }
        rv_history.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_history.adapter = mSearchHistoryAdapter
    }

    private fun initSearchInput(){
        // The search key and an unspecified action both start a search with the trimmed text.
        // Returning true consumes the event, while any other action returns false and is left to
        // the default handling.
        et.setOnEditorActionListener { textView, i, _ ->
            when(i){
                EditorInfo.IME_ACTION_SEARCH,EditorInfo.IME_ACTION_UNSPECIFIED->{
                    val bundle = Bundle()
                    bundle.putString("search","${et.text.toString().trim()}")
                    goActivityWithBundle(bundle,VideoSearchActivity::class.java)
                    true
                }
                else->false
            }
        }
    }
}
