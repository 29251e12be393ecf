package com.caldazo.yymw.bean;

/**
 * A favourite house. collect_id identifies the favourite itself (cancelCollect takes it); the
 * house fields and the isCheck/setCheck selection flag are inherited.
 */
public class CollectBean extends HouseBean {
    private String collect_id;

    public String getCollect_id() {
        return collect_id;
    }
}
