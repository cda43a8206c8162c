/*
 * Shows one KnowledgeFedBean in a KnowledgeJudgeLayout found by id in the item view, and relays
 * the layout's collect and reference-video events to the ListenActionListener supplied at
 * construction. Bind runs in a fixed order: it populates the layout, then sets a fresh callback.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgeJudgeLayout

class KnowledgeJudgeHolder : BaseViewHolder<KnowledgeFedBean> {

    val listener: ListenActionListener
    private val layout: KnowledgeJudgeLayout = itemView.findViewById(R.id.judge_layout)

    constructor(context: Context, itemView: View, listener: ListenActionListener) : super(itemView) {
        this.listener = listener
    }

    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
        // This callback replaces the one set on the previous bind. The bean it forwards comes from
        // the layout, not from the data captured here.
        layout.listener = object : KnowledgeJudgeLayout.OnKnowledgeJudgeLayoutListener {
            override fun onKnowledgeCollect(bean: KnowledgeFedBean) {
                listener?.let {
                    it.onKnowledgeCollect(bean)
                }
            }

            override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {
                listener?.let {
                    it.onKnowledgeReferenceVideo(bean)
                }
            }

        }
    }


}
