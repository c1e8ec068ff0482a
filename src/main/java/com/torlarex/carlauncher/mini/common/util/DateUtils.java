package com.torlarex.carlauncher.mini.common.util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for the views. Patterns are SimpleDateFormat patterns.
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The day of the week, e.g. "星期四".
     */
    public static String format(Date date) {
        return format(date, "EEEE");
    }

    public static String getWeek(Date date) {
        return format(date);
    }

    /**
     * An empty pattern gives "yyyy-MM-dd".
     */
    public static String formatDate(Date date, String pattern) {
        return format(date, ObjectUtils.isEmpty(pattern) ? "yyyy-MM-dd" : pattern);
    }

    /**
     * Minutes of the day as "HH:mm", e.g. 75 gives "01:15".
     */
    public static String formatTime(long minutes) {
        return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String formatMinutes(long minutes) {
        return formatTime(minutes);
    }

    /**
     * Formats once and throws IllegalArgumentException for an invalid pattern.
     */
    public static String checkFormat(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * A coordinate with six decimals.
     */
    public static String format(double value) {
        return String.format(Locale.getDefault(), "%.6f", value);
    }

    /**
     * Sets the time text once per minute. Returns the current minute, to be passed back as last
     * on the next call. An empty pattern gives "HH:mm".
     */
    public static long updateTime(TextView textView, long last, String pattern) {
        long minute = System.currentTimeMillis() / 1000 / 60;
        if (minute != last) {
            textView.setText(format(new Date(), ObjectUtils.isEmpty(pattern) ? "HH:mm" : pattern));
        }
        return minute;
    }
}
