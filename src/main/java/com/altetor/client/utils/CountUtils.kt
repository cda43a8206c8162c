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

        /** A count as a card shows it: as it is below ten thousand, else in 万 (w) with one decimal, 12345 → 1.2w. */
        fun getSimpleCount(count: Long): String =
            if (count < 10000) count.toString() else String.format("%.1fw", count / 10000.0)

        fun getSimpleCount(count: Int): String = getSimpleCount(count.toLong())
    }
}
