/*
 * Renders each collection as a row with a title, a shortened play count, a video count and a cover
 * image loaded through GlideUtils. Clicking a row hands its bean and bound position to the
 * caller's listener lambda.
 */
package com.altetor.client.adapter.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.utils.CountUtils

class VideoCollectionAdapter(private val context: Context,
                             private val list: List<VideoCollectionBean>,
                             private val listener: (VideoCollectionBean, Int) -> Unit)
    : RecyclerView.Adapter<VideoCollectionAdapter.VideoCollectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCollectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false)
        return VideoCollectViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoCollectViewHolder, position: Int) {
        val bean = list[position]
        holder.apply {
            // The click listener is set again on every bind, replacing the one left by the
            // holder's previous item, so a recycled row reports the bean it currently shows.
            itemView.setOnClickListener {
                listener.invoke(bean, position)
            }

            titleView.text = bean.title
            // playNum is shortened by CountUtils.getSimpleCount, while videoNum is shown as its
            // plain decimal string through the template.
            playCountView.text = CountUtils.getSimpleCount(bean.playNum)
            videoCountView.text = "${bean.videoNum}"
            GlideUtils.load(context, bean.coverImg, coverView)
        }
    }

    /**
     * The list is read on every call, so its size has to match what RecyclerView was last notified
     * of.
     */
    override fun getItemCount(): Int = list.size

    class VideoCollectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)
        val videoCountView: TextView = itemView.findViewById(R.id.tv_video_count)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)

        val coverView: ImageView = itemView.findViewById(R.id.iv_bg)
    }
}
