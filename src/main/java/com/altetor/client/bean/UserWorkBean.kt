package com.altetor.client.bean

import java.io.Serializable

//我的作品
data class UserWorkBean(
    val coverImg: String?,
    val id: Int,
    val likeNum: Long,
    val userIcon: String?,
    val userName: String?
) : Serializable
