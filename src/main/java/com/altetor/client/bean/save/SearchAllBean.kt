package com.altetor.client.bean.save

import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.home.HomeVideoFedBean

/**
 * @Description 视频搜索实体类
 */

data class SearchAllBean(
    val videoTotal: Int,
    val videos: List<HomeVideoFedBean.DataBean>,
    val faliamyTotal: Int,
    val failarmy: List<VideoCollectionBean>
)
