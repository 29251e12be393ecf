package com.caldazo.yymw.bean;

/**
 * Identity-auth record. status stays text (callers compare with "-1", "1", "2", "3");
 * positive/opposite are the front/back ID photo URLs and remarks the rejection reason.
 */
public class AuthIdBean {
    private String status;
    private String name;
    private String id_card_no;
    private String positive;
    private String opposite;
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public String getPositive() {
        return positive;
    }

    public String getOpposite() {
        return opposite;
    }

    public String getRemarks() {
        return remarks;
    }
}
