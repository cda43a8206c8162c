/*
 * Shows past search entries by name in item_history_record rows and hands the tapped
 * SearchHistoryBean to the listener lambda.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.SearchHistoryBean

/**
 * The list is read by reference on each bind, so whoever changes it must also notify this adapter.
 */
class SearchHistoryAdapter(private val context: Context, private val list: List<SearchHistoryBean>,
    private val listener: (SearchHistoryBean) -> Unit) : RecyclerView.Adapter<SearchHistoryAdapter.SearchViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val bean = list[position]
        holder.textView.text = bean.name
        // Only the text view gets the click handler, not itemView, and the bean is captured at
        // bind time.
        holder.textView.setOnClickListener { listener(bean) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_history_record, parent, false)
        return SearchViewHolder(inflate)
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv)

    }

}
