/*
 * Displays one KnowledgeFedBean in a KnowledgePureContentDisplayLayout resolved by id when the
 * holder is built.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgePureContentDisplayLayout

class KnowledgePureContentDisplayHolder : BaseViewHolder<KnowledgeFedBean> {

    private val layout: KnowledgePureContentDisplayLayout =
        itemView.findViewById(R.id.pure_content_layout)

    constructor(
        context: Context,
        itemView: View,
        listener: ListenActionListener
    ) : super(itemView) {

    }

    /**
     * Bind only hands the bean to populate. The listener passed to the constructor is not stored,
     * so no event from this row reaches it.
     */
    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
    }

}
