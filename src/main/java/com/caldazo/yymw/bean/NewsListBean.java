/*
 * Read-only row fields over BaseListBean; every value is a string that callers parse themselves.
 */
package com.caldazo.yymw.bean;

/**
 * News list row; create_time is Unix seconds as text.
 */
public class NewsListBean extends BaseListBean {
    private String id;
    private String img;
    private String title;
    private String views;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    /**
     * These are seconds, not milliseconds, so multiply by 1000 before building a java.util.Date.
     */
    public String getCreate_time() {
        return create_time;
    }
}
