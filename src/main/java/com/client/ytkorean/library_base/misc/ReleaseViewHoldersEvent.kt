package com.client.ytkorean.library_base.misc

/**
 * Marker class with no fields; its type alone is the signal.
 */
class ReleaseViewHoldersEvent
