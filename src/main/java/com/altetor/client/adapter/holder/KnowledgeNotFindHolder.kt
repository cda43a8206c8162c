/*
 * Wraps a KnowledgeFedBean row view that has no child views or callbacks of its own, so binding is
 * left entirely to BaseViewHolder.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.bean.KnowledgeFedBean

class KnowledgeNotFindHolder : BaseViewHolder<KnowledgeFedBean> {

    constructor(context: Context, itemView: View) : super(itemView)

}
