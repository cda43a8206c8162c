/*
 * One example for a word id, with nullable Chinese, English and audio.
 */
package com.altetor.client.bean

import java.io.Serializable

data class ExampleList(
    val chinese: String?,
    val english: String?,
    val id: Long,
    val wordId: Long,
    val audio: String?
) : Serializable
