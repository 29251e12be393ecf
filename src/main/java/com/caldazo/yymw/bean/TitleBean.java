package com.caldazo.yymw.bean;

/**
 * A home notice line.
 */
public class TitleBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
