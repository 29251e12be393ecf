/*
 * Holds one service row as read from a reply. It extends BaseListBean, so when it is the first
 * item of a list, NetCallback reads the page count from it.
 */
package com.caldazo.yymw.bean;

/**
 * A service row; is_good_merchant is "1" for a recommended merchant.
 */
public class ServeBean extends BaseListBean {
    /**
     * No field has a setter, so the values stay as the reply set them.
     */
    private String id;
    private String img;
    private String phone;
    private String title;
    private String order_num;
    private String is_good_merchant;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getIs_good_merchant() {
        return is_good_merchant;
    }
}
