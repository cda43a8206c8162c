package com.client.ytkorean.library_base.utils;

/**
 * String checks used by the beans.
 */
public class StringUtils {
    /** Whether the text is a whole number (an optional minus sign, then digits), so parseInt/parseLong accept it. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
