/*
 * Fills rows from a read-only list of collection beans, showing each entry's genre, content count,
 * play count and cover, and passes row taps to the listener. RecyclerView calls onCreateViewHolder
 * to inflate item_listen_collect and wrap it in a holder, then calls onBindViewHolder to fill that
 * holder from items at a position. Glide loads each cover asynchronously into the holder's
 * ImageView. The adapter never changes items, so whoever changes the list must notify the adapter.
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

class ListenCollectAdapter(private val context: Context, val items: List<GetCollectionListBean>, val listener: OnItemClickListener) : RecyclerView.Adapter<ListenCollectAdapter.VideoCollectDetailViewHolder>() {
    /**
     * Receives the tapped row's position, genre, exerciseCount and description. This adapter
     * always passes 1 as isCollect.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, title: String, num: Int, describe: String, isCollect: Int)
    }

    override fun onBindViewHolder(holder: VideoCollectDetailViewHolder, position: Int) {
        val bean = items[position]
        holder.title.text = bean.genre
        // The subtitle reads as "N items in total", with N taken from contentNum.
        holder.subtitle.text = "共" + bean.contentNum  + "个内容"
        // Counts above 1000 are shown in thousands using integer division, so 1999 becomes "1k". A
        // count of exactly 1000 stays as "1000".
        if (bean.exerciseCount > 1000) {
            holder.count.text = bean.typeName + "   " + bean.exerciseCount/1000 + "k次播放"
        } else {
            holder.count.text = bean.typeName + "   " + bean.exerciseCount + "次播放"
        }
        // RoundedCorners(25) rounds the loaded bitmap's corners by 25 pixels. A new options object
        // is built on every bind.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(25))
        Glide.with(context).load(bean.coverPicture).apply(requestOptions).into(holder.cover)
        holder.container.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A null describe becomes an empty string, because the listener takes a non-null
                // String.
                var  describe : String  =   if(items[position].describe == null){
                    ""
                }else{
                    items[position].describe!!
                }
                listener.onItemClick(position,items[position].genre, items[position].exerciseCount,describe,1);
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VideoCollectDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_listen_collect, viewGroup, false)
        return VideoCollectDetailViewHolder(view)
    }

    /**
     * Each row view is looked up once when the holder is created, and later binds reuse those
     * references.
     */
    class VideoCollectDetailViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val subtitle = itemView.findViewById<TextView>(R.id.text2)
        val count = itemView.findViewById<TextView>(R.id.tv_count)
        val cover = itemView.findViewById<ImageView>(R.id.iv_cover_0242)
        val container = itemView.findViewById<LinearLayout>(R.id.ll_container)

    }

    init {
        LayoutInflater.from(context)
    }
}
