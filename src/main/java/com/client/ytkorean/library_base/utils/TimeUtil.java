package com.client.ytkorean.library_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the screens show them. Instants are formatted and parsed in the device's time zone; the
 * stringFor* and getFormatHMS helpers format lengths of time.
 */
public class TimeUtil {

    /** Now, in milliseconds since the epoch. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The instant in the given SimpleDateFormat pattern, e.g. ("yyyy/MM/dd") -> "2021/03/05". */
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The instant the text names in that pattern; 0 when the text does not match it. */
    public static long strToLong(String text, String pattern) {
        if (text == null) return 0;
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whether the instant falls on today's calendar date. */
    public static boolean isToday(long millis) {
        return isSameDay(millis, Calendar.getInstance());
    }

    /** Whether the instant falls on tomorrow's calendar date. */
    public static boolean isTomorrow(long millis) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(millis, tomorrow);
    }

    private static boolean isSameDay(long millis, Calendar day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * How long until a 1v1 lesson starts, in whole minutes: "45m" under an hour, else "2h05m"
     * (two-digit minutes, as the "01m" shown for the last minute).
     */
    public static String stringFor1v1RemindTime(long deltaMillis) {
        long minutes = Math.max(0, deltaMillis) / 60000;
        long hours = minutes / 60;
        minutes %= 60;
        if (hours > 0) return String.format(Locale.US, "%dh%02dm", hours, minutes);
        return String.format(Locale.US, "%02dm", minutes);
    }

    /** A play position: "mm:ss", or "h:mm:ss" from one hour on (754000 ms -> "12:34"). */
    public static String stringForTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A length of time as "HH:mm:ss" (3723000 ms -> "01:02:03"). */
    public static String getFormatHMS(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }
}
