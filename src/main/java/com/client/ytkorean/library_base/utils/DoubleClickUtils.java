package com.client.ytkorean.library_base.utils;

import android.os.SystemClock;

/**
 * Lets one click through per interval, so a double tap does not start the same thing twice.
 */
public class DoubleClickUtils {
    private static final long MIN_INTERVAL = 800;
    private static long lastClick = -MIN_INTERVAL;

    /** True when the click may go ahead: the first one, or one at least 800 ms after the last that went ahead. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            return true;
        }
        return false;
    }
}
