package com.altetor.client.bean

import java.io.Serializable

/**
 * 播放器：配音评论中用户信息bean
 */
data class PlayVideoDubBean (

    var userName: String?,

    val id: Int,

    val likeNum: Long,

    val userIcon: String?

) : Serializable
