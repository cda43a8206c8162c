package com.altetor.client.bean

import java.io.Serializable

//合集系列
data class VideoCollectionBean(
    val backImg: String?,
    val coverImg: String?,
    val desc: String?,
    val evftId: Int,
    val id: Int,
    val playNum: Long,
    val title: String?,
    val videoNum: Long
) : Serializable
