package com.caldazo.yymw.bean;

/**
 * Reply of authPublish: the order to pay for a published room.
 */
public class PublishBean {
    private String room_id;
    private String order_id;
    private String order_no;
    private String money;

    public String getRoom_id() {
        return room_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getMoney() {
        return money;
    }
}
