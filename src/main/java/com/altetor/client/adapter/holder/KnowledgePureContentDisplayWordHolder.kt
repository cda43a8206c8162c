/*
 * Shows a KnowledgeFedBean in a KnowledgePureContentDisplayWordLayout and routes its three events
 * out of the holder. goDetail goes to the goViewFullExplanationListener function, and the two
 * playback events go to the ListenActionListener. Both targets are fixed at construction, and each
 * bind populates the layout before installing a callback that closes over them.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgePureContentDisplayWordLayout

class KnowledgePureContentDisplayWordHolder : BaseViewHolder<KnowledgeFedBean> {

    val listener: ListenActionListener
    private val layout: KnowledgePureContentDisplayWordLayout = itemView.findViewById(R.id.pure_word_layout)
    /**
     * This function is supplied by the holder's creator and is invoked with whatever bean the
     * layout's goDetail reports.
     */
    val goViewFullExplanationListener: (KnowledgeFedBean) -> Unit

    constructor(context: Context, itemView: View, listener: ListenActionListener, goViewFullExplanationListener: (KnowledgeFedBean) -> Unit) : super(itemView) {
        this.listener = listener
        this.goViewFullExplanationListener = goViewFullExplanationListener
    }

    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data)
        // Set after populate on every bind, so a recycled holder always holds a callback created
        // for its latest bind.
        layout.listener = object : KnowledgePureContentDisplayWordLayout.OnKnowledgePureContentDisplayWordListener {
            override fun goDetail(bean: KnowledgeFedBean) {
                goViewFullExplanationListener?.let {
                    it.invoke(bean)
                }
            }

            override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                listener?.let {
                    it.onKnowledgePlayAm(bean, view)
                }
            }

            override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                listener?.let {
                    it.onKnowledgePlayEn(bean, view)
                }
            }
        }
    }

}
