/*
 * Carries the four parts of a share (title, description, link and image) as text. Each has a
 * getter and a setter, so it can be read from a reply or filled in code.
 */
package com.caldazo.yymw.bean;

public class ShareAppBean {
    private String title;
    private String description;
    /**
     * Stored exactly as given; nothing checks its form.
     */
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
