/*
 * Fills a KnowledgeContentDisplayLayout from the item view with one KnowledgeFedBean, and passes
 * the layout's collect and reference-video events on to the ListenActionListener given at
 * construction. Each bind first populates the layout and then installs a new callback object. Each
 * event carries the bean the layout hands back.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgeContentDisplayLayout

class KnowledgeContentDisplayHolder : BaseViewHolder<KnowledgeFedBean> {

    val listener: ListenActionListener
    /**
     * Resolved once per holder, so the inflated item view must contain a view with this id before
     * the holder is created.
     */
    private val layout: KnowledgeContentDisplayLayout = itemView.findViewById(R.id.content_layout)

    constructor(context: Context, itemView: View, listener: ListenActionListener) : super(itemView) {
        this.listener = listener
    }

    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
        layout.listener = object : KnowledgeContentDisplayLayout.OnKnowledgeHideShowLayoutListener {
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
