package com.client.ytkorean.library_base.event

/**
 * Pairs a video URL with the isSuiteFile flag for its receivers.
 */
class VideoSource(val isSuiteFile: Boolean, val videoUrl: String)
