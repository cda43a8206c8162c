/*
 * Shows one KnowledgeFedBean in a KnowledgePureQALayout found by id in the item view.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgePureQALayout

class KnowledgePureQAHolder : BaseViewHolder<KnowledgeFedBean> {

    private val layout: KnowledgePureQALayout = itemView.findViewById(R.id.pure_qa_layout)

    constructor(context: Context, itemView: View, listener: ListenActionListener) : super(itemView) {

    }

    /**
     * Only populates the layout. This holder sets no callback and keeps no listener.
     */
    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
    }

}
