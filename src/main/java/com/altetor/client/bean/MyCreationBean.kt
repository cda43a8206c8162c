package com.altetor.client.bean

import java.io.Serializable

/**
 * @Description: 我的作品
 */
data class MyCreationBean(
    var userName: String?,
    var userIcon: String?,
    val autoLikeNum: Long,
    val createTime: Long,
    val id: Int,
    val isSuperior: Int,
    val likeNum: Long,
    val playNum: Long,
    val score: Int,
    val title: String?,
    val uid: String?,
    val userVideoUrl: String?,
    val coverImg: String?,
    val videoId: Int
) : Serializable
