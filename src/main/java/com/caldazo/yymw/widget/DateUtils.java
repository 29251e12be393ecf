package com.caldazo.yymw.widget;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for server times. The server sends times as Unix seconds in strings; all output is
 * in the device's time zone. Input that is not a number is returned as it came.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd", e.g. "2018-05-06". RelativeTimeFormatter drops the century ("18-05-06").
     */
    public static String formatShortDate(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /**
     * "yyyy.MM.dd", e.g. "2018.05.06": publish dates and activity start and end, which callers
     * join with "-".
     */
    public static String formatDate(String seconds) {
        return formatSeconds(seconds, "yyyy.MM.dd");
    }

    /**
     * Rewrites a date text in the given pattern. Accepts Unix seconds or a "year-month-day" text
     * with or without zero padding ("2018-5-6" gives "2018-05-06" for "yyyy-MM-dd"). Anything else
     * is returned unchanged.
     */
    public static String formatDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String text = date.trim();
        if (isNumber(text)) {
            return formatSeconds(text, pattern);
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
            Date parsed = parser.parse(text.replace('.', '-').replace('/', '-'));
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. "2018-05-06 14:30": message times.
     */
    public static String formatTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        String text = seconds.trim();
        if (!isNumber(text)) {
            return seconds;
        }
        long millis = Long.parseLong(text) * 1000L;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static boolean isNumber(String text) {
        if (text.isEmpty() || text.length() > 18) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
