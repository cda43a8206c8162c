/*
 * Shows a paged, pull-to-refresh list of recommended knowledge items, plays their audio clips,
 * toggles each item's collected flag and opens a linked video. initViews builds the adapter over
 * one shared mutable list and wires up the refresh layout. lazyLoad calls reload, which resets
 * paging and then calls loadData, which observes the view model's LiveData. Results are written
 * into the same list instance the adapter holds, so each change is followed by
 * notifyDataSetChanged. page and hasMore are shared by loadMore, loadData and finishLoading, and
 * page 1 means the list is replaced rather than appended to.
 */
package com.altetor.client.ui.knowledge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.event.ScrollToTopEvent
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.google.android.exoplayer2.MediaItem
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeFedAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.extensions.goFragmentActivity
import com.altetor.client.extensions.goFragmentActivityWithBundle
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.ToastUtils
import com.altetor.client.vm.KnowledgeCategoryFragmentVm
import kotlinx.android.synthetic.main.fragment_pager_common_state_wrapper.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommKnowledgeCategoryFragment :
    ShellBaseFragment() {
    private lateinit var adapter: KnowledgeFedAdapter
    /**
     * Created in initRecyclerView and handed to the adapter by reference, so it must exist before
     * any load result arrives.
     */
    private lateinit var list: MutableList<KnowledgeFedBean>
    private val viewModel: KnowledgeCategoryFragmentVm by viewModels()
    /**
     * Set from the size of the last page received and checked by loadMore before it asks for
     * another page.
     */
    private var hasMore = true
    private var page = 1
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        list = ArrayList()
        adapter = KnowledgeFedAdapter(
            requireContext(),
            list,
            object : ListenActionListener {
                override fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner) {}
                override fun onVideoClick(bean: HomeVideoFedBean.DataBean) {}
                override fun onItemClick(position: Int) {}
                override fun onItemPlay(position: Int, bean: HomeVideoFedBean.DataBean) {}
                override fun postListenActivity() {}
                override fun onRefresh() {}
                // Plays audioEn through the shared ExoPlayerManager instance, passing along the
                // tapped ImageView. A null URI does nothing.
                override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                    val audioEn = bean.audioEn
                    if (audioEn != null) {
                        val audioPlayer = ExoPlayerManager.getInstance()
                        val mediaItem = MediaItem.fromUri(audioEn)
                        audioPlayer.playAudio(mediaItem, view)
                    }
                }

                // Same flow as onKnowledgePlayEn, but with audioAm.
                override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                    val audioAm = bean.audioAm
                    if (audioAm != null) {
                        val audioPlayer = ExoPlayerManager.getInstance()
                        val mediaItem = MediaItem.fromUri(audioAm)
                        audioPlayer.playAudio(mediaItem, view)
                    }
                }

                override fun onKnowledgeCollect(bean: KnowledgeFedBean) {
                    // Logged-out users are sent to OneLoginActivity and no request is made.
                    if (!SpUtils.isUserLogin(requireContext())) {
                        goFragmentActivity(
                            this@RecommKnowledgeCategoryFragment,
                            OneLoginActivity::class.java
                        )
                        return
                    }
                    val rt = KnowledgeCollectBody(bean.id)
                    // Each tap observes a fresh LiveData bound to the view lifecycle, so results
                    // stop arriving once the view is destroyed.
                    viewModel.collect(rt).observe(viewLifecycleOwner) {
                        when (it) {
                            is ResultState.LOADING -> {
                            }
                            is ResultState.SUCCESS -> {

                            }
                            is ResultState.ERROR -> {
                                showToast(it.exception.message)
                            }
                            // The flag is flipped locally only on COMPLETE. A value of 1 becomes 0
                            // and shows the cancel toast. Any other value becomes 1, logs the
                            // analytics event and shows the success toast.
                            ResultState.COMPLETE -> {
                                if (bean.isCollect == 1) {
                                    bean.isCollect = 0
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.customMakeToast(
                                        requireContext(),
                                        "已取消收藏"
                                    ).show()
                                } else {
                                    MobclickAgent.onEvent(context, "Knowledge_collect_id")
                                    bean.isCollect = 1
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.customMakeToast(
                                        requireContext(),
                                        "成功收藏到我的知识点"
                                    ).show()
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }

                override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {
                    val bundle = Bundle()
                    // The player takes a list and a start position, so the single linked video is
                    // wrapped in a one-element list and opened at position 0.
                    val mVideoList = ArrayList<HomeVideoFedBean.DataBean>()
                    mVideoList.add(bean.video!!)
                    bundle.putSerializable("list", mVideoList)
                    bundle.putInt("position", 0)
                    goFragmentActivityWithBundle(
                        this@RecommKnowledgeCategoryFragment,
                        bundle,
                        PlayVideoActivity::class.java
                    )
                    // Runs right after the activity is launched so the new screen slides in from
                    // the bottom.
                    requireActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
                }
            })
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }


    override fun lazyLoad() {
        reload(false)
    }

    /**
     * page is incremented before loading, so loadData treats the result as a later page and
     * appends it. When hasMore is false, the footer is stopped and a toast is shown instead.
     */
    fun loadMore() {
        if (hasMore) {
            page++
            loadData(true)
        } else {
            srl?.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    /**
     * Delivered on the main thread, which is required because it touches the RecyclerView. It
     * scrolls to the top and loads again without resetting page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScrollToTopEvent) {
        rv.smoothScrollToPosition(0)
        loadData(true)
    }

    /**
     * Only page 1 changes the visible state: the list is emptied, then the retry view is shown on
     * error and the empty view otherwise. On later pages the items already loaded stay in place.
     */
    private fun finishLoading(error: Boolean) {
        // stop the refresh and load-more indicators
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
            if (error) {
                stateView.showRetry()
            } else {
                stateView.showEmpty()
            }
        }
    }

    private fun loadData(firstLoad: Boolean) {
        viewModel.getRecomKnowledges().observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.LOADING -> {
                    // firstLoad is true for pull-to-refresh, load-more and scroll-to-top, where
                    // the refresh indicator already shows progress. For example, lazyLoad calls
                    // reload(false), so the full loading view appears only on that path.
                    if (!firstLoad) {
                        stateView.showLoading()
                    }
                }
                is ResultState.SUCCESS -> {
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                    // The result is cast without a check, so it must actually hold
                    // KnowledgeFedBean items.
                    val mList = result.result as List<KnowledgeFedBean>
                    if (page == 1) {
                        list.clear()
                    }
                    // a full page of 10 means more items may follow
                    hasMore = mList.size >= 10
                    list.addAll(mList)
                    adapter.notifyDataSetChanged()
                    // The empty view is shown whenever the list is still empty after appending,
                    // not only on page 1.
                    if (list.isEmpty()) {
                        stateView.showEmpty()
                    } else {
                        stateView.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(result.exception.message)
                    finishLoading(true)
                }
                ResultState.COMPLETE -> {
                    finishLoading(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Resets paging before loading so the result replaces the list. It is used by lazyLoad and by
     * pull-to-refresh.
     */
    fun reload(firstLoad: Boolean) {
        hasMore = true
        page = 1
        loadData(firstLoad)
    }

    private fun initRefresh(view: View?) {
        // A null view skips the setup, leaving the refresh layout without a header, footer or
        // listeners.
        view ?: return
        srl.setRefreshHeader(ClassicsHeader(requireContext()))
        srl.setRefreshFooter(ClassicsFooter(requireContext()))
        srl.setOnRefreshListener { reload(true) }
        srl.setOnLoadMoreListener { loadMore() }
    }

    override fun initViews(view: View?) {
        // The adapter and list are created first, because the refresh listeners set up next call
        // reload and loadMore, which write to both.
        initRecyclerView()
        initRefresh(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pager_common_state_wrapper
    }
}
