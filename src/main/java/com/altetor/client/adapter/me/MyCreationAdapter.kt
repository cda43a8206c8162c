/*
 * Binds creation entries into RecyclerView rows inflated from item_my_creation, passing each entry
 * to MyCreationHolder's bind. Each holder is built with the context and with the listener whose
 * interface declares the click and delete callbacks. As an IExoAdapter, the adapter also reports
 * which positions hold a playable video.
 */
package com.altetor.client.adapter.me

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.IExoAdapter
import com.altetor.client.R
import com.altetor.client.adapter.holder.MyCreationHolder
import com.altetor.client.bean.me.MyCreationBean

class MyCreationAdapter(private val context: Context,
                        private val list: List<MyCreationBean.DataBean>,
                        private val listener: OnCreationActionListener)
    : RecyclerView.Adapter<MyCreationHolder>(), IExoAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCreationHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_creation, parent, false)
        return MyCreationHolder(context, listener, view)
    }

    override fun onBindViewHolder(holder: MyCreationHolder, position: Int) {
        list.run {
            holder.bind(get(position))
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * A position is playable only when it lies inside the list and its entry has a non-null
     * userVideoUrl. For a 3-item list, positions -1 and 3 return false before the list is ever
     * indexed.
     */
    override fun isPlayable(position: Int): Boolean = position in 0..(getItemCount2() - 1) &&
        list[position].userVideoUrl != null

    override fun getItemCount2(): Int = list.size

    /**
     * Ids equal positions, so an entry's id changes whenever entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    interface OnCreationActionListener {

        fun onItemClick(dataBean: MyCreationBean.DataBean)

        fun onItemDelete(dataBean: MyCreationBean.DataBean)
    }
}
