/*
 * Describes a user's dub work with the author's nickname and icon, the video URL, the score, and
 * like and play counts; isLike and isSuperior are held as Int.
 */
package com.altetor.client.bean

import java.io.Serializable

data class DubUserWorkBean(
    val autoLikeNum: Int,
    val createTime: Long,
    val icon: String,
    val id: Int,
    val isSuperior: Int,
    val likeNum: Long,
    val nickName: String,
    val playNum: Long,
    val score: Int,
    val title: String,
    val uid: String,
    val userVideoUrl: String,
    val videoId: Int,
    val isLike: Int
) : Serializable
