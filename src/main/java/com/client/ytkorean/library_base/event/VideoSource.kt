package com.client.ytkorean.library_base.event

/**
 * Pairs a video URL with a flag for its receivers.
 * The flag is the player's full-screen state (ExoPlayerManager posts VideoSource(isFullScreen, url));
 * every receiver reads it as isIncludeAudio, the name it carries here.
 */
class VideoSource(val isIncludeAudio: Boolean, val videoUrl: String)
