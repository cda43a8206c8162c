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

        /** A count as cards show it: as it is below ten thousand, else in 万 with one decimal (15300 → 1.5万). */
        @JvmStatic
        fun getSimpleCount(count: Long): String =
            if (count < 10000) count.toString() else String.format(java.util.Locale.US, "%.1f万", count / 10000.0)

        @JvmStatic
        fun getSimpleCount(count: Int): String = getSimpleCount(count.toLong())

        /** A count sent as text; text that is not a number counts as 0. */
        @JvmStatic
        fun getSimpleCount(count: String?): String = getSimpleCount(count?.trim()?.toDoubleOrNull()?.toLong() ?: 0L)

        /** A length in seconds as minutes and seconds (62.5 → 01:02). */
        @JvmStatic
        fun getSimpleVideoDuration(seconds: Double): String {
            val total = seconds.toLong().coerceAtLeast(0)
            return String.format(java.util.Locale.US, "%02d:%02d", total / 60, total % 60)
        }

        @JvmStatic
        fun getSimpleVideoDuration(seconds: String?): String = getSimpleVideoDuration(seconds?.trim()?.toDoubleOrNull() ?: 0.0)
    }
}
