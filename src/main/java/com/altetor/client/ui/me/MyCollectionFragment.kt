/*
 * Shows the user's collected video collections as a paged list with pull-to-refresh and load-more,
 * and opens the detail activity for a tapped item. resetAndLoad and loadMore set page and hasMore,
 * then call requestList, which observes getCollectFailarmyList(page). SUCCESS rows are added to
 * the shared items list that the adapter renders. ERROR and COMPLETE go through finishLoading,
 * which decides the first-page view state.
 */
package com.altetor.client.ui.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.adapter.SearchVideoCollectionAdapter as MyCollectionAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.videocollect.VideoCollectionDetailActivity
import com.altetor.client.vm.MyCollectionFragmentVM
import kotlinx.android.synthetic.main.fragment_my_collection.*

class MyCollectionFragment : ShellBaseFragment() {

    private val viewModelLazy: Lazy<MyCollectionFragmentVM> = viewModels()

    private lateinit var adapter: MyCollectionAdapter
    private val items = mutableListOf<VideoCollectionBean>()

    // page starts at 1, is incremented by loadMore and is decremented on ERROR when above 1.
    // hasMore is set true only by resetAndLoad.
    private var page = 1
    private var hasMore = true

    override fun getLayoutId(): Int {
        return com.altetor.client.R.layout.fragment_my_collection
    }

    override fun initData() {
        resetAndLoad(false)
    }

    /** 重置分页状态并拉第一页 */
    private fun resetAndLoad(isRefresh: Boolean) {
        page = 1
        hasMore = true
        requestList(isRefresh)
    }

    override fun initView(savedInstanceState: View) {
        srl.setOnRefreshListener { resetAndLoad(true) }
        srl.setOnLoadMoreListener { loadMore() }
        adapter = MyCollectionAdapter(requireContext(), items) { data, pos ->
            var bundle = Bundle()
            // The detail screen receives only the collection id, under the key "id".
            bundle.putInt("id", data.id)
            NavigationUtils.goFragmentActivityWithBundle(
                this,
                bundle,
                VideoCollectionDetailActivity::class.java
            )
        }
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }

    /** 拉取列表数据 */
    private fun requestList(isRefresh: Boolean) {
        // Observing with viewLifecycleOwner stops the updates once the fragment's view is
        // destroyed, so the synthetic view references are not touched afterward.
        viewModel.getCollectFailarmyList(page).observe(viewLifecycleOwner, Observer { resultState ->
            when (resultState) {
                ResultState.LOADING -> {
                    if (!isRefresh) sv.showLoading()
                }
                is ResultState.SUCCESS -> {
                    // One handler serves both refresh and load-more, so both animations are
                    // stopped whichever one started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                    val data = resultState.result
                    // The first page replaces the list, and later pages append to it.
                    if (page == 1) items.clear()

                    items.addAll(data)
                    adapter.notifyDataSetChanged()

                    when {
                        items.isEmpty() -> sv.showEmpty()
                        else -> sv.showContent()
                    }
                }

                is ResultState.ERROR -> {
                    showToast(resultState.exception.message)
                    // Passing true makes a first-page failure show the retry view instead of the
                    // empty view.
                    finishLoading(true)
                    if (page > 1) page--
                }

                ResultState.COMPLETE -> {
                    // Any COMPLETE clears hasMore, so later load-more gestures only show the toast
                    // until a refresh calls resetAndLoad.
                    hasMore = false
                    finishLoading(false)
                }
            }
        })
    }

    private fun finishLoading(isError: Boolean) {
        srl.finishRefresh()
        srl.finishLoadMore()
        // On page 1 the list is cleared and further loading is stopped. On later pages the rows
        // already shown are kept.
        if (page == 1) {
            items.clear()
            adapter.notifyDataSetChanged()
            if (isError) {
                sv.showRetry()
            } else {
                sv.showEmpty()
            }
            hasMore = false
        }
    }

    /** 加载下一页 */
    private fun loadMore() {
        if (hasMore) {
            // The page is advanced before the request, and the ERROR branch takes it back if the
            // request fails.
            page++
            requestList(true)
        } else {
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    // This depends on viewModelLazy already being initialized, which holds because it is declared
    // above this property.
    private val viewModel: MyCollectionFragmentVM by viewModelLazy
}
