package com.client.ytkorean.library_base.widgets.videoview;

import java.util.Locale;

/**
 * Play times as shown on the players: "mm:ss", or "h:mm:ss" from one hour on.
 */
public class VideoTimeFormatter {

    /**
     * 15000 ms gives "00:15", 605000 ms "10:05", 3725000 ms "1:02:05". Negative times show as
     * "00:00".
     */
    public static String format(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
