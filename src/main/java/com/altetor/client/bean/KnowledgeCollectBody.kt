/*
 * Carries a single knowledge id, knId, as a one-field body object.
 */
package com.altetor.client.bean

data class KnowledgeCollectBody(
    val knId: Int
)
