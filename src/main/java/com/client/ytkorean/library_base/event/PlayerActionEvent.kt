package com.client.ytkorean.library_base.event

/**
 * The player's play state changed, or its view was clicked (posted by ExoPlayerManager; the same
 * signal the older base library called PlayStateChangeEvent). Carries no data.
 */
class PlayerActionEvent
