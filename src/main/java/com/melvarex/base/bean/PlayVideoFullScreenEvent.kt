/*
 * Immutable event holding a full-screen flag and a video URL.
 */
package com.melvarex.base.bean

class PlayVideoFullScreenEvent constructor(val isFullScreen: Boolean, val videoUrl: String)
