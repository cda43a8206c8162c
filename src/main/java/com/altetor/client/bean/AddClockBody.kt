/*
 * Wraps a single todayScore value in an immutable, serializable data class.
 */
package com.altetor.client.bean

import java.io.Serializable

data class AddClockBody(val todayScore: Int): Serializable
