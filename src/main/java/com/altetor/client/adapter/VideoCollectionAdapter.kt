/*
 * Shows video collections with title, play count, video count and cover, and reports each tap with
 * the collection and its position. Every bind sets all fields and the click listener again, so a
 * recycled row shows only the current collection. The listener is the constructor lambda, so
 * navigation is left to the caller.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.utils.CountUtils
import com.melvarex.base.R
import com.melvarex.base.utils.GlideUtils

class VideoCollectionAdapter(
    private val context: Context,
    private val list: List<VideoCollectionBean>,
    private val listener: (VideoCollectionBean, Int) -> Unit
) :
    RecyclerView.Adapter<VideoCollectionAdapter.VideoCollectViewHolder>() {
    override fun onBindViewHolder(holder: VideoCollectViewHolder, position: Int) {
        val data = list[position]
        // Replaces the listener left by the row this holder showed before; the position is the one
        // at bind time.
        holder.itemView.setOnClickListener { listener(data, position) }
        holder.titleView.text = data.title
        // The play count is shortened by CountUtils.getSimpleCount, while the video count is shown
        // as a plain integer.
        holder.playCountView.text = CountUtils.getSimpleCount(data.playNum)
        holder.videoCountView.text = data.videoNum.toString()
        GlideUtils.load(context, data.coverImg, holder.coverView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCollectViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.melvarex.base.R.layout.item_xiaoronghui_collection, parent, false)
        return VideoCollectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the four views once from item_xiaoronghui_collection; a missing id would fail here
     * when the holder is created.
     */
    class VideoCollectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val playCountView: TextView = itemView.findViewById(com.melvarex.base.R.id.tv_play_count)
        val videoCountView: TextView = itemView.findViewById(com.melvarex.base.R.id.tv_video_count)
        val coverView: ImageView = itemView.findViewById(com.melvarex.base.R.id.iv_bg)

    }

}
