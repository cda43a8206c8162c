/*
 * Displays a KnowledgeFedBean in a KnowledgePureChooseLayout looked up by id. It takes the same
 * constructor arguments as the interactive holders, but it keeps neither the context nor the
 * listener.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.widget.KnowledgePureChooseLayout

class KnowledgePureChooseHolder : BaseViewHolder<KnowledgeFedBean> {

    private val layout: KnowledgePureChooseLayout = itemView.findViewById(R.id.choose_layout);

    constructor(
        context: Context,
        itemView: View,
        listener: ListenActionListener
    ) : super(itemView) {

    }

    /**
     * Only passes the data to populate. No callback is installed, so the layout's events never
     * leave this holder.
     */
    override fun bind(data: KnowledgeFedBean) {
        super.bind(data)
        layout.populate(data!!)
    }
}
