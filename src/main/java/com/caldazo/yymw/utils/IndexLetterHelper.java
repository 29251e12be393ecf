/*
 * Maps a street name to the index heading it is grouped under: the upper-cased first letter when
 * that is a Latin letter, otherwise a fixed Chinese heading.
 */
package com.caldazo.yymw.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IndexLetterHelper {
    public static String getIndexLetter(String streetName) {
        String letter;
        if (TextUtils.isEmpty(streetName)) {
            letter = "定位";
        } else {
            String firstChar = streetName.substring(0, 1);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(firstChar).matches()) {
                letter = firstChar.toUpperCase();
            } else {
                // A leading 1 gives 热门; a leading 0 or any other non-letter character gives 定位, as
                // an empty name does.
                letter = "0".equals(firstChar) ? "定位" : ("1".equals(firstChar) ? "热门" : "定位");
            }
        }
        return letter;
    }
}
