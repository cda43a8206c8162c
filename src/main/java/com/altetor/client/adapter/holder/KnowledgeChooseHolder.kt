/*
 * Row holder for a choose-type KnowledgeFedBean. bind() fills the KnowledgeChooseLayout with the
 * bean and relays its collect and reference-video callbacks to the shared ListenActionListener.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgeChooseLayout

class KnowledgeChooseHolder(context: Context, itemView: View, val listener: ListenActionListener)
    : BaseViewHolder<KnowledgeFedBean>(itemView) {
    private val layout: KnowledgeChooseLayout = itemView.findViewById(R.id.choose_layout)
    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data)
        // A new relay object replaces the previous one on each bind. It forwards the bean that the
        // layout passes, which need not be the same object as data.
        layout.listener = object : KnowledgeChooseLayout.OnKnowledgeChooseLayoutListener {
            override fun onKnowledgeCollect(bean: KnowledgeFedBean) {
                listener.onKnowledgeCollect(bean)
            }

            override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {
                listener.onKnowledgeReferenceVideo(bean)
            }
        }
    }
}
