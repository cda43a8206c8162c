/*
 * Groups a dub's score, title, user video URL and video id for publishing.
 */
package com.altetor.client.bean

data class DubPublishBody(
    val score: Int,
    val title: String,
    val userVideoUrl: String,
    val videoId: Int
)
