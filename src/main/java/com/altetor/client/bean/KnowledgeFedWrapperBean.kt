/*
 * One page of knowledge items with nextPage; knowledges may be null.
 */
package com.altetor.client.bean

class KnowledgeFedWrapperBean(
    val nextPage: Int,
    val knowledges: MutableList<KnowledgeFedBean>?
)
