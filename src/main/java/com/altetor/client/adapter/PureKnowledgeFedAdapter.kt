/*
 * Renders a knowledge feed that mixes several kinds of item. getItemViewType passes the
 * adapter-wide type and each bean to KnowledgeTypeUtils.getType, and the code it returns chooses
 * both the layout and holder class in onCreateViewHolder and the cast in onBindViewHolder. Both
 * when blocks must therefore list the same codes, or a bind would cast to the wrong holder. Every
 * holder gets the shared ListenActionListener, but only the word-display holder also gets the
 * full-explanation callback.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.holder.KnowledgePureChooseHolder
import com.altetor.client.adapter.holder.KnowledgePureChooseWordHolder
import com.altetor.client.adapter.holder.KnowledgePureContentDisplayHolder
import com.altetor.client.adapter.holder.KnowledgePureContentDisplayWordHolder
import com.altetor.client.adapter.holder.KnowledgePureJudgeHolder
import com.altetor.client.adapter.holder.KnowledgePureQAHolder
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.KnowledgeTypeUtils

class PureKnowledgeFedAdapter(private val context: Context, private val type: Int,
                              private val dataList: List<KnowledgeFedBean>, private val listener: ListenActionListener, private val goViewFullExplanationListener: (knowledge: KnowledgeFedBean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The inflater is built once from the adapter's context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        // The result must be 1000, 1001, 2000, 3000, 31000 or 4000. Any other value leaves the
        // holder null in onCreateViewHolder, where the non-null assertion then throws.
        return KnowledgeTypeUtils.getType(type, data)
    }

    // View types are the values returned by KnowledgeTypeUtils.getType
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        // The code is worked out again from the same bean, so it matches the one used at creation
        // and the cast hits the right holder class. A code not listed here binds nothing.
        when (getItemViewType(position)) {
            1000 -> {
                (holder as KnowledgePureContentDisplayHolder).bind(data)
            }
            1001 -> {
                (holder as KnowledgePureContentDisplayWordHolder).bind(data)
            }
            2000 -> {
                (holder as KnowledgePureJudgeHolder).bind(data)
            }
            3000 -> {
                (holder as KnowledgePureChooseHolder).bind(data)
            }
            // 31000 is the word-based form of the choice item, paired with
            // KnowledgePureChooseWordHolder below.
            31000 -> {
                (holder as KnowledgePureChooseWordHolder).bind(data)
            }
            4000 -> {
                (holder as KnowledgePureQAHolder).bind(data);
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays null unless one of the listed branches matches viewType.
        var holder: BaseViewHolder<KnowledgeFedBean>? = null
        when (viewType) {
            1000 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_content_display, parent, false)
                holder = KnowledgePureContentDisplayHolder(context, view, listener)
            }
            1001 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_content_display_word, parent, false)
                // Only this holder receives goViewFullExplanationListener, so a full-explanation
                // request can come only from word-display items.
                holder = KnowledgePureContentDisplayWordHolder(context, view, listener, goViewFullExplanationListener)
            }
            2000 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_judge, parent, false)
                holder = KnowledgePureJudgeHolder(context, view, listener)
            }
            3000 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_choose, parent, false)
                holder = KnowledgePureChooseHolder(context, view, listener)
            }
            31000 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_choose_word, parent, false)
                holder = KnowledgePureChooseWordHolder(context, view, listener)
            }
            4000 -> {
                val view = inflater.inflate(R.layout.item_knowledge_pure_qa, parent, false);
                holder = KnowledgePureQAHolder(context, view, listener);
            }
        }
        // An unmatched viewType makes the non-null assertion throw a NullPointerException here.
        return holder!!
    }
}
