/*
 * Shows dubbing subtitle lines in a RecyclerView. All binding is delegated to DubSrtHolder, and
 * every holder shares the single listener passed in, so one object receives the taps for the whole
 * list. Callback lets that object implement dubbing-specific actions, which it maps onto the
 * generic listener events.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.holder.DubSrtHolder
import com.altetor.client.bean.DubSrtBean

class DubSrtAdapter(
    private val context: Context,
    private val items: List<DubSrtBean>,
    private val listener: DubSrtListener
) : RecyclerView.Adapter<DubSrtHolder>() {


    override fun onBindViewHolder(holder: DubSrtHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The listener is given to each holder when the holder is created, not when it is bound, so
     * every row reports to that same object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DubSrtHolder {
        return DubSrtHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.view_dub, parent, false),
            listener
        )
    }

    /**
     * These are the events a DubSrtHolder can report. onTextSelect also carries the view and a
     * location array, so the receiver can position something next to the selected text.
     */
    interface DubSrtListener {
        fun onItemClick(item: DubSrtBean)
        fun onTextSelect(text: String, view: View, location: IntArray)
        fun onCollect(item: DubSrtBean)
        fun onShare(item: DubSrtBean)
        fun onDelete(item: DubSrtBean)
        fun onEdit(item: DubSrtBean)
    }

    /** The dubbing screen's form of DubSrtListener, named after what each tap does to the line. */
    interface Callback : DubSrtListener {
        fun onShowChinese(bean: DubSrtBean)
        fun onHideEnglish(bean: DubSrtBean)
        fun onSlowPlay(bean: DubSrtBean)
        fun onShowEnglish(bean: DubSrtBean)
        fun onHideChinese(bean: DubSrtBean)
        fun onWordClick(word: String, view: View, positionArray: IntArray)
        /**
         * Each generic event is fixed to one Callback action. For example, a holder calling
         * onCollect runs onHideEnglish, and onDelete runs onShowEnglish. Implementers only write
         * the six Callback methods, and a change in which event the holder fires changes which
         * action runs.
         */
        override fun onItemClick(item: DubSrtBean) = onShowChinese(item)
        override fun onTextSelect(text: String, view: View, location: IntArray) = onWordClick(text, view, location)
        override fun onCollect(item: DubSrtBean) = onHideEnglish(item)
        override fun onShare(item: DubSrtBean) = onSlowPlay(item)
        override fun onDelete(item: DubSrtBean) = onShowEnglish(item)
        override fun onEdit(item: DubSrtBean) = onHideChinese(item)
    }
}
