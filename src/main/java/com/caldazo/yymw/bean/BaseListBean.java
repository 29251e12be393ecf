/*
 * Base for paged list responses that keeps the page count and answers whether more items remain.
 */
package com.caldazo.yymw.bean;

import com.google.gson.annotations.SerializedName;

public class BaseListBean {
    /**
     * Gson writes this field as snPageCount and also reads count; it stays 0 when neither key is
     * present.
     */
    @SerializedName(alternate = "count", value = "snPageCount")
    private int snPageCount;

    /**
     * Compares the caller's running total with the count, e.g. total 20 and count 45 gives true. A
     * count of 0 gives false for any total of zero or more.
     */
    public boolean hasNextPage(int total) {
        return total < snPageCount;
    }

    public int getSnPageCount() {
        return snPageCount;
    }
}
