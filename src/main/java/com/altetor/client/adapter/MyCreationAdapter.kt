/*
 * Shows the user's own creations, one MyCreationHolder per entry, and tells the video player side
 * through IExoAdapter which rows can play. Each row is inflated from item_my_creation and gets the
 * shared listener, so clicks and deletes go back to the caller.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvarex.base.R
import com.altetor.client.adapter.holder.MyCreationHolder
import com.altetor.client.bean.MyCreationBean
import com.melvarex.base.rv.IExoAdapter

/**
 * 用户自创视频适配器
 */
class MyCreationAdapter(
    private val context: Context, private val list: List<MyCreationBean>,
    private val listener: MyCreationActionListener
) : RecyclerView.Adapter<MyCreationHolder>(), IExoAdapter {
    override fun onBindViewHolder(holder: MyCreationHolder, position: Int) {
        holder.onBind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCreationHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_my_creation, parent, false)
        return MyCreationHolder(context, listener, itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The range check runs first, so an out-of-range position returns false instead of indexing
     * past the list.
     */
    override fun canPlayVideo(position: Int): Boolean {
        // 只有存在用户视频地址的条目才能播放
        return position in 0 until getItemCounts() && list[position].userVideoUrl != null
    }

    /**
     * Returns the same value as getItemCount, exposed under the name IExoAdapter uses.
     */
    override fun getItemCounts(): Int {
        return itemCount
    }

    /**
     * The id is just the position, so an entry that moves gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Implemented by the caller and passed to every holder built in onCreateViewHolder; both
     * methods receive the bean of the row concerned.
     */
    interface MyCreationActionListener {
        fun onItemClick(bean: MyCreationBean)

        fun onItemDelete(bean: MyCreationBean)
    }
}
