/*
 * Binds video search results from mList into item_search_video rows. Each row shows the cover,
 * title and description, puts likeNum formatted by CountUtils in playCountView, and builds a star
 * row whose length comes from the bean's level. Taps pass the bean and its adapter position to the
 * listener lambda.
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
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.CountUtils

class SearchVideoAdapter(private val context: Context, private val mList: List<HomeVideoFedBean.DataBean>,
    private val listener: (dataBean: HomeVideoFedBean.DataBean, position: Int) -> Unit) : RecyclerView.Adapter<SearchVideoAdapter.SearchVideoViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchVideoViewHolder, position: Int) {
        val dataBean = mList[position]
        GlideUtils.load(context, dataBean.coverImageUrl, holder.coverImage)
        holder.titleView.text = dataBean.title
        holder.descView.text = dataBean.desc
        holder.playCountView.text = CountUtils.getSimpleCount(dataBean.likeNum.toLong())
        // Stars are rebuilt from scratch on every bind, so a recycled row never keeps its previous
        // count.
        holder.starLayout.removeAllViews()
        // A level of 0 or below is raised to 1, so every video shows at least one star, and a
        // level of 2 yields two.
        var level = dataBean.level
        if (level < 1){ level = 1}
        holder.starLayout.removeAllViews()
        for (j in 0 until level) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.icon_star)
            holder.starLayout.addView(imageView)
        }
        // position is fixed when the row is bound and is not refreshed if items later move without
        // a rebind.
        holder.itemView.setOnClickListener{ listener(dataBean, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVideoViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_search_video, parent, false)
        return SearchVideoViewHolder(inflate)
    }


    class SearchVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)
        val starLayout: LinearLayout = itemView.findViewById(R.id.ll_star)
    }
}
