/*
 * Fills rows from a list of listening cover beans, showing genre, content count, play count and a
 * rounded cover loaded by Glide, and passes taps to a ListenItemListener. RecyclerView inflates
 * item_listen_mainz in onCreateViewHolder and fills it in onBindViewHolder. Context is declared
 * nullable but must be non-null by the time rows are bound.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altetor.client.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.altetor.client.bean.save.GetListenCoverBean

class ListenMainzAdapter(private val context: Context?, val items: List<GetListenCoverBean>, val listener: ListenItemListener) : RecyclerView.Adapter<ListenMainzAdapter.ListenmainzHolder>() {

    override fun onBindViewHolder(holder: ListenmainzHolder, position: Int) {
        val bean = items[position]
        holder.title.text = bean.genre
        holder.subtitle.text = "共" + bean.contentNum.toString() + "个内容"
        var requestOptions = RequestOptions.bitmapTransform(RoundedCorners(25))
        // The !! makes a null context throw on the first bind, before any text for the play count
        // is set.
        Glide.with(context!!).load(bean.coverPicture).apply(requestOptions).into(holder.icon)
        // Counts above 1000 are shown in thousands using integer division, so 4800 becomes "4k".
        // Lower counts are shown whole.
        if (bean.exerciseCount > 1000) {
            holder.count.text = bean.typeName + "    " + (bean.exerciseCount/1000).toString() + "k次播放"
        } else {
            holder.count.text = bean.typeName + "    " + bean.exerciseCount.toString() + "次播放"
        }
        holder.container.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A null describe becomes an empty string, because the listener takes a non-null
                // String.
                var  describe : String  =   if(items[position].describe == null){
                    ""
                }else{
                    items[position].describe!!
                }
                // The bean's own isCollect value is forwarded as it is, together with the
                // position, genre and exerciseCount.
                listener.onItemClick(position,items[position].genre, items[position].exerciseCount,describe,items[position].isCollect);
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ListenmainzHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_listen_mainz, viewGroup, false);
        return ListenmainzHolder(view)

    }

    interface ListenItemListener{
         fun onItemClick(position: Int, title: String, num: Int, describe: String, isCollect: Int);
    }

    /**
     * Each row view is looked up once per holder and reused on every bind.
     */
    class ListenmainzHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.iv_icon_029d);
        val title = view.findViewById<TextView>(R.id.tv_title)
        val subtitle = view.findViewById< TextView>(R.id.text2)
        val count = view.findViewById<TextView>(R.id.tv_count)
        val container = view.findViewById<LinearLayout>(R.id.ll_container)

    }
}
