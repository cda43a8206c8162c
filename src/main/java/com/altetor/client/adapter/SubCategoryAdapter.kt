/*
 * Shows sub-category chips whose background reflects each bean's isSelected flag, and reports taps
 * on unselected chips as the position plus the bean. The adapter never changes isSelected itself,
 * so the caller must update the flags and notify it before the highlight can move.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.video.CategoryBean

class SubCategoryAdapter(private val mContext: Context, private val dataList: List<CategoryBean.DataBean.DataSubBean>,
    private val listener: (position: Int, dataSubBean: CategoryBean.DataBean.DataSubBean) -> Unit) : RecyclerView.Adapter<SubCategoryAdapter.FedSubCategoryViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: FedSubCategoryViewHolder, position: Int) {
        val dataSubBean = dataList[position]

        // Both branches set the background, so a recycled chip never keeps the other state's
        // drawable.
        if (dataSubBean.isSelected) {
            holder.textView.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_sub_cate_check, null)
        } else {
            holder.textView.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_sub_cate_uncheck, null)
        }
        holder.textView.text = dataSubBean.name
        holder.itemView.setOnClickListener{
            // Tapping the chip that is already selected does nothing, so the listener only hears
            // real changes.
            if (dataSubBean.isSelected) return@setOnClickListener
            listener(position, dataSubBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FedSubCategoryViewHolder {
        // Inflates with parent.context rather than mContext.
        val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category, parent, false)
        return FedSubCategoryViewHolder(inflate)
    }



    class FedSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv)
    }
}
