/*
 * Runs a three-page search screen. A ViewPager holds an all-results page, a video page and a
 * collection page, and the activity keeps a reference to each fragment. Typing in the search box
 * (debounced by 300 ms) or pressing the keyboard's search action refreshes whichever page
 * currentTab names. currentTab changes only when the pager reports a newly selected page. The tab
 * labels only move the pager; the page-change listener then refreshes that page and restyles the
 * labels. getSearchKeyword returns the trimmed box text and also records it in the cached search
 * history, so each call can write to the cache.
 */
package com.altetor.client.ui.videocollect

import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.client.ytkorean.library_base.cache.CacheManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.bean.SearchHistoryBean
import com.altetor.client.bean.save.SaveSearchHistoryBean
import com.altetor.client.ui.ShellBaseActivity
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.android.synthetic.main.activity_video_search.*
import java.util.concurrent.TimeUnit

/**
 * 搜索
 */
class VideoSearchActivity : ShellBaseActivity(), View.OnClickListener {

    /**
     * These three fields are reassigned in instantiateItem to whatever instance the fragment
     * manager returns. That way refresh calls reach the fragment actually attached, including one
     * restored after the activity is recreated.
     */
    private lateinit var videoFragment: SearchVideoFragment
    private lateinit var allFragment: SearchAllFragment
    private lateinit var collectionFragment: SearchVideoCollectionFragment
    /**
     * Holds the text-change subscription, which onDestroy disposes so the debounced callback stops
     * firing after the activity is gone.
     */
    private var disposable: Disposable? = null

    // 保存搜索记录
    private fun saveSearchHistory(keyword: String) {
        // Empty keywords are never stored, and that includes a box holding only spaces once
        // getSearchKeyword has trimmed it.
        if (keyword.isNotEmpty()) { // 有效记录
            var saveSearchHistoryBean: SaveSearchHistoryBean? = CacheManager.instance.getSerializable(SaveSearchHistoryBean::class.java)
            var isNew = false
            // When nothing is cached yet, a one-entry list is built and stored.
            if (saveSearchHistoryBean == null) {
                val arrayList: ArrayList<SearchHistoryBean> = arrayListOf()
                val searchHistoryBean = SearchHistoryBean(keyword)
                arrayList.add(searchHistoryBean)
                saveSearchHistoryBean = SaveSearchHistoryBean(arrayList)
                CacheManager.instance.putSerializable(saveSearchHistoryBean)
            } else {
                if (saveSearchHistoryBean.list.isNotEmpty()) { // 有记录
                    // This is a linear scan with an exact name match, so "cat" and "Cat" count as
                    // different keywords. isNew becomes true when a matching record is found, and
                    // in that case the list is left unchanged.
                    for (record in saveSearchHistoryBean.list) {
                        if (record.name == keyword) { // 之前已经存储过这个关键字
                            isNew = true
                            break
                        }
                    }
                    if (!isNew) {
                        // New keywords are appended, so the list keeps first-search order, and no
                        // cap on its size is applied here.
                        saveSearchHistoryBean.list.add(SearchHistoryBean(keyword))
                        CacheManager.instance.putSerializable(saveSearchHistoryBean)
                    }
                } else {
                    saveSearchHistoryBean.list.add(SearchHistoryBean(keyword))
                    CacheManager.instance.putSerializable(saveSearchHistoryBean)
                }
            }
        }
    }

    /**
     * Names the page that refreshCurrentFragment targets: 0 is all, 1 is video, 2 is collection.
     * It starts at 0, matching the pager's first page.
     */
    private var currentTab = 0
    override fun initView() {
        val bundle = intent.extras
        if(bundle != null){
            val keyword = bundle.getString("search")
            // The box is filled before setupSearchInput subscribes. textChanges emits the current
            // text on subscription, so after the 300 ms debounce the first page is refreshed with
            // this keyword.
            findViewById<EditText>(R.id.et).setText(keyword)
        }
        setupViewPager()
        setupSearchInput()
        bindTabClicks()
    }

    fun getSearchKeyword(): String {
        // Each call also saves the trimmed text to history, so any caller that only reads the
        // keyword still adds it to the cache.
        val trim = findViewById<EditText>(R.id.et).text.toString().trim()
        saveSearchHistory(trim)
        return trim
    }

    override fun getLayoutId() = R.layout.activity_video_search

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                et.inputType = InputType.TYPE_NULL
                finish()
            }
            R.id.tv_video -> {
                MobclickAgent.onEvent(this,  "search_video_tap_id")
                // Only moves the pager; the refresh and tab styling happen in onPageSelected.
                // ViewPager ignores a move to the page already shown, so tapping the current tab
                // does nothing further.
                vp.currentItem = 1
            }
            R.id.tv_collection -> {
                MobclickAgent.onEvent(this,  "search_Compilation_tap_id")
                vp.currentItem = 2
            }
            R.id.tv_all -> vp.currentItem = 0
            else -> {

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun setCurrentTab(tab: Int) {
        currentTab = tab
    }
    private fun refreshCurrentFragment(){
        // A value outside 0–2 matches no branch and refreshes nothing.
        when (currentTab) {
            0 -> allFragment.refresh()
            1 -> videoFragment.refresh()
            2 -> collectionFragment.refresh()
        }
    }
    private fun bindTabClicks() {

        tv_video.setOnClickListener(this)
        tv_collection.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        tv_all.setOnClickListener(this)
    }

    private fun setupViewPager() {
        videoFragment = SearchVideoFragment()
        collectionFragment = SearchVideoCollectionFragment()
        allFragment = SearchAllFragment()
        // The second argument, 1, is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page reaches the resumed state.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount(): Int {
                return 3
            }

            // The manager calls this only when no fragment is already attached for the position. A
            // restored fragment therefore bypasses these pre-built instances, which is why
            // instantiateItem reassigns the fields.
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> allFragment
                    1 -> videoFragment
                    else -> {
                        collectionFragment
                    }
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The instance returned may be a restored one rather than the one built above.
                // Storing it keeps refresh calls pointed at the live fragment.
                val item = super.instantiateItem(container, position)
                when (position) {
                    0 -> allFragment = item as SearchAllFragment
                    1 -> videoFragment = item as SearchVideoFragment
                    else -> collectionFragment = item as SearchVideoCollectionFragment
                }
                return item
            }
        }
        findViewById<ViewPager>(R.id.vp).adapter = adapter

        // This listener is added after the adapter is set. Page 0, shown at start, never passes
        // through onPageSelected, so it gets no refresh or restyle from here until it is selected
        // again.
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        allFragment.refresh()
                        tv_all.setBackgroundResource(R.drawable.shape_live_blue_16)
                        tv_collection.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        tv_video.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        setCurrentTab(0)
                    }
                    1 -> {
                        videoFragment.refresh()
                        tv_video.setBackgroundResource(R.drawable.shape_live_blue_16)
                        tv_collection.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        tv_all.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        setCurrentTab(1)
                    }
                    2 -> {
                        collectionFragment.refresh()
                        tv_collection.setBackgroundResource(R.drawable.shape_live_blue_16)
                        tv_video.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        tv_all.setBackgroundResource(R.drawable.shape_live_blue_line_16)
                        setCurrentTab(2)
                    }
                }
            }
        })
    }

    private fun setupSearchInput() {
//       监听
        findViewById<EditText>(R.id.et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A hardware Enter key reports actionId 0, the same value as
                // IME_ACTION_UNSPECIFIED, so it triggers a search too. Returning true marks the
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    refreshCurrentFragment()
                    return true
                }
                return false
            }
        })

        // Each change waits for 300 ms of quiet, so typing "abc" quickly yields one refresh, for
        // "abc". debounce runs its timer on a computation scheduler, so observeOn brings the
        // refresh back to the main thread where the fragments are touched.
        val subscription = findViewById<EditText>(R.id.et).textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CharSequence> {
                    override fun accept(f: CharSequence) {
                        refreshCurrentFragment()
                    }
                })
        // Wraps the RxJava 3 subscription in an io.reactivex Disposable so it fits the type of the
        // disposable field.
        disposable = io.reactivex.disposables.Disposables.fromAction { subscription.dispose() }
    }
}
