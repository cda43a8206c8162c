/*
 * Holds one listen entry's ids, exercise count, creation time, listen URL, genre, title and cover
 * image.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetHomeListenlist(
    var lid: Int,
    var exerciseCount: Int,
    var createTime: Long,
    var id: Int,
    var listenUrl: String,
    var genre: String,
    var title: String,
    var coverImg: String
) : Serializable
