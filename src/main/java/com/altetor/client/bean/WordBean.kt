/*
 * Holds one word entry as plain data: its spelling, paired Am and Em phonetic and audio strings,
 * numeric ranks, definition and translation text, and two nullable nested lists.
 */
package com.altetor.client.bean

import java.io.Serializable

/**
 * Only word and collect are var; equals, hashCode and copy cover all nineteen properties.
 */
data class WordBean(
    val audioAm: String?,
    val phoneticAm: String?,
    var word: String?,
    val audioEm: String?,
    val bnc: Int,
    var collect: Int,
    val collins: Int,
    val definition: String?,
    val detail: String?,
    val exchange: String?,
    val frq: Int,
    val id: Int,
    val oxford: Int,
    val phoneticEm: String?,
    val pos: String?,
    val tag: String?,
    val translation: String?,
    val bilingual: List<Bilingual>?,
    val exampleList: List<ExampleList>?
) : Serializable
