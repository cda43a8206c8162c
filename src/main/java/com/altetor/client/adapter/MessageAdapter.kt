/*
 * Inflates item_message for each row and hands the bean at that position to MessageHolder.bind.
 * The list is kept by reference, so a screen that refills it must notify the adapter.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.holder.MessageHolder
import com.altetor.client.bean.MessageBean

/**
 * The rows of MessageListActivity, over the list the screen fills.
 */
class MessageAdapter(private val context: Context, private val list: List<MessageBean>) :
    RecyclerView.Adapter<MessageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))

    /**
     * The expression body returns bind's result, which must be Unit to match the override.
     */
    override fun onBindViewHolder(holder: MessageHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount(): Int = list.size
}
