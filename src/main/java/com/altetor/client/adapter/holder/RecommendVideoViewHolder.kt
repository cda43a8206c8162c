/*
 * Binds a recommended-feed item's video into a list row and gives the player code the row's cover
 * and player container through IExoViewHolder. bind fills the video layout, star icons, duration
 * and title, then installs a callback that forwards play and remove events to the
 * FedActionListener. The three show methods switch between the cover images and the player
 * container and set the cover's buffering, ready or idle state.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.altetor.client.adapter.listener.FedActionListener
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.utils.CountUtils
import com.altetor.client.widget.VideoLayout
import com.melvarex.base.R
import com.melvarex.base.av.cover.ExoCoverLayout
import com.melvarex.base.rv.BaseViewHolder
import com.melvarex.base.rv.IExoViewHolder

class RecommendVideoViewHolder(
    private val context: Context,
    itemView: View,
    val listener: FedActionListener
) :
    BaseViewHolder<RecommendFedBean>(itemView), IExoViewHolder {
    private val videoLayout: VideoLayout = itemView.findViewById(R.id.video_layout)
    /**
     * Looked up inside videoLayout, not the whole row, so the cover must sit in the video layout's
     * subtree.
     */
    private val coverLayout: ExoCoverLayout = videoLayout.findViewById(R.id.cover_layout)
    private val exoContainer: FrameLayout = itemView.findViewById(R.id.exo_container)
    private val coverContainer: ConstraintLayout = itemView.findViewById(R.id.cl_images)
    private val starContainer: LinearLayout = itemView.findViewById(R.id.ll_container)
    private val durationView: TextView = itemView.findViewById(R.id.tv_duration)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    override fun getCoverLayout(): ExoCoverLayout = coverLayout

    override fun getExoPlayerContainer(): ViewGroup = exoContainer

    /**
     * Changes only the cover's state; which container is visible stays as it was.
     */
    override fun showLoading() {
        coverLayout.showBuffering()
    }

    override fun showPlayVideo() {
        // INVISIBLE rather than GONE keeps both containers' space, so the row's size does not
        // change on play or stop.
        exoContainer.visibility = View.VISIBLE
        coverContainer.visibility = View.INVISIBLE
        coverLayout.showReady()
    }

    override fun showStopPlayVideo() {
        exoContainer.visibility = View.INVISIBLE
        coverContainer.visibility = View.VISIBLE
        coverLayout.showIdle()
    }


    fun bind(data: RecommendFedBean, position: Int) {
        // Stores the holder on its view so code holding only the view can reach it.
        itemView.tag = this
        // With a null video nothing is rebound, so a recycled row keeps the previous item's
        // content.
        data.video?.let { video ->
            videoLayout.bindVideo(video)
            // Cleared first so a recycled row does not pile up stars from earlier bindings; a star
            // count of zero or less adds none.
            starContainer.removeAllViews()
            val star = CountUtils.getStarByLevel(video.level)
            for (index in 0 until star) {
                // Inflated with a null parent, so the item_level root's layout params are dropped
                // and the container's defaults apply.
                val view = LayoutInflater.from(context).inflate(R.layout.item_level, null) as ImageView
                starContainer.addView(view)
            }
            durationView.text = CountUtils.getSimpleVideoDuration(video.videoTime)
            titleView.text = video.desc
            // Each bind builds a new callback holding this bind's position, so a later remove
            // reports the position from the last bind.
            videoLayout.setOnVideoLayoutListener(VideoLayoutCallback(video, this, position))
        }
    }

    class VideoLayoutCallback(
        private val bean: VideoFedBean,
        private val holder: RecommendVideoViewHolder,
        private val position: Int
    ) : VideoLayout.OnVideoLayoutListener {

        override fun onVideoPlay() {
            holder.listener.playVideo(bean)
        }

        override fun onVideoRemove() {
            holder.listener.removeVideo(position)
        }



    }

}
