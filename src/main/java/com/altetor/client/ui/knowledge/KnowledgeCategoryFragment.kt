/*
 * Shows a paged, pull-to-refresh list of knowledge items for one category, or the recommended
 * items when no category bean was passed in. newInstance stores the category in the arguments, and
 * onViewCreated reads it back and builds the refresh layout, adapter and RecyclerView. Every later
 * load goes through refresh, loadMore or reloadData, which pick loadAll or loadByCategory by
 * whether category is null. These paths share the page and hasMore fields with showErrorState, and
 * loaded items go into the list handed to the adapter. Adapter callbacks toggle favourites, play
 * audio and open the linked video.
 */
package com.altetor.client.ui.knowledge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.client.ytkorean.library_base.event.ScrollToTopEvent
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.google.android.exoplayer2.MediaItem
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeFedAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeCategoryBean
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.utils.ToastUtils
import com.altetor.client.vm.KnowledgeCategoryFragmentVm
import kotlinx.android.synthetic.main.fragment_knowledge_category.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 知识列表
 */
class KnowledgeCategoryFragment : ShellBaseFragment() {

    /**
     * Created through viewModels, so the view model belongs to this fragment. Each loader and the
     * collect handler ask it for a fresh LiveData and observe that with viewLifecycleOwner.
     */
    private val viewModel by viewModels<KnowledgeCategoryFragmentVm>()

    companion object {
        // The category is stored under the key bean, which onViewCreated reads back. A fragment
        // with no category loads the recommended list instead.
        fun newInstance(bean: KnowledgeCategoryBean): KnowledgeCategoryFragment {
            val fragment = KnowledgeCategoryFragment()

            val args = Bundle().apply {
                putSerializable("bean", bean)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null selects loadAll. Non-null selects loadByCategory, which passes its value to getData.
     */
    private var category: KnowledgeCategoryBean? = null

    /**
     * Created in initView before the adapter and passed to it. The loaders clear or append to this
     * list, then call notifyDataSetChanged.
     */
    private lateinit var list: MutableList<KnowledgeFedBean>

    private lateinit var adapter: KnowledgeFedAdapter

    /**
     * Gates loadMore. loadByCategory sets it from the size of each page, and showErrorState(false)
     * clears it.
     */
    private var hasMore = true
    /**
     * Starts at 1. refresh and reloadData reset it to 1, and loadMore increments it before
     * loading. A value of 1 tells the loaders to replace the list rather than append to it.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_knowledge_category

    override fun onViewCreated(view: View?) {
        arguments?.getSerializable("bean")?.let {
            it as KnowledgeCategoryBean
            category = it
        }
        initView()
    }

    private fun initView() {

        srl.setRefreshHeader(ClassicsHeader(requireContext()))
        srl.setRefreshFooter(ClassicsFooter(requireContext()))

        // Pull-down runs refresh and pull-up runs loadMore. The loaders call finishRefresh or
        // finishLoadMore when a result or error arrives.
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })

        srl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })

        list = arrayListOf()

        adapter = KnowledgeFedAdapter(requireContext(), list, object : ListenActionListener {
            override fun onItemClick(position: Int) {
            }

            override fun onItemPlay(position: Int, data: HomeVideoFedBean.DataBean) {
            }

            override fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner) {
            }

            override fun onVideoClick(data: HomeVideoFedBean.DataBean) {
            }

            override fun onRefresh() {
            }

            override fun onKnowledgeCollect(bean: KnowledgeFedBean) {
                // 1.判断用户是否登录
                if (!SpUtils.isUserLogin(requireContext())) {
                    // 1.1如果未登录，跳转登录页面，并返回
                    NavigationUtils.goFragmentActivity(
                        this@KnowledgeCategoryFragment,
                        OneLoginActivity::class.java
                    )
                    // Returning here skips the collect request, so the item's favourite state is
                    // left unchanged.
                    return
                }
                // 2. 切换收藏状态
                val body = KnowledgeCollectBody(id = bean.id)
                viewModel.collect(body).observe(viewLifecycleOwner, Observer {
                    when (it) {
                        ResultState.LOADING -> {
                        }
                        is ResultState.SUCCESS -> {
                        }
                        is ResultState.ERROR -> {
                            showToast(it.exception.message)
                        }
                        // Local state changes only here, after the request completes. An isCollect
                        // of 1 becomes 0 with the removal toast. Anything else becomes 1, logs the
                        // analytics event and shows the added toast.
                        ResultState.COMPLETE -> {
                            if (bean.isCollect() == 1) {
                                bean.setCollect(0)
                                this@KnowledgeCategoryFragment.adapter.notifyDataSetChanged()
                                ToastUtils.customMakeToast(requireContext(), "\u5df2\u53d6\u6d88\u6536\u85cf").show()
                            } else {
                                MobclickAgent.onEvent(context,"Knowledge_collect_id")
                                bean.setCollect(1)
                                this@KnowledgeCategoryFragment.adapter.notifyDataSetChanged()
                                ToastUtils.customMakeToast(requireContext(), "\u6210\u529f\u6536\u85cf\u5230\u6211\u7684\u77e5\u8bc6\u70b9").show()
                            }
                        }
                    }
                })
            }

            override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                // Nothing plays when the URL is null. The ImageView is passed to the shared audio
                // player together with the media item.
                bean.audioAm?.let {
                    ExoPlayerManager.getAudioPlayer().playAudio(MediaItem.fromUri(it), view)
                }
            }

            // Works like the Am case but uses the audioEn URL.
            override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                bean.audioEn?.let {
                    ExoPlayerManager.getAudioPlayer().playAudio(MediaItem.fromUri(it), view)
                }
            }

            override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {
                // PlayVideoActivity receives a one-element list and position 0, so it opens this
                // item's video.
                val list = arrayListOf<HomeVideoFedBean.DataBean>()
                list.add(bean.video!!)
                val b = Bundle()
                b.putSerializable("list", list)
                b.putInt("position", 0)
                NavigationUtils.goFragmentActivityWithBundle(
                    this@KnowledgeCategoryFragment,
                    b,
                    PlayVideoActivity::class.java
                )
                // Applies the bottom-in/top-out transition when the video screen opens.
                requireActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out)
            }

            override fun postListenActivity() {
            }
        })

        rv.layoutManager = LinearLayoutManager(this@KnowledgeCategoryFragment.context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = adapter
    }

    private fun loadMore() {
        // Example: on page 2 with hasMore true, page becomes 3 before the request. If that request
        // errors, showErrorState(true) steps page back to 2, so the next pull-up asks for page 3
        // again.
        if (hasMore) {
            page++
            if (category == null) {
                loadAll(true)
            } else {
                loadByCategory(true)
            }
        } else {
            srl.finishLoadMore()
            showToast("\u6682\u65e0\u66f4\u591a\u6570\u636e")
        }
    }

    private fun refresh() {
        // The pull-to-refresh header already shows progress, so silent is true and stateView does
        // not switch to its loading view.
        hasMore = true
        page = 1
        if (category == null) {
            loadAll(true)
        } else {
            loadByCategory(true)
        }
    }

    /**
     * Unlike refresh, this passes silent = false, so stateView shows its loading view while page 1
     * is fetched.
     */
    override fun reloadData() {
        hasMore = true
        page = 1
        if (category == null) {
            loadAll(false)
        } else {
            loadByCategory(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScrollToTopEvent) {
        // Any ScrollToTopEvent scrolls this list back to the top.
        this@KnowledgeCategoryFragment.rv.smoothScrollToPosition(0)
    }

    /**
     * Replaces the list when page is 1 and otherwise appends the recommended page. This method
     * never sets hasMore itself.
     */
    private fun loadAll(silent: Boolean) {
        viewModel.getRecomKnowledges(page).observe(viewLifecycleOwner, Observer {
            when (it) {
                ResultState.LOADING -> {
                    if(!silent){
                        stateView.showLoading()
                    }
                }
                is ResultState.SUCCESS -> {
                    val result = it.result
                    srl.finishRefresh()
                    srl.finishLoadMore()
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(result)
                    adapter.notifyDataSetChanged()
                    if(list.isEmpty()){
                        stateView.showEmpty()
                    }else{
                        stateView.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    showErrorState(true)
                }
                ResultState.COMPLETE -> {
                    showErrorState(false)
                }
            }
        })
    }

    private fun loadByCategory(silent: Boolean) {
        // Repeats the caller's check so that category!! below never sees null.
        if (category == null) {
            return
        }
        viewModel.getData(category!!.value, page).observe(viewLifecycleOwner, Observer {
            when (it) {
                ResultState.LOADING -> {
                    if(!silent){
                        stateView.showLoading()
                    }
                }
                is ResultState.SUCCESS -> {
                    val result = it.result.knowledges
                    // Page 1 ends the refresh animation and later pages end the load-more
                    // animation, matching the gesture that started the call.
                    if (page == 1) {
                        list.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    // 返回不足 10 条时视为没有更多数据
                    hasMore = if (result == null) {
                        false
                    } else {
                        result.size >= 10
                    }
                    // A null or empty page appends nothing. The adapter is still notified, and
                    // stateView shows empty when the whole list is empty.
                    if (result?.isNotEmpty() == true) {
                        list.addAll(result)
                    }
                    adapter.notifyDataSetChanged()
                    if(list.isEmpty()){
                        stateView.showEmpty()
                    }else{
                        stateView.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    showErrorState(true)
                }
                ResultState.COMPLETE -> {
                    showErrorState(false)
                }
            }
        })
    }

    /**
     * Stops both the refresh and load-more animations. On page 1 it clears the list and shows
     * retry or empty. On a later page, an error call decrements page so the same page is requested
     * again. A non-error call clears hasMore.
     */
    private fun showErrorState(isRetry: Boolean) {
        srl.finishRefresh()
        srl.finishLoadMore()
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
            if (isRetry) {
                stateView.showRetry()
            } else {
                stateView.showEmpty()
            }
        } else if (isRetry) {
            page--
        }
        if (!isRetry) hasMore = false
    }
}
