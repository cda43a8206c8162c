/*
 * Shows a fixed list of grade choices in a RecyclerView, styling the entry whose isChoose flag is
 * set as selected. A tap reports the item and its position to the listener. The adapter never
 * changes isChoose itself, so the highlight only moves after the caller updates the items and
 * notifies the adapter.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.ChooseGradeBean

class ChooseGradeAdapter(
    private val context: Context,
    private val items: List<ChooseGradeBean>,
    val listener: (ChooseGradeBean, Int) -> Unit
) : RecyclerView.Adapter<ChooseGradeAdapter.ChooseGradeHolder>() {
    override fun onBindViewHolder(holder: ChooseGradeHolder, position: Int) {
        val item = items[position]
        // Both branches set the background and the check icon, because a recycled holder may still
        // show the other state from an item it bound earlier.
        if (item.isChoose) {
            holder.layout.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.bg_choose_grade_choose, null)
            holder.checkView.visibility = View.VISIBLE
        } else {
            holder.layout.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.bg_choose_grade_normal, null)
            holder.checkView.visibility = View.GONE
        }
        holder.titleView.text = item.name
        holder.descView.text = item.des
        holder.iconView.setImageResource(item.resId)
        // The position captured here is the one at bind time, and it is passed to the listener
        // together with the item.
        holder.layout.setOnClickListener {
            listener.invoke(item, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseGradeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_choose_grade, parent, false)
        return ChooseGradeHolder(view)
    }

    class ChooseGradeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv)
        val checkView: ImageView = view.findViewById(R.id.iv_choose)
        val titleView: TextView = view.findViewById(R.id.tv)
        val descView: TextView = view.findViewById(R.id.tv_des)
        val layout: ConstraintLayout = view.findViewById(R.id.cl)
    }
}
