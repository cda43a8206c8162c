/*
 * Plain video feed: every row is a VideoViewHolder on item_recommend_main_video, bound with its
 * bean and position and sharing one FedActionListener. Through IExoAdapter every position inside
 * the list counts as playable, since there is only one row type.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvarex.base.R
import com.altetor.client.adapter.listener.FedActionListener
import com.altetor.client.adapter.holder.VideoViewHolder
import com.altetor.client.bean.VideoFedBean
import com.melvarex.base.rv.IExoAdapter

class VideoFedAdapter(
    private val context: Context, private val dataList: List<VideoFedBean>,
    private val listener: FedActionListener
) : RecyclerView.Adapter<VideoViewHolder>(), IExoAdapter {
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val videoFedBean = dataList[position]
        holder.bind(videoFedBean, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val videoView = LayoutInflater.from(context).inflate(R.layout.item_recommend_main_video, parent, false)
        return VideoViewHolder(context, videoView, listener)
    }

    /**
     * Has no per-item check, unlike RecommendFedAdapter, because every row here is a video.
     */
    override fun canPlayVideo(position: Int): Boolean {
        return position in 0 until getItemCounts()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the same value as getItemCount, exposed under the name IExoAdapter uses.
     */
    override fun getItemCounts(): Int {
        return itemCount
    }

    /**
     * The id equals the position, so it changes if entries are inserted or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
