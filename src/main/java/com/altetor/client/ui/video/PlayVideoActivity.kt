/*
 * Shows a vertically paged, full-height list of videos in which the item snapped into view plays
 * through the shared ExoPlayerManager singleton. The list comes either from the launching extras
 * (a serialized list and a start index) or, when the intent carries a URI, from a single record
 * fetched by the view model for the URI's vid parameter. RecyclerView visibility callbacks drive
 * startPlayerAt and stopPlayerAt, which find each row's PlayerControls through its view tag and
 * pass its container and cover to startPlayback. startPlayback records currentBean and the last
 * container and cover, which share actions, the full-screen handoff and onResume later read.
 */
package com.altetor.client.ui.video

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.event.ShowTitleBarEvent
import com.client.ytkorean.library_base.event.VideoSource
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.misc.ReleaseViewHoldersEvent
import com.client.ytkorean.library_base.rv.ExoRecyclerView
import com.client.ytkorean.library_base.rv.PlayerControls as IExoViewHolder
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.google.android.exoplayer2.MediaItem
import com.lxj.xpopup.XPopup
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.PlayVideoAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean.DataBean
import com.altetor.client.database.RecordDao
import com.altetor.client.dialog.ShareDialog
import com.altetor.client.dialog.UnderlinedOkDialog
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.dub.DubActivity
import com.altetor.client.ui.dub.DubListActivity
import com.altetor.client.ui.knowledge.LearnMoreActivity
import com.altetor.client.ui.videocollect.VideoCollectionDetailActivity
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.PlayVideoActivityViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayVideoActivity : ShellBaseActivity(), CustomAdapt {

    /**
     * Shared with PlayVideoAdapter and used by loadVideoFromUri to fetch a single video's page
     * data.
     */
    private val viewModelLazy by viewModels<PlayVideoActivityViewModel>()
    /**
     * Index scrolled to when the list is first shown: taken from the extras, or reset to 0 for the
     * one-item list built from a URI.
     */
    private var position: Int = 0
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: PlayVideoAdapter
    /**
     * Backing list handed to the adapter; assigned in initView from the extras or in
     * loadVideoFromUri on success, so setupRecyclerView must not run before one of those.
     */
    private lateinit var mList: ArrayList<DataBean>
    /**
     * Container and cover of the item that last started playing; onResume posts its restart only
     * when playerContainer is non-null, that is after the first playback.
     */
    private var playerContainer: ViewGroup? = null
    private var coverLayout: ExoCoverLayout? = null
    /**
     * Item most recently passed to startPlayback; the share targets and the full-screen handler
     * read it rather than the bean passed to a callback.
     */
    private var currentBean: DataBean? = null

    /**
     * With isBaseOnWidth returning false, screen adaptation scales the layout so that the screen
     * height counts as 647 dp.
     */
    override fun getSizeInDp(): Float {
        return 647f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_video
    }

    override fun initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#212329"))
        // A URI in the intent means a vid must be fetched first; otherwise the caller supplied the
        // list and start position as extras and the list is built at once.
        val data = intent.data

        val mUri = this.intent.data
        if (data != null) {
            loadVideoFromUri(data)
        } else {
            this.intent.extras?.let {
                @Suppress("UNCHECKED_CAST")
                mList = it.getSerializable("list") as ArrayList<DataBean>
                position = it.getInt("position")
            }
            setupRecyclerView(true)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // First-run tip: after a 500 ms delay on the main thread the dialog is shown and the flag
        // is stored, so isPlayTipShown returns true on later launches.
        if (!isPlayTipShown()) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    UnderlinedOkDialog(this@PlayVideoActivity, Gravity.TOP)
                    SpUtils.set(this, SpUtils.ValueType.BOOLEAN, "IS_PLAY_VIDEO_TIP", true)
                }
        }
    }

    /**
     * Opens the full-screen player only when playback is not already full screen, resizeMode is 1
     * (set in onResume), the event includes audio and its URL equals the current item's; events
     * for any other URL are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoSource) {
        currentBean?.let {
            if (!ExoPlayerManager.getInstance().isFullScreen && ExoPlayerManager.getInstance().resizeMode == 1 && event.isIncludeAudio) {
                if (event.videoUrl == it.videoUrl) {
                    val bundle =
                        Bundle().apply {
                            putString("url", it.videoUrl)
                            putInt("videoid", it.id)
                        }
                    goActivityWithBundle(
                        bundle,
                        VideoFullScreenActivity::class.java
                    )
                }
            }
        }
    }

    /**
     * The shared player is paused and hidden whenever the activity leaves the foreground; onResume
     * restarts it for the first visible item.
     */
    override fun onPause() {
        super.onPause()
        ExoPlayerManager.getInstance().videoPlayer.pause()
        ExoPlayerManager.getInstance().hideVideo()
    }

    /**
     * Restores resizeMode to 1 and, 500 ms later, shows the cover as ready and restarts the first
     * visible item; stopping before starting hides the video before playback is attached again.
     */
    override fun onResume() {
        super.onResume()
        ExoPlayerManager.getInstance().resizeMode = 1
        playerContainer?.postDelayed({
            coverLayout?.showReady()
            val newPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
            stopPlayerAt(newPosition)
            startPlayerAt(newPosition)
        }, 500)
    }

    /**
     * Plays mList[position] in the given container; callers check that position is a valid index
     * first. The player is created on first use, and the container and cover are kept for onResume
     * and for idling the cover before navigation.
     */
    private fun startPlayback(
        position: Int,
        container: ViewGroup?,
        coverLayout: ExoCoverLayout
    ) {
        if (mList.isEmpty()) {
            return
        }
        currentBean = mList[position]
        val url = mList[position].videoUrl

        if (!ExoPlayerManager.getInstance().hasVideoPlayer()) {
            ExoPlayerManager.getInstance().init(this)
        }
        ExoPlayerManager.getInstance().playVideo(
            MediaItem.fromUri(url),
            container!!,
            coverLayout,
            true,
            false,
            true
        )
        this.playerContainer = container
        this.coverLayout = coverLayout
    }

    /**
     * Builds the vertical list once per list source, after mList and position are set; scrollAble
     * adds page snapping so each fling moves one video.
     */
    private fun setupRecyclerView(scrollAble: Boolean) {
        if (scrollAble) {
            //RecyclerView增加page滑动效果
            PagerSnapHelper().attachToRecyclerView(findViewById<ExoRecyclerView>(R.id.rv))
        }
        mLinearLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        findViewById<ExoRecyclerView>(R.id.rv).layoutManager = mLinearLayoutManager

        // Callbacks for the item buttons; most set the current cover idle before opening another
        // screen.
        mAdapter = PlayVideoAdapter(
            this@PlayVideoActivity,
            viewModelLazy,
            mList,
            object : PlayVideoAdapter.PlayVideoActionListener {
                override fun onPositionSelected(id: Int) {
                    coverLayout?.showIdle()
                    val bundle = Bundle()
                    bundle.putInt("id", id)
                    goActivityWithBundle(
                        bundle,
                        VideoCollectionDetailActivity::class.java
                    )
                }

                // Logs an analytics event, then opens LearnMoreActivity for the tapped item with
                // skipDub set to true.
                override fun onItemPlay(bean: DataBean) {
                    MobclickAgent.onEvent(this@PlayVideoActivity, "home_video_Knowledge","知识点按钮入口")
                    val bundle = Bundle()
                    bundle.putSerializable("bean", bean)
                    bundle.putBoolean("skipDub", true)
                    goActivityWithBundle(
                        bundle,
                        LearnMoreActivity::class.java
                    )
                }

                // Opens the share dialog; every target builds its share URL from currentBean's id,
                // not from the bean passed in, so it shares the item that is playing.
                override fun onItemLike(bean: DataBean) {
                    ShareDialog(
                        this@PlayVideoActivity, object : ShareDialog.ShareListener {
                            override fun onBrowser() {
                                val shareUrl =
                                    "https://www.videoapp.example/static/en/appPage/share/video.html?vid=${currentBean?.id}"
                                val uri: Uri = Uri.parse(shareUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }

                            override fun onQqFriends() {
                                val shareUrl =
                                    "https://www.videoapp.example/static/en/appPage/share/video.html?vid=${currentBean?.id}"
                                // The title falls back to a single space and the description to an
                                // empty string when no item is current.
                                ShareManager.INSTANCE.qqShareWebPage(
                                    this@PlayVideoActivity,
                                    shareUrl,
                                    currentBean?.title ?: " ",
                                    currentBean?.desc ?: "",
                                    null,
                                    object : IUiListener {
                                        // Only errors are reported to the user; cancel and
                                        // completion are ignored.
                                        override fun onError(uiError: UiError?) {
                                            showToast(uiError?.errorMessage)
                                        }

                                        override fun onCancel() {
                                        }

                                        override fun onComplete(response: Any?) {
                                        }
                                    }
                                )
                            }

                            override fun onCopyLink() {
                                // 复制链接到剪贴板
                                val shareUrl =
                                    "https://www.videoapp.example/static/en/appPage/share/video.html?vid=${currentBean?.id}"
                                // The safe cast leaves clipboard null if the service is
                                // unavailable; the copy is then skipped but the toast still shows.
                                val clipboard =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                val clip = ClipData.newPlainText("Label", shareUrl)
                                clipboard?.setPrimaryClip(clip)
                                showToast(getString(R.string.share_link_copied))
                            }

                            override fun onWeChatFriends() {
                                val shareUrl =
                                    "https://www.videoapp.example/static/en/appPage/share/video.html?vid=${currentBean?.id}"
                                // This share and the one in onWeChatMoments differ only in the
                                // last argument, 0 here and 1 there.
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this@PlayVideoActivity,
                                    shareUrl,
                                    currentBean?.title.orEmpty(),
                                    currentBean?.desc.orEmpty(),
                                    0
                                )
                            }

                            override fun onWeChatMoments() {
                                val shareUrl =
                                    "https://www.videoapp.example/static/en/appPage/share/video.html?vid=${currentBean?.id}"
                                ShareManager.INSTANCE.wxShareWebPage(
                                    this@PlayVideoActivity,
                                    shareUrl,
                                    currentBean?.title.orEmpty(),
                                    currentBean?.desc.orEmpty(),
                                    1
                                )
                            }
                        }
                    ).show()
                }

                override fun onItemCollect(bean: DataBean) {
                    MobclickAgent.onEvent(this@PlayVideoActivity, "home_video_goDob","去演出入口")

                    // The record lookup is tied to this activity's lifecycle through RxLife; both
                    // outcomes open DubActivity with autoFinish set, so a missing record or a
                    // failed query only means the bean carries no earlier recording.
                    coverLayout?.showIdle()
                    // 检查数据库中是否存在该视频ID的记录
                    RecordDao.getRecordById(context, bean.id)
                        .`as`(com.rxjava.rxlife.RxLife.`as`(this@PlayVideoActivity))
                        .subscribe(
                        { existingRecord ->
                            // 记录存在，跳转到DubActivity并传递已有的录制信息
                            bean.recordFiles = existingRecord.recordFiles
                            // A stored record's recordFiles and dubSrtList are copied onto the
                            // bean before it is serialized into the bundle.
                            bean.dubSrtList =
                                existingRecord.dubSrtList
                            val bundle = Bundle()
                            bundle.putSerializable("bean", bean)
                            goActivityWithBundle(
                                bundle,
                                DubActivity::class.java, autoFinish = true
                            )
                        },
                        { throwable ->
                            // 记录不存在或查询出错
                            throwable?.printStackTrace()
                            val bundle = Bundle()
                            bundle.putSerializable("bean", bean)
                            goActivityWithBundle(
                                bundle,
                                DubActivity::class.java, autoFinish = true
                            )
                        }
                    )
                }

                // Opens DubListActivity for the tapped item after idling the cover.
                override fun onItemShare(tempPlayVideoBean: DataBean) {
                    coverLayout?.showIdle()
                    val bundle = Bundle()
                    bundle.putSerializable("bean", tempPlayVideoBean)
                    goActivityWithBundle(
                        bundle,
                        DubListActivity::class.java
                    )
                }

                // Marks the tapped bean as playing in its collection, stores it at the first
                // visible index, refreshes the list and restarts playback from that row's
                // container. Example: with row 2 visible, mList[2] is replaced and
                // startPlayback(2, ...) runs; the row's tag must be a PlayerControls with a
                // non-null cover.
                override fun onItemComment(
                    bean: DataBean
                ) {
                    coverLayout?.showIdle()
                    val newPos = mLinearLayoutManager.findFirstVisibleItemPosition()
                    bean.isCurrentPlayingInCollection = true
                    mList[newPos] = bean
                    mAdapter.notifyDataSetChanged()
                    val helper =
                        (mLinearLayoutManager.findViewByPosition(newPos)?.tag as IExoViewHolder)
                    val container = helper.getVideoContainer()
                    val coverLayout = helper.getCoverLayout()
                    startPlayback(
                        newPos,
                        container, coverLayout!!
                    )
                }

                // Shows the title bar for 1.5 s, then hides it again.
                override fun onListChanged() {
                    findViewById<FrameLayout>(R.id.fl_title_bar).visibility = View.VISIBLE
                    Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe { aLong: Long? ->
                            findViewById<FrameLayout>(R.id.fl_title_bar)
                                .visibility = View.GONE
                        }
                }
            }).apply {
            // Stable ids tell RecyclerView that item ids identify rows across
            // notifyDataSetChanged.
            setHasStableIds(true)
        }
        findViewById<ExoRecyclerView>(R.id.rv).adapter = mAdapter
        // Starts at the index from the extras, or at 0 for a URI-loaded list.
        findViewById<ExoRecyclerView>(R.id.rv).scrollToPosition(position)
        // Playback follows visibility: an item coming into view starts playing and one leaving
        // view is stopped.
        findViewById<ExoRecyclerView>(R.id.rv).onExoRecyclerListener = (object :
            ExoRecyclerView.VisibilityListener {
            override fun onItemVisible(position: Int) {
                startPlayerAt(position)
            }

            override fun onItemInvisible(position: Int) {
                stopPlayerAt(position)
            }
        })
    }

    /**
     * Out-of-range indices and rows not currently laid out are ignored. Example: with 3 items,
     * position 3 or -1 returns at once. The row's view tag must implement PlayerControls.
     */
    fun stopPlayerAt(position: Int) {
        if (position >= mList.size || position < 0) return
        val itemView = mLinearLayoutManager.findViewByPosition(position) ?: return
        (itemView.tag as IExoViewHolder)
            .apply {
                hideControls()
            }
        ExoPlayerManager.getInstance().hideVideo()
    }

    /**
     * Same guards as stopPlayerAt; shows the row's controls and starts playback in its container,
     * whose cover layout must be non-null.
     */
    fun startPlayerAt(position: Int) {
        if (position >= mList.size || position < 0) return
        val itemView = mLinearLayoutManager.findViewByPosition(position) ?: return
        (itemView.tag as IExoViewHolder)
            .apply {
                val container = getVideoContainer()
                val coverLayout = getCoverLayout()
                showControls()
                startPlayback(
                    position,
                    container, coverLayout!!
                )
            }
    }

    private fun loadVideoFromUri(uri: Uri) {
        // A missing or non-numeric vid, such as vid=abc, closes the screen without loading
        // anything.
        val vid = uri.getQueryParameter("vid")?.toIntOrNull() ?: run { finish(); return } // 从 URL 中提取参数值
        // The loading dialog is shown on LOADING and dismissed on every other state.
        val dialog = XPopup.Builder(this).asLoading()
        viewModelLazy.getPageData(vid).observe(this) { resultState ->
            when (resultState) {
                ResultState.LOADING -> {
                    dialog.show()
                }

                ResultState.COMPLETE -> {
                    dialog.dismiss()
                }
                is ResultState.ERROR -> {
                    dialog.dismiss()
                    showToast(resultState.exception.message)
                }
                is ResultState.SUCCESS -> {
                    dialog.dismiss()
                    // A new one-element list replaces any earlier one; the bean copies the fetched
                    // fields, takes its id from vid, falls back to an empty videoUrl and is marked
                    // as playing in its collection.
                    mList = arrayListOf()
                    val it = resultState.result
                    val bean = DataBean().apply {
                        videoUrl = it.videoUrl ?: ""
                        title = it.title
                        createTime = it.createTime
                        coverImageUrl = it.coverImageUrl
                        desc = it.desc
                        id = vid.toInt()
                        isHot = it.isHot
                        isLike = it.isLike
                        isNew = it.isNew
                        isCollect = it.isCollect
                        level = it.level
                        likeNum = it.likeNum
                        lookNum = it.lookNum
                        updateTime = it.updateTime
                        videoTime = it.videoTime
                        backMusic = it.backMusic
                        collectNum = it.collectNum
                        pointNum = it.pointNum
                        isCurrentPlayingInCollection = true
                        banner = it.banner
                    }
                    mList.add(bean)
                    position = 0
                    // Only now is the list built, so on the URI path the RecyclerView stays empty
                    // until the fetch succeeds.
                    setupRecyclerView(true)
                }
            }
        }
    }

    /**
     * Shows the title bar for 2 s when the event arrives, then hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowTitleBarEvent) {
        findViewById<FrameLayout>(R.id.fl_title_bar).visibility = View.VISIBLE
        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<FrameLayout>(R.id.fl_title_bar).visibility = View.GONE
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReleaseViewHoldersEvent) {
        // Tells the adapter to release its view holders.
        mAdapter.releaseViewHolder()
    }

    /**
     * 检查引导是否已显示过
     */
    private fun isPlayTipShown(): Boolean {
        // A missing key reads as null and counts as not shown; initView writes true once the tip
        // has been displayed.
        return SpUtils.get(this, "IS_PLAY_VIDEO_TIP") as Boolean? ?: false
    }

    companion object {}
}
