/*
 * Serializable record whose mutable group list is shared, not duplicated, by copy().
 */
package com.altetor.client.bean

import java.io.Serializable

data class KnowledgeCircleBean(
    val useCount: Int,
    val describe: String,
    val weixin: String,
    val miniprogramPathl: String,
    val dataGroups: MutableList<KnowledgeCircleGroupsBean>
) : Serializable
