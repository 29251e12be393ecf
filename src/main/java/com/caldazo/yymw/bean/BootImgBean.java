package com.caldazo.yymw.bean;

/**
 * Boot page image; is_enabled is "1" when the boot ad is shown.
 */
public class BootImgBean {
    private String img;
    private String is_enabled;

    public String getImg() {
        return img;
    }

    public String getIs_enabled() {
        return is_enabled;
    }
}
