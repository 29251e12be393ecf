package com.caldazo.yymw.bean;

import java.util.ArrayList;

/**
 * Activity detail. img is the banner image list; sponsor may list several names separated by commas;
 * is_join is "1" once the user has joined.
 */
public class ActivityDetailBean {
    private ArrayList<String> img;
    private String title;
    private String activity_time;
    private String activity_end_time;
    private String location;
    private String author;
    private String sponsor;
    private String description;
    private String news_id;
    private String is_join;

    public ArrayList<String> getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public String getLocation() {
        return location;
    }

    public String getAuthor() {
        return author;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getDescription() {
        return description;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getIs_join() {
        return is_join;
    }
}
