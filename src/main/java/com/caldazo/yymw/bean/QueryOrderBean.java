/*
 * Holds one is_pay String with a getter and setter.
 */
package com.caldazo.yymw.bean;

public class QueryOrderBean {

    private String is_pay;

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }
}
