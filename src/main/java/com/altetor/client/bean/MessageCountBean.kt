/*
 * Serializable group of five Long counters covering comments, likes and overall totals.
 */
package com.altetor.client.bean

import java.io.Serializable

data class MessageCountBean(
    val all: Long,
    val allComment: Long,
    val allLike: Long,
    val comment: Long,
    val like: Long
) : Serializable
