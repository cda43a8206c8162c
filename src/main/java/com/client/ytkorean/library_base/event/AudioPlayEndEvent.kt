package com.client.ytkorean.library_base.event

/**
 * The audio player has played its clip to the end (posted by ExoPlayerManager). Carries no data.
 */
class AudioPlayEndEvent
