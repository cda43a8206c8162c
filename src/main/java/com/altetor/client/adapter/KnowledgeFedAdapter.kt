/*
 * Asks KnowledgeTypeUtils.getType, with -1 as its first argument, for each item's view type.
 * onCreateViewHolder maps that code to a holder and layout, and binding is left to each holder's
 * bind. Every holder except the not-found one receives the listener. The list is read live, so
 * whoever changes it must notify the adapter.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.holder.KnowledgeChooseHolder
import com.altetor.client.adapter.holder.KnowledgeChooseWordHolder
import com.altetor.client.adapter.holder.KnowledgeContentDisplayHolder
import com.altetor.client.adapter.holder.KnowledgeJudgeHolder
import com.altetor.client.adapter.holder.KnowledgeNotFindHolder
import com.altetor.client.adapter.holder.KnowledgeQAHolder
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.KnowledgeTypeUtils
import com.client.ytkorean.library_base.rv.BaseViewHolder

/**
 * The knowledge feed: one card per item, its kind chosen by KnowledgeTypeUtils for the regular page
 * (-1 not found, 1 content, 2 true/false, 3 choice, 31 word choice, 4 question and answer).
 */
class KnowledgeFedAdapter(
    private val context: Context,
    private val list: MutableList<KnowledgeFedBean>,
    private val listener: ListenActionListener
) : RecyclerView.Adapter<BaseViewHolder<KnowledgeFedBean>>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = list.size

    /**
     * The type is worked out again from the item at each position. A code with no branch in
     * onCreateViewHolder, such as -1, falls through to the not-found card.
     */
    override fun getItemViewType(position: Int) = KnowledgeTypeUtils.getType(-1, list[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<KnowledgeFedBean> {
        // attachToRoot is false: the parent only supplies layout params, because RecyclerView
        // attaches the view itself.
        fun view(layout: Int) = inflater.inflate(layout, parent, false)
        return when (viewType) {
            1 -> KnowledgeContentDisplayHolder(context, view(R.layout.item_knowledge_content_display), listener)
            2 -> KnowledgeJudgeHolder(context, view(R.layout.item_knowledge_judge), listener)
            3 -> KnowledgeChooseHolder(context, view(R.layout.item_knowledge_choose), listener)
            4 -> KnowledgeQAHolder(context, view(R.layout.item_knowledge_fill_question), listener)
            // 31 is a code of its own, not a variant of 3, so word choice gets its own holder and
            // layout.
            31 -> KnowledgeChooseWordHolder(context, view(R.layout.item_knowledge_choose_word), listener)
            else -> KnowledgeNotFindHolder(context, view(R.layout.item_knowledge_not_find))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<KnowledgeFedBean>, position: Int) {
        // The adapter keeps no per-item state; everything shown comes from the bean the holder
        // receives.
        holder.bind(list[position])
    }
}
