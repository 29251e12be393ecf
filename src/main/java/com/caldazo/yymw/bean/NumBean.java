/*
 * Wraps a count string and turns it into badge text through getNum.
 */
package com.caldazo.yymw.bean;

import com.caldazo.yymw.utils.NumberUtils;

public class NumBean {
    private String num;

    public String getNum() {
        // A parsed value of 0 (NumberUtils.toInt's fallback) gives null, over 99 gives "99+", and
        // any other value, negatives included, returns the raw string. For example "150" gives
        // "99+" and "7" gives "7".
        int temp = NumberUtils.toInt(num, 0);
        return temp == 0 ? null : temp > 99 ? "99+" : num;
    }
}
