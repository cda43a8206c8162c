package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String checks used by the beans.
 */
public class StringUtils {
    /** Whether the text is a whole number (an optional minus sign, then digits), so parseInt/parseLong accept it. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /** The text with every occurrence of key drawn in the colour; the text as it is when key is empty or absent. */
    public static CharSequence getColorStr(String text, String key, int color) {
        return mark(text, key, () -> new ForegroundColorSpan(color));
    }

    /** The text with every occurrence of key drawn in the text appearance (a style resource). */
    public static CharSequence getColorStr(Context context, String text, String key, @StyleRes int style) {
        return mark(text, key, () -> new TextAppearanceSpan(context, style));
    }

    /** The text with every occurrence of the number drawn in the colour (a colour resource). */
    public static CharSequence getColorStr(Context context, String text, int key, @ColorRes int color) {
        return getColorStr(text, String.valueOf(key), ContextCompat.getColor(context, color));
    }

    private interface SpanFactory {
        Object create();
    }

    private static CharSequence mark(String text, String key, SpanFactory factory) {
        if (text == null) return "";
        SpannableString result = new SpannableString(text);
        if (key == null || key.isEmpty()) return result;
        for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
            result.setSpan(factory.create(), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * The number cut (not rounded) to the given count of decimals: ("75.9", 0) -> "75", ("2.567", 2) -> "2.56",
     * ("-1.5", 0) -> "-1". Text that is no number (null, "NaN", "Infinity") gives "0".
     */
    public static String round_down(String number, int scale) {
        if (number == null) return "0";
        try {
            return new BigDecimal(number.trim()).setScale(scale, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
