/*
 * Binds a fixed list to rows that all inflate the subclass's layoutId, handing each item to the
 * row holder's onBind.
 */
package com.melvarex.base.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(private val dataList: List<T>) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {
    abstract val layoutId:Int

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.onBind(dataList[position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseViewHolder(view)
    }
}
