/*
 * Turns a Unix timestamp in seconds into a short Chinese relative label. It measures the gap to
 * now in seconds and walks a table of growing thresholds, stopping at the first one larger than
 * the gap. The index it stops at picks the label: just now, minutes ago, hours ago or yesterday, a
 * short date, or a full yyyy-MM-dd date. Input of zero or less gives an empty string.
 */
package com.caldazo.yymw.utils;

import com.caldazo.yymw.widget.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 相对时间格式化
 */

public class RelativeTimeFormatter {
    public static String getRelativeTime(long srcTimestamp){
        if (srcTimestamp > 0) {
            long currentTimestamp = System.currentTimeMillis() / 1000;
            long diffTimestamp = currentTimestamp - srcTimestamp; //当前时间减去srcTimestamp的时间 单位秒
            // A future or equal timestamp becomes a gap of 1 second, which avoids dividing by zero
            // below and shows as 刚刚.
            while (diffTimestamp <= 0) {
                diffTimestamp += 1;
            }
            long todaySeconds = 0;
            try {
                todaySeconds = getTodaySeconds();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int[] intervals = {
                    60,//一分钟
                    60 * 60,//一小时
                    60 * 60 * 24,//一天
                    60 * 60 * 48,//两天
                    60 * 60 * 24 * 365,//一年
                    (int)srcTimestamp};
            for (int i = 0; i < intervals.length; i++) {
                // A threshold larger than the gap divides to a non-zero result; a 7200 s gap fails
                // 60 and 3600, but 86400/7200 = 12, so index 2 is chosen.
                if ((intervals[i] / diffTimestamp) != 0) {
                    switch (i) {
                        case 0:
                            return "刚刚";
                        case 1:
                            return (diffTimestamp/intervals[0]) + "分钟前";
                        case 2: // 昨天
                            // Within 24 hours, a timestamp after today's midnight shows hours, so
                            // a 7200 s gap gives 2小时前; an earlier one gives 昨天.
                            if (srcTimestamp > todaySeconds) {
                                return (diffTimestamp/intervals[1]) + "小时前";
                            }
                            return "昨天";
                        case 3:
                        case 4:
                            String dateString = DateUtils.formatShortDate(String.valueOf(srcTimestamp));
                            // Drops the first two characters of the short date.
                            return dateString.substring(2, dateString.length());
                        default:
                            return formatDate(srcTimestamp * 1000);
                    }

                }

            }

            return "";


        }
        return "";

    }
    private static String formatDate(long millseconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds));
    }

    //获取指定日期凌晨时间
    private static long parseDateToSeconds(String dateString) throws ParseException {
        dateString += " 00:00:00";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString).getTime() / 1000;
    }

    private static long getTodaySeconds() throws ParseException {
        return parseDateToSeconds(formatDate(System.currentTimeMillis()));
    }

}
