/*
 * Shows a list of keyword strings, one text row each, and passes the tapped keyword to the
 * listener lambda. Only the keyword is passed, not its position.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R

class SearchAdapter(private val context: Context, private val list: List<String>,
                    private val listener: (String) -> Unit) :
    RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false)
        return SearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val keyword = list[position]
        holder.textView.text = keyword
        // The handler is replaced on every bind, so a recycled row reports the keyword it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.invoke(keyword)
        }
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The setter is private, so only the holder itself can replace this reference.
         */
        var textView: TextView = itemView.findViewById(R.id.tv)
            private set
    }
}
