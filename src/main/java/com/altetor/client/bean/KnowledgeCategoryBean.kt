/*
 * Serializable pair of a nullable string key and an Int value.
 */
package com.altetor.client.bean

import java.io.Serializable

data class KnowledgeCategoryBean(val key: String?, val value: Int) : Serializable
