/*
 * Read-only pair of strings, cate_id and url, with no setters or logic.
 */
package com.caldazo.yymw.bean;

public class NewsDetailBean {
    private String cate_id;
    private String url;

    public String getCate_id() {
        return cate_id;
    }

    public String getUrl() {
        return url;
    }
}
