package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.holder.LearnMoreHolder
import com.altetor.client.adapter.holder.LearnMoreWordHolder
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.LearnMoreBean
import com.client.ytkorean.library_base.rv.BaseViewHolder

/**
 * The sections of a video's knowledge: the word sections (part types 1 to 3) page sideways through their cards,
 * the general knowledge section (4) lists its practice cards. A word card's "full explanation" goes to goDetail.
 */
class LearnMoreAdapter(
    private val context: Context,
    private val parts: MutableList<LearnMoreBean>,
    private val listener: ListenActionListener,
    private val goDetail: (KnowledgeFedBean) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<LearnMoreBean>>() {

    override fun getItemCount() = parts.size

    override fun getItemViewType(position: Int) = if (parts[position].partType == 4) 4 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LearnMoreBean> {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 4) LearnMoreHolder(context, inflater.inflate(R.layout.item_learn_more, parent, false), listener, goDetail)
        else LearnMoreWordHolder(context, inflater.inflate(R.layout.item_learn_more_word, parent, false), listener, goDetail)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LearnMoreBean>, position: Int) {
        holder.bind(parts[position])
    }
}
