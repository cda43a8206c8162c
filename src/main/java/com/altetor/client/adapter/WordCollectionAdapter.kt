/*
 * Shows a list of WordBean entries in a RecyclerView, one word_list_item row per entry, with the
 * word, its translation, a phonetic line and a favourite icon. Rows read the caller's mutable list
 * directly, so whoever changes that list must notify the adapter. Taps on the favourite icon, the
 * play icon or the whole row are not handled here. They go to the WordCollectionListener together
 * with the bean and its position.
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
import com.altetor.client.bean.WordBean
import com.altetor.client.utils.WordUtils

class WordCollectionAdapter(
        private val context: Context,
        private val list: MutableList<WordBean>,
        private val lister: WordCollectionListener) : RecyclerView.Adapter<WordCollectionAdapter.WordCollectionViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each bind sets new click lambdas. The bean and position they capture are therefore those of
     * the latest bind of this holder.
     */
    override fun onBindViewHolder(holder: WordCollectionViewHolder, position: Int) {
        val bean = list[position]
        holder.wordView.setText(bean.word)
        holder.translationView.setText(bean.translation)
        // Phonetic precedence: a non-empty phoneticAm wins, then a non-empty phoneticEm, and both
        // are passed through WordUtils.getPhonetic. A phoneticEm that is non-null but empty is set
        // as it is, without formatting.
        if (!bean.phoneticAm.isNullOrEmpty())
            holder.phoneticView.setText(WordUtils.getPhonetic(bean.phoneticAm))
        else if (!bean.phoneticEm.isNullOrEmpty())
            holder.phoneticView.setText(WordUtils.getPhonetic(bean.phoneticEm))
        else if (bean.phoneticEm != null)
            holder.phoneticView.setText(bean.phoneticEm)
        // Only collect == 1 counts as favoured. Any other value, such as 0 or 2, shows the empty
        // icon.
        if (bean.collect == 1)
            holder.collectView.setImageResource(R.mipmap.favor_select)
        else
            holder.collectView.setImageResource(R.mipmap.favor_none)

        holder.collectView.setOnClickListener {
            lister.onCollectClick(bean, position)
        }
        holder.playView.setOnClickListener {
            lister.onPlayClick(bean, position, holder.playView)
        }
        holder.itemView.setOnClickListener {
            lister.onItemClick(bean, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordCollectionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.word_list_item, parent, false)
        return WordCollectionViewHolder(view)
    }

    class WordCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordView: TextView = itemView.findViewById(R.id.tv_word)
        val phoneticView: TextView = itemView.findViewById(R.id.tv_word_yb)
        val translationView: TextView = itemView.findViewById(R.id.tv_ys)
        val collectView: ImageView = itemView.findViewById(R.id.iv_collect)
        val playView: ImageView = itemView.findViewById(R.id.iv_play)
    }

    interface WordCollectionListener {
        fun onCollectClick(bean: WordBean, position: Int)
        fun onPlayClick(bean: WordBean, position: Int, view: ImageView)
        fun onItemClick(bean: WordBean, position: Int)
    }
}
