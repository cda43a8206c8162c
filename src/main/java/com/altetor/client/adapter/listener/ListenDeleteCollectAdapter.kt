/*
 * Fills rows from a list of collection beans, like the plain collection list, but adds a state
 * icon and reports the id of the tapped bean instead of its position. RecyclerView calls
 * onCreateViewHolder to inflate item_listen_delete_collect, then onBindViewHolder to set the
 * texts, reset the icon and have Glide load the rounded cover. The icon's tapped state lives only
 * in the row view, not in the beans, so rebinding a row clears it.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altetor.client.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.altetor.client.bean.save.GetCollectionListBean

class ListenDeleteCollectAdapter(private val context: Context, private val items: List<GetCollectionListBean>, val listener: OnItemClickListener) : RecyclerView.Adapter<ListenDeleteCollectAdapter.VideoCollectDetailViewHolder>() {
   interface OnItemClickListener{
       /**
        * Receives the bean's id field, not the adapter position.
        */
       fun onItemClick(mCommonId: Int);
    }

    override fun onBindViewHolder(holder: VideoCollectDetailViewHolder, position: Int) {
        val bean = items[position]
        holder.title.text = bean.genre
        holder.subtitle.text = "共" + bean.contentNum + "课程"
        // Play counts above 1000 are shown in thousands using integer division, so 2500 becomes
        // "2k".
        if (bean.exerciseCount > 1000) {
            holder.count.text = bean.typeName + "   " + (bean.exerciseCount/1000).toString() + "k次播放"
        } else {
            holder.count.text = bean.typeName + "   " + bean.exerciseCount + "次播放"
        }
        // Every bind resets the icon, so a recycled view does not keep the tapped-state icon left
        // over from another bean.
        holder.icon.setImageResource(R.drawable.bg_listendelete_no)
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(25))
        Glide.with(context).load(bean.coverPicture).apply(requestOptions).into(holder.cover)
        holder.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap switches the icon and reports the id. Tapping the same row again keeps the
                // icon and reports the same id again.
                holder.icon.setImageResource(R.drawable.bg_listendelete_off);
                listener.onItemClick(bean.id)
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VideoCollectDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_listen_delete_collect, viewGroup, false)
        return VideoCollectDetailViewHolder(view)
    }

    class VideoCollectDetailViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val subtitle = itemView.findViewById<TextView>(R.id.text2)
        val count = itemView.findViewById<TextView>(R.id.tv_count)
        val cover = itemView.findViewById<ImageView>(R.id.iv_cover_0242)
        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val container = itemView.findViewById<LinearLayout>(R.id.ll_container)


    }

    init {
        LayoutInflater.from(context)
    }
}
