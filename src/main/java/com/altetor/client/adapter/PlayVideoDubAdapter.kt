/*
 * Shows dubbing entries, each with the user's name, avatar and like count. A click on the row's
 * root layout hands the entry and its position to the listener lambda. Rows keep no state beyond
 * their views.
 */
package com.altetor.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.PlayVideoDubBean
import com.altetor.client.utils.CountUtils

class PlayVideoDubAdapter(private val context: AppCompatActivity, private val list: List<PlayVideoDubBean>,
                          private val listener: (PlayVideoDubBean, Int) -> Unit):
    RecyclerView.Adapter<PlayVideoDubAdapter.PlayVideoDubViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayVideoDubViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_play_video_dub, parent, false)
        return PlayVideoDubViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayVideoDubViewHolder, position: Int) {
        val dubBean = list[position]
        // The click handler is set again on every bind, so a recycled row reports its current
        // entry and the position it was bound at.
        holder.root.setOnClickListener {
            listener.invoke(dubBean, position)
        }
        holder.nameView.text = dubBean.userName
        GlideUtils.load(context, dubBean.userIcon, holder.headIcon)
        // The like count is shown in the form CountUtils.getSimpleCount returns for likeNum.
        holder.likeCountView.text = CountUtils.getSimpleCount(dubBean.likeNum)
    }

    class PlayVideoDubViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val root: ConstraintLayout = itemView.findViewById(R.id.cl)
        val headIcon: ImageView = itemView.findViewById(R.id.iv_head)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val likeCountView: TextView = itemView.findViewById(R.id.tv_like_count)
    }
}
