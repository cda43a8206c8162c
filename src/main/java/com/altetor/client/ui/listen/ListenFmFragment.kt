/*
 * Shows a paged, pull-to-refresh list of audio covers for one category and opens
 * ListenDetailActivity when a cover is tapped. The first load and a pull-down reset page to 1, a
 * pull-up moves to the next page, and requestData observes the view model's result for
 * (categoryId, page). Page 1 replaces coverList and later pages append to it. coverList is the one
 * list that the adapter, the request callback and the two EventBus handlers all work on. The
 * handlers patch isCollect in place when favourites change. setCategoryId has to be called before
 * the first request, or categoryId stays 0.
 */
package com.altetor.client.ui.listen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenMainzAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.ChangeCollectEvent
import com.altetor.client.bean.event.ChangeCollectintEvent
import com.altetor.client.bean.save.GetListenCoverBean
import com.altetor.client.extensions.goFragmentActivityWithBundle
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.vm.PlayListenViewModel
import kotlinx.android.synthetic.main.sh_fragment_listen.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 听力分类下的音频列表fragment
 */
class ListenFmFragment : ShellBaseFragment() {
    private val viewModel: PlayListenViewModel by viewModels()
    /**
     * Category whose covers are requested. It stays 0 unless setCategoryId is called first.
     */
    private var categoryId = 0

    /** 当前分类的音频集合数据 */
    private lateinit var coverList: ArrayList<GetListenCoverBean>

    private lateinit var adapter: ListenMainzAdapter
    /**
     * Whether the last page looked full. A short page sets it false, and loadMore then stops
     * asking for more pages.
     */
    private var hasMore = true

    /**
     * 1-based page index sent to the view model. Page 1 means the list is replaced; higher pages
     * are appended.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int = R.layout.sh_fragment_listen

    override fun initView(view: View) {

        // The list is created before any request, so requestData has a list to fill and the
        // adapter has one to wrap.
        coverList = arrayListOf()
        srl.setOnRefreshListener {
            refresh(true)
        }

        srl.setOnLoadMoreListener {
            loadMore()
        }

        requestData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onLazyLoad() {
        refresh(false)
    }

    /** 下拉刷新 */
    private fun refresh(isRefresh: Boolean) {
        // Resetting page and hasMore together makes the next success clear coverList before adding
        // to it. For example, after page 3 a refresh asks for page 1 again.
        page = 1
        hasMore = true
        requestData(isRefresh)
    }

    /** 上拉加载 */
    private fun loadMore() {
        if (hasMore) {
            // The page is advanced before the request. If the request fails, the ERROR branch
            // steps it back.
            page++
            requestData(true)
        } else {
            // No request is made here, so the load-more spinner has to be stopped by hand.
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    private fun setupAdapter() {
        rvvler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter wraps coverList itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = ListenMainzAdapter(context, coverList, listener = object :
            ListenMainzAdapter.ListenItemListener {

            override fun onItemClick(
                position: Int,
                name: String,
                nub: Int,
                img: String,
                isCollect: Int
            ) {
                val bean = WebBean("意见反馈", "https://support.qq.com/product/YOUR_PRODUCT_ID")
                val bundle = Bundle()
                bundle.putSerializable("bean", bean)
                // The id and status fields are read from coverList by position, so position must
                // index the current list. The name, nub and img values come from the callback
                // instead.
                bundle.putInt("id", coverList[position].id)

                bundle.putString("name", name)
                bundle.putInt("nub", nub)
                bundle.putString("img", img)
                bundle.putInt("iscollect", coverList[position].isCollect)
                bundle.putInt("isnum", coverList[position].contentNum)
                bundle.putString("coverPicture", coverList[position].coverPicture)
                goFragmentActivityWithBundle(bundle, ListenDetailActivity::class.java)
            }
        })
        adapter.notifyDataSetChanged()
        rvvler.adapter = adapter

    }

    private fun requestData(isRefresh: Boolean) {
        // Each call adds a new observer to the LiveData returned for this page. The observer is
        // tied to the view's lifecycle.
        this.viewModel.getListenCoverList(categoryId, page).observe(viewLifecycleOwner,
            Observer {
                when (it) {
                    is ResultState.SUCCESS -> {
                        val result = it.result
                        // A result with fewer than 10 items counts as the last page. Ten items
                        // keep hasMore true; 7 items make the next pull-up show the no-more toast.
                        hasMore = result.size >= 10
                        if (page == 1) {
                            coverList.clear()
                            srl.finishRefresh()
                        } else {
                            srl.finishLoadMore()
                        }
                        coverList.addAll(result) //设置数据
                        // The adapter is built on the first success and notified afterwards, so the
                        // list shows the merged data.
                        if (rvvler.adapter == null) setupAdapter() else adapter.notifyDataSetChanged()
                    }
                    is ResultState.ERROR -> {
                        // Stops whichever spinner is running. A failed load-more also rolls the
                        // page back: if page 3 fails, page returns to 2, so the next pull-up asks
                        // for 3 again.
                        if (page == 1) srl.finishRefresh() else { srl.finishLoadMore(); page-- }
                        showToast(it.exception.message)
                    }
                    ResultState.LOADING -> {
                    }
                    ResultState.COMPLETE -> {
                    }
                }
            }
        )
    }

    /**
     * 删除收藏变化监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeCollectEvent) {
        val workCode = event.workCode
        // Every cover whose id appears in workCode gets isCollect 0. The loops cost workCode size
        // times list size.
        for (i in workCode.indices) {
            for (j in coverList.indices) {
                if (workCode[i] == coverList[j].id) {
                    coverList[j].isCollect = 0
                }
            }
        }
        // The adapter exists only after the first successful load. Before that only the list
        // changes, and setupAdapter later shows the patched values.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    /** 收藏状态变化监听 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeCollectintEvent) {
        val id = event.id
        val iscollec = event.iscollec
        // Copies the event's status to each cover with a matching id. An unknown id leaves the
        // list unchanged.
        for (i in coverList.indices) {
            if (id == coverList[i].id) {
                coverList[i].isCollect = iscollec
            }
        }
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The pager calls this right after constructing the fragment, before it is attached.
     */
    fun setCategoryId(id: Int) {
        this.categoryId = id
    }

}
