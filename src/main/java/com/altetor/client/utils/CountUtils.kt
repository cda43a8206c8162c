package com.altetor.client.utils

/**
 * Numbers shown on cards.
 */
class CountUtils {
    companion object {
        /** Stars (1 to 3: beginner, intermediate, advanced) of a video's learning level (1 to 7). */
        fun getStarByLevel(level: Int): Int = when {
            level <= 2 -> 1
            level <= 4 -> 2
            else -> 3
        }
    }
}
