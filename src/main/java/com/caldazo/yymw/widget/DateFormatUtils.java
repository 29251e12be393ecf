package com.caldazo.yymw.widget;

/**
 * Activity times on the activity detail page: "yyyy.MM.dd" from Unix seconds, e.g. "2018.05.06",
 * so start and end read "2018.05.06-2018.05.20". Same format as {@link DateUtils#formatDate(String)}.
 */
public class DateFormatUtils {

    public static String formatDate(String seconds) {
        return DateUtils.formatDate(seconds);
    }

}
