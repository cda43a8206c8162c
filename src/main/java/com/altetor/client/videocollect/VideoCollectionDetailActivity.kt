/*
 * Shows one video collection: a header with its cover, title, type, counts, description and
 * collect state, above a paged, sortable list of its videos, plus collect toggling and sharing.
 * onCreate reads the collection id from an opened link's cId query parameter or from the "id"
 * extra, then sets up the views and calls refresh, which resets paging and calls loadVideos.
 * loadVideos observes the view model's detail request for the current collectionId, sortType and
 * page. Each success redraws the header and then replaces or extends videoList, which the adapter
 * holds by reference. refresh, loadMore, finishLoading and the result handler all share page,
 * hasMore and videoList, so page must be set before loadVideos is called.
 */
package com.altetor.client.videocollect

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.barlibrary.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.adapter.VideoCollectDetailAdapter
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.dialog.SortDialog
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionDetailBean
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.util.ActivityNavigator
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.index.OneLoginActivity
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.utils.CountUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.VideoCollectionDetailActivityViewModel
import com.melvarex.base.utils.GlideUtils
import com.melvarex.base.utils.SpUtils

import kotlinx.android.synthetic.main.activity_video_collection_detail.*

import java.util.ArrayList

/**
 * One onClick handles every header button and picks the action from the clicked view's id.
 */
class VideoCollectionDetailActivity : ShellBaseActivity(), View.OnClickListener {

    /**
     * The page size is not sent with the request. It is only compared with the size of each
     * returned page to decide whether more pages may exist.
     */
    companion object {
        // 每页数量
        private const val PARAM_PAGE_SIZE = 20
    }

    /**
     * Resolved on the first getViewModel call and scoped to this activity's ViewModelStore, so
     * every request in this screen goes through the same view model instance.
     */
    private val viewModelLazy = ViewModelLazy<VideoCollectionDetailActivityViewModel>(
        VideoCollectionDetailActivityViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * -1 marks that no usable id was found. onCreate finishes the screen if the value is still -1
     * after reading the intent.
     */
    private var collectionId: Int = -1
    /**
     * The same list instance is handed to the adapter and, on a tap, to the player. It is always
     * changed in place and never reassigned, so the adapter keeps seeing it.
     */
    private val videoList = ArrayList<VideoFedBean>()

    // 视频信息
    private var detail: VideoCollectionDetailBean? = null

    // 是否还有更多
    private var hasMore = true

    // 请求页码
    private var page = 1

    // 排序类型
    private var sortType = 0

    /**
     * Assigned in initViews. The result handler and finishLoading both call notifyDataSetChanged
     * on it, so initViews must run before the first load, which onCreate ensures.
     */
    private lateinit var adapter: VideoCollectDetailAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_listen_delete
    }

    /**
     * Issues one request for the current page and sort, and attaches a fresh observer to its
     * result. isRefresh only affects the LOADING branch. Callers must set page and sortType before
     * calling.
     */
    private fun loadVideos(isRefresh: Boolean) {

        getViewModel().getDetail(collectionId, sortType, page)
            .observe(this, Observer {

                when (it) {

                    ResultState.LOADING -> {
                        if (!isRefresh) {
                            sv.showEmpty()
                        }
                    }

                    is ResultState.SUCCESS -> {

                        srl.finishRefresh()
                        srl.finishLoadMore()

                        val result = it.result

                        showDetail(result)

                        // Page 1 means a fresh load after refresh or a sort change, so earlier
                        // rows are dropped and not appended to.
                        if (page == 1) {
                            videoList.clear()
                        }

                        val videos = result.videos
                        if (videos == null) {
                            hasMore = false
                        } else {
                            videoList.addAll(videos)

                            // A full page suggests more may follow. For example, 20 videos
                            // returned keeps hasMore true, while 13 sets it false, so the next
                            // load-more only shows the no-more-data toast.
                            hasMore = videos.size >= PARAM_PAGE_SIZE
                        }

                        adapter.notifyDataSetChanged()

                        if (videoList.isEmpty()) {
                            sv.showEmpty()
                        } else {
                            sv.showContent()
                        }
                    }

                    is ResultState.ERROR -> {
                        ActivityNavigator.toast(this, it.exception.message)

                        finishLoading()
                        // Undoes the increment made by loadMore, so the next load-more asks for
                        // the failed page again. For example, if page 3 fails, page goes back to 2
                        // and the next pull requests 3 again.
                        if (page > 1) {
                            page--
                        }
                    }

                    ResultState.COMPLETE -> {
                        finishLoading()
                    }
                }
            })
    }

    /**
     * Goes through the lazy holder so the view model is created only on first use.
     */
    private fun getViewModel(): VideoCollectionDetailActivityViewModel {
        return viewModelLazy.value
    }

    private fun bindClickListeners() {
        // 控件点击事件
        iv_back.setOnClickListener(this)
        // The sort icon, sort label and drop-down arrow all open the same sort dialog.
        iv_sort.setOnClickListener(this)
        tv_sort.setOnClickListener(this)
        iv_drop_down.setOnClickListener(this)
        ll_collect.setOnClickListener(this)
        ll_share.setOnClickListener(this)
    }

    private fun initViews() {
        // 初始化刷新控件
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refresh(true)
            }
        })
        srl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadMore()
            }
        })

        // 初始化视频列表
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = mLayoutManager

        // A tapped row opens the player with the whole loaded list and the tapped index. The
        // player therefore sees only the pages loaded so far.
        adapter = VideoCollectDetailAdapter(this, videoList) { _, position ->
            val bundle = Bundle()
            bundle.putSerializable("list", videoList)
            bundle.putInt("position", position)
            ActivityNavigator.startWithExtras(this, bundle, PlayVideoActivity::class.java)
        }
        rv.adapter = adapter
    }

    // 加载更多
    private fun loadMore() {
        // page is raised before the request. If the request fails, the error branch lowers it
        // again.
        if (hasMore) {
            page++
            loadVideos(true)
        } else {
            srl.finishLoadMore()
            ActivityNavigator.toast(this, "暂无更多数据")
        }
    }

    // 显示视频信息
    @SuppressLint("SetTextI18n")
    private fun showDetail(bean: VideoCollectionDetailBean) {
        // Kept so the collect toggle and the share links can use the latest loaded detail. Until
        // the first success it stays null and the collect button does nothing.
        detail = bean

        GlideUtils.load(this, bean.backImg, iv_bg)

        tv_title.text = bean.title
        tv_video_collection_type_name.text = bean.failarmyTypeName
        // The video count is shortened by CountUtils before it is placed between the fixed prefix
        // and suffix text.
        tv_video_count.text = "共" + CountUtils.getSimpleCount(bean.videoNum) + "个视频"
        tv_des.text = bean.desc
        tv_play_count.text = CountUtils.getSimpleCount(bean.playNum)

        // isCollect equal to 1 picks the collected icon. toggleCollectFailarmy swaps between the
        // same two image resources.
        if (bean.isCollect == 1) {
            iv_collect.setImageResource(2131624082)
        } else {
            iv_collect.setImageResource(2131624081)
        }
    }

    // 刷新
    private fun refresh(isRefresh: Boolean) {
        // Going back to page 1 makes the next success clear videoList. hasMore is reset so
        // load-more works again after reaching the end of an earlier list.
        page = 1
        hasMore = true
        loadVideos(isRefresh)
    }

    // 数据加载完毕操作
    private fun finishLoading() {
        // Stops both refresh-layout spinners. When page 1 ended, it also empties the list, shows
        // the empty state and sets hasMore false, so load-more goes no further.
        srl.finishRefresh()
        srl.finishLoadMore()

        if (page == 1) {
            videoList.clear()
            adapter.notifyDataSetChanged()
            sv.showEmpty()
            hasMore = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bars are made transparent and content is not fitted to system windows, so the layout
        // draws under the status bar.
        ImmersionBar.with(this)
            .transparentBar()
            .navigationBarColor("#000000")
            .fitsSystemWindows(false)
            .init()

        // Pushes the back button down by the status bar height so it stays clear of the status bar
        // area that the layout now covers.
        val marginLayoutParams = iv_back.layoutParams as ConstraintLayout.LayoutParams
        marginLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        iv_back.layoutParams = marginLayoutParams

        // 判断是否外链打开
        if (intent.data != null) {
            // When the screen is opened from a link, the id comes from the cId query parameter,
            // the same parameter the share links below append. A value that is not numeric becomes
            // -1.
            val id = intent.data?.getQueryParameter("cId")
            if (id != null) {
                collectionId = id.toIntOrNull() ?: -1
            }
        } else {
            val bundle = intent.extras

            if (bundle != null) {
                collectionId = bundle.getInt("id")
            }
        }

        // A missing or unparsable id ends the screen before any view is wired or any request is
        // made.
        if (collectionId == -1) {
            ActivityNavigator.toast(this, "参数异常" + collectionId)
            finish()
            return
        }

        // Order matters here. initViews creates the adapter, which refresh then notifies once
        // results arrive.
        initViews()

        bindClickListeners()

        refresh(false)
    }

    // 显示排序对话框
    private fun showSortDialog() {
        // Each option sets its label and sortType (0 to 3) and then calls refresh. A new sort
        // therefore always starts again from page 1 with an empty list.
        SortDialog(this, object : SortDialog.OnSortSelectListener {
            override fun onSortType3() {
                tv_sort.text = resources.getString(2131755305)
                sortType = 3
                refresh(false)
            }

            override fun onSortType2() {
                tv_sort.text = resources.getString(2131755303)
                sortType = 2
                refresh(false)
            }

            override fun onSortType0() {
                tv_sort.text = resources.getString(2131755304)
                sortType = 0
                refresh(false)
            }

            override fun onSortType1() {
                tv_sort.text = resources.getString(2131755302)
                sortType = 1
                refresh(false)
            }
        })
    }

    // 收藏/取消收藏
    private fun toggleCollectFailarmy() {
        // Only acts once a detail has loaded. It changes the flag on that same detail object, so
        // showDetail and later toggles read the updated value.
        detail?.let {
            getViewModel().toggleCollect(collectionId).observe(this, Observer { r ->
                when (r) {

                    ResultState.LOADING -> {
                    }

                    is ResultState.SUCCESS -> {

                    }

                    is ResultState.ERROR -> {
                        ActivityNavigator.toast(this, r.exception.message)
                    }

                    ResultState.COMPLETE -> {
                        // The icon and isCollect are flipped together, which keeps the header and
                        // the next toggle consistent with each other.
                        if (it.isCollect == 1) {
                            iv_collect.setImageResource(2131624081)
                            it.isCollect = 0
                        } else {
                            iv_collect.setImageResource(2131624082)
                            it.isCollect = 1
                        }
                    }
                }
            })
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_sort, R.id.tv_sort, R.id.iv_drop_down -> {
                showSortDialog()
            }

            R.id.ll_collect -> {
                // Users who are not logged in are sent to the login screen instead of toggling.
                if (SpUtils.isUserLogin(this)) {
                    toggleCollectFailarmy()
                } else {
                    ActivityNavigator.start(this, OneLoginActivity::class.java)
                }
            }

            R.id.ll_share -> {
                ShareDialog(this,
                    object : ShareDialog.OnShareClickListener {

                        override fun onQQ() {
                            // Every share target uses the same page link with the loaded detail's
                            // id as cId. Title and description fall back to empty strings when no
                            // detail is loaded.
                            ShareManager.INSTANCE.qqShareWebPage(
                                this@VideoCollectionDetailActivity,
                                "https://www.app.example/static/en/appPage/share/failarmy.html" + "?cId=" + "${detail?.id}",
                                detail?.title ?: "",
                                detail?.desc ?: "",
                                null,
                                object : IUiListener {
                                    override fun onCancel() {
                                    }

                                    override fun onError(error: UiError?) {
                                        ActivityNavigator.toast(
                                            this@VideoCollectionDetailActivity,
                                            error?.errorMessage
                                        )
                                    }

                                    override fun onComplete(response: Any?) {
                                    }
                                })
                        }

                        // The clipboard service is cast as nullable, so if it is missing no clip
                        // is set, but the confirmation toast is still shown.
                        override fun onCopyLink() {
                            // Gets a handle to the clipboard service.
                            val clipboard: ClipboardManager? =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?

                            val clip: ClipData = ClipData.newPlainText(
                                "Label",
                                "https://www.app.example/static/en/appPage/share/failarmy.html" + "?cId=" + "${detail?.id}"
                            )

                            // Set the clipboard's primary clip.
                            clipboard?.setPrimaryClip(clip)

                            ActivityNavigator.toast(this@VideoCollectionDetailActivity, "已复制链接")
                        }

                        override fun onWeChat() {
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@VideoCollectionDetailActivity,
                                "https://www.app.example/static/en/appPage/share/failarmy.html" + "?cId=" + "${detail?.id}",
                                detail?.title ?: "",
                                detail?.desc ?: "",
                                0
                            )
                        }

                        override fun onBrowser() {
                            // Opens the share link in any app that handles ACTION_VIEW for this
                            // URI.
                            val url: Uri = Uri.parse("https://www.app.example/static/en/appPage/share/failarmy.html" + "?cId=" + "${detail?.id}")
                            val intent = Intent(Intent.ACTION_VIEW, url)
                            startActivity(intent)
                        }

                        override fun onWeChatTimeline() {
                            // Same call as onWeChat, differing only in the final argument passed
                            // to wxShareWebPage.
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@VideoCollectionDetailActivity,
                                "https://www.app.example/static/en/appPage/share/failarmy.html" + "?cId=" + "${detail?.id}",
                                detail?.title ?: "",
                                detail?.desc ?: "",
                                1
                            )
                        }
                    }).show()
            }
        }
    }
}
