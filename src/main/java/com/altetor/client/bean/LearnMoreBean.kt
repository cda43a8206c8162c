/*
 * Serializable holder for a titled, typed section of knowledge items, possibly null.
 */
package com.altetor.client.bean

import java.io.Serializable

data class LearnMoreBean(
    val knowledges: List<KnowledgeFedBean>?,
    val partTitle: String?,
    val partType: Int
) : Serializable
