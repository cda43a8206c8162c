/*
 * Shows a ranked list of user works in a RecyclerView. Each row gets a user name, an abbreviated
 * like count, a cover image and a user icon, loaded through GlideUtils. Rows at positions 0, 1 and
 * 2 get distinct rank badges. A tap hands the UserWorkBean to the listener.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.UserWorkBean
import com.altetor.client.utils.CountUtils

class DubListAdapter(
    private val context: Context,
    private val items: List<UserWorkBean>,
    private val listener: (UserWorkBean) -> Unit
) : RecyclerView.Adapter<DubListAdapter.DubCollectsViewHolder>() {
    /**
     * The inflater is built once from the constructor's context and reused for every row that is
     * created.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DubCollectsViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.userName
        // The raw likeNum is not shown directly; CountUtils.getSimpleCount turns it into the text
        // displayed.
        holder.likeCountView.text = CountUtils.getSimpleCount(item.likeNum)
        GlideUtils.load(context, item.coverImg, holder.coverView)
        GlideUtils.load(context, item.userIcon, holder.headView)
        // Only the first three entries get a rank badge
        when (position) {
            0 -> {
                holder.rankView.visibility = View.VISIBLE
                holder.rankView.setImageResource(R.drawable.ic_dub_list_1)
            }
            1 -> {
                holder.rankView.visibility = View.VISIBLE
                holder.rankView.setImageResource(R.drawable.ic_dub_list_2)
            }
            2 -> {
                holder.rankView.visibility = View.VISIBLE
                holder.rankView.setImageResource(R.drawable.ic_dub_list_3)
            }
            else -> {
                // INVISIBLE keeps the badge's space in the layout, so rows without a badge stay
                // aligned with ranked rows. The badge must also be hidden here because a recycled
                // holder may still carry a badge from positions 0 to 2.
                holder.rankView.visibility = View.INVISIBLE
            }
        }
        holder.itemView.setOnClickListener {
            listener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DubCollectsViewHolder {
        val view = inflater.inflate(R.layout.item_dub_list, parent, false)
        return DubCollectsViewHolder(view)
    }

    class DubCollectsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.iv)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val headView: ImageView = itemView.findViewById(R.id.iv_head)
        val rankView: ImageView = itemView.findViewById(R.id.iv_rank)

        init {
            val likeView: ImageView = itemView.findViewById(R.id.iv_like)
        }

        val likeCountView: TextView = itemView.findViewById(R.id.tv_like_count)
    }
}
