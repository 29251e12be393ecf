/*
 * Read-only holder of four reply fields; no method sets or checks them.
 */
package com.caldazo.yymw.bean;

import java.util.ArrayList;

/**
 * A service comment; img holds the attached picture URLs.
 */
public class CommentBean {
    private String header;
    private String username;
    private String content;
    private ArrayList<String> img;

    public String getHeader() {
        return header;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this bean.
     */
    public ArrayList<String> getImg() {
        return img;
    }
}
