/*
 * Wraps one file name, which getImg and setImg read and write, with a toString for logging.
 */
package com.caldazo.yymw.bean;

/**
 * 如果想被赋值，使用带filename的项目
 */

public class UpImgBean {

    /**
     * Accessors are named getImg/setImg but read and write this field.
     */
    private String filename;

    public UpImgBean() {
    }

    public String getImg() {
        return filename;
    }

    public void setImg(String img) {
        this.filename = img;
    }

    @Override
    public String toString() {
        return "UpImgBean{" +
                "filename='" + filename + '\'' +
                '}';
    }
}
