/*
 * Holds a total count and a failarmys list that, unlike the video list, may be null.
 */
package com.altetor.client.bean

data class SearchVideoCollectionBean (
    val failarmys: List<VideoCollectionBean>?,
    val total    : Int
)
