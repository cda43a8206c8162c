/*
 * Pairs a total count with a nullable list of WordBean entries.
 */
package com.altetor.client.bean

data class WordWrapperBean(
    val total: Int,
    val stardicts: List<WordBean>?
)
