/*
 * Shows one of the user's own creations as a card with avatar, cover, name, date, title and play
 * count, and reports delete and open taps to the OnCreationActionListener. As PlayerControls, it
 * lets the player swap the static cover for the video container: showControls reveals the
 * container and hideControls brings the cover back. bind tags the item view with this holder, so
 * code that holds only the view can reach these controls.
 */
package com.altetor.client.adapter.holder

import android.content.Context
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
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.rv.PlayerControls
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.adapter.me.MyCreationAdapter
import com.altetor.client.bean.me.MyCreationBean
import com.altetor.client.utils.CountUtils

import java.text.SimpleDateFormat
import java.util.Date

class MyCreationHolder(private val context: Context, val listener: MyCreationAdapter.OnCreationActionListener, itemView: View) : BaseViewHolder<MyCreationBean.DataBean>(itemView), PlayerControls {

    /**
     * Formats the date as month and day only; createTime is read as epoch milliseconds.
     */
    private var dateFormat = SimpleDateFormat("MM月dd日")
    private val avatarView: ImageView = itemView.findViewById(R.id.iv_head)
    private val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    private val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val timeView: TextView = itemView.findViewById(R.id.tv_time)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)
    private val exoContainer: FrameLayout = itemView.findViewById(R.id.exo_container)
    private val coverLayout: ConstraintLayout = itemView.findViewById(R.id.cl_cover)
    private val exoCoverLayout: ExoCoverLayout = itemView.findViewById(R.id.ecl)
    private val moreView: ImageView = itemView.findViewById(R.id.iv_more)
    /**
     * Read once when the holder is built, so every card shows the same cached user, and a change
     * to the cached user shows only in holders made later. A null user leaves both the avatar
     * source and the name null.
     */
    private var user = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)

    override fun bind(data: MyCreationBean.DataBean) {
        super.bind(data)
        itemView.tag = this
        GlideUtils.load(context, user?.icon, avatarView)
        GlideUtils.load(context, data.coverImg, coverView)
        exoCoverLayout.setCoverUrl(data.coverImg)
        userNameView.text = user?.nickName
        timeView.text = dateFormat.format(Date(data.createTime))
        titleView.text = data.title
        playCountView.text = CountUtils.getSimpleCount(data.playNum)

        // Tapping the more icon goes straight to onItemDelete; no menu or confirmation is shown
        // here.
        moreView.setOnClickListener {
            listener.onItemDelete(data)
        }

        itemView.setOnClickListener {
            listener.onItemClick(data)
        }
    }

    override fun getBottomBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun hideControls() {
        // The cover becomes visible and the container becomes INVISIBLE rather than GONE, so the
        // container keeps its layout space.
        coverLayout.visibility = View.VISIBLE
        exoContainer.visibility = View.INVISIBLE
        exoCoverLayout.showIdle()
    }

    override fun getTopBar(): LinearLayout {
        TODO("Not yet implemented")
    }

    override fun showControls() {
        exoCoverLayout.showReady()
        exoContainer.visibility = View.VISIBLE
        coverLayout.visibility = View.INVISIBLE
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
