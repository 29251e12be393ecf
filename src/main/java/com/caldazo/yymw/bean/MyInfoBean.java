/*
 * Holds one string, integral, readable only through its getter.
 */
package com.caldazo.yymw.bean;

public class MyInfoBean {
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
