package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean
import java.io.Serializable

/**
 * 视频详情
 * 合集视频
 */
data class PlayVideoCollectionBean(

    //合集id
    val failarmyId: Int,
    //合集名称
    val failarmyName: String,
    //视频列表
    val enVideos: List<HomeVideoFedBean.DataBean>?

) : Serializable
