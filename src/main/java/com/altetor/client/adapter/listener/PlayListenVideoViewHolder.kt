/*
 * Binds one listening-video feed item and loads its full page data through the view model to fill
 * in the details. bind stores the item in videoBean, sizes the cover frame, wires clicks and
 * observes getPageData, whose result reaches updateUi. updateUi fills the title, description, like
 * and collect state, star rating, collection strip, user dub works and timed captions. videoBean
 * is shared by updateUi, onClick and the like and collect toggles, which change it in place.
 * currentCollectionId and collectAdapter carry collection state from updateUi to later clicks and
 * updates, and collectSubscription holds the caption timer that reads the shared ExoPlayer.
 */
package com.altetor.client.adapter.listener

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
import com.altetor.client.adapter.PlayVideoCollectAdapter
import com.altetor.client.adapter.PlayVideoDubAdapter
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.PlayVideoBean
import com.altetor.client.bean.PlayVideoCollectionBean
import com.altetor.client.bean.PlayVideoDubBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean.DataBean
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
 * 听力 - 视频
 */
class PlayListenVideoViewHolder(
        val activity: AppCompatActivity,
        private val viewModel: PlayVideoActivityViewModel,
        itemView: View,
        val listener : PlayListenAdapter.PlayListenActionListener
) : BaseViewHolder<DataBean>(itemView) , PlayerControls , View.OnClickListener {

    private val tvTitle : TextView = itemView.findViewById(R.id.tv_title)
    /**
     * Its ready and idle states are what showControls and hideControls switch between.
     */
    private val exoCoverView : ExoCoverLayout = itemView.findViewById(R.id.ecl)
    /**
     * Its height is recomputed on every bind in adjustCoverHeight, and a click on it asks the
     * listener to refresh.
     */
    private val flContainer : FrameLayout = itemView.findViewById(R.id.fl)
    private val tvDesc : TextView = itemView.findViewById(R.id.tv_desc)

    private val llShare : LinearLayout = itemView.findViewById(R.id.ll_share)

    private val tvPoint : TextView = itemView.findViewById(R.id.tv_point)

    private val btnLike : ImageText = itemView.findViewById(R.id.iv_like)
    private val btnCollect : ImageText = itemView.findViewById(R.id.iv_collect)
    private val btnDownload : ImageText = itemView.findViewById(R.id.iv_download)

    private val llCollection : LinearLayout = itemView.findViewById(R.id.ll_collection)
    private val llDownload : LinearLayout = itemView.findViewById(R.id.ll_download)

    private val tvCollectTitle : TextView = itemView.findViewById(R.id.tv_collect_title)

    private val llStars : LinearLayout = itemView.findViewById(R.id.ll_stars)

    private val llAddList : LinearLayout = itemView.findViewById(R.id.ll_add_list)

    /**
     * Returned by getVideoContainer, so callers working through PlayerControls reach this frame.
     */
    private val exoContainer : FrameLayout = itemView.findViewById(R.id.exo_container)

    private val clDub : ConstraintLayout = itemView.findViewById(R.id.ll_dub)
    private val clCollection : ConstraintLayout = itemView.findViewById(R.id.ll_collection_root)

    private val rvDub : RecyclerView = itemView.findViewById(R.id.rv_dub)
    private val rvCollect : RecyclerView = itemView.findViewById(R.id.rv_collect)

    /**
     * Both caption views are written only by the 100 ms timer in updateUi, and are hidden when a
     * video has no captions.
     */
    private val tvSrtEn : StrokeTextView = itemView.findViewById(R.id.tv_srt_en)
    private val tvSrtCn : StrokeTextView = itemView.findViewById(R.id.tv_srt_zh)
    private val guideline : Guideline = itemView.findViewById(R.id.line1)

    /**
     * Holds the caption polling timer. It is disposed at the start of each updateUi, so a reused
     * holder runs one timer at a time.
     */
    private var collectSubscription : Disposable? = null

    /**
     * Set only in bind. onClick and the toggles read it, so reaching them before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoBean : DataBean

    override fun getVideoContainer(): ViewGroup {
        return exoContainer
    }

    override fun getCoverLayout(): ExoCoverLayout {
        return exoCoverView
    }

    override fun getDurationView(): TextView {
        TODO("Not yet implemented")
    }

    override fun getTitleView(): TextView {
        TODO("Not yet implemented")
    }

    override fun getControlBar(): RelativeLayout {
        TODO("Not yet implemented")
    }

    override fun getBottomBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun getTopBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun getSeekBar(): SeekBar {
        TODO("Not yet implemented")
    }

    override fun showControls() {
        exoCoverView.showReady()
    }

    override fun hideControls() {
        exoCoverView.showIdle()
    }

    /**
     * Sets itemView.tag first so code that holds only the row view can get back to this holder.
     * The data request comes last, after sizing and listeners are in place.
     */
    override fun bind(data: DataBean) {
        super.bind(data)

        itemView.tag = this

        videoBean = data

        exoCoverView.setCoverUrl(data.coverImageUrl)

        adjustCoverHeight()
        bindClickListeners()
        observeVideoInfo()
    }

    /**
     * The frame fills the screen width minus 16dp on each side at a 14.5:9 ratio. Example: 1080px
     * wide at density 3 gives 48px padding, width 984, and height 984 * 9 / 14.5 = 610.76,
     * truncated to 610px.
     */
    private fun adjustCoverHeight() {
        val dm: DisplayMetrics = activity.resources.displayMetrics
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm)
        val width: Float = dm.widthPixels - 2 * padding
        val scale = 1f * width * 9 / 14.5
        val param = flContainer.layoutParams
        param.height = scale.toInt()
        flContainer.layoutParams = param
    }

    /**
     * Every view shares this holder as its listener, and onClick tells them apart by view id.
     * Setting them again on each bind just replaces the same listener.
     */
    private fun bindClickListeners() {
        llCollection.setOnClickListener(this)
        llDownload.setOnClickListener(this)
        llAddList.setOnClickListener(this)
        btnDownload.setOnClickListener(this)
        btnLike.setOnClickListener(this)
        btnCollect.setOnClickListener(this)
        llShare.setOnClickListener(this)
        flContainer.setOnClickListener(this)
        exoContainer.setOnClickListener(this)
    }

    private fun observeVideoInfo() {
        // The observer is tied to the activity lifecycle, not to this holder, so a recycled holder
        // can still receive an older request's result. SUCCESS is applied only when the captured
        // bean is still the bound one (reference identity). Errors are toasted either way.
        val boundBean = videoBean
        viewModel.getPageData(videoBean.id).observe(activity, Observer {
            when (it) {
                ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {
                    if (boundBean === videoBean) {
                        updateUi(it.result)
                    }
                }
                is ResultState.ERROR -> {
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.COMPLETE -> {

                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateUi(bean: PlayVideoBean) {
        // Copies the server's like and collect state into the bound item, so later toggles flip
        // from current values.
        videoBean.isLike = bean.isLike
        videoBean.isCollect = bean.isCollect
        videoBean.likeNum = bean.likeNum
        videoBean.collectNum = bean.collectNum

        tvTitle.text = bean.title
        tvDesc.text = bean.desc

        // 0 means not liked, and any other value shows ic_play_like_no, which toggleLike also uses
        // for the liked state.
        if (videoBean.isLike == 0) {
            btnLike.setImageResId(R.drawable.ic_play_like_normal)
        } else {
            btnLike.setImageResId(R.drawable.ic_play_like_no)
        }

        if (videoBean.isCollect == 0) {
            btnCollect.setImageResId(R.drawable.ic_play_collect_normal)
        } else {
            btnCollect.setImageResId(R.drawable.ic_play_collect_no)
        }

        tvPoint.text = "${bean.pointNum}个知识点"
        
        btnLike.text = CountUtils.getSimpleCount(bean.likeNum)
        btnCollect.text = CountUtils.getSimpleCount(bean.collectNum)
        // Level is clamped to at least 1 before it is mapped to a star count, so a level of 0 or
        // -2 is rated as 1.
        var level = bean.level
        if (level < 1) {
            level  = 1
        }

        // Clears stars left from a previous bind, because the holder is reused.
        llStars.removeAllViews()
        val starNum : Int = CountUtils.getStarByLevel(level)
        for (i in 0 until starNum) {
            val imageView = ImageView(activity)
            imageView.setImageResource(R.drawable.ic_star)
            llStars.addView(imageView)
            // addView without params gives the child LinearLayout default params, so this cast
            // holds. Stars are 8dp square with a 4dp gap before every star but the first.
            val params : LinearLayout.LayoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            params.width = DensityUtil.dip2px(activity, 8f)
            params.height = DensityUtil.dip2px(activity, 8f)
            if (i != 0) {
                params.leftMargin = DensityUtil.dip2px(activity, 4f)
            }
            imageView.layoutParams = params
        }

        // The strip is rebuilt only when this item was not picked from inside a collection. When
        // it was, the existing adapter is only refreshed, so the highlight moves without
        // rebuilding or scrolling.
        if (!videoBean.isCurrentPlayingInCollection) {
            val videoFailarmy : PlayVideoCollectionBean? = bean.videoFailarmy
            // Reset so a collection click sends -1 whenever no collection is shown.
            currentCollectionId = -1
            if (videoFailarmy == null) {
                clCollection.visibility = View.GONE
            } else {
                val collections : List<DataBean>? = videoFailarmy.enVideos
                if (collections.isNullOrEmpty()) {
                    clCollection.visibility = View.GONE
                } else {
                    clCollection.visibility = View.VISIBLE
                    currentCollectionId = videoFailarmy.failarmyId
                    tvCollectTitle.text = videoFailarmy.failarmyName

                    // Tapping the entry already playing does nothing. Otherwise only the tapped
                    // index is marked current, so tapping position 2 of 4 gives false, false,
                    // true, false, and the listener opens that video.
                    collectAdapter = PlayVideoCollectAdapter(activity, collections) { collectBean , position ->
                        if (!collectBean.isCurrentPlayingInCollection) {
                            for (i in collections.indices) {
                                collections[i].isCurrentPlayingInCollection = (i == position)
                            }
                            listener.onVideoDetail(collectBean)
                        }
                    }
                    rvCollect.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    rvCollect.adapter = collectAdapter

                    // Marks and scrolls to the first entry whose videoUrl matches the bound item.
                    // With no match, nothing is marked and the list scrolls to position 0.
                    var listPosition = 0
                    for (i in collections.indices) {
                        val collectBean = collections[i]
                        if (collectBean.videoUrl == videoBean.videoUrl) {
                            collectBean.isCurrentPlayingInCollection = true
                            listPosition = i
                            break
                        }
                    }
                    rvCollect.scrollToPosition(listPosition)
                }
            }
        } else {
            collectAdapter?.notifyDataSetChanged()
        }

        val dubBeans : List<PlayVideoDubBean>? = bean.userWork
        if (!dubBeans.isNullOrEmpty()) {
            clDub.visibility = View.VISIBLE
            // A tapped dub opens PlayDubActivity with the dub id under "id" and the bound item,
            // serialized, under "bean".
            val dubAdapter = PlayVideoDubAdapter(activity, dubBeans) { dubBean , position ->
                val bundle = Bundle()
                bundle.putInt("id", dubBean.id)
                bundle.putSerializable("bean", videoBean)
                val intent = Intent(activity, PlayDubActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            rvDub.layoutManager  = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            rvDub.adapter = dubAdapter
        } else {
            clDub.visibility = View.GONE
        }

        // Disposed before any new timer is created, even when the new data has no captions, so a
        // stale caption list stops driving these views.
        collectSubscription?.dispose()
        val captions : List<DubSrtBean>? = bean.captions
        if (!captions.isNullOrEmpty()) {
            tvSrtEn.visibility = View.VISIBLE
            tvSrtCn.visibility = View.VISIBLE
            // Ticks every 100 ms on the main thread. takeWhile ends the stream once the activity
            // is destroyed, and ticks are skipped while the row is detached.
            collectSubscription =
                    Observable.interval(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .takeWhile { !activity.isDestroyed }
                            .subscribe {
                                if (!itemView.isAttachedToWindow) return@subscribe
                                // Reads the shared player singleton and updates captions only
                                // while playWhenReady is set, so paused video keeps the last
                                // caption.
                                val exoPlayer = ExoPlayerManager.getInstance().getVideoPlayer()
                                if (exoPlayer.playWhenReady) {
                                    //播放中
                                    val position: Long = exoPlayer.currentPosition
                                    for (i in captions.indices) {
                                        val dubSrtBean = captions[i]
                                        // Caption times are multiplied by 1000 to compare against
                                        // the player position in milliseconds; a 3.2 to 5.0
                                        // caption covers 3200 to 5000 ms. The loop does not break,
                                        // so with overlapping ranges the last match wins, and with
                                        // no match the previous text stays.
                                        if (position >= dubSrtBean.startTime * 1000 && position <= dubSrtBean.endTime * 1000) {
                                            tvSrtCn.text = dubSrtBean.chSentence
                                            tvSrtEn.text = dubSrtBean.enSentence
                                        }
                                    }
                                }
                    }
        } else {
            tvSrtEn.visibility = View.GONE
            tvSrtCn.visibility = View.GONE
        }
    }

    /**
     * Holds -1 when no collection is shown; otherwise it holds the id of the collection shown in
     * the strip.
     */
    private var currentCollectionId = -1
    private var collectAdapter : PlayVideoCollectAdapter? = null

    /**
     * Like and collect need a logged-in user; otherwise they open OneLoginActivity. iv_download
     * and ll_share both call onVideoShare, and the remaining ids pass the bound item or collection
     * id to the listener.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.fl, R.id.exo_container -> {
                    listener.onRefresh()
                }
                R.id.iv_collect -> {
                    // The analytics event is recorded before the login check, so logged-out taps
                    // are counted too.
                    MobclickAgent.onEvent(activity, "home_video_collect", "收藏入口")
                    if (SpUtils.isUserLogin(activity)) {
                        toggleCollect()
                    } else {
                        activity.startActivity(Intent(activity, OneLoginActivity::class.java))
                    }
                }
                R.id.iv_like -> {
                    MobclickAgent.onEvent(activity, "home_video_like", "喜欢入口")
                    if (SpUtils.isUserLogin(activity)) {
                        toggleLike()
                    } else {
                        activity.startActivity(Intent(activity, OneLoginActivity::class.java))
                    }
                }
                R.id.iv_download -> {
                    listener.onVideoShare(videoBean)
                }
                R.id.ll_share -> {
                    listener.onVideoShare(videoBean)
                }
                R.id.ll_collection -> {
                    // Passes -1 when updateUi found no collection for this item.
                    listener.onItemPlay(currentCollectionId)
                }
                R.id.ll_download -> {
                    listener.onVideoDownload(videoBean)
                }
                R.id.ll_add_list -> {
                    listener.onVideoCollect(videoBean)
                }
            }
        }
    }

    /**
     * 喜欢 / 取消喜欢
     */
    private fun toggleLike() {
        // Local state flips only on COMPLETE, and the direction comes from the current isLike, not
        // from the response. Example: isLike 0 with likeNum 10 becomes 1 with 11; unliking
        // subtracts one but never goes below 0.
        viewModel.likeVideo(videoBean.id).observe(activity, Observer {
            when (it) {
                ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {

                }
                is ResultState.ERROR -> {
                    // Whether COMPLETE still follows an error depends on the LiveData from
                    // likeVideo; if it does, the toggle is applied anyway.
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.COMPLETE -> {
                    if (videoBean.isLike == 0) {
                        videoBean.isLike = 1
                        videoBean.likeNum = videoBean.likeNum + 1
                        btnLike.setImageResId(R.drawable.ic_play_like_no)
                    } else {
                        videoBean.isLike = 0
                        videoBean.likeNum = videoBean.likeNum - 1
                        if (videoBean.likeNum < 0) {
                            videoBean.likeNum = 0
                        }
                        btnLike.setImageResId(R.drawable.ic_play_like_normal)
                    }
                    btnLike.text = CountUtils.getSimpleCount(videoBean.likeNum)
                }
            }
        })
    }

    /**
     * 收藏 / 取消收藏
     */
    private fun toggleCollect() {
        // Works like toggleLike, flipping isCollect and collectNum on COMPLETE with a floor of 0,
        // and it also shows a confirmation toast for each direction.
        viewModel.collectVideo(videoBean.id).observe(activity, Observer {
            when (it) {
                ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {

                }
                is ResultState.ERROR -> {
                    Toast.makeText(activity, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.COMPLETE -> {
                    if (videoBean.isCollect == 0) {
                        videoBean.isCollect = 1
                        videoBean.collectNum = videoBean.collectNum + 1
                        btnCollect.setImageResId(R.drawable.ic_play_collect_no)
                        ToastUtils.customMakeToast(activity, "已添加到收藏").show()
                    } else {
                        videoBean.isCollect = 0
                        videoBean.collectNum = videoBean.collectNum - 1
                        if (videoBean.collectNum < 0) {
                            videoBean.collectNum = 0
                        }
                        btnCollect.setImageResId(R.drawable.ic_play_collect_normal)
                        ToastUtils.customMakeToast(activity, "已取消收藏").show()
                    }
                    btnCollect.text = CountUtils.getSimpleCount(videoBean.collectNum)
                }
            }
        })
    }

}
