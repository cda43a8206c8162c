/*
 * Marker class with no fields; the type itself is the signal.
 */
package com.melvarex.base.bean

class PlayAudioFinishEvent
