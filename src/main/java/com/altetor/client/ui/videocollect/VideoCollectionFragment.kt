/*
 * Shows a three-column grid of video collections, filtered by a horizontal category strip, with
 * pull-to-refresh and paged load-more. The categories are fetched first. A successful result is
 * rebuilt with a leading "全部" entry (id 0), and selecting index 0 then starts loading the first
 * video page. The field selectedCategory indexes into categories and drives load-more, click
 * analytics and each video request. A drop-down popup lists the strip entries past the last
 * visible one, and picking one moves it to position 1 so it shows in the strip.
 */
package com.altetor.client.ui.videocollect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zhouwei.library.CustomPopWindow
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.video.VideoCollectionAdapter
import com.altetor.client.adapter.video.VideoCollectionCategoryAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.VideoCollectionCategoryBean
import com.altetor.client.extensions.goFragmentActivityWithBundle
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.index.SearchActivity
import com.altetor.client.vm.VideoCollectionFragmentViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_video_collection.*
import java.util.concurrent.TimeUnit

class VideoCollectionFragment : ShellBaseFragment() {
    private val viewModel by viewModels<VideoCollectionFragmentViewModel>()

    override fun getLayoutResId() = R.layout.fragment_video_collection

    /**
     * Filled and cleared in place because the same list instance is handed to videoAdapter, so
     * changes show after notifyDataSetChanged.
     */
    private lateinit var videoList: MutableList<VideoCollectionBean>
    private lateinit var videoAdapter: VideoCollectionAdapter
    /**
     * Also shared by reference with categoryAdapter and the popup, so it is reordered in place
     * rather than replaced.
     */
    private val categories: MutableList<VideoCollectionCategoryBean> = mutableListOf()
    private var categoryAdapter: VideoCollectionCategoryAdapter? = null
    /**
     * Starts at -1, so the first selectCategoryTag(0) counts as a change and triggers a load.
     * While it is out of range, load-more is refused.
     */
    private var selectedCategory = -1 //选中的类别
    /**
     * Set by computeHasHiddenCategories. The popup lists the categories after this index, and it
     * becomes -1 when no strip layout manager exists yet.
     */
    private var lastVisiblePosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null

    override fun initView(view: View) {
        iv_search.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        iv_drop_down.setOnClickListener {
            iv_drop_down.setImageResource(R.drawable.pull_down_wait)
            showCategoryPopup()
        }
        setupRefreshAndList()
    }

    override fun loadData() {
        //请求一级接口
        loadCategories(false)
    }

    /**
     * page is 1-based. hasMore turns false once a page returns fewer than 10 items.
     */
    private var page = 1
    private var hasMore = true

    private fun setupRefreshAndList() {
        // A pull refresh re-fetches the categories if none are loaded, otherwise it reloads page 1
        // of the current category.
        srl.setOnRefreshListener(OnRefreshListener {
            loadContent(true)
        })
        srl.setOnLoadMoreListener(OnLoadMoreListener {
            if (hasMore && selectedCategory in categories.indices) {
                // The page is advanced before the request. loadVideos steps it back if the request
                // fails.
                page++
                loadVideos(true, categories[selectedCategory].id)
            } else {
                srl.finishLoadMore()
                showToast("暂无更多数据")
            }
        })
        rv.layoutManager = GridLayoutManager(getContext(), 3)
        videoList = mutableListOf()
        // The click handler logs the collection id, the current category's text and the item
        // position, then opens the detail screen with the id under the key "id".
        videoAdapter = VideoCollectionAdapter(requireContext(), videoList) { it, index ->
            MobclickAgent.onEvent(
                context,
                "compilation_tap",
                "合辑ID:" + it.id
                        + ",合辑所属的类型:" + categories[selectedCategory].text
                        + ",页面排序:" + index
            )
            val bundle = Bundle()
            bundle.putInt("id", it.id)
            goFragmentActivityWithBundle(
                bundle,
                VideoCollectionDetailActivity::class.java
            )
        }
        rv.adapter = videoAdapter
    }


    private fun loadContent(isRefresh: Boolean) {
        if (categories.isEmpty()) {
            loadCategories(isRefresh)
        } else {
            reloadVideos(isRefresh)
        }
    }

    /**
     * Each call observes a new result from getCategory. With isRefresh true, the loading state
     * view is skipped because the pull indicator is already shown.
     */
    private fun loadCategories(isRefresh: Boolean) {
        viewModel.getCategory().observe(viewLifecycleOwner, Observer {
            when (it) {
                is ResultState.LOADING -> {
                    if (!isRefresh) stateView.showLoading()
                }
                is ResultState.SUCCESS -> {
                    if (it.result.isNotEmpty()) {
                        // The strip's layout manager and adapter are recreated on every success,
                        // which also resets lastVisiblePosition's source.
                        setupCategoryList()
                        ll_category.visibility = View.VISIBLE
                        categories.clear()
                        categories.add(0, VideoCollectionCategoryBean(0, 0, "全部", true))
                        categories.addAll(it.result)
                        categoryAdapter?.notifyDataSetChanged()
                        // The hidden-category check is deferred to a later main-thread pass, after
                        // the adapter update, so findLastVisibleItemPosition reflects the new
                        // items rather than none.
                        Observable.timer(1, TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Long> { iv_drop_down.visibility = if (computeHasHiddenCategories()) View.VISIBLE else View.GONE })
                        // This loads videos only if the selection changes. For example, -1 to 0 on
                        // the first load triggers the request, while 0 to 0 does not.
                        selectCategoryTag(0)
                    } else {
                        ll_category.visibility = View.GONE
                        stateView.showEmpty()
                    }
                }
                is ResultState.ERROR -> {
                    ll_category.visibility = View.GONE
                    showToast(it.exception.message)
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


    /**
     * requestPage captures the page at call time so later emissions can be matched against the
     * current state.
     */
    private fun loadVideos(isRefresh: Boolean, categoryId: Int) {
        val requestPage = page
        viewModel.getVideoList(categoryId, page).observe(viewLifecycleOwner, Observer {
            // Stale results are dropped. For example, if page 2 of category 5 is requested and the
            // user then switches to category 7, every later emission for that request is ignored.
            if (requestPage != page || categories.getOrNull(selectedCategory)?.id != categoryId) return@Observer
            when (it) {
                is ResultState.LOADING -> {
                    if (!isRefresh) stateView.showLoading()
                }
                is ResultState.SUCCESS -> {
                    // A short page ends paging. For example, 7 results set hasMore false, so the
                    // next load-more only shows a toast.
                    hasMore = if (it.result.size < 10) {
                        false
                    } else {
                        true
                    }
                    // Page 1 replaces the list and ends the refresh indicator. Later pages append
                    // and end the load-more indicator.
                    if (page == 1) {
                        videoList.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    videoList.addAll(it.result)
                    videoAdapter.notifyDataSetChanged()
                    if (videoList.isEmpty()) {
                        stateView.showEmpty()
                    } else {
                        stateView.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message.toString())
                    loadVideosFinish()
                    // This undoes the increment made by load-more. For example, a failed page 2
                    // returns page to 1, so the next attempt asks for page 2 again. It runs after
                    // loadVideosFinish, so that call still sees page 2 and keeps the list.
                    if (page > 1) page--
                }
                is ResultState.COMPLETE -> {
                    loadVideosFinish()
                }
            }
        })
    }

    /**
     * Stops both indicators. Only when page is 1 does it also empty the grid, show the empty state
     * and stop further load-more.
     */
    private fun loadVideosFinish() {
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
     * Returns true only when the strip has laid out items and the last visible one is not the
     * final category. For example, with 8 categories and the last visible at 4, it returns true,
     * and the popup offers indices 5 to 7.
     */
    private fun computeHasHiddenCategories(): Boolean {
        if (categories.isNotEmpty()) {
            lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: -1
            return if (lastVisiblePosition < 0) false
            else hasCategories() && lastVisiblePosition != categories.size - 1
        }
        return false
    }

    private fun hasCategories() = categories.isNotEmpty()

    private fun setupCategoryList() {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_category.layoutManager = layoutManager
        // The click handler receives the tapped item's index in categories and selects it
        // directly, without reordering.
        categoryAdapter = VideoCollectionCategoryAdapter(requireContext(), categories) { it, _ ->
            selectCategoryTag(it)
        }
        rv_category.adapter = categoryAdapter
    }

    /**
     * Handles a pick from the popup. It moves the picked category to index 1 and keeps the others
     * in order. For example, [全部, A, B, C, D] with C picked (index 3) becomes [全部, C, A, B, D]
     * with selectedCategory 1.
     */
    private fun onCategorySelected(index: Int) {
        if (index == 0) { //全部
            selectCategoryTag(index)
            return
        }
        // Compared against the index before reordering, since the picked entry's old position is
        // what distinguishes it from the current selection.
        val changeContent = index != selectedCategory
        val reGroupCategories = mutableListOf<VideoCollectionCategoryBean>()
        categories[0].isSelected = false
        reGroupCategories.add(categories[0])
        categories[index].isSelected = true
        reGroupCategories.add(categories[index])
        for (i in 1 until categories.size) {
            if (i != index) {
                categories[i].isSelected = false
                reGroupCategories.add(categories[i])
            }
        }
        categories.clear()
        categories.addAll(reGroupCategories)
        categoryAdapter?.notifyDataSetChanged()
        // Scrolls the video grid, not the strip, back to its first item.
        rv.smoothScrollToPosition(0)
        // 选中的类别现在位于位置 1
        selectedCategory = 1
        if (changeContent) loadContent(false)
        MobclickAgent.onEvent(context, "compilation_list_tag_name", categories[selectedCategory].text + "入口")
    }

    /**
     * Resets paging so the category's results start over from page 1 with load-more re-enabled.
     */
    private fun reloadVideos(isRefresh: Boolean) {
        page = 1
        hasMore = true
        loadVideos(isRefresh, categories[selectedCategory].id)
    }

    /**
     * Marks only the given index as selected and reloads only when the index differs from the
     * current one. The analytics event is sent in every case.
     */
    private fun selectCategoryTag(index: Int) {
        val changeContent = index != selectedCategory
        for (i in 0 until categories.size) categories[i].isSelected = i == index
        categoryAdapter?.notifyDataSetChanged()
        selectedCategory = index
        if (changeContent) {
            loadContent(false)
        }
        MobclickAgent.onEvent(
            context,
            "compilation_list_tag_name",
            categories[index].text + "入口"
        )
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    /**
     * The popup shows the categories after lastVisiblePosition as tags. The drop-down icon is
     * reset when the popup is dismissed.
     */
    private fun showCategoryPopup() {
        val tagView: View =
            LayoutInflater.from(context).inflate(R.layout.category_part_layout, null)
        val flowLayout = tagView.findViewById<TagFlowLayout>(R.id.flow_layout)
        val popup = CustomPopWindow.PopupWindowBuilder(context)
            .setOnDissmissListener(PopupWindow.OnDismissListener {
                iv_drop_down.setImageResource(R.drawable.pull_down_nomal)
            })
            .setView(tagView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
        popup.showAsDropDown(rv_category)

        flowLayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, position, _ ->
            popup.dissmiss()
            // Maps a popup position back to an index in categories. For example, with
            // lastVisiblePosition 3, tapping popup position 1 selects index 5.
            onCategorySelected(lastVisiblePosition + 1 + position)
            true
        })
        val freeCategories = mutableListOf<VideoCollectionCategoryBean>()
        // Copied into a separate list, so the popup keeps the order it was opened with even after
        // onCategorySelected reorders categories.
        for (i in lastVisiblePosition + 1 until categories.size) freeCategories.add(categories[i])
        val flowAdapter =
            object : TagAdapter<VideoCollectionCategoryBean>(freeCategories) {
                override fun getView(
                    flowLayout: FlowLayout?,
                    position: Int,
                    t: VideoCollectionCategoryBean?
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.category_item, null) as View
                    val tvContent = view.findViewById(R.id.tv_content) as TextView
                    // The selected category gets the checked border and every other one the
                    // unchecked border. A null item keeps the layout's default background and gets
                    // no text.
                    t?.let {
                        if (it.isSelected) tvContent.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.check_stroke, null)
                        else tvContent.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.uncheck_stroke,
                            null
                        )
                    }
                    tvContent.text = t?.text
                    return view
                }
            }
        flowLayout.adapter = flowAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
