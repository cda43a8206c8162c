/*
 * Lets ExoRecyclerView ask the adapter for its item count and whether a position holds playable
 * video.
 */
package com.melvarex.base.rv

interface IExoAdapter {
    val itemCounts: Int
    fun canPlayVideo(position: Int):Boolean

}
