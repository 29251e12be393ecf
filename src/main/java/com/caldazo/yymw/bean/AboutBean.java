/*
 * Read-only holder of two strings, content and website, with no setters or logic.
 */
package com.caldazo.yymw.bean;

public class AboutBean {
    private String content;
    private String website;

    public String getContent() {
        return content;
    }

    public String getWebsite() {
        return website;
    }
}
