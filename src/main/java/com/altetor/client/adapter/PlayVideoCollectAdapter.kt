/*
 * Lists the videos of a collection as cards with a cover image, a description, a playing marker
 * and a row of small stars for the item's level. A click reports the item and its position to the
 * onItemClick lambda. Every bind rewrites all of a row's views, including the star row, which is
 * rebuilt from scratch.
 */
package com.altetor.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.CountUtils

class PlayVideoCollectAdapter(private val activity: AppCompatActivity, private val list: List<HomeVideoFedBean.DataBean>,
                              private val onItemClick: (HomeVideoFedBean.DataBean, Int) -> Unit) :
    RecyclerView.Adapter<PlayVideoCollectAdapter.PlayVideoCollectViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayVideoCollectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_play_video_collect, parent, false)
        return PlayVideoCollectViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayVideoCollectViewHolder, position: Int) {
        val itemData = list[position]
        holder.descView.text = itemData.desc
        // GlideUtils loads the cover into the holder's image, using the activity as its context.
        GlideUtils.load(activity, itemData.coverImageUrl, holder.coverImage)
        // Visibility is set in both branches because holders are recycled, and a reused row would
        // otherwise keep the previous item's playing marker.
        if (itemData.isCurrentPlayingInCollection) {
            holder.playingIcon.visibility = View.VISIBLE
        } else {
            holder.playingIcon.visibility = View.GONE
        }
        var level = itemData.level
        // Levels below 1 are raised to 1, so 0 or -2 both go into CountUtils.getStarByLevel as 1.
        if (level < 1) level = 1
        // Stars from the row's earlier bind are removed first, or a recycled row would pile up
        // stars.
        holder.starLayout.removeAllViews()
        val starSize = CountUtils.getStarByLevel(level)
        for (idx in 0 until starSize) {
            val star = ImageView(activity)
            star.setImageResource(R.drawable.img_star_fill)
            holder.starLayout.addView(star)
            // The params are read after addView because LinearLayout then supplies
            // LinearLayout.LayoutParams. Before adding, the ImageView has none and the cast would
            // fail.
            val params = star.layoutParams as LinearLayout.LayoutParams
            // Each star is a 6dp square, converted to pixels for this display.
            params.width = DensityUtil.dip2px(activity, 6F)
            params.height = DensityUtil.dip2px(activity, 6F)
            star.layoutParams = params
        }
        // The position is captured at bind time, and that value is what the lambda receives.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(itemData, position)
        }
    }

    /**
     * The four child views are looked up once per holder and reused on every bind.
     */
    class PlayVideoCollectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val playingIcon: ImageView = itemView.findViewById(R.id.iv_playing)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val starLayout: LinearLayout = itemView.findViewById(R.id.ll_wrapper)
    }
}
