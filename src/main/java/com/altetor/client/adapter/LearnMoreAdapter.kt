package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.holder.LearnMoreHolder
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.LearnMoreBean

/** The knowledge parts of a video, one row a part with its own list of knowledge points. */
class LearnMoreAdapter(
    private val context: Context,
    private val parts: List<LearnMoreBean>,
    private val listener: ListenActionListener,
    private val goDetailListener: (KnowledgeFedBean) -> Unit
) : RecyclerView.Adapter<LearnMoreHolder>() {

    override fun getItemCount() = parts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LearnMoreHolder(context, LayoutInflater.from(context).inflate(R.layout.item_learn_more, parent, false), listener, goDetailListener)

    override fun onBindViewHolder(holder: LearnMoreHolder, position: Int) = holder.bind(parts[position])
}
