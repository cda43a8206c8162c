package com.client.ytkorean.library_base.event

/**
 * A signal its subscribers react to by type alone (they read no fields). Carries no data.
 */
class ResetPlayIconsEvent
