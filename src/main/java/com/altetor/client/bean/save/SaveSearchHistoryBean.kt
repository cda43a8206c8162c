package com.altetor.client.bean.save

import com.altetor.client.bean.SearchHistoryBean

import java.io.Serializable

/**
 * @Description 搜索记录
 */

data class SaveSearchHistoryBean(
    val list: ArrayList<SearchHistoryBean>
) : Serializable
