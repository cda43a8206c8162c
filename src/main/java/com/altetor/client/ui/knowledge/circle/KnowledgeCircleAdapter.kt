/*
 * Binds each knowledge-circle group to a grid cell that shows its title, subhead and icon, and
 * passes cell taps to the caller's OnItemClickListener with the position and item. The item list
 * is read on every bind, so the owner can change it and then notify the adapter.
 */
package com.altetor.client.ui.knowledge.circle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeCircleGroupsBean

class KnowledgeCircleAdapter(
    private val context: Context?,
    val items: List<KnowledgeCircleGroupsBean>,
    val listener: OnItemClickListener,
) :
    RecyclerView.Adapter<KnowledgeCircleAdapter.KnowledgeCircleHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgeCircleHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_knowledge_circle, parent, false)
        return KnowledgeCircleHolder(view)
    }

    override fun onBindViewHolder(holder: KnowledgeCircleHolder, position: Int) {
        val knowledgeCircleBean: KnowledgeCircleGroupsBean = items[position]
        holder.tagView.text = knowledgeCircleBean.title
        holder.titleView.text = knowledgeCircleBean.subhead
        holder.logoView.visibility = View.VISIBLE
        // Only a non-null empty icon hides the logo, while a null icon leaves it visible. The view
        // is set back to visible first because holders are recycled.
        if (knowledgeCircleBean.icon != null && knowledgeCircleBean.icon.isEmpty()) {
            holder.logoView.visibility = View.GONE
        }
        // Throws if the adapter was built with a null context.
        Glide.with(context!!).load(knowledgeCircleBean.icon).into(holder.logoView)
        // The position is captured at bind time, so the listener gets the index this holder was
        // last bound with.
        holder.rootLayout.setOnClickListener { v -> listener.onItemClick(position, items.get(position)) }
    }

    class KnowledgeCircleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = itemView.findViewById(R.id.iv_logo)
        val tagView: TextView = itemView.findViewById(R.id.tv_tag)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.rl_root)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: KnowledgeCircleGroupsBean)
    }
}
