/*
 * Binds search results from two lists into one RecyclerView, mapping each adapter position to
 * either a video or a collection by comparing it with mList.size. onCreateViewHolder inflates a
 * single row type, so onBindViewHolder must reset every view whose visibility varies, because a
 * recycled holder may last have shown the other kind or the header. Clicks go to the
 * OnItemClickListener overload that matches the bean type, together with the adapter position.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.CountUtils

/**
 * Shows videos from mList first, then collections from mCollectionList, in one list with one layout; each
 * row hides the container it does not use.
 */
class SearchAllAdapter(private val context: Context, private val mList: List<HomeVideoFedBean.DataBean>,
    private val mCollectionList: List<VideoCollectionBean>, private val listener: OnItemClickListener) : RecyclerView.Adapter<SearchAllAdapter.SearchVideoViewHolder>() {

    /**
     * With 3 videos and 2 collections this returns 5, so positions 0–2 bind videos and 3–4 bind
     * collections.
     */
    override fun getItemCount(): Int {
        return mList.size + mCollectionList.size
    }

    override fun onBindViewHolder(holder: SearchVideoViewHolder, position: Int) {
        // Hidden up front for every row because only position mList.size turns it back on, and a
        // recycled holder may still be showing it.
        holder.textView2.visibility = View.GONE
        if (position < mList.size) {
            val dataBean = mList[position]
            holder.containerOne.visibility = View.VISIBLE
            holder.containerTwo.visibility = View.GONE
            GlideUtils.load(context, dataBean.coverImageUrl, holder.coverImage)
            holder.titleView.text = dataBean.title
            holder.descView.text = dataBean.desc
            holder.playCountView.text = CountUtils.getSimpleCount(dataBean.likeNum.toLong())
            // Clearing first keeps stars from the holder's previous row from piling up when it is
            // rebound.
            holder.starLayout.removeAllViews()
            // Level is clamped to at least 1, so a level of 0 or below still draws one star, and
            // level 3 adds three star ImageViews.
            var level = dataBean.level
            if (level < 1){ level = 1}
            holder.starLayout.removeAllViews()
            for (j in 0 until level) {
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.icon_star)
                holder.starLayout.addView(imageView)
            }
            // The lambda captures position at bind time, and this call resolves to the
            // HomeVideoFedBean.DataBean overload.
            holder.itemView.setOnClickListener{ listener.onItemClick(dataBean, position) }
        } else {
            // Only the first collection row carries the header: with 3 videos that is position 3,
            // showing the size of mCollectionList.
            if (position == mList.size) {
                holder.textView2.visibility = View.VISIBLE
                holder.textView2.text = "共找到"+mCollectionList.size+"个相关内容"
            }
            holder.containerOne.visibility = View.GONE
            holder.containerTwo.visibility = View.VISIBLE
            // The position is shifted past the videos, so position 4 with 3 videos reads
            // mCollectionList[1].
            val bean = mCollectionList[position-mList.size]
            GlideUtils.load(context, bean.coverImg, holder.coverImage1)
            GlideUtils.load(context, bean.coverImg, holder.coverImage)
            holder.titleView1.text = bean.title
            holder.descView1.text = bean.desc
            holder.videoCountView1.text = CountUtils.getSimpleCount(bean.videoNum.toLong())
            holder.playCountView1.text = CountUtils.getSimpleCount(bean.playNum)
            // Same listener, but the bean's static type selects the VideoCollectionBean overload.
            holder.itemView.setOnClickListener{ listener.onItemClick(bean, position) }
        }

    }
    /**
     * Both overloads share one name, so implementers must handle both kinds. The position passed
     * is the adapter position, not an index into the collection list: with 3 videos, the second
     * collection arrives as 4.
     */
    interface OnItemClickListener {
        fun onItemClick(item: HomeVideoFedBean.DataBean, position: Int)

        fun onItemClick(item: VideoCollectionBean, position: Int)
    }
    /**
     * viewType is ignored because getItemViewType is not overridden, so every row uses
     * item_search_all.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVideoViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_search_all, parent, false)
        return SearchVideoViewHolder(inflate)
    }

    /**
     * Views for both row kinds are looked up once here, so binding only swaps visibility and
     * content.
     */
    class SearchVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerOne: ConstraintLayout = itemView.findViewById(R.id.rv_ct_1)
        val coverImage: ImageView = itemView.findViewById(R.id.iv)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val playCountView: TextView = itemView.findViewById(R.id.tv_play_count)
        val starLayout: LinearLayout = itemView.findViewById(R.id.ll_star)
        val textView2: TextView = itemView.findViewById(R.id.textview_2)

        val containerTwo: ConstraintLayout = itemView.findViewById(R.id.rv_ct_2)
        val coverImage1: ImageView = itemView.findViewById(R.id.iv1)
        val titleView1: TextView = itemView.findViewById(R.id.tv_title1)
        val descView1: TextView = itemView.findViewById(R.id.tv_des1)
        val videoCountView1: TextView = itemView.findViewById(R.id.tv_video_count1)
        val playCountView1: TextView = itemView.findViewById(R.id.tv_play_count1)
    }
}
