/*
 * Four public overloads, long or short and for text or a string resource, all pass into one
 * private show, which drops the call when the context is null and otherwise builds the toast from
 * the application context.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts shown through the application context, so they outlive the screen that asked for them.
 */
public class ToastUtil {
    public static void showToastLong(Context context, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Toast.makeText.
        show(context, String.valueOf(msg), Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, String msg) {
        show(context, String.valueOf(msg), Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
