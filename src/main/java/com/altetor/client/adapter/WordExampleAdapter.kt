/*
 * Lists ExampleList entries as word_example_item rows showing the English and Chinese text. A play
 * icon appears only for entries that carry audio. Tapping the icon calls the constructor's lambda
 * with the entry and the icon, so playback and any icon change are left to the caller.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.ExampleList

class WordExampleAdapter(private val context: Context,
                            private val list: MutableList<ExampleList>,
                            val listener: (ExampleList, ImageView) -> Unit) : RecyclerView.Adapter<WordExampleAdapter.WordExampleHolder>() {
    override fun onBindViewHolder(holder: WordExampleHolder, position: Int) {
        val bean = list[position]
        holder.englishView.text = bean.english
        holder.chineseView.text = bean.chinese
        // GONE rather than INVISIBLE, so the row gives up the icon's space. Both branches set
        // visibility because a reused holder may come from an entry with the other state.
        if (bean.audio == null) {
            holder.playView.visibility = View.GONE
        } else {
            holder.playView.visibility = View.VISIBLE
        }
        // The listener is attached even when the icon is hidden. A GONE view receives no taps, so
        // only entries with audio reach the lambda.
        holder.playView.setOnClickListener { listener.invoke(bean,holder.playView) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordExampleHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.word_example_item, parent, false)
        return WordExampleHolder(view)
    }

    class WordExampleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val englishView: TextView = view.findViewById(R.id.tv_practical_examples_en)
        val chineseView: TextView = view.findViewById(R.id.tv_practical_examples_cn)
        val playView: ImageView = view.findViewById(R.id.iv_practical_examples_en)
    }
}
