/*
 * Shows one listen collection's detail screen: a header filled from launch extras, a paged list of
 * its items, and collect and share actions. initView reads the extras and an optional link, then
 * binds the header and builds the list. loadListenData serves the first load, pull-to-refresh and
 * load-more, using the page index held by loadMoreHelper. The collect flag is toggled locally
 * after each successful collect request. On leaving, a change event is posted only when that flag
 * differs from the value the screen opened with.
 */
package com.altetor.client.ui.listen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.LoadMoreHelp
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.gyf.barlibrary.ImmersionBar
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.altetor.client.R
import com.altetor.client.adapter.listener.VideoListenDetailAdapter1
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.ChangeCollectintEvent
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.PlayListenViewModel
import kotlinx.android.synthetic.main.activity_listen_detail.*
import org.greenrobot.eventbus.EventBus

class ListenDetailActivity : ShellBaseActivity(), View.OnClickListener {

    /**
     * Stays -1 unless the launch extras or a cId link parameter supply an id.
     */
    private var listenId: Int = -1
    private var playCount: Int = 0
    private var listenName: String = ""
    private var description: String = ""
    private var coverPicture: String = ""
    private lateinit var adapter: VideoListenDetailAdapter1
    private val listViewModel by viewModels<PlayListenViewModel>()
    private val loadMoreHelper = LoadMoreHelp()
    private val collectViewModel by viewModels<PlayListenViewModel>()
    /**
     * 0 means not collected; any other value is shown as collected, and toggleCollectState flips
     * it between 0 and 1.
     */
    private var isCollected = 0
    /**
     * Launch-time collect value, compared with isCollected on exit so that collecting and then
     * uncollecting posts no event.
     */
    private var originalCollected = 0
    private var listenNum = 0
    override fun initData() {
        loadListenData()
    }
    private lateinit var webBean: WebBean
    override fun initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"))

        // Pushes the back button down by the status bar height, so it sits below the status bar in
        // the immersive layout.
        var params = iv_back.getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        iv_back.setLayoutParams(params)
        val bundle = intent.extras
        if (bundle != null) {
            listenId = bundle.getInt("id")
            listenName = bundle.getString("name").toString()
            playCount = bundle.getInt("nub")
            // The description text comes from the "img" extra, and toString turns a missing value
            // into the text "null".
            description = bundle.getString("img").toString()
            isCollected = bundle.getInt("iscollect")
            originalCollected = bundle.getInt("iscollect")
            listenNum = bundle.getInt("isnum")
            coverPicture = bundle.getString("coverPicture").toString()
        }
        GlideUtils.load(this, coverPicture, view_bg)
        tv_sort.text ="共"+ listenNum +"个内容"
        // Matches the header icon and label to the starting collect value, using the same pairs
        // toggleCollectState switches between.
        if (isCollected == 0) {
            iv_collect.setImageResource(R.mipmap.btn_collect_sound_sel)
            tv_collect.text = "收藏"
        } else {
            iv_collect.setImageResource(R.mipmap.btn_collect_found_sel)
            tv_collect.text = "已收藏"
        }
        val uri = intent.data
        if (uri != null) {
            // A launch link overrides the extras id with its cId parameter, so deep links open the
            // right collection.
            uri.getQueryParameter("cId")?.let {
                listenId = it.toInt()
            }
        } else {
            intent.extras?.let {
                it.getInt("id")
            }
        }
        // Reuses a WebBean passed in the extras, or makes one from the name, then overwrites its
        // url and title with this collection's.
        webBean = bundle?.getSerializable("bean") as? WebBean ?: WebBean(listenName, "")

        webBean.url =
            "http://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId="+listenId
        webBean.title = listenName
        bindHeader()
        setupList()
    }

    private fun bindHeader() {
        iv_back.setOnClickListener(this)
        ll1.setOnClickListener(this)
        ll_collect.setOnClickListener(this)
        ll_share.setOnClickListener(this)
        tv_title.text = listenName
        // Counts over 1000 are shown in thousands with integer division: 2500 becomes "2k", while
        // exactly 1000 stays "1000".
        if (playCount > 1000) {
            val k = playCount / 1000
            tv_play_count.text = "${k}k"
        } else {
            tv_play_count.text = "${playCount}"
        }
        tv_des.text = description

    }

    override fun getLayoutId(): Int = R.layout.activity_listen_detail

    private fun setupList() {
        //下拉刷新与上拉加载配置
        loadMoreHelper.pageSize = 10
        srl.setOnRefreshListener {
            // The helper handles the refresh before reloading, so the next request uses its page
            // index.
            loadMoreHelper.onRefresh {
                loadListenData()
            }
        }
        //设置数据
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts empty and is filled only from loadListenData results; being lateinit,
        // it must be assigned here before any result is handled.
        adapter = VideoListenDetailAdapter1(ArrayList())
        adapter.setListener(object : VideoListenDetailAdapter1.ItemClickListener {
            // Each item opens ListenReadVideoActivity with the item's id, its name as title and a
            // feedback WebBean.
            override fun onItemClick(id: Int, name: String) {
                val bean = WebBean(
                    "意见反馈",
                    "https://support.qq.com/product/PRODUCT_ID"
                )
                val bundle = Bundle()
                bundle.putInt("id", id)
                bundle.putSerializable("bean", bean)
                bundle.putString("title", name)
                NavigationUtils.goActivityWithBundle(
                    this@ListenDetailActivity,
                    bundle,
                    ListenReadVideoActivity::class.java
                )
            }

        })
        rv.adapter = adapter
        // The helper gets the list, the adapter and the loader it calls when more items are
        // needed.
        loadMoreHelper.init(rv, adapter) { loadListenData() }
    }

    private fun loadListenData() {
        // Asks for the page at the helper's current index, filtered by the collection name, with 1
        // as the fixed second argument.
        listViewModel.getListenBeanList(listenName, 1, loadMoreHelper.pageIndex)
            .observe(this, Observer {
                when (it) {
                    is ResultState.SUCCESS -> {
                        // The helper receives the page size and two actions: the first ends the
                        // refresh spinner and replaces the list, the second appends the page;
                        // which one runs is up to the helper.
                        loadMoreHelper.onRequestComplete(it.result.themeList.size,
                            {
                                srl.finishRefresh()
                                adapter.replaceData(it.result.themeList)
                            },
                            {
                                adapter.addData(it.result.themeList)
                            })
                    }

                    is ResultState.ERROR -> {
                        // Failures also stop the refresh spinner so it does not spin forever, then
                        // show the exception message.
                        srl.finishRefresh()
                        showToast(it.exception.message)
                    }

                    is ResultState.LOADING -> {}

                    is ResultState.COMPLETE -> {}
                }
            })
    }

    override fun onBackPressed() {
        // Tells other screens about a collect change only if the state differs from launch, before
        // the normal back handling.
        if (isCollected != originalCollected) {
            EventBus.getDefault().post(ChangeCollectintEvent(isCollected, listenId))
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.iv_back -> {
                    // Same rule as onBackPressed, so both ways of leaving report the change.
                    if (isCollected != originalCollected) {
                        EventBus.getDefault().post(ChangeCollectintEvent(isCollected, listenId))
                    }
                    finish()
                }

                R.id.ll_collect -> {
                    collectListen()
                }

                R.id.ll_share -> {
                    ShareDialog(this, object : ShareDialog.ShareListener {
                        override fun onQqFriends() {
                            // Every share action points at the same share page, built from
                            // listenId at click time.
                            var s =
                                "https://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId=" + listenId

                            ShareManager.INSTANCE.qqShareWebPage(
                                this@ListenDetailActivity,
                                s,
                                listenName,
                                description,
                                null,
                                object : IUiListener {
                                    override fun onComplete(p0: Any?) {}

                                    override fun onCancel() {}

                                    override fun onError(p0: UiError?) {
                                        // QQ share completion and cancel are ignored; only errors
                                        // show a toast.
                                        showToast(p0?.errorMessage)
                                    }
                                })
                        }

                        override fun onCopyLink() {
                            val clipboardManager =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                            val label = "https://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId=" + listenId
                            val clipData = ClipData.newPlainText("Label", label)
                            // Copies only if the clipboard service was found, but the success
                            // toast is shown either way.
                            clipboardManager?.setPrimaryClip(clipData)
                            showToast(getString(R.string.success))
                        }

                        override fun onWeChatFriends() {
                            var s =
                                "https://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId=" + listenId
                            // WeChat friends and moments differ only in the trailing argument, 0
                            // here and 1 below.
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@ListenDetailActivity,
                                s,
                                listenName,
                                description,
                                0

                            )
                        }

                        override fun onBrowser() {
                            // Opens the share page in whatever app handles view intents for the
                            // link.
                            val uri = Uri.parse("https://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId=" + listenId)
                            val it = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(it)

                        }

                        override fun onWeChatMoments() {
                            var s =
                                "https://www.app-host.example/static/en/appPage/share/failarmy/v2.html?cId=" + listenId
                            ShareManager.INSTANCE.wxShareWebPage(
                                this@ListenDetailActivity,
                                s,
                                listenName,
                                description,
                                1

                            )
                        }

                    }).show()
                }
                R.id.ll1 -> {
                }
            }
        }
    }

    private fun collectListen() {
        // The local state changes only after the server reports success, so the icon never shows a
        // collect that did not happen.
        collectViewModel.collect(listenId).observe(this, Observer {
            when (it) {
                is ResultState.SUCCESS -> {
                    toggleCollectState()
                }

                is ResultState.ERROR -> {
                }

                is ResultState.LOADING -> {
                }

                is ResultState.COMPLETE -> {

                }
            }
        })
    }

    /**
     * Flips the icon, the label and isCollected together, and shows a toast for the new state.
     */
    private fun toggleCollectState() {
        if (isCollected == 0) {
            iv_collect.setImageResource(R.mipmap.btn_collect_found_sel)
            tv_collect.text = "已收藏"
            isCollected = 1
            showToast("收藏成功")

        } else {
            iv_collect.setImageResource(R.mipmap.btn_collect_sound_sel)
            tv_collect.text = "收藏"
            isCollected = 0
            showToast("取消收藏")
        }
    }

}
