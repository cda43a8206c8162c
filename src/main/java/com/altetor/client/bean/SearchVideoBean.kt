/*
 * Pairs a total count with a non-null list of video DataBean items.
 */
package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean

data class SearchVideoBean (
    val total: Int,
    val videos: List<HomeVideoFedBean.DataBean>
)
