package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean

//合集系列详情
data class VideoCollectionDetailBean(
    val backImg: String?,
    val coverImg: String?,
    val desc: String?,
    val evftId: Int,
    val failarmyTypeIcon: String?,
    val failarmyTypeName: String?,
    val id: Int,
    var isCollect: Int,
    val title: String?,
    val videoNum: Long,
    val playNum: Long,
    val videos: List<HomeVideoFedBean.DataBean>?
)
