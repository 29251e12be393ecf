package com.caldazo.yymw.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's pay parameters for an order (Index/paysAction, pay_way 1), named as WeChat names them;
 * PaymentActivity fills a PayReq from them.
 */
public class PayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
