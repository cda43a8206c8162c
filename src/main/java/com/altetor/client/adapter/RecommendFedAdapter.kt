/*
 * Mixes two kinds of feed rows in one list: video rows, where showType is 1 and the view type is
 * 100, and knowledge rows, whose view type comes from KnowledgeTypeUtils. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * back to that holder to bind it. These three methods must agree on the same type numbers, or the
 * cast in onBindViewHolder fails. Through IExoAdapter only video rows are reported as playable.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvarex.base.R
import com.altetor.client.adapter.listener.FedActionListener
import com.altetor.client.adapter.holder.KnowledgeChooseHolder
import com.altetor.client.adapter.holder.KnowledgeChooseWordHolder
import com.altetor.client.adapter.holder.KnowledgeContentDisplayHolder
import com.altetor.client.adapter.holder.KnowledgeJudgeHolder
import com.altetor.client.adapter.holder.KnowledgeNotFindHolder
import com.altetor.client.adapter.holder.KnowledgeQAHolder
import com.altetor.client.adapter.holder.RecommendVideoViewHolder
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.utils.KnowledgeTypeUtils
import com.melvarex.base.rv.BaseViewHolder
import com.melvarex.base.rv.IExoAdapter

class RecommendFedAdapter(
    private val context: Context, private val dataList: List<RecommendFedBean>,
    private val listener: FedActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IExoAdapter {
    /**
     * Assigned once in init from the constructor context and reused by every onCreateViewHolder
     * call.
     */
    private val inflater: LayoutInflater
    /**
     * A row is playable only if it is in range and is a video row; type 100 comes from showType ==
     * 1 in getItemViewType.
     */
    override fun canPlayVideo(position: Int): Boolean {
        return position in 0 until getItemCounts() && getItemViewType(position) == 100
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemCounts(): Int {
        return itemCount
    }

    /**
     * For example, showType 1 gives 100 with no lookup. Any other showType passes -1 and the
     * knowledge to KnowledgeTypeUtils.getType, so such rows need non-null knowledge or the !!
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        val recommendFedBean = dataList[position]
        return if (recommendFedBean.showType == 1) {
            100
        } else KnowledgeTypeUtils.getType(-1, recommendFedBean.knowledge!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recommendFedBean = dataList[position]
        val knowledge = recommendFedBean.knowledge
        // Type -1 has no branch here, so a not-found row keeps its created layout and is never
        // bound. Video rows get the whole bean and position; the other rows get only the
        // knowledge.
        when (getItemViewType(position)) {
            1 -> (holder as KnowledgeContentDisplayHolder).onBind(knowledge!!)
            2 -> (holder as KnowledgeJudgeHolder).onBind(knowledge!!)
            3 -> (holder as KnowledgeChooseHolder).onBind(knowledge!!)
            4 -> (holder as KnowledgeQAHolder).onBind(knowledge!!)
            31 -> (holder as KnowledgeChooseWordHolder).onBind(knowledge!!)
            100 -> (holder as RecommendVideoViewHolder).bind(recommendFedBean, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type must be one of -1, 1, 2, 3, 4, 31 or 100. Any other value leaves holder
        // null, and the assertion on return then throws.
        var holder: BaseViewHolder<out Any>? = null
        when (viewType) {
            -1 -> {
                val notFindView = inflater.inflate(R.layout.item_knowledge_not_find, parent, false)
                holder = KnowledgeNotFindHolder(context, notFindView)
            }
            1 -> {
                val contentDisplayView =
                    inflater.inflate(R.layout.item_knowledge_content_display, parent, false)
                holder = KnowledgeContentDisplayHolder(context, contentDisplayView, listener)
            }
            2 -> {
                val judgeView = inflater.inflate(R.layout.item_knowledge_judge, parent, false)
                holder = KnowledgeJudgeHolder(context, judgeView, listener)
            }
            3 -> {
                val chooseView = inflater.inflate(R.layout.item_knowledge_choose, parent, false)
                holder = KnowledgeChooseHolder(context, chooseView, listener)
            }
            4 -> {
                val qaView = inflater.inflate(R.layout.item_knowledge_fill_question, parent, false)
                holder = KnowledgeQAHolder(context, qaView, listener)
            }
            31 -> {
                val chooseWordView =
                    inflater.inflate(R.layout.item_knowledge_choose_word, parent, false)
                holder = KnowledgeChooseWordHolder(context, chooseWordView, listener)
            }
            // Video rows use the same item_recommend_main_video layout as VideoFedAdapter, with
            // their own holder class.
            100 -> {
                val videoView = inflater.inflate(R.layout.item_recommend_main_video, parent, false)
                holder = RecommendVideoViewHolder(context, videoView, listener)
            }
        }
        return holder!!//非空断言
    }

    /**
     * The id equals the position, as in the other feed adapters.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Runs after construction and before RecyclerView can call onCreateViewHolder, so inflater is
     * always set when it is used.
     */
    init {
        inflater = LayoutInflater.from(context)
    }
}
