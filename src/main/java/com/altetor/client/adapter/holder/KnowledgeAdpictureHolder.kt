/*
 * Declares a KnowledgeFedBean holder built with a null item view and no bind logic of its own.
 */
package com.altetor.client.adapter.holder

import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.bean.KnowledgeFedBean

class KnowledgeAdpictureHolder protected constructor() : BaseViewHolder<KnowledgeFedBean>(null) {
}
