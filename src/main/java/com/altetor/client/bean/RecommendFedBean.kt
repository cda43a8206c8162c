package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean
import java.io.Serializable

/**
 * 推荐列表数据实体类
 */
data class RecommendFedBean(
    val showType: Int,
    val vid: Int,
    val video: HomeVideoFedBean.DataBean?,
    val knowledge:KnowledgeFedBean?,
    val banner:HomeVideoFedBean.DataBean.Banner?
):Serializable
