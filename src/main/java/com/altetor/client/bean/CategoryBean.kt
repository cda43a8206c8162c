/*
 * Serializable category with optional subcategories and a selection flag, false by default.
 */
package com.altetor.client.bean

import java.io.Serializable

data class CategoryBean(
    var id: Int,
    var typeName: String?,
    var videoTypeTwos: List<SubCategoryBean>? = null,
    var isSelected: Boolean = false
) : Serializable
