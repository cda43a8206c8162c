/*
 * Supplies RecyclerView items of HomeVideoFedBean.DataBean, each bound through
 * PlayListenVideoViewHolder.applyVideoDetail, and answers the IExoAdapter queries on which
 * positions can play. The four public lateinit fields must be assigned before layout, because
 * onCreateViewHolder passes activity, viewModel and listener into every holder and the counts read
 * videos.
 */
package com.altetor.client.adapter.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.IExoAdapter
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.vm.PlayVideoActivityViewModel

class PlayListenAdapter:RecyclerView.Adapter<PlayListenVideoViewHolder>(), IExoAdapter {

    lateinit var videos: List<HomeVideoFedBean.DataBean>
    lateinit var activity: AppCompatActivity
    lateinit var listener: PlayListenActionListener
    lateinit var viewModel: PlayVideoActivityViewModel
    /**
     * This is overwritten on every onCreateViewHolder, so it refers to the most recently created
     * holder, not necessarily the one bound or playing.
     */
    private lateinit var aplayvideoholder: PlayListenVideoViewHolder
    override fun onBindViewHolder(holder: PlayListenVideoViewHolder, position: Int) {
        holder.applyVideoDetail(videos[position])
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * This is true exactly for indices 0 through size minus 1. With 3 videos, 2 is playable but 3
     * and -1 are not.
     */
    override fun isPlayable(position: Int): Boolean {
        return position in 0 until getItemCount2()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListenVideoViewHolder {
        val view = LayoutInflater.from(activity).inflate(2131558633, parent, false)

        aplayvideoholder = PlayListenVideoViewHolder(activity,viewModel,view, listener)
        return aplayvideoholder
    }

    override fun getItemCount2(): Int {
        return itemCount
    }

    /**
     * The position serves as the id, so an item's id changes whenever its position changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface PlayListenActionListener {
        fun onVideoPlay(data: HomeVideoFedBean.DataBean)

        fun onItemPlay(position: Int)

        fun onVideoCollect(data: HomeVideoFedBean.DataBean)

        fun onVideoShare(data: HomeVideoFedBean.DataBean)

        fun onVideoDownload(data: HomeVideoFedBean.DataBean)

        fun onVideoDetail(data: HomeVideoFedBean.DataBean)

        fun onRefresh()

    }
}
