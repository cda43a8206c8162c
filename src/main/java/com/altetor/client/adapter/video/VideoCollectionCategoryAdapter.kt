/*
 * Shows category chips from a list of beans and paints each chip's text view with the selected or
 * unselected background, based on the bean's isSelected flag. Tapping an unselected chip reports
 * its position and bean to the listener. The adapter never changes isSelected itself, so the
 * highlight moves only if the listener's side updates the flags and notifies the adapter.
 */
package com.altetor.client.adapter.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.VideoCollectionCategoryBean

class VideoCollectionCategoryAdapter(private val mContext: Context,
                                     private val dataList: List<VideoCollectionCategoryBean>,
                                     private val listener: (Int, VideoCollectionCategoryBean) -> Unit)
    : RecyclerView.Adapter<VideoCollectionCategoryAdapter.FedSubCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FedSubCategoryViewHolder {
        // Inflation uses parent.context, while the backgrounds are resolved through mContext.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fed_sub_category, parent, false)
        return FedSubCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FedSubCategoryViewHolder, position: Int) {
        val data = dataList[position]
        holder.textView.run {
            if (data.isSelected) {
                // Both branches assign a background, which resets a recycled row that last showed
                // the other state.
                background = ResourcesCompat.getDrawable(
                    mContext.resources, R.drawable.bg_video_fed_category_selected, null)
            } else {
                background = ResourcesCompat.getDrawable(
                    mContext.resources, R.drawable.bg_video_fed_category_unselected, null)
            }
            text = data.text
        }
        holder.itemView.run {
            setOnClickListener {
                // Taps on the chip that is already selected are ignored. With dataList [A
                // selected, B], tapping A does nothing and tapping B calls listener(1, B).
                if (!data.isSelected) {
                    listener.invoke(position, data)
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    class FedSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.tv)
    }
}
