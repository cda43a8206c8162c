/*
 * Serializable payload pairing an optional user work with named lists of work comments.
 */
package com.altetor.client.bean

import java.io.Serializable

/**
 * @Description: 趣配音详情
 */
data class PlayDubBean(
    val comment: List<Comment>?,
    val userWork: DubUserWorkBean?
) : Serializable {

    data class Comment(
        val typeName: String?,
        val workComments: List<WorkComment>?
    ) : Serializable

    /**
     * Only click and num are var, so they can change after construction.
     */
    data class WorkComment(
        var click: Int,
        val id: Int,
        val name: String?,
        var num: Long,
        val type: String?
    ) : Serializable
}
