/*
 * Holds one listen cover entry; coverPicture and describe default to empty strings and contentNum
 * to zero when omitted.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetListenCoverBean(
    var id: Int,
    var exerciseCount: Int,
    var typeId: Int,
    var typeName: String,
    var genre: String,
    var coverPicture: String = "",
    var describe: String = "",
    var isCollect: Int,
    var contentNum: Int = 0
) : Serializable
