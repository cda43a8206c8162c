/*
 * Shows a feed of playable videos, binding each item to a PlayVideoViewHolder that receives the
 * activity, the view model and the action listener. It also implements IExoAdapter, reporting the
 * item count through getItemCount2 and a playable check by position. Each holder is recorded in a
 * set when it is bound, and releaseViewHolder later calls refresh on every recorded holder.
 */
package com.altetor.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.IExoAdapter
import com.altetor.client.R
import com.altetor.client.adapter.holder.PlayVideoViewHolder
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.vm.PlayVideoActivityViewModel

class PlayVideoAdapter(private val activity: AppCompatActivity, private val vm: PlayVideoActivityViewModel,
                       private val list: List<HomeVideoFedBean.DataBean>, private val listener: PlayVideoActionListener) :
    RecyclerView.Adapter<PlayVideoViewHolder>(), IExoAdapter {

    // Holder created most recently
    private lateinit var viewHolder: PlayVideoViewHolder

    // Every holder bound by this adapter
    private val viewHolders = mutableSetOf<PlayVideoViewHolder>()

    /**
     * Refreshes every holder bound by this adapter, including the one on screen. Does nothing
     * if no holder has been created yet.
     */
    fun releaseViewHolder() {
        viewHolders.forEach { it.refresh() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayVideoViewHolder {
        // The item view is inflated with the activity's inflater, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_play_video, parent, false)
        viewHolder = PlayVideoViewHolder(activity, vm, view, listener)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Delegates to getItemCount, so IExoAdapter and RecyclerView always see the same count.
     */
    override fun getItemCount2(): Int {
        return getItemCount()
    }

    /**
     * Ids equal positions, so position 3 has id 3L whatever item sits there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: PlayVideoViewHolder, position: Int) {
        holder.bind(list[position])
        // Because this is a set, a holder bound again is kept only once, so releaseViewHolder
        // refreshes it once.
        viewHolders.add(holder)
    }

    override fun isPlayable(position: Int): Boolean {
        // With 5 items, positions 0 to 4 are playable, while -1 and 5 are not.
        return position in 0 until getItemCount2()
    }

    /**
     * Item actions carry the bound DataBean, while onListChanged and onPositionSelected carry no
     * item.
     */
    interface PlayVideoActionListener {
        fun onListChanged()
        fun onPositionSelected(position: Int)
        fun onItemPlay(dataBean: HomeVideoFedBean.DataBean)
        fun onItemCollect(dataBean: HomeVideoFedBean.DataBean)
        fun onItemLike(dataBean: HomeVideoFedBean.DataBean)
        fun onItemShare(dataBean: HomeVideoFedBean.DataBean)
        fun onItemComment(dataBean: HomeVideoFedBean.DataBean)
    }
}
