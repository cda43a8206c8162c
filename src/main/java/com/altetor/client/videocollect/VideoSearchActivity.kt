/*
 * Runs a search screen with a text field over a two-page pager, where page 0 shows video results
 * and page 1 shows collection results. Pressing the search key, or a 300 ms pause in typing, calls
 * refresh on both fragments at once. Tapping a tab label switches the page, and selecting a page
 * swaps the tab backgrounds. getSearch returns the trimmed query and stores each new non-empty
 * query in a cached history list. The typing subscription is disposed in onDestroy.
 */
package com.altetor.client.videocollect

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.altetor.client.R
import com.altetor.client.bean.SearchHistoryBean
import com.altetor.client.bean.save.SaveSearchHistoryBean
import com.altetor.client.ui.ShellBaseActivity
import com.melvarex.base.cache.CacheManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxbinding4.widget.textChanges
import kotlinx.android.synthetic.main.activity_search.*
import java.util.concurrent.TimeUnit

class VideoSearchActivity : ShellBaseActivity(), View.OnClickListener {

    /**
     * Reassigned in instantiateItem, so refresh reaches the fragment the pager actually shows, not
     * only the one built in init.
     */
    private lateinit var mVideoFragment: SearchVideoFragment
    private lateinit var mCollectionFragment: SearchVideoCollectionFragment

    private fun refresh() {
        mVideoFragment.refresh()
        mCollectionFragment.refresh()
    }

    override fun getLayoutId(): Int {
        return 2131558474
    }

    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.run {
            extras?.run {
                // No listener exists yet at this point. The text is still picked up later, because
                // textChanges emits the field's current value on subscribe.
                et.setText(getString("search"))
            }
        }
        // init must come before initListener, because the listeners call refresh, which reads the
        // lateinit fragment fields.
        init()
        initListener()
    }

    private fun init() {
        mVideoFragment = SearchVideoFragment()
        mCollectionFragment = SearchVideoCollectionFragment()
        vp.adapter = object :FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int =2
            // The same mapping, 0 for video and 1 for collection, is used by onClick and
            // onPageSelected.
            override fun getItem(position: Int): Fragment =if (position == 0) mVideoFragment else mCollectionFragment
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // super reuses a fragment the FragmentManager already holds, for example after a
                // restore, so it can differ from the instance created in init.
                val item = super.instantiateItem(container, position)
                if (position == 0) mVideoFragment = item as SearchVideoFragment
                else mCollectionFragment = item as SearchVideoCollectionFragment
                return item
            }
        }
        vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Highlight the tab of the selected page
                when(position) {
                    0 -> {
                        // The same two drawables are applied in reverse for position 1, so exactly
                        // one tab carries each background.
                        tv_video.setBackgroundResource(2131230850)
                        tv_collection.setBackgroundResource(2131230851)
                    }
                    1 -> {
                        tv_collection.setBackgroundResource(2131230850)
                        tv_video.setBackgroundResource(2131230851)
                    }
                }
            }

        })
    }

    private fun initListener() {
        et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                // Returning true consumes the action.
                refresh()
                true
            } else false
        }
        // The debounce turns bursts of typing into one refresh. Typing "cat" quickly gives a
        // single refresh 300 ms after the last key, not three.
        disposable = et.textChanges().debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    refresh()
                }
        tv_video.setOnClickListener(this)
        tv_collection.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    /**
     * Every call may write the cache, since it records the query in history before returning it.
     */
    fun getSearch():String {
        val search = et.text.toString().trim()
        saveSearchHistory(search)
        return search
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_video -> {
                vp.currentItem = 0
            }
            R.id.tv_collection -> {
                vp.currentItem = 1
            }
            R.id.tv_cancel -> {
                et.setInputType(InputType.TYPE_NULL)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the debounced stream so refresh cannot run on fragments after the activity is
        // destroyed.
        disposable?.dispose()
    }

    private fun saveSearchHistory(search: String) {
        // Whitespace-only input arrives here trimmed to empty, so it is never stored.
        if (search.isNotEmpty()) {
            run {
                CacheManager.INSTANCE.getModel(SaveSearchHistoryBean::class.java)?.run {
                    if (list.isEmpty()) {
                        list.add(SearchHistoryBean(search))
                        CacheManager.INSTANCE.putModel(this)
                    } else {
                        for (item in list) {
                            if (item.name == search) {
                                // This leaves only the ?.run lambda, whose Unit result is
                                // non-null, so the ?: branch is skipped and a duplicate such as a
                                // second "cat" writes nothing.
                                return@run
                            }
                        }
                        list.add(SearchHistoryBean(search))
                        CacheManager.INSTANCE.putModel(this)
                    }
                }?:let {
                    // Reached only when no history model is cached yet. It starts one holding this
                    // query as its single entry.
                    CacheManager.INSTANCE.putModel(SaveSearchHistoryBean(arrayListOf(SearchHistoryBean(search))))
                }
            }
        }
    }

}
