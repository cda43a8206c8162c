package com.altetor.client.bean

import java.io.Serializable

//合集分类
data class VideoCollectionCategoryBean(
    var id: Int,
    var sort: Int,
    var text: String?,
    var isSelected: Boolean
) : Serializable
