package com.caldazo.yymw.utils;

/**
 * Parses numbers that come as text from the server; what is not a number gives the fallback.
 */
public class NumberUtils {

    public static int toInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int parseInt(String value) {
        return toInt(value, 0);
    }
}
