/*
 * Shows one feed video as a list row: cover, title, description, like and collect counts,
 * difficulty stars, a collection strip, a dubbing strip and live two-language captions, and serves
 * as the player control surface for the ExoPlayerManager singleton. bind stores the bean, sizes
 * the cover, wires the click listeners and asks the view model for the detail page; bindVideo then
 * fills the views from that result. Like and collect requests go through the view model, and once
 * they complete they flip the local bean's flags and counters so the row updates without a reload.
 * Other clicks are passed to the adapter's action listener. A caption ticker polls the player's
 * position until the activity is destroyed or the row is rebound.
 */
package com.altetor.client.adapter.holder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.rv.PlayerControls
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.widgets.ImageText
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.adapter.PlayVideoAdapter
import com.altetor.client.adapter.PlayVideoCollectAdapter
import com.altetor.client.adapter.PlayVideoDubAdapter
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.PlayVideoBean
import com.altetor.client.bean.PlayVideoDubBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.ui.dub.PlayDubActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.CountUtils
import com.altetor.client.utils.ToastUtils
import com.altetor.client.vm.PlayVideoActivityViewModel
import com.altetor.client.widget.StrokeTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Holds the views of one row; the same holder can be bound to different beans over time, so
 * callbacks compare against the currently bound bean before writing to the views.
 */
class PlayVideoViewHolder(
        val activity: AppCompatActivity,
        private val viewModel: PlayVideoActivityViewModel,
        itemView: View,
        listener: PlayVideoAdapter.PlayVideoActionListener
) : BaseViewHolder<HomeVideoFedBean.DataBean>(itemView), PlayerControls, View.OnClickListener {

    val listener: PlayVideoAdapter.PlayVideoActionListener
    private val titleView: TextView

    /**
     * Set by bind before any listener is wired, so click handlers and detail requests can read it
     * safely once a bind has happened.
     */
    private lateinit var videoBean: HomeVideoFedBean.DataBean
    private val coverLayout: ExoCoverLayout
    private val coverContainer: FrameLayout
    private val descView: TextView
    private val actionLayout: LinearLayout

    private val pointView: TextView
    private val likeView: ImageText

    private val collectView: ImageText
    private val downloadView: ImageText

    private val previewLayout: LinearLayout

    private val exportLayout: LinearLayout
    private val collectTitleView: TextView
    private val starContainer: LinearLayout

    private val reportLayout: LinearLayout
    private val exoContainer: FrameLayout
    private val dubContainer: ConstraintLayout
    private val collectionContainer: ConstraintLayout
    private val dubRecycler: RecyclerView
    private val collectionRecycler: RecyclerView
    private val srtEnView: StrokeTextView
    private val srtCnView: StrokeTextView

    /**
     * Kept across rebinds so that, when the bound video is already the playing entry of a
     * collection, bindVideo only refreshes this adapter instead of building a new one.
     */
    private var collectionAdapter: PlayVideoCollectAdapter? = null
    /**
     * -1 means the current detail has no usable collection; it is passed as-is to
     * onPositionSelected, so the listener can receive -1.
     */
    private var currentCollectionId = -1
    /**
     * Only one caption ticker is active per holder; bindVideo disposes the previous one before it
     * may start another.
     */
    private var captionSubscription: Disposable? = null


    /**
     * Part of PlayerControls: the player draws its cover and state overlay in this layout.
     */
    override fun getCoverLayout(): ExoCoverLayout {
        return coverLayout
    }

    override fun getDurationView(): TextView? {
        TODO("Not yet implemented")
    }

    /**
     * Part of PlayerControls: the player attaches its video surface to this container.
     */
    override fun getVideoContainer(): ViewGroup {
        return exoContainer
    }

    override fun getControlBar(): RelativeLayout? {
        TODO("Not yet implemented")
    }

    override fun getSeekBar(): SeekBar? {
        TODO("Not yet implemented")
    }

    /**
     * Fetches the detail again for the bean already bound, so bind must have been called first.
     */
    fun refresh() {
        loadVideoDetail()
    }

    /**
     * 加载视频详情
     */
    private fun loadVideoDetail() {
        // Captured before the request so the callback can tell whether the holder has since been
        // rebound to another video.
        val requestedId = videoBean.id
        viewModel.getPageData(requestedId).observe(activity, Observer {
            // Drops a result meant for an earlier bean. For example, a row bound to id 7 and then
            // recycled to id 9 ignores the late id 7 response, so it cannot overwrite id 9's
            // views.
            if (videoBean.id != requestedId) return@Observer
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    bindVideo(it.result)
                }
                is ResultState.ERROR -> {
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.COMPLETE -> {
                }
            }
        })
    }

    /**
     * Both the cover container and the player container report a list change; the like and collect
     * icons are handled here, and the remaining ids are forwarded to the action listener with the
     * bound bean.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl, R.id.fl_exo_player -> {
                listener.onListChanged()
            }
            R.id.imgtxt_item_like -> {
                videoLike()
            }
            R.id.imgtxt_item_collect -> {
                videoCollect()
            }
            R.id.imgtxt_item_download -> listener.onItemLike(videoBean)
            R.id.fl_play -> {
                listener.onItemPlay(videoBean)
            }
            R.id.ll_report -> {
                listener.onItemCollect(videoBean)
            }
            R.id.ll_preview -> {
                // Sends the current collection id, which is -1 when bindVideo found no collection.
                listener.onPositionSelected(currentCollectionId)
            }
            R.id.ll_export -> {
                listener.onItemShare(videoBean)
            }
        }
    }

    /**
     * 视频收藏
     */
    private fun videoCollect() {
        MobclickAgent.onEvent(activity, "home_video_collect", "收藏入口")
        // A logged-out user is sent to the login screen and no request is made.
        if (!SpUtils.isUserLogin(activity)) {
            activity.startActivity(Intent(activity, OneLoginActivity::class.java))
            return
        }
        viewModel.collectVideo(videoBean.id).observe(activity, Observer
        {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                }
                is ResultState.ERROR -> {
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                // The toggle runs on COMPLETE, not SUCCESS, and flips the local state rather than
                // reading it from the server. The icon and toast follow the new value.
                ResultState.COMPLETE -> {
                    if (videoBean.isCollect == 0) {
                        videoBean.isCollect = 1
                        videoBean.collectNum++
                        collectView.setImageResId(R.drawable.item_video_collect_enable)
                        ToastUtils.customMakeToast(activity, "已添加到收藏").show()
                    } else {
                        videoBean.isCollect = 0
                        videoBean.collectNum--
                        if (videoBean.collectNum < 0) {
                            videoBean.collectNum = 0
                        }
                        collectView.setImageResId(R.drawable.item_video_collect_disable)
                        ToastUtils.customMakeToast(activity, "已取消收藏").show()
                    }
                    // Formats the count through CountUtils, which produces the same text bindVideo
                    // shows.
                    collectView.setText(CountUtils.getSimpleCount(videoBean.collectNum))
                }
            }
        })
    }

    /**
     * 视频点赞
     */
    private fun videoLike() {
        MobclickAgent.onEvent(activity, "home_video_like", "喜欢入口")
        // Same login gate as collecting: a logged-out user goes to the login screen instead of
        // sending a request.
        if (!SpUtils.isUserLogin(activity)) {
            activity.startActivity(Intent(activity, OneLoginActivity::class.java))
            return
        }
        viewModel.likeVideo(videoBean.id).observe(activity, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                }
                is ResultState.ERROR -> {
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                // Flips isLike and likeNum locally once the request completes. Unliking is clamped
                // at 0 in the same way as collectNum.
                ResultState.COMPLETE -> {
                    if (videoBean.isLike == 0) {
                        videoBean.isLike = 1
                        videoBean.likeNum++
                        likeView.setImageResId(R.drawable.item_video_good_enable)
                    } else {
                        videoBean.isLike = 0
                        videoBean.likeNum--
                        if (videoBean.likeNum < 0) {
                            videoBean.likeNum = 0
                        }
                        likeView.setImageResId(R.drawable.item_video_good_disable)
                    }
                    likeView.setText(CountUtils.getSimpleCount(videoBean.likeNum))
                }
            }
        })
    }

    override fun getBottomBar(): LinearLayout? {
        TODO("Not yet implemented")
    }

    /**
     * PlayerControls hide and show map onto the cover's idle and ready states; this row has no
     * separate control bar of its own.
     */
    override fun hideControls() {
        coverLayout.showIdle()
    }

    override fun getTopBar(): LinearLayout? {
        TODO("Not yet implemented")
    }

    override fun showControls() {
        coverLayout.showReady()
    }

    /**
     * Order matters: videoBean must be set before the listeners are wired and before
     * loadVideoDetail reads its id. The tag lets code holding only itemView get back to this
     * holder.
     */
    override fun bind(data: HomeVideoFedBean.DataBean) {
        super.bind(data)
        itemView.tag = this
        videoBean = data
        // The cover image comes from the feed bean, so it appears before the detail request
        // returns.
        coverLayout.setCoverUrl(data.getCoverImageUrl())

        // 调整视频高度
        adjustCoverHeight()
        bindClickListeners()
        loadVideoDetail()

    }

    @SuppressLint("SetTextI18n")
    private fun bindVideo(bean: PlayVideoBean) {
        // Copies the server's like and collect state into the feed bean, so later toggles in
        // videoLike and videoCollect start from the fresh values.
        videoBean.isLike = bean.isLike
        videoBean.isCollect = bean.isCollect
        videoBean.likeNum = bean.likeNum
        videoBean.collectNum = bean.collectNum
        titleView.text = bean.title
        descView.text = bean.desc
        if (videoBean.isLike == 0) {
            likeView.setImageResId(R.drawable.item_video_good_disable)
        } else {
            likeView.setImageResId(R.drawable.item_video_good_enable)
        }
        if (videoBean.isCollect == 0) {
            collectView.setImageResId(R.drawable.item_video_collect_disable)
        } else {
            collectView.setImageResId(R.drawable.item_video_collect_enable)
        }
        pointView.setText(bean.pointNum.toString() + "个知识点")
        likeView.setText(CountUtils.getSimpleCount(bean.likeNum))
        collectView.setText(CountUtils.getSimpleCount(bean.collectNum))

        // 等级
        var level = bean.level
        // A level below 1 is raised to 1 before stars are counted. For example, level 0 is treated
        // as 1.
        level = if (level.toInt() < 1) 1 else level
        // Clears the stars from any earlier bind so they do not accumulate when the holder is
        // reused.
        starContainer.removeAllViews()
        val count = CountUtils.getStarByLevel(level)
        for (i in 0 until count) {
            val imageView = ImageView(activity)
            imageView.setImageResource(R.drawable.star_enable)
            // The image is added before its params are read: addView gives it the parent's default
            // LinearLayout params, which is why the cast on the next line works.
            starContainer.addView(imageView)
            val lp: LinearLayout.LayoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            //设置动态所需的宽和高
            lp.width = DensityUtil.dip2px(activity, 8f)
            lp.height = DensityUtil.dip2px(activity, 8f)
            // Each star is an 8dp square, and every star after the first gets a 4dp left gap, so
            // three stars span 8+4+8+4+8 = 32dp.
            if (i != 0) {
                //设置每两个imageView之间间隔
                lp.leftMargin = DensityUtil.dip2px(activity, 4f)
            }
            imageView.layoutParams = lp
        }


        /**
         * 视频合集
         */
        if (!videoBean.isCurrentPlayingInCollection()) {
            // 合集视频
            val failarmy = bean.videoFailarmy
            // Reset first, so a detail with no usable collection leaves -1 for the preview click.
            currentCollectionId = -1
            if (failarmy == null) {
                collectionContainer.visibility = View.GONE
            } else {
                val videos = failarmy.enVideos
                if (videos != null && (videos.isNotEmpty())) {
                    collectionContainer.visibility = View.VISIBLE
                    currentCollectionId = failarmy.failarmyId
                    collectTitleView.text = failarmy.failarmyName
                    // 适配
                    collectionAdapter = PlayVideoCollectAdapter(activity, videos) { _bean, position ->
                        if (!_bean.isCurrentPlayingInCollection()) {
                            for (i in 0 until videos.size) {
                                videos.get(i)
                                        .setCurrentPlayingInCollection(i == position)
                            }
                            listener.onItemComment(_bean)
                        }
                    }
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    collectionRecycler.layoutManager = layoutManager
                    collectionRecycler.adapter = collectionAdapter
                    var position = 0
                    // Finds the entry whose videoUrl matches the bound video and marks it as
                    // playing. position ends at that entry's index.
                    for (_bean in videos) {
                        val videoUrl = _bean.videoUrl
                        if (videoUrl == videoBean.videoUrl) {
                            _bean.setCurrentPlayingInCollection(true)
                            break
                        }
                        position++
                    }
                    // 未找到当前视频时回到开头
                    if (position >= videos.size) {
                        position = 0
                    }
                    collectionRecycler.scrollToPosition(position)
                } else {
                    collectionContainer.visibility = View.GONE
                }
            }
        } else {
            // The bound video is already the playing entry of a collection, so the strip from an
            // earlier bind is kept and redrawn, for example to show a changed highlight.
            if (collectionAdapter != null) {
                collectionAdapter!!.notifyDataSetChanged()
            }
        }
        val userwork: List<PlayVideoDubBean>? = bean.userWork
        // No dub works hides the whole strip; otherwise a new adapter is built on each bind.
        if ((userwork == null) || userwork.isEmpty()) {
            dubContainer.visibility = View.GONE
        } else {
            dubContainer.visibility = View.VISIBLE
            val dubAdapter: PlayVideoDubAdapter = PlayVideoDubAdapter(activity, userwork) { _bean, position ->
                val bundle: Bundle = Bundle()
                // The dubbing screen receives the tapped work's id under "id" and the whole bound
                // feed bean under "bean".
                bundle.putInt("id", _bean.id)
                bundle.putSerializable("bean", videoBean)
                val intent: Intent = Intent(activity, PlayDubActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            val layoutManager: LinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            dubRecycler.layoutManager = layoutManager
            dubRecycler.adapter = dubAdapter
        }
        // Stops the ticker from the previous bind, so captions of an earlier video never write
        // into this row.
        if (captionSubscription != null) {
            captionSubscription!!.dispose()
        }
        /**
         * 字幕
         */
        val captions: List<DubSrtBean>? = bean.captions
        if (captions == null || captions.isEmpty()) {
            srtEnView.visibility = View.GONE
            srtCnView.visibility = View.GONE
        } else {
            srtEnView.visibility = View.VISIBLE
            srtCnView.visibility = View.VISIBLE
            // Polls every 100 ms and handles each tick on the main thread, so the caption views
            // can be updated directly.
            captionSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Ends the ticker once the activity is destroyed, so it does not keep
                        // touching views of a finished screen.
                        if (activity.isDestroyed) {
                            captionSubscription?.dispose()
                            return@subscribe
                        }
                        // Captions change only while the singleton player is playing; while it is
                        // paused the last caption stays on screen.
                        if (ExoPlayerManager.getInstance().videoPlayer.isPlaying) {
                            val currentPosition: Long = ExoPlayerManager.getInstance().videoPlayer.currentPosition
                            for (dubSrtBean in captions) {
                                // Caption times are in seconds and the player position is in
                                // milliseconds. For example, startTime 2.5 and endTime 4.0 cover
                                // 2500 to 4000 ms, so position 2600 matches. The loop does not
                                // stop at the first match, so with overlapping ranges the later
                                // caption in the list is shown.
                                if (currentPosition >= dubSrtBean.startTime * 1000.0 && currentPosition <= dubSrtBean.endTime * 1000.0) {
                                    srtCnView.text = dubSrtBean.chSentence
                                    srtEnView.text = dubSrtBean.enSentence
                                }
                            }
                        }
                    })
        }
    }

    /**
     * @description: 设置视频封面的高度
     */
    private fun adjustCoverHeight() {
        // Makes the cover the screen width minus 16dp on each side, with a 9:14.5 height to width
        // ratio.
        val dm: DisplayMetrics = activity.resources.displayMetrics
        val screenWidth: Float = dm.widthPixels - 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm)
        // For example, a 1080 px wide screen at density 3 loses 96 px, leaving 984, and 984 * 9 /
        // 14.5 = 610.7, which is truncated to 610 px.
        val imageHeight: Int = (screenWidth * 1.0f * 9 / 14.5).toInt()
        val params = coverContainer.getLayoutParams()
        params.height = imageHeight
        coverContainer.layoutParams = params
    }

    override fun getTitleView(): TextView? {
        TODO("Not yet implemented")
    }

    /**
     * 设置控件监听
     */
    private fun bindClickListeners() {
        // Every view is routed to this holder's onClick, which tells them apart by view id.
        // Calling this again on rebind just replaces the same listener.
        previewLayout.setOnClickListener(this)
        exportLayout.setOnClickListener(this)
        reportLayout.setOnClickListener(this)
        downloadView.setOnClickListener(this)
        likeView.setOnClickListener(this)
        collectView.setOnClickListener(this)
        actionLayout.setOnClickListener(this)
        coverContainer.setOnClickListener(this)
        exoContainer.setOnClickListener(this)
    }

    /**
     * Looks each view up once per holder, so a bind only updates content and never searches the
     * view tree.
     */
    init {
        currentCollectionId = -1
        titleView = itemView.findViewById(R.id.tv_item_home_video_title)
        coverLayout = itemView.findViewById(R.id.ecl)
        coverContainer = itemView.findViewById(R.id.fl)
        actionLayout = itemView.findViewById(R.id.fl_play)
        val line1 = itemView.findViewById<Guideline>(R.id.line1)
        descView = itemView.findViewById(R.id.tv_item_home_video_music)
        pointView = itemView.findViewById(R.id.tv_item_home_video_more)
        likeView = itemView.findViewById(R.id.imgtxt_item_like)
        collectView = itemView.findViewById(R.id.imgtxt_item_collect)
        downloadView = itemView.findViewById(R.id.imgtxt_item_download)
        previewLayout = itemView.findViewById(R.id.ll_preview)
        exportLayout = itemView.findViewById(R.id.ll_export)
        collectTitleView = itemView.findViewById(R.id.tv_item_home_collect_title)
        starContainer = itemView.findViewById(R.id.ll_container)
        reportLayout = itemView.findViewById(R.id.ll_report)
        exoContainer = itemView.findViewById(R.id.fl_exo_player)
        dubContainer = itemView.findViewById(R.id.cl_dub)
        collectionContainer = itemView.findViewById(R.id.cl_failarmy)
        dubRecycler = itemView.findViewById(R.id.rv_dub)
        collectionRecycler = itemView.findViewById(R.id.rv_collection)
        srtEnView = itemView.findViewById(R.id.stv_srt_en)
        srtCnView = itemView.findViewById(R.id.stv_srt_ch)
        // The listener constructor parameter is stored here because the property is declared in
        // the class body rather than in the constructor.
        this.listener = listener
    }
}
