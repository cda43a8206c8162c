/*
 * Row contract exposing a player container, a cover layout, and calls that show the playing,
 * stopped and loading states.
 */
package com.melvarex.base.rv

import android.view.ViewGroup
import com.melvarex.base.av.cover.ExoCoverLayout

interface IExoViewHolder {
    val exoPlayerContainer: ViewGroup
    fun showPlayVideo()
    fun showStopPlayVideo()
    fun showLoading()
    fun getCoverLayout(): ExoCoverLayout
}
