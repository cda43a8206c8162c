/*
 * Shows a paged, vertically scrolling list of knowledge entries that the user can collect, play
 * audio for, or open as a video. With no category set, pages come from viewModel.knCollectList;
 * after setCategory, they come from viewModel.getData with the category's value. The fields page
 * and hasMore are shared by reload, refresh, loadMore and both loaders. Each load observes a
 * ResultState LiveData and appends results into list, which the adapter holds by reference. It
 * then closes the refresh header or footer and switches the StateView.
 */
package com.altetor.client.ui.knowledge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.event.ScrollToTopEvent
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.github.nukc.stateview.StateView
import com.google.android.exoplayer2.MediaItem
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeFedAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.bean.knowledge.KnowledgeCategoryBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.ToastUtils
import com.altetor.client.vm.KnowledgeCategoryFragmentVm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KnowledgeCategoryFragment2 : ShellBaseFragment() {

    /**
     * One-based page number. loadMore increments it before requesting, and resetListState steps it
     * back after a failed later page.
     */
    private var page = 1
    /**
     * Becomes false once a page returns fewer than 10 items, a null list, or a COMPLETE state.
     * After that, loadMore only closes the footer and shows a toast.
     */
    private var hasMore = true
    private var category: KnowledgeCategoryBean.DataBean? = null // 可选分类
    /**
     * The same instance is handed to the adapter, so loaders mutate it in place and then call
     * notifyDataSetChanged instead of passing a new list.
     */
    private lateinit var list: MutableList<KnowledgeFedBean>

    private val viewModel by viewModels<KnowledgeCategoryFragmentVm>()
    private lateinit var adapter: KnowledgeFedAdapter

    // 布局中的视图
    private val rv: RecyclerView
        get() = requireView().findViewById(R.id.rv)
    /**
     * Looked up through view?, so it is null when the fragment has no view and every srl?. call
     * becomes a no-op.
     */
    private val srl: SmartRefreshLayout?
        get() = view?.findViewById(R.id.srl)
    private val stateView: StateView
        get() = requireView().findViewById(R.id.stateView)

    override fun getLayoutId(): Int = R.layout.fragment_pager_common_state_wrapper

    /**
     * The recycler must be set up before refresh listeners are attached, because those listeners
     * reach list and adapter, which are lateinit.
     */
    override fun initView(root: View) {
        setupRecycler()
        initRefresh(root)
    }

    private fun setupRecycler() {
        list = mutableListOf()
        adapter = KnowledgeFedAdapter(requireContext(), list, object : ListenActionListener {
            override fun onKnowledgeCollect(bean: KnowledgeFedBean) {
                // Logged-out users are sent to the login screen and no collect request is made.
                if (!SpUtils.isUserLogin(requireContext())) {
                    NavigationUtils.goFragmentActivity(this@KnowledgeCategoryFragment2, OneLoginActivity::class.java)
                } else {
                    // 收藏/取消收藏 KnowledgeCollectBody
                    val body = KnowledgeCollectBody(bean.id)
                    // Each tap starts a new observation tied to the view lifecycle, so it stops
                    // when the view is destroyed.
                    viewModel.collect(body).observe(viewLifecycleOwner, Observer { state ->
                        when (state) {
                            ResultState.LOADING -> { }
                            is ResultState.SUCCESS -> { /* 收藏结果不做更多处理，已在 COMPLETE 分支处理 */ }
                            is ResultState.ERROR -> showToast(state.exception.message)
                            // The local flag is flipped here: 1 becomes 0 and any other value
                            // becomes 1. A full notify then redraws the collect icon.
                            ResultState.COMPLETE -> {
                                // 切换本地状态
                                if (bean.isCollect == 1) {
                                    bean.isCollect = 0
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.customMakeToast(requireContext(), "已取消收藏").show()
                                } else {
                                    MobclickAgent.onEvent(context, "Knowledge_collect_id")
                                    bean.isCollect = 1
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.customMakeToast(requireContext(), "成功收藏到我的知识点").show()
                                }
                            }
                        }
                    })
                }
            }

            override fun onRefresh() { /* no-op */ }

            override fun postListenActivity() { /* no-op */ }

            override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                bean.audioAm?.let {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it), view)
                }
            }

            override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                bean.audioEn?.let {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it), view)
                }
            }

            override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {
                // Wraps the single video in a one-element list opened at position 0, matching the
                // "list"/"position" extras PlayVideoActivity is given.
                val videoList = arrayListOf(bean.video!!)
                val bundle = Bundle().apply {
                    putSerializable("list", videoList)
                    putInt("position", 0)
                }
                NavigationUtils.goFragmentActivityWithBundle(this@KnowledgeCategoryFragment2, bundle, PlayVideoActivity::class.java)
                // Applied right after the launch so the new screen slides in from the bottom.
                requireActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
            }

            override fun onItemClick(position: Int) { /* no-op */ }
            override fun onItemPlay(position: Int, bean: HomeVideoFedBean.DataBean) { /* no-op */ }
            override fun onBannerClick(value: HomeVideoFedBean.DataBean.Banner) { /* no-op */ }
            override fun onVideoClick(value: HomeVideoFedBean.DataBean) { /* no-op */ }
        })

        rv.apply {
            layoutManager = LinearLayoutManager(this@KnowledgeCategoryFragment2.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@KnowledgeCategoryFragment2.adapter
        }
    }

    // 刷新
    override fun reload() {
        // Resets paging and passes false, so a LOADING state shows the full-screen loading view.
        // refresh passes true instead, because the pull header already shows progress.
        page = 1
        hasMore = true
        if (category == null) {
            loadKnowledge(false)
        } else {
            loadCategoryKnowledge(false)
        }
    }

    // 加载更多
    fun loadMore() {
        if (hasMore) {
            // The page is advanced before the request. If the request fails, resetListState
            // decrements it so the same page is asked for again.
            page++
            if (category == null) {
                loadKnowledge(true)
            } else {
                loadCategoryKnowledge(true)
            }
        } else {
            srl?.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScrollToTopEvent) {
        // Any ScrollToTopEvent scrolls the list back to the top on the main thread.
        rv.smoothScrollToPosition(0)
    }

    fun refresh() {
        page = 1
        hasMore = true
        if (category == null) {
            loadKnowledge(true)
        } else {
            loadCategoryKnowledge(true)
        }
    }

    // 未设置分类时的加载（使用 knCollectList）
    private fun loadKnowledge(isRefresh: Boolean) {
        // The same loader serves first load, pull refresh and load more. Whether to clear or
        // append is decided by page, not by isRefresh.
        viewModel.knCollectList(page).observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                // isRefresh only suppresses the full-screen loading view. Pull-to-refresh and
                // load-more already show their own indicator.
                ResultState.LOADING -> if (!isRefresh) stateView.showLoading()
                is ResultState.SUCCESS -> {
                    val data = state.result
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) list.clear()
                    // Example: a page of 10 items leaves hasMore true, while a page of 7 sets it
                    // false and ends paging.
                    hasMore = data.size >= 10
                    list.addAll(data)
                    adapter.notifyDataSetChanged()
                    if (list.isEmpty()) stateView.showEmpty() else stateView.showContent()
                }
                is ResultState.ERROR -> {
                    showToast(state.exception.message)
                    resetListState(true)
                }
                // COMPLETE closes both indicators and sets hasMore false. On page 1 it also clears
                // the list and shows the empty view.
                ResultState.COMPLETE -> {
                    resetListState(false)
                }
            }
        })
    }

    // 可选类目：category 不为空时按类目加载
    fun setCategory(category: KnowledgeCategoryBean.DataBean) {
        // Only stores the category. The next reload, refresh or loadMore switches to
        // loadCategoryKnowledge.
        this.category = category
    }

    private fun loadCategoryKnowledge(isRefresh: Boolean) {
        // With no category, nothing is requested and the indicators are left as they are.
        category?.let { cat ->
            viewModel.getData(cat.value, page).observe(viewLifecycleOwner, Observer { state ->
                when (state) {
                    ResultState.LOADING -> if (!isRefresh) stateView.showLoading()
                    is ResultState.SUCCESS -> {
                        val wrapper = state.result
                        val data = wrapper.knowledges
                        // Only the indicator that started this page is finished: the header for
                        // page 1, the footer otherwise.
                        if (page == 1) {
                            list.clear()
                            srl?.finishRefresh()
                        } else {
                            srl?.finishLoadMore()
                        }
                        // A null knowledges list ends paging without touching the items already
                        // shown.
                        if (data == null) {
                            hasMore = false
                        } else {
                            hasMore = data.size >= 10
                            if (data.isNotEmpty()) list.addAll(data)
                        }
                        adapter.notifyDataSetChanged()
                        if (list.isEmpty()) stateView.showEmpty() else stateView.showContent()
                    }
                    is ResultState.ERROR -> {
                        showToast(state.exception.message)
                        resetListState(true)
                    }
                    ResultState.COMPLETE -> {
                        resetListState(false)
                    }
                }
            })
        }
    }

    /**
     * Shared by the ERROR and COMPLETE branches of both loaders. On page 1 the list is emptied and
     * the retry view (error) or empty view (otherwise) is shown. Later pages keep their items.
     */
    private fun resetListState(isError: Boolean) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
            if (isError) stateView.showRetry() else stateView.showEmpty()
        }
        // Example: load-more to page 3 fails, so page returns to 2 and the next loadMore requests
        // 3 again.
        if (isError && page > 1) page--
        if (!isError) hasMore = false
    }

    private fun initRefresh(root: View?) {
        // Without a root there is nothing to configure, so no listeners are attached.
        if (root == null) return
        // Assumes the inflated layout contains R.id.srl. Header and footer are set before the
        // listeners that drive refresh and loadMore.
        srl!!.setRefreshHeader(ClassicsHeader(requireContext()))
        srl!!.setRefreshFooter(ClassicsFooter(requireContext()))
        srl!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
        srl!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
    }

}
