/*
 * Fills a KnowledgePureChooseWordLayout with one KnowledgeFedBean and forwards the layout's
 * onKnowledgePlayAm and onKnowledgePlayEn events to the ListenActionListener given at
 * construction. Each event carries the bean and the ImageView the layout reports. Bind populates
 * the layout first and then installs the callback.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgePureChooseWordLayout

class KnowledgePureChooseWordHolder : BaseViewHolder<KnowledgeFedBean> {

    val listener: ListenActionListener
    private val layout: KnowledgePureChooseWordLayout =
        itemView.findViewById(R.id.choose_word_layout)

    constructor(context: Context, itemView: View, listener: ListenActionListener) : super(itemView) {
        this.listener = listener
    }

    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
        // A new callback is set on every bind, replacing the one from the holder's previous item.
        // The ImageView is handed to the listener unchanged.
        layout.listener = object : KnowledgePureChooseWordLayout.OnKnowledgePureChooseWordListener {
            override fun onKnowledgePlayAm(knowledgeFedBean: KnowledgeFedBean, view: ImageView) {
                listener?.let {
                    it.onKnowledgePlayAm(knowledgeFedBean, view)
                }
            }

            override fun onKnowledgePlayEn(knowledgeFedBean: KnowledgeFedBean, view: ImageView) {
                listener?.let {
                    it.onKnowledgePlayEn(knowledgeFedBean, view)
                }
            }
        }
    }

}
