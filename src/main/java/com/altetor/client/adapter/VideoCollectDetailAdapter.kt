/*
 * Lists the videos of one collection. Each row shows the cover, title and description, a line with
 * the knowledge-point count and the shortened learner count, and a row of star icons derived from
 * the level. A tap passes the row's bean and its bound position to the constructor lambda.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.utils.CountUtils
import com.melvarex.base.R
import com.melvarex.base.utils.GlideUtils

class VideoCollectDetailAdapter(
    private val context: Context, private val list: List<VideoFedBean>,
    private val listener: (videoFedBean: VideoFedBean, position: Int) -> Unit
) :
    RecyclerView.Adapter<VideoCollectDetailAdapter.VideoCollectDetailViewHolder>() {
    /**
     * Used only to inflate star icons during binding; assigned in init.
     */
    private val inflater: LayoutInflater

    override fun onBindViewHolder(holder: VideoCollectDetailViewHolder, position: Int) {
        val videoFedBean = list[position]
        GlideUtils.load(context, videoFedBean.coverImageUrl, holder.coverView)
        holder.titleView.text = videoFedBean.title
        holder.descView.text = videoFedBean.desc
        // For example, with pointNum 5 the text starts "5个知识点 · " and ends with lookNum as
        // CountUtils.getSimpleCount shortens it, followed by "人学习".
        holder.playCountView.text =(
        "${videoFedBean.pointNum}个知识点 · ${CountUtils.getSimpleCount(videoFedBean.lookNum)}人学习")
        // A recycled holder still carries the previous row's stars, so they are cleared first;
        // without this, stars would pile up on every rebind.
        holder.starLayout!!.removeAllViews()
        // A level of 0 or below is raised to 1 before CountUtils.getStarByLevel turns it into a
        // star count, so level 0 and level 1 show the same stars.
        var level = videoFedBean.level
        if (level < 1) {
            level = 1
        }
        for (i in 0 until CountUtils.getStarByLevel(level)) {
            // Inflated with no parent and added one by one, one ImageView per star.
            val starView = inflater.inflate(com.melvarex.base.R.layout.item_star, null) as ImageView
            holder.starLayout!!.addView(starView)
        }
        // Captures the position at bind time, so a row that moves without being rebound reports
        // its old position.
        holder.itemView.setOnClickListener {
            listener(
                videoFedBean, position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCollectDetailViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.melvarex.base.R.layout.item_xiaoronghui_number, parent, false)
        return VideoCollectDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the views once per holder from item_xiaoronghui_number, so binding does no repeated
     * searches.
     */
    class VideoCollectDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val playCountView: TextView = itemView.findViewById(com.melvarex.base.R.id.tv_play_count)
        val coverView: ImageView = itemView.findViewById(com.melvarex.base.R.id.iv)
        val starLayout: LinearLayout = itemView.findViewById(com.melvarex.base.R.id.ll_star)

    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
