package com.caldazo.yymw.bean;

/**
 * A service from the history list, shown only as a banner image.
 */
public class HistoryServeBean {
    private String img;

    public String getImg() {
        return img;
    }
}
