/*
 * Row holder for the word variant of KnowledgeFedBean. bind() fills KnowledgeChooseWordLayout and
 * relays four callbacks to the ListenActionListener: collect, reference video and the two
 * pronunciation plays. The play callbacks also pass the tapped ImageView.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgeChooseWordLayout

class KnowledgeChooseWordHolder(context: Context, itemView: View, val listener: ListenActionListener)
    : BaseViewHolder<KnowledgeFedBean>(itemView) {
    private val layout: KnowledgeChooseWordLayout = itemView.findViewById(R.id.choose_word_layout)
    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data)
        // The relay is replaced on each bind. The bean and icon come from the layout and go to the
        // listener unchanged, so the caller can update the very icon that was tapped.
        layout.listener = object : KnowledgeChooseWordLayout.OnKnowledgeChooseWordLayoutListener {
            override fun onKnowledgeCollect(knowledgeFedBean: KnowledgeFedBean) {
                listener.onKnowledgeCollect(knowledgeFedBean)
            }

            // onKnowledgePlayAm and onKnowledgePlayEn each map one-to-one to the listener method
            // of the same name.
            override fun onKnowledgePlayAm(knowledgeFedBean: KnowledgeFedBean, view: ImageView) {
                listener.onKnowledgePlayAm(knowledgeFedBean, view)
            }

            override fun onKnowledgePlayEn(knowledgeFedBean: KnowledgeFedBean, view: ImageView) {
                listener.onKnowledgePlayEn(knowledgeFedBean, view)
            }

            override fun onKnowledgeReferenceVideo(knowledgeFedBean: KnowledgeFedBean) {
                listener.onKnowledgeReferenceVideo(knowledgeFedBean)
            }
        }
    }
}
