/*
 * Public-field record for editing a room listing, with three boolean checks on its String codes.
 */
package com.caldazo.yymw.bean;

import android.text.TextUtils;

import java.util.List;

public class RoomEditDetailBean {
    public String id;
    public String title;
    public String type;
    public String contact;
    public String contact_number;
    public String rent;
    public String pat;
    public List<String> img;
    public String is_pay;
    public String is_auth;
    public String auth_id;
    public String remarks;
    public String localImg;
    public String property;
    public String furniture_id;
    public String requirement_id;

    /**
     * Uses TextUtils.equals, so two nulls match and one null does not.
     */
    public boolean isCheck(String type2) {
        return TextUtils.equals(type2, type);
    }

    /**
     * Only the exact string "1" counts as true; isPay applies the same rule to is_pay.
     */
    public boolean isAuthPublish() {
        return TextUtils.equals("1", is_auth);
    }

    public boolean isPay() {
        return TextUtils.equals("1", is_pay);
    }
}
