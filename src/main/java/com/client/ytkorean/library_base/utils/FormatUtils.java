package com.client.ytkorean.library_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Large counts in short form.
 */
public class FormatUtils {
    /** In ten-thousands with one decimal, cut not rounded, ".0" dropped: (25000, "w") -> "2.5w", (10000, "w") -> "1w". */
    public static String numFormatToWan(long num, String unit) {
        return shorten(num, 10000, unit);
    }

    /** In thousands the same way: (2500, "k") -> "2.5k", (1999, "k") -> "1.9k". */
    public static String numFormatToThousand(long num, String unit) {
        return shorten(num, 1000, unit);
    }

    private static String shorten(long num, long base, String unit) {
        BigDecimal value = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(base), 1, RoundingMode.DOWN).stripTrailingZeros();
        return value.toPlainString() + (unit == null ? "" : unit);
    }
}
