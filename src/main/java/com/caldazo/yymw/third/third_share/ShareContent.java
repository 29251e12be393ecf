package com.caldazo.yymw.third.third_share;

import java.io.Serializable;

/**
 * What one share carries to WeChat, QQ or the clipboard: a title, a short text, the link, the
 * image URL and the thumbnail already loaded as bytes (ShareHelper loads it at 80x80).
 */
public class ShareContent implements Serializable {

    private String title;
    private String content;
    private String url;
    private String image;
    private byte[] bitmapBytes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public byte[] getBitmapBytes() {
        return bitmapBytes;
    }

    public void setBitmapBytes(byte[] bitmapBytes) {
        this.bitmapBytes = bitmapBytes;
    }
}
