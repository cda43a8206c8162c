/*
 * Fills a KnowledgeQALayout with one KnowledgeFedBean and relays the layout's collect and
 * reference-video events to the ListenActionListener given at construction. On each bind the
 * layout is populated first, and then a fresh callback object replaces the previous one.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgeQALayout

class KnowledgeQAHolder : BaseViewHolder<KnowledgeFedBean> {

    val listener: ListenActionListener
    private val layout: KnowledgeQALayout = itemView.findViewById(R.id.qa_layout)

    constructor(context: Context, itemView: View, listener: ListenActionListener) : super(itemView) {
        this.listener = listener
    }

    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
        // Both events forward the bean supplied by the layout, not the data captured by this bind.
        layout.listener = object : KnowledgeQALayout.OnKnowledgeQALayoutListener {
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
