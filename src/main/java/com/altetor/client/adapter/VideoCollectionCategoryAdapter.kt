/*
 * Renders category entries as text chips. Selected entries get the shape_subcategory_choose
 * background and the others get shape_subcategory_unchoose. A tap on an unselected chip calls the
 * listener with the index and the bean. The adapter never changes isSelected itself, so the caller
 * must update the beans and refresh the list to move the highlight.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvarex.base.R
import com.altetor.client.bean.VideoCollectionCategoryBean

class VideoCollectionCategoryAdapter(
    private val mContext: Context, private val dataList: List<VideoCollectionCategoryBean>,
    private val listener: (index: Int, data: VideoCollectionCategoryBean) -> Unit
) :
    RecyclerView.Adapter<VideoCollectionCategoryAdapter.FedSubCategoryViewHolder>() {
    override fun onBindViewHolder(holder: FedSubCategoryViewHolder, position: Int) {
        val subCategoryBean = dataList[position]
        // Both branches set the background, so a recycled view never keeps the previous row's
        // selected look.
        if (subCategoryBean.isSelected) {
            holder.textView.background =
                ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_subcategory_choose, null)
        } else {
            holder.textView.background =
                ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_subcategory_unchoose, null)
        }
        holder.textView.text = subCategoryBean.text
        // The check reads the bean's flag at the time of the tap, so tapping the current category
        // does nothing.
        holder.itemView.setOnClickListener {
            // 已选中的分类不再回调
            if (subCategoryBean.isSelected) {
                return@setOnClickListener
            }

            listener(
                position, subCategoryBean
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FedSubCategoryViewHolder {
        // Inflates with the parent's context; mContext is used only to load the drawables.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main_fed_subcategory, parent, false)
        return FedSubCategoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holds the single TextView that carries both the label and the selection background.
     */
    class FedSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv)

    }
}
