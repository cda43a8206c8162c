/*
 * Serializable immutable image record; equality and hashing cover all four fields.
 */
package com.altetor.client.bean

import java.io.Serializable

data class KnowledgeCircleGroupImagesBean(
    val id: Int,
    val dataGroupId: Int,
    val imageUrl: String,
    val orderCode: Int
) : Serializable
