/*
 * Serializable, mutable item with an id, a nullable name and a selected flag.
 */
package com.altetor.client.bean

import java.io.Serializable

data class SubCategoryBean (
    var id: Int,
    var name: String?,
    var isSelected: Boolean
): Serializable
