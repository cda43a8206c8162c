/*
 * Immutable Serializable record of five non-null strings and one Int, compared by value.
 */
package com.altetor.client.bean

import java.io.Serializable

data class GzhBean(
    val wxGzhCode: String,
    val title: String,
    val tips: String,
    val copyWxContent: String,
    val addWxDesc: String,
    val addDrawable: Int
) : Serializable
