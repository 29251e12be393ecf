/*
 * Holds one int opt_type with a getter and setter, shaped like CollectOptBean.
 */
package com.caldazo.yymw.bean;

public class LikesBean {

    private int opt_type;

    public int getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(int opt_type) {
        this.opt_type = opt_type;
    }
}
