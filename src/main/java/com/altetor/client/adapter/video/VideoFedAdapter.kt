/*
 * Feeds video entries to VideoViewHolder, which is built with the context, the row view and the
 * ListenActionListener and binds each entry together with its position. As an IExoAdapter, it
 * treats every position inside the list as playable without inspecting the entry.
 */
package com.altetor.client.adapter.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.IExoAdapter
import com.altetor.client.R
import com.altetor.client.adapter.holder.VideoViewHolder
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.home.HomeVideoFedBean

class VideoFedAdapter(private val context: Context,
                      private val dataList: List<HomeVideoFedBean.DataBean>,
                      private val listener: ListenActionListener)
    : RecyclerView.Adapter<VideoViewHolder>(), IExoAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_fed, parent, false)
        return VideoViewHolder(context, view, listener)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bindVideo(dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * For a 4-item list, positions 0 to 3 return true and -1 or 4 return false; an empty list
     * gives the range 0..-1, which contains nothing.
     */
    override fun isPlayable(position: Int): Boolean = position in 0..(getItemCount2() - 1)

    override fun getItemCount2(): Int = itemCount

    override fun getItemId(position: Int): Long = position.toLong()
}
