/*
 * Lists GetListenList entries as numbered rows showing a title and a state icon, and forwards row
 * taps by position to VideoDetailClickListener. submitList must run before layout, since context
 * and items are lateinit. listener must be set before the first tap.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.save.GetListenList

class VideoListenDetailAdapter :RecyclerView.Adapter<VideoListenDetailAdapter.VideoCollectDetailViewHolder>(){
    private lateinit var context: Context
    private lateinit var items: List<GetListenList>
    lateinit var listener: VideoDetailClickListener
    /**
     * This only replaces the stored references and issues no notify call.
     */
    fun submitList(context: Context, datas: List<GetListenList>){
        this.context = context
        this.items = datas
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoCollectDetailViewHolder, position: Int) {
        val bean = items[position]
        // Numbering is 1-based, so position 0 shows "1".
        holder.indexText.text = (position+1).toString()
        holder.titleText.text = bean.title
        // Any yesVideo other than 1 hides the icon. Both branches set visibility, so a recycled
        // row does not keep a stale icon.
        if(bean.yesVideo==1){
            holder.stateIcon.visibility = View.VISIBLE
        }else{
            holder.stateIcon.visibility = View.GONE
        }
        // listener is read when the row is tapped and receives the position captured at bind time.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCollectDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_listen_detail, parent, false)
        return VideoCollectDetailViewHolder(view)
    }

    interface VideoDetailClickListener{
        fun onItemClick(position: Int)
    }

    class VideoCollectDetailViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val indexText = itemView.findViewById<TextView>(R.id.text1)
        val titleText = itemView.findViewById<TextView>(R.id.text2)
        val stateIcon = itemView.findViewById<ImageView>(R.id.image1)
    }
}
