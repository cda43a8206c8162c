/*
 * Shows a horizontal strip of video categories above a three-column grid of videos, with
 * pull-to-refresh and paged load-more. Categories load first through the view model, get a local
 * "全部" entry prepended at index 0, and then selecting index 0 triggers the first video request.
 * Each video request reads the shared page, hasMore and selectedCategory fields and writes results
 * into videoList, which the grid adapter displays. Categories that do not fit in the strip can be
 * picked from a drop-down popup, which moves the picked one to index 1. setupVideoList must have
 * run before any video result arrives, because videoList and videoAdapter are lateinit.
 */
package com.altetor.client.videocollect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.VideoCollectionAdapter
import com.altetor.client.adapter.VideoCollectionCategoryAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.VideoCollectionCategoryBean
import com.altetor.client.ui.index.SearchActivity
import com.altetor.client.util.startNewActivity
import com.altetor.client.util.toast
import com.altetor.client.vm.VideoCollectionFragmentViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.melvarex.base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fg_video_collection.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 影视收集列表
 */
class VideoCollectionFragment : BaseFragment() {
    private val viewModel: VideoCollectionFragmentViewModel by viewModels()
    private val categories: MutableList<VideoCollectionCategoryBean> = ArrayList()
    /**
     * Index into categories, not a category id; -1 means none is selected yet, so the first
     * selectCategory(0) counts as a change and loads videos.
     */
    private var selectedCategory = -1
    private var categoryLayoutManager: LinearLayoutManager? = null
    private var categoryAdapter: VideoCollectionCategoryAdapter? = null
    private lateinit var videoAdapter: VideoCollectionAdapter
    private lateinit var videoList: MutableList<VideoCollectionBean>
    private var page = 1 //内容分页加载
    private var hasMore = true
    /**
     * Set by shouldShowDropDown and read by the popup to decide which categories the strip already
     * shows.
     */
    private var lastVisiblePosition = 0

    /**
     * 清理资源
     */
    private fun clearVideos() {
        // Both indicators are stopped on every call, but the list is wiped only for a first-page
        // failure, so a failed later page keeps the items already loaded.
        srl.finishRefresh()
        srl.finishLoadMore()
        if (page == 1) {
            videoList.clear()
            videoAdapter.notifyDataSetChanged()
            stateView.showEmpty()
            hasMore = false
        }
    }

    /**
     * 重排分类
     */
    private fun reorderCategories(position: Int) {
        // Index 0 is the "全部" entry, which always stays first and is selected in place.
        if (position == 0) {
            selectCategory(position)
        } else {
            // Compared against the old index before the list is reordered.
            val changed = position != selectedCategory
            val list: MutableList<VideoCollectionCategoryBean> = ArrayList()

            //选择指定分类后，置顶
            var bean = categories[0]
            bean.isSelected = false
            list.add(bean)
            bean = categories[position]
            bean.isSelected = true
            list.add(bean)
            for (i in 1 until categories.size) {
                if (i != position) {
                    categories[i].isSelected = false
                    list.add(categories[i])
                }
            }
            categories.clear()
            categories.addAll(list)
            categoryAdapter?.notifyDataSetChanged()

            //列表滚动回顶部
            rv.smoothScrollToPosition(0)
            // The picked category now sits at index 1, whatever its old position was.
            selectedCategory = 1
            if (changed) {
                loadContent(false)
            }
        }
    }

    private fun selectCategory(position: Int) {
        // Reselecting the current index only refreshes the highlight and skips the reload.
        val changed = position != selectedCategory
        for (i in categories.indices) {
            val bean = categories[i]
            bean.isSelected = i == position
        }
        categoryAdapter?.notifyDataSetChanged()
        selectedCategory = position
        if (changed) {
            loadContent(false)
        }
    }

    /**
     * silent suppresses the full-screen loading view, as used for pull-to-refresh.
     */
    private fun observeCategories(silent: Boolean) {
        viewModel.getCategory().observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ResultState.LOADING -> if (!silent) stateView.showLoading()
                is ResultState.SUCCESS -> if (state.result.isNotEmpty()) {
                    // Creates a fresh layout manager and adapter on each successful load; the
                    // adapter is given the categories list itself, so the clear and add steps
                    // below show after notifyDataSetChanged.
                    setupCategoryList()
                    ll_category.visibility = View.VISIBLE
                    categories.clear()
                    //自己添加一个默认显示全部的分类标签
                    categories.add(
                        0, VideoCollectionCategoryBean(
                            0, 0, "全部", true
                        )
                    )
                    // Server categories follow the local entry, so server item k ends up at index
                    // k+1.
                    categories.addAll(state.result)
                    categoryAdapter?.notifyDataSetChanged()
                    //稍后在主线程判断是否需要显示下拉按钮
                    io.reactivex.Observable.timer(1, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Runs after a short timer on the main thread, giving the strip a
                            // chance to lay out first; before layout, findLastVisibleItemPosition
                            // reports -1 and the arrow stays hidden.
                            if (shouldShowDropDown()) iv_drop_down.visibility = View.VISIBLE
                            else iv_drop_down.visibility = View.GONE
                        }
                    // With selectedCategory still -1 on the first load, this always counts as a
                    // change and requests page 1 of the "全部" id.
                    selectCategory(0)
                } else {
                    ll_category.visibility = View.GONE
                    stateView.showEmpty()
                }
                is ResultState.ERROR -> {
                    ll_category.visibility = View.GONE
                    toast(state.exception.message)
                    stateView.showEmpty()
                }
                is ResultState.COMPLETE -> {
                    stateView.showEmpty()
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            }
        })
    }

    private fun observeVideos(silent: Boolean, category: Int) {
        // Captures the page this request was made for, so that later emissions can be matched
        // against the current state.
        val requestPage = page
        viewModel.getVideoList(category, page).observe(viewLifecycleOwner, Observer { state ->
            if (requestPage != page || categories.getOrNull(selectedCategory)?.id != category) return@Observer
            when (state) {
                is ResultState.LOADING -> {
                    if (!silent) stateView.showLoading()
                }
                is ResultState.SUCCESS -> {
                    // A page with fewer than 20 items is taken as the last one, so the next
                    // load-more only shows a toast.
                    hasMore = state.result.size >= 20
                    if (page == 1) {
                        videoList.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    videoList.addAll(state.result)
                    videoAdapter.notifyDataSetChanged()
                    if (videoList.isEmpty()) {
                        stateView.showEmpty()
                    } else {
                        stateView.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    toast("${state.exception.message}")
                    clearVideos()
                    // Rolls back the increment made in loadNextPage so a retry asks for the same
                    // page; clearVideos runs first, so it still sees the failed page number.
                    if (page > 1) page--
                }
                is ResultState.COMPLETE -> clearVideos()
            }
        })
    }

    private fun shouldShowDropDown(): Boolean {
        if (categories.isEmpty()) return false
        lastVisiblePosition =
            categoryLayoutManager?.findLastVisibleItemPosition() ?: -1
        // True only when the strip is laid out and its last category is off-screen. For example,
        // with 8 categories and last visible index 4, it returns true and the popup lists indices
        // 5 to 7.
        return lastVisiblePosition >= 0 && hasCategories() && lastVisiblePosition != categories.size - 1
    }

    private fun hasCategories(): Boolean {
        return categories.isNotEmpty()
    }

    /**
     * 影视类别列表
     */
    private fun setupCategoryList() {
        categoryLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_category.setLayoutManager(categoryLayoutManager)
        // A tap on a strip item selects it in place without reordering.
        categoryAdapter = VideoCollectionCategoryAdapter(
            requireContext(), categories
        ) { position: Int, _: VideoCollectionCategoryBean ->
            selectCategory(position)
        }
        rv_category.setAdapter(categoryAdapter)
    }

    /**
     * 影视列表
     */
    private fun setupVideoList() {
        // Refresh either reloads videos from page 1 or, if categories never loaded, retries the
        // category request.
        srl.setOnRefreshListener { loadContent(true) }
        srl.setOnLoadMoreListener { loadNextPage() }
        rv.setLayoutManager(GridLayoutManager(getContext(), 3))
        videoList = ArrayList()
        videoAdapter = VideoCollectionAdapter(
            requireContext(), videoList
        ) { bean: VideoCollectionBean, _: Int ->
            val bundle = Bundle()
            // The detail activity receives the video id under the "id" key.
            bundle.putInt("id", bean.id)
            startNewActivity(bundle, VideoCollectionDetailActivity::class.java)
        }
        rv.setAdapter(videoAdapter)
    }

    private fun loadNextPage() {
        // The range check blocks paging before categories exist, while selectedCategory is still
        // -1.
        if (hasMore && selectedCategory in categories.indices) {
            // The page is raised before the request is sent; the ERROR branch of observeVideos
            // lowers it again.
            page++
            observeVideos(true, categories[selectedCategory].id)
        } else {
            srl.finishLoadMore()
            toast("暂无更多数据")
        }
    }

    private fun loadContent(silent: Boolean) {
        // An empty category list means the category request failed or returned nothing, so it is
        // retried before any video request.
        if (categories.isEmpty()) {
            observeCategories(silent)
        } else {
            loadVideos(silent)
        }
    }

    private fun loadVideos(silent: Boolean) {
        // Resets paging, so the SUCCESS branch clears the old list instead of appending to it.
        page = 1
        hasMore = true
        observeVideos(silent, categories[selectedCategory].id)
    }

    private fun showCategoryPopup() {
        val contentView: View =
            LayoutInflater.from(getContext()).inflate(R.layout.popup_category, null)
        val mTagCategory = contentView.findViewById<TagFlowLayout>(R.id.tfl_category)
        val popBuilder = com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(getContext())
        // Restores the down arrow that the drop-down click listener switched to up.
        popBuilder.setOnDissmissListener { iv_drop_down.setImageResource(R.mipmap.icon_arrow_down) }
        popBuilder.setView(contentView)
        popBuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val downPopup = popBuilder.create()
        downPopup.showAsDropDown(rv_category)
        mTagCategory.setOnTagClickListener({ _, position, _ ->
            downPopup.dissmiss()
            // Maps the tag index back to the full list; with lastVisiblePosition 2, tag 1 is
            // category index 4.
            reorderCategories(lastVisiblePosition + 1 + position)
            true
        })
        val remainingCategories: MutableList<VideoCollectionCategoryBean> =
            ArrayList()
        // Lists only the categories after the last one visible in the strip, which are the ones
        // the user cannot reach without scrolling.
        for (i in lastVisiblePosition + 1 until categories.size) {
            remainingCategories.add(categories[i])
        }
        val tagAdapter: TagAdapter<VideoCollectionCategoryBean> =
            object : TagAdapter<VideoCollectionCategoryBean>(remainingCategories) {
                override fun getView(
                    parent: FlowLayout, position: Int,
                    bean: VideoCollectionCategoryBean?
                ): View {
                    val inflater: LayoutInflater =
                        LayoutInflater.from(getContext())
                    val view: View = inflater.inflate(R.layout.item_tag_category, null)
                    val tvTag = view.findViewById<TextView>(R.id.tv_tag)
                    bean?.run {
                        // Highlights the currently selected category with the accent background.
                        if (isSelected) {
                            tvTag.background = ResourcesCompat.getDrawable(
                                resources, R.drawable.bg_accent_h41_r8, null
                            )
                        } else {
                            tvTag.background = ResourcesCompat.getDrawable(
                                resources, R.drawable.bg_dark_h41_r8, null
                            )
                        }
                    }
                    tvTag.text = bean?.text
                    return view
                }
            }
        mTagCategory.setAdapter(tagAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_video_collection
    }

    override fun initLoadData() {
        // The first load shows the loading view; later refreshes go through loadContent(true).
        observeCategories(false)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onResume call so Umeng analytics can track the time spent on the page.
        MobclickAgent.onPause(getContext())
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(getContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search opens its own activity rather than filtering this list.
        iv_search.setOnClickListener { startActivity(Intent(activity, SearchActivity::class.java)) }
        iv_drop_down.setOnClickListener {
            // The arrow flips up while the popup is shown and flips back on dismiss.
            iv_drop_down.setImageResource(R.mipmap.icon_arrow_up)
            showCategoryPopup()
        }
        // Prepares the grid and refresh listeners once per created view, before any result can be
        // written into videoList.
        setupVideoList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
