/*
 * Shows one video collection's header details and a paged, sortable list of its videos, and lets
 * the user collect or share the collection. The collection id comes from a deep-link query
 * parameter or an extras bundle, and the activity closes if it stays -1. Every list load goes
 * through requestList, which observes the view model's ResultState stream and updates the shared
 * list, the adapter and the state view. reload, loadMore and the error branch coordinate through
 * pageIndex and isHasMore, so they decide which page is requested next and whether the list is
 * replaced or appended.
 */
package com.altetor.client.ui.videocollect

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.gyf.barlibrary.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.adapter.video.VideoCollectDetailAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionDetailBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.dialog.SortDialog
import com.altetor.client.extensions.goActivity
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.utils.CountUtils
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.VideoCollectionDetailActivityViewModel
import kotlinx.android.synthetic.main.activity_video_collect_detail.*

class VideoCollectionDetailActivity : ShellBaseActivity(), View.OnClickListener {

    // Built in initList over the same list instance, so changing list and then calling
    // notifyDataSetChanged is how rows update; initView calls initList before reload so this is
    // set before any result arrives.
    private lateinit var mAdapter: VideoCollectDetailAdapter
    // Sort code passed to getData; the sort dialog callbacks set it to 0, 1, 2 or 3 and then
    // reload.
    private var sortType = 0
    // Last body bound by bindDetail; the share links and toggleCollectFailarmy read it, and the
    // collect toggle does nothing while it is null.
    private var detail: VideoCollectionDetailBean? = null
    private val viewModel: VideoCollectionDetailActivityViewModel by viewModels()
    // -1 means no usable id; initView checks it before any request is made.
    private var collectionId = -1
    // Shared backing list for the adapter, also handed whole to the player when a row is tapped.
    private val list = ArrayList<HomeVideoFedBean.DataBean>()
    // 1-based page number: reload resets it to 1, loadMore increments it before requesting, and a
    // failed request decrements it.
    private var pageIndex = 1
    // Recomputed from each successful page; loadMore only requests when it is true.
    private var isHasMore: Boolean = true

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_video_collect_detail
    }

    override fun initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#000000"))
        // Pushes the back button down by the status bar height so it sits below the status bar.
        val layoutParams = iv_back.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        iv_back.layoutParams = layoutParams
        // A deep-link Uri takes precedence, and extras are read only when there is none; a
        // non-numeric cId such as "abc" yields -1 through toIntOrNull.
        val data = intent.data
        if (data != null) {
            data.getQueryParameter("cId")?.let {
                collectionId = it.toIntOrNull() ?: -1
            }
        } else {
            val bundle: Bundle? = intent.extras
            if (bundle != null) {
                collectionId = bundle.getInt("id")
            }
        }
        // Shows a toast and closes the screen before listeners or requests are set up.
        if (collectionId == -1) {
            showToast("参数异常$collectionId")
            finish()
            return
        }
        initList()
        bindClickListeners()
        // false makes the LOADING state switch the state view, since no pull indicator is showing
        // on first entry.
        reload(false)
    }

    private fun bindClickListeners() {
        iv_back.setOnClickListener(this)
        iv_sort.setOnClickListener(this)
        tv_sort.setOnClickListener(this)
        iv_drop_down.setOnClickListener(this)
        ll_collect.setOnClickListener(this)
        ll_share.setOnClickListener(this)
    }

    private fun initList() {
        // Pull-to-refresh passes true so the state view is left as it is while the refresh header
        // shows progress.
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                reload(true)
            }
        })
        srl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadMore()
            }
        })
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The click ignores the item and sends the whole list plus its index, so tapping the third
        // row opens the player with position 2.
        mAdapter = VideoCollectDetailAdapter(this, list) { _, position ->
            val bundle = Bundle()
            bundle.putSerializable("list", list)
            bundle.putInt("position", position)
            this@VideoCollectionDetailActivity.goActivityWithBundle(
                bundle,
                PlayVideoActivity::class.java
            )
        }
        rv.adapter = mAdapter
    }

    // When nothing more is expected, the footer is stopped immediately and a toast is shown
    // instead of making a request.
    private fun loadMore() {
        if (isHasMore) {
            pageIndex++
            requestList(true)
        } else {
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    // Stops both refresh indicators; on page 1 it also empties the list, shows the empty state and
    // blocks further paging.
    private fun finishLoading() {
        srl.finishRefresh()
        srl.finishLoadMore()
        if (pageIndex == 1) {
            list.clear()
            mAdapter.notifyDataSetChanged()
            sv.showEmpty()
            isHasMore = false
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.iv_back -> {
                    finish()
                }
                R.id.tv_sort, R.id.iv_drop_down, R.id.iv_sort -> {
                    showSortDialog()
                }
                R.id.ll_collect -> {
                    // Collecting needs a logged-in user; otherwise the login screen opens and
                    // nothing is toggled.
                    if (SpUtils.isUserLogin(this)) {
                        toggleCollectFailarmy()
                    } else {
                        this.goActivity(OneLoginActivity::class.java)
                    }
                }
                R.id.ll_share -> {
                    // Every share channel uses the same page link built from the detail id, with
                    // title and description falling back to empty strings.
                    ShareDialog(
                        this,
                        object : ShareDialog.ShareListener {
                            override fun onQqFriends() {
                                ShareManager.INSTANCE.qqShareWebPage(
                                    this@VideoCollectionDetailActivity,
                                    "https://www.sharepage.example/static/en/appPage/share/failarmy/v2.html?cId=${detail?.id}",
                                    detail?.title ?: "",
                                    detail?.desc ?: "",
                                    null,
                                    object : IUiListener {
                                        // Only QQ errors are surfaced; cancel and completion are
                                        // ignored.
                                        override fun onError(e: UiError?) {
                                            showToast(e?.errorMessage)
                                        }

                                        override fun onCancel() {

                                        }

                                        override fun onComplete(response: Any?) {

                                        }
                                    })
                            }

                            override fun onCopyLink() {
                                val clipboardManager =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                val clipData = ClipData.newPlainText(
                                    "Label",
                                    "https://www.sharepage.example/static/en/appPage/share/failarmy/v2.html?cId=${detail?.id}"
                                )
                                // If the clipboard service is unavailable the copy is skipped, but
                                // the success toast still shows.
                                clipboardManager?.setPrimaryClip(clipData)
                                showToast(getString(com.altetor.client.R.string.copy_success))
                            }

                            // The same call as the moments option, except this one passes 0 as the
                            // last argument and the moments option passes 1.
                            override fun onWeChatFriends() {
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this@VideoCollectionDetailActivity,
                                    "https://www.sharepage.example/static/en/appPage/share/failarmy/v2.html?cId=${detail?.id}",
                                    detail?.title ?: "",
                                    detail?.desc ?: "",
                                    0
                                )
                            }

                            override fun onBrowser() {
                                val uri = Uri.parse(
                                    "https://www.sharepage.example/static/en/appPage/share/failarmy/v2.html?cId=${detail?.id}"
                                )
                                // ACTION_VIEW hands the link to whichever app handles web links.
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }

                            override fun onWeChatMoments() {
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this@VideoCollectionDetailActivity,
                                    "https://www.sharepage.example/static/en/appPage/share/failarmy/v2.html?cId=${detail?.id}",
                                    detail?.title ?: "",
                                    detail?.desc ?: "",
                                    1
                                )
                            }
                        })
                        .show()
                }
            }
        }
    }

    // Each option sets the label, picks a sort code (default 3, publish 2, AI 0, play count 1) and
    // restarts from page 1.
    private fun showSortDialog() {
        SortDialog(this, object : SortDialog.SortListener {
            override fun onDefaultSort() {
                tv_sort.text = resources.getString(R.string.defaultSort)
                sortType = 3
                reload(false)
            }

            override fun onPublishSort() {
                tv_sort.text = resources.getString(R.string.publishSort)
                sortType = 2
                reload(false)
            }

            override fun onAiSort() {
                tv_sort.text = resources.getString(R.string.aiSort)
                sortType = 0
                reload(false)
            }

            override fun onPlayCountSort() {
                tv_sort.text = resources.getString(R.string.playCountSort)
                sortType = 1
                reload(false)
            }
        })
    }

    // Resets paging before requesting, so the success branch clears the list instead of appending
    // to it.
    private fun reload(isShadow: Boolean) {
        pageIndex = 1
        isHasMore = true
        requestList(isShadow)
    }

    // Requests the current pageIndex; isShadow decides whether the LOADING state touches the state
    // view.
    private fun requestList(isShadow: Boolean) {
        viewModel.getData(collectionId, sortType, page = pageIndex).observe(this,
            Observer { result ->
                when (result) {
                    is ResultState.LOADING -> {
                        if (!isShadow) {
                            sv.showEmpty()
                        }
                    }
                    is ResultState.SUCCESS -> {
                        srl.finishRefresh()
                        srl.finishLoadMore()
                        val body = result.result
                        // The header is rebound on every successful page, not only the first.
                        bindDetail(body)
                        // Page 1 replaces the old rows, and later pages append to them.
                        if (pageIndex == 1) {
                            list.clear()
                        }
                        val videos = body.videos
                        // A null videos field is treated as the end of the data.
                        if (videos == null) {
                            isHasMore = false
                        } else {
                            list.addAll(videos)
                            // a full page of 10 means more may follow
                            isHasMore = videos.size >= 10
                        }
                        mAdapter.notifyDataSetChanged()
                        // Chooses between empty and content from the total accumulated list, not
                        // from this page alone.
                        if (list.isEmpty()) {
                            sv.showEmpty()
                        } else {
                            sv.showContent()
                        }
                    }
                    is ResultState.ERROR -> {
                        showToast(result.exception.message)
                        finishLoading()
                        // Undoes loadMore's increment so the next load-more asks for the same page
                        // again: a failure on page 3 sets pageIndex back to 2, and the retry
                        // requests 3. Page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--
                        }
                    }
                    ResultState.COMPLETE -> {
                        finishLoading()
                    }
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(body: VideoCollectionDetailBean) {
        detail = body
        GlideUtils.load(this, body.backImg, iv_bg)
        tv_title.text = body.title
        tv_video_collection_type_name.text = body.failarmyTypeName
        tv_video_count.text = "共${CountUtils.getSimpleCount(body.videoNum)}个视频"
        tv_des.text = body.desc
        tv_play_count.text = CountUtils.getSimpleCount(body.playNum)
        // An isCollect of 1 shows the selected icon, and any other value shows the unselected one.
        if (body.isCollect == 1) {
            iv_collect.setImageResource(R.mipmap.img_collect_selected)
        } else {
            iv_collect.setImageResource(R.mipmap.img_collect_unselected)
        }
    }

    private fun toggleCollectFailarmy() {
        // Captures the current body so the toggle flips the same object that the share links and
        // the next tap read.
        val body = detail ?: return
        viewModel.collectFailarmy(collectionId)
            .observe(this, Observer {
                when (it) {
                    ResultState.LOADING -> {
                    }
                    is ResultState.SUCCESS -> {
                    }
                    is ResultState.ERROR -> {
                        showToast(it.exception.message)
                    }
                    // The icon and the body's isCollect flag are switched together, so a second
                    // tap starts from the new state.
                    ResultState.COMPLETE -> {
                        if (body.isCollect == 1) {
                            iv_collect.setImageResource(R.mipmap.img_collect_unselected)
                            body.isCollect = 0
                        } else {
                            iv_collect.setImageResource(R.mipmap.img_collect_selected)
                            body.isCollect = 1
                        }
                    }
                }
            })
    }
}
