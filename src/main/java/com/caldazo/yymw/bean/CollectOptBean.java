/*
 * Holds one int opt_type with a getter and setter and no other logic.
 */
package com.caldazo.yymw.bean;

public class CollectOptBean {

    private int opt_type;

    public int getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(int opt_type) {
        this.opt_type = opt_type;
    }
}
