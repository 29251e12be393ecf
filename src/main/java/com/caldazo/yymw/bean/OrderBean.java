package com.caldazo.yymw.bean;

import android.text.TextUtils;

/**
 * A repair order (User/myRepairOrder). status is text: "1" waiting, "2" in service (a housekeeper
 * is assigned), "3" finished, "4" cancelled. The get...Str methods build the row texts.
 */
public class OrderBean extends BaseListBean {
    private String id;
    private String cate_cn;
    private String status;
    private String booking_time;
    private String housekeeper_phone;

    public String getId() {
        return id;
    }

    public String getHousekeeper_phone() {
        return housekeeper_phone;
    }

    /**
     * "服务类型：" and the category name, e.g. "服务类型：空调清理".
     */
    public String getCateStr() {
        return "服务类型：" + (cate_cn == null ? "" : cate_cn);
    }

    public String getStatusStr() {
        if (status == null) return "";
        switch (status) {
            case "1":
                return "待服务";
            case "2":
                return "服务中";
            case "3":
                return "已完成";
            case "4":
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * "预约时间：" and the booking time as sent by the server.
     */
    public String getBtStr() {
        return "预约时间：" + (booking_time == null ? "" : booking_time);
    }

    /**
     * Only a waiting order can be cancelled.
     */
    public boolean showCancelButton() {
        return "1".equals(status);
    }

    /**
     * The housekeeper can be called while the order is in service and a number is known.
     */
    public boolean showContractsButton() {
        return "2".equals(status) && !TextUtils.isEmpty(housekeeper_phone);
    }
}
