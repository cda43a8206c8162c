/*
 * Shows a paged recommendation feed in a pull-to-refresh list, where RecommendFedAdapter renders
 * mixed knowledge and video items and video rows play inline through the shared ExoPlayerManager.
 * Pull-to-refresh resets to page 1 and load-more advances the page; both go through loadData,
 * which observes the view model and either replaces or appends to the list the adapter holds. The
 * play callbacks from ExoRecyclerView and taps from the adapter record the current player
 * container, cover and URL in fields. onPause stops the player, and onResume uses those fields to
 * start the same video again. Collect actions require a logged-in user and flip isCollect locally
 * once the request reports COMPLETE.
 */
package com.altetor.client.ui.index

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.altetor.client.R
import com.altetor.client.adapter.RecommendFedAdapter
import com.altetor.client.adapter.listener.FedActionListener
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.extensions.showToast
import com.altetor.client.ext.start
import com.altetor.client.ext.startWithBundle
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.utils.ConfigUtils
import com.altetor.client.vm.RecommendFedFragmentVm
import com.melvarex.base.BaseFragment
import com.melvarex.base.av.ExoPlayerManager
import com.melvarex.base.av.cover.ExoCoverLayout
import com.melvarex.base.rv.ExoRecyclerView
import com.melvarex.base.rv.IExoViewHolder
import com.melvarex.base.utils.SpUtils
import kotlinx.android.synthetic.main.fragment_recommend.*

/**
 * 简介：推荐
 */
class RecommendFragment : BaseFragment() {

    private lateinit var mFedAdapter: RecommendFedAdapter
    // This instance is handed to the adapter, so it is cleared and appended in place; assigning a
    // new list would leave the adapter showing the old items.
    private lateinit var mRecommendFedList: ArrayList<RecommendFedBean>
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    // playerContainer and coverLayout hold the last row used for playback, and playing records
    // whether inline playback was started; onResume reads all three.
    private var playerContainer: ViewGroup? = null
    private var coverLayout: ExoCoverLayout? = null
    private var playing = false
    private val viewModel by viewModels<RecommendFedFragmentVm>()

    // The page number starts at 1. hasMore is reset by refresh and recomputed from each page's
    // size.
    private var page: Int = 1
    private var hasMore: Boolean = true
    private var mLastVideoUrl = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    private fun initViews() {
        srl.setRefreshHeader(ClassicsHeader(requireContext()))
        srl.setRefreshFooter(ClassicsFooter(requireContext()))
        srl.setOnRefreshListener { refreshData(true) }
        srl.setOnLoadMoreListener { loadMoreData() }
        mRecommendFedList = arrayListOf()
        mLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv.layoutManager = mLinearLayoutManager
        rv.isFocusable = true
        mFedAdapter = RecommendFedAdapter(requireContext(), mRecommendFedList, object : FedActionListener {

            override fun onCollect(bean: KnowledgeFedBean) {
                if (!SpUtils.isUserLogin(requireContext())) {
                    start(OneLoginActivity::class.java)
                    return
                }
                val body = KnowledgeCollectBody(bean.id)
                // The observer is tied to the view's lifecycle. The toggle is made on COMPLETE,
                // not SUCCESS: a value of 1 becomes 0, and any other value becomes 1.
                viewModel.collect(body).observe(viewLifecycleOwner) {
                    when (it) {
                        is ResultState.LOADING -> {
                        }
                        is ResultState.SUCCESS -> {
                        }
                        is ResultState.ERROR -> {
                            showToast(it.exception.message)
                        }
                        is ResultState.COMPLETE -> {
                            if (bean.isCollect == 1) {
                                bean.isCollect = 0
                                mFedAdapter.notifyDataSetChanged()
                            } else {
                                bean.isCollect = 1
                                mFedAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            override fun onPlayVideo(bean: KnowledgeFedBean) {
                // The video is wrapped in a one-element list, so the player opens at index 0.
                val list = arrayListOf<VideoFedBean>(bean.video!!)
                val bundle = Bundle()
                bundle.putSerializable("list", list)
                bundle.putInt("position", 0)
                startWithBundle(bundle, PlayVideoActivity::class.java)
            }

            override fun onPlayAudioEn(bean: KnowledgeFedBean, view: ImageView) {
                // Plays the URL through the shared player along with the tapped ImageView; nothing
                // happens when the URL is null.
                bean.audioEn?.let { ExoPlayerManager.getInstance().playAudio(com.google.android.exoplayer2.MediaItem.fromUri(it), view) }
            }

            override fun onPlayAudioAm(bean: KnowledgeFedBean, view: ImageView) {
                bean.audioAm?.let { ExoPlayerManager.getInstance().playAudio(com.google.android.exoplayer2.MediaItem.fromUri(it), view) }
            }

            override fun onCollectVideo(bean: VideoFedBean) {
                if (!SpUtils.isUserLogin(requireContext())) {
                    start(OneLoginActivity::class.java)
                    return
                }
                // This observer is tied to the activity's lifecycle. Here 0 becomes 1 and any
                // other value becomes 0, the mirror of the rule in onCollect.
                viewModel.collectVideo(bean.id).observe(requireActivity()) {
                    when (it) {
                        is ResultState.LOADING -> {
                        }
                        is ResultState.SUCCESS -> {
                        }
                        is ResultState.ERROR -> {
                            showToast(it.exception.message)
                        }
                        is ResultState.COMPLETE -> {
                            bean.isCollect = if (bean.isCollect == 0) 1 else 0
                            mFedAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onPlayPosition(position: Int) {
                //showIdel各种状态。
                coverLayout?.showIdle()
                // Collects only the videos of items with showType 1. If showType 1 items sit at
                // positions 1 and 3 and position 3 is tapped, the list has two entries and index
                // becomes 1. When no URL matches, index stays 0.
                val list = arrayListOf<VideoFedBean>()
                for (item in mRecommendFedList) {
                    if (item.showType == 1) item.video?.let { list.add(it) }
                }
                var index = 0
                for (i in list.indices) {
                    if (list[i].videoUrl == mRecommendFedList[position].video?.videoUrl) {
                        index = i
                        break
                    }
                }
                // The holder is read from the row view's tag, so the row at position must
                // currently be laid out.
                val holder = mLinearLayoutManager.findViewByPosition(position)?.tag as IExoViewHolder
                holder.showPlayVideo()
                val exoPlayerContainer = holder.exoPlayerContainer
                val holderCover = holder.coverLayout
                holderCover?.showIdle()
                val intent = Intent(getActivity(), PlayVideoActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("list", list)
                bundle.putInt("position", index)
                intent.putExtras(bundle)
                // The bundle is passed both as intent extras and as the start options.
                // overridePendingTransition(0, 0) then turns off the transition animation.
                startActivity(intent, bundle)
                activity?.overridePendingTransition(0, 0)
                // Records the tapped row so that onResume can restart its video when the user
                // comes back.
                mLastVideoUrl = mRecommendFedList[position].video?.videoUrl ?: ""
                playerContainer = exoPlayerContainer
                coverLayout = holderCover
            }
        })
        mFedAdapter.setHasStableIds(true)
        rv.adapter = mFedAdapter
        // Converts dp to pixels for the current screen. For example, 212dp at a density of 2.0
        // gives 424 px.
        rv.setVideoHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 212f, resources.displayMetrics).toInt())
        rv.setCoverTopHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt())
        rv.setCoverBottomHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt())
        rv.setOnExoRecyclerListener(object : ExoRecyclerView.OnExoRecyclerListener {
            // Acts only when the row at position is on screen; the shared player is paused and
            // playing is cleared.
            override fun onPause(position: Int) {
                val view = mLinearLayoutManager.findViewByPosition(position)
                if (view != null) {
                    val holder = view.tag as IExoViewHolder
                    holder.showStopPlayVideo()
                    ExoPlayerManager.getInstance().pauseVideo()
                    playing = false
                }
            }

            // Does nothing when the row is off screen or the item has no video URL. The cover
            // layout must be non-null, and ConfigUtils.autoPlay is passed through while playing is
            // set to true.
            override fun onPlay(position: Int) {
                val view = mLinearLayoutManager.findViewByPosition(position)
                if (view != null) {
                    val holder = view.tag as IExoViewHolder
                    holder.showPlayVideo()
                    // 获取播放的容器
                    val exoPlayerContainer = holder.exoPlayerContainer
                    // 获取封面
                    val holderCover = holder.coverLayout
                    val videoBean = mRecommendFedList[position]
                    videoBean.video?.videoUrl?.let {
                        holder.showPlayVideo()
                        ExoPlayerManager.getInstance().playSingle(MediaItem.fromUri(it), exoPlayerContainer, holderCover!!, ConfigUtils.autoPlay(requireContext()), true, false)
                        playing = true
                        playerContainer = exoPlayerContainer
                        coverLayout = holderCover
                        mLastVideoUrl = it
                    }
                }
            }
        })
    }

    // The page is advanced before the request is made. When hasMore is false, the footer is closed
    // and a toast is shown without any request.
    private fun loadMoreData() {
        if (hasMore) {
            page += 1 //页数+1
            loadData(true)
        } else {
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    // show is true for pull-to-refresh, where the header already shows progress. initLoadData
    // passes false, so the first load shows the stateView spinner.
    private fun refreshData(show: Boolean) {
        page = 1 //页数重置为1
        hasMore = true //还有更多数据
        loadData(show)
    }

    private fun loadData(show: Boolean) {
        viewModel.getRecommendData(page).observe(viewLifecycleOwner) {
            when (it) {
                is ResultState.LOADING -> {
                    if (!show) {
                        stateView.showLoading()
                    }
                }
                is ResultState.SUCCESS -> {
                    // A page of at least 20 items means more may follow. For example, 20 items
                    // keeps hasMore true, while 19 sets it to false.
                    hasMore = it.result.size >= 20
                    // Page 1 replaces the list and closes the refresh header; later pages append
                    // and close the load-more footer.
                    if (page == 1) {
                        mRecommendFedList.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    // Each knowledge item in the page is flagged inIndex before the page is added
                    // to the list.
                    it.result.forEach { s ->
                        s.knowledge?.inIndex = true
                    }
                    mRecommendFedList.addAll(it.result)
                    mFedAdapter.notifyDataSetChanged()
                    if (mRecommendFedList.size <= 0) {
                        stateView.showEmpty()
                    } else {
                        stateView.showContent()
                        if (page == 1) {
                            // Only on a first page, the list is asked to run its play logic
                            // starting from index 0, so a visible video can start.
                            rv.checkPlayLogic(mFedAdapter, mLinearLayoutManager, mRecommendFedList.size, 0)
                        }
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    // Both ERROR and COMPLETE end in finishLoading.
                    finishLoading()
                }
                is ResultState.COMPLETE -> {
                    finishLoading()
                }
            }
        }
    }

    // Closes both the refresh and load-more indicators. While page is 1, it also empties the list,
    // shows the empty state and sets hasMore to false. Later pages keep their items.
    private fun finishLoading() {
        // 当前页数据无结果
        srl.finishRefresh()
        srl.finishLoadMore()
        if (page == 1) {
            mRecommendFedList.clear() // 清空适配器数据
            mFedAdapter.notifyDataSetChanged() // 刷新UI
            stateView.showEmpty()
            hasMore = false // 更新是否有更多数据：否
        }
    }

    override fun initLoadData() {
        refreshData(false)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player whenever the fragment pauses, including when PlayVideoActivity
        // is opened on top.
        ExoPlayerManager.getInstance().pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a row has been recorded by onPlay or onPlayPosition. It replays
        // mLastVideoUrl in that row's container and passes playing as the fourth argument.
        if (playerContainer != null && coverLayout != null) {
            coverLayout!!.showReady()
            ExoPlayerManager.getInstance().playSingle(MediaItem.fromUri(mLastVideoUrl), playerContainer!!, coverLayout!!, playing, true, false)
        }
    }

    // Only delegates to the superclass; the player fields are left as they are.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
