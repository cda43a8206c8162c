/*
 * Binds video collection search results into item_search_zhuanji rows, showing the cover, title,
 * description, video count and play count. The tapped bean and its adapter position are passed to
 * the listener lambda.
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
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.utils.CountUtils

class SearchVideoCollectionAdapter(private val context: Context, private val mList: List<VideoCollectionBean>,
    private val listener: (dataBean: VideoCollectionBean, position: Int) -> Unit) : RecyclerView.Adapter<SearchVideoCollectionAdapter.SearchVideoCollectionViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchVideoCollectionViewHolder, position: Int) {
        val dataBean = mList[position]
        GlideUtils.load(context, dataBean.coverImg, holder.coverImage)
        holder.titleView.text = dataBean.title
        holder.descView.text = dataBean.desc
        // videoNum is widened to Long before formatting, while playNum is passed to getSimpleCount
        // unchanged.
        holder.videoCountView.text = CountUtils.getSimpleCount(dataBean.videoNum.toLong())
        holder.playCountView.text = CountUtils.getSimpleCount(dataBean.playNum)
        // The click lambda captures this row's bean and position at bind time, so a recycled
        // holder gets a fresh handler on each bind.
        holder.itemView.setOnClickListener{ listener(dataBean, position) }
    }

    /**
     * viewType is unused, and all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVideoCollectionViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_search_zhuanji, parent, false)
        return SearchVideoCollectionViewHolder(inflate)
    }


    /**
     * Views are found once per holder and reused across binds.
     */
    class SearchVideoCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val videoCountView: TextView = itemView.findViewById(R.id.tv_video_count)
        val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)
    }
}
