package com.caldazo.yymw.bean;

import java.util.List;

/**
 * Result of signing in: the signed dates (record) and the points total.
 */
public class SignBean {
    private List<String> record;
    private String integral;

    public List<String> getRecord() {
        return record;
    }

    public String getIntegral() {
        return integral;
    }
}
