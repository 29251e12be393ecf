package com.caldazo.yymw.bean;

/**
 * Activity list row. create_time is Unix seconds as text (callers parse it with Integer.valueOf).
 */
public class ActivityBean extends BaseListBean {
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

    public String getCreate_time() {
        return create_time;
    }
}
