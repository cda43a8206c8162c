/*
 * One subtitle line of a video, with start and end times, nullable Chinese and English sentences,
 * and a nullable Result.
 */
package com.altetor.client.bean

import com.altetor.client.ifly.Result
import java.io.Serializable

/**
 * Every field is mutable, and both show flags default to false.
 */
data class DubSrtBean(
    var id: Int,
    var videoId: Int,
    var startTime: Double,
    var endTime: Double,
    var chSentence: String?,
    var enSentence: String?,
    var showEn: Boolean = false,
    var showCn: Boolean = false,
    var result: Result?,
) : Serializable
