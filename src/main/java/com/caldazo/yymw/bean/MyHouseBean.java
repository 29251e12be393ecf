package com.caldazo.yymw.bean;

import android.widget.TextView;


/**
 * A row of "my houses" (User/myRoom). Unlike the other house rows it does not extend
 * BaseCommonBean: that class folds the keys id and room_id into one field, while here they
 * differ — id is the house record (edited while unpublished) and room_id the published room.
 * status is the listing state as text: "0" off, "1" in review, "2" on. is_pay and is_publish are
 * "1" for yes; order_id is "0" while no order exists.
 */
public class MyHouseBean extends BaseListBean {
    private String id;
    private String room_id;
    private String title;
    private String type;
    private String rent;
    private String rent_type;
    private String avg_price;
    private String bedroom;
    private String livingroom;
    private String acreage;
    private String orientation;
    private String status;
    private String is_pay;
    private String is_publish;
    private String order_id;
    private String order_no;
    private String money;
    /**
     * Selection state in manage mode; not part of the reply.
     */
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public String getRoom_id() {
        return room_id;
    }

    /**
     * The id to open: room_id once published, otherwise the house record id.
     */
    public String getTargetId() {
        return "1".equals(is_publish) ? room_id : id;
    }

    public String getTitle() {
        return title;
    }

    public String getRent() {
        return rent;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getBedroom() {
        return bedroom;
    }

    public String getLivingroom() {
        return livingroom;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Same rule as BaseCommonBean.isSellType: type "6" or "7".
     */
    public boolean isSellType() {
        return "6".equals(type) || "7".equals(type);
    }

    /**
     * The same display as BaseCommonBean.setPrice, by this house's rent_type.
     */
    public void setPrice(TextView tvPrice, String price) {
        BaseCommonBean.setPrice(tvPrice, price, rent_type);
    }
}
