/*
 * Shows each video collection entry as a row with a cover image, title and description. It adds a
 * line combining the knowledge-point count with a shortened learner count, and a row of star
 * images whose count comes from the entry's level. Row clicks pass the entry and its bound
 * position to the listener lambda. Star views are inflated from one inflater created once for the
 * adapter.
 */
package com.altetor.client.adapter.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.CountUtils

class VideoCollectDetailAdapter(private val context: Context,
                                private val list: List<HomeVideoFedBean.DataBean>,
                                private val listener: (HomeVideoFedBean.DataBean, Int) -> Unit)
    : RecyclerView.Adapter<VideoCollectDetailAdapter.VideoCollectDetailViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCollectDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_collect_detail, parent, false)
        return VideoCollectDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoCollectDetailViewHolder, position: Int) {
        val dataBean = list[position]
        holder.apply {
            GlideUtils.load(context, dataBean.coverImageUrl, coverView)
            titleView.text = dataBean.title
            descView.text = dataBean.desc
            // lookNum is widened to Long before CountUtils.getSimpleCount shortens it, and
            // pointNum is shown as is, separated by a middle dot.
            playCountView.text = dataBean.run {
                "${pointNum}个知识点 · ${CountUtils.getSimpleCount(lookNum.toLong())}人学习"
            }

            // Levels below 1, including 0 and negatives, are raised to 1 before
            // CountUtils.getStarByLevel decides how many stars to draw, so a level of -2 is drawn
            // the same as level 1.
            val level = dataBean.level.let { if (it < 1) 1 else it }
            // Clearing matters because a recycled holder still carries the stars of the entry it
            // showed before; without it, stars would pile up across binds.
            starLayout.removeAllViews() // 先移除所有已有的星星View
            repeat(CountUtils.getStarByLevel(level)) {
                val ivStar = inflater.inflate(R.layout.star_widget, null) as ImageView
                starLayout.addView(ivStar) // 添加对应等级个数的星星
            }

            // The position given to the listener is the one captured at bind time, not re-read
            // when the row is clicked.
            itemView.setOnClickListener {
                listener.invoke(dataBean, position)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class VideoCollectDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)

        val coverView: ImageView = itemView.findViewById(R.id.iv)
        val starLayout: LinearLayout = itemView.findViewById(R.id.ll_star)
    }
}
