/*
 * Binds one home feed video card through bindVideo. VideoLayout fills itself from the data, a row
 * of stars and a coloured level label show the level, and the duration and description are set.
 * Taps inside VideoLayout reach the ListenActionListener through a listener object that is rebuilt
 * on every bind. As PlayerControls it swaps the cover and the video container like the creation
 * card, except that the cover stays visible when auto play is off.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.rv.PlayerControls
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.ConfigUtils
import com.altetor.client.utils.CountUtils
import com.altetor.client.widget.VideoLayout

class VideoViewHolder(private val context: Context, itemView: View, val listener: ListenActionListener) : BaseViewHolder<HomeVideoFedBean.DataBean>(itemView), PlayerControls {

    private val vl = itemView.findViewById<VideoLayout>(R.id.video_layout)
    private val exoContainer = itemView.findViewById<FrameLayout>(R.id.exo_container)
    private val exoCoverLayout: ExoCoverLayout = vl.findViewById(R.id.ecl)
    private val clCover = itemView.findViewById<ConstraintLayout>(R.id.cl_cover)
    private val starLayout = itemView.findViewById<LinearLayout>(R.id.star_layout)
    private val tvDuration = itemView.findViewById<TextView>(R.id.tv_duration)
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val tvLevel = itemView.findViewById<TextView>(R.id.level)
    private val inflater = LayoutInflater.from(context)

    /**
     * Takes the adapter position so the callbacks can report it. This is the position at bind time
     * and is not updated if the item moves without a rebind.
     */
    fun bindVideo(data:HomeVideoFedBean.DataBean, position: Int) {
        super.bind(data)
        vl.populatemerge(data)
        itemView.tag = this
        // 按等级显示星星
        starLayout.removeAllViews()
        val num = CountUtils.getStarByLevel(data.level)
        (0 until num).forEach {
            // Inflated with no parent, so star_bg's root layout params are dropped and the star
            // gets LinearLayout's default wrap-content params.
            val starView = inflater.inflate(R.layout.star_bg, null) as ImageView
            starLayout.addView(starView)
        }
        // Only star counts 1, 2 and 3 set a label; any other count leaves the text and colour from
        // an earlier bind.
        when (CountUtils.getStarByLevel(data.level)) {
            1 -> {
                tvLevel.text = "初级"
                tvLevel.setTextColor(Color.parseColor("#fec209"))
            }
            2 -> {
                tvLevel.text = "中级"
                tvLevel.setTextColor(Color.parseColor("#1cbc55"))
            }
            3 -> {
                tvLevel.text = "高级"
                tvLevel.setTextColor(Color.parseColor("#ff1122"))
            }
        }
        tvDuration.text = CountUtils.getSimpleVideoDuration(data.videoTime)
        tvTitle.text = data.desc

        vl.onVideoLayoutListener = (object : VideoLayout.OnVideoLayoutListener {
            override fun postListenActivity() {
                listener.postListenActivity()
            }

            override fun goPlayDetail() {
                listener.onItemClick(position)
            }

            override fun postWebActivity() {
                // Throws NullPointerException if the item has no banner when this callback fires.
                listener.onBannerClick(data.banner!!)
            }

            override fun onVideoCollect() {
                listener.onVideoClick(data)
            }

            override fun onVideoGoPerform() {
                listener.onItemPlay(position, data)
            }
        })
    }

    override fun getBottomBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun hideControls() {
        exoCoverLayout.showIdle()
        exoContainer.visibility = View.INVISIBLE
        clCover.visibility = View.VISIBLE
    }

    override fun getTopBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun showControls() {
        exoCoverLayout.showReady()
        exoContainer.visibility = View.VISIBLE
        // With auto play off the cover stays visible alongside the container that was just made
        // visible.
        if (ConfigUtils.autoPlay(context)) {
            clCover.visibility = View.INVISIBLE
        } else {
            clCover.visibility = View.VISIBLE
        }
    }

    override fun getCoverLayout(): ExoCoverLayout {
        return exoCoverLayout
    }

    override fun getDurationView(): TextView {
        TODO("Not yet implemented")
    }

    override fun getVideoContainer(): ViewGroup {
        return exoContainer
    }

    override fun getControlBar(): RelativeLayout {
        TODO("Not yet implemented")
    }

    override fun getSeekBar(): SeekBar {
        TODO("Not yet implemented")
    }

    override fun getTitleView(): TextView {
        TODO("Not yet implemented")
    }
}
