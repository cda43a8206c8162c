package com.client.ytkorean.library_base.utils;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text.
 */
public class SpannableUtil {
    /**
     * The text with every occurrence of each key in the colour. A CustomSpannableString passed in is coloured
     * and returned itself; other text is copied into a new one. Null or empty keys are skipped.
     */
    public static CustomSpannableString changeTextColor(int color, CharSequence text, String... keys) {
        CustomSpannableString result = text instanceof CustomSpannableString
                ? (CustomSpannableString) text : new CustomSpannableString(text == null ? "" : text);
        String plain = result.toString();
        if (keys == null) return result;
        for (String key : keys) {
            if (key == null || key.isEmpty()) continue;
            for (int at = plain.indexOf(key); at >= 0; at = plain.indexOf(key, at + key.length())) {
                result.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
