/*
 * Holds three nullable strings (audio, source and target) as one serializable value.
 */
package com.altetor.client.bean

import java.io.Serializable

data class Bilingual(val audio: String?, val source: String?, val target: String?): Serializable
