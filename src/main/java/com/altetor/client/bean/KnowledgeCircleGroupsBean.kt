/*
 * Holds one knowledge-circle group's text, icon and image list; Serializable through every field,
 * including its replaceable mutable images list.
 */
package com.altetor.client.bean

import java.io.Serializable

data class KnowledgeCircleGroupsBean(

    val id: Int,
    val title: String,
    val subhead: String,
    val introduce: String,
    val btnText: String,
    val KnowledgeCircleGroupsBean: Long,

    val icon: String,

    var dataGroupImages: MutableList<KnowledgeCircleGroupImagesBean> = ArrayList()
) : Serializable
