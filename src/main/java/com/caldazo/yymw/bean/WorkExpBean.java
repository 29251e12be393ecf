/*
 * One work-experience entry: start, end, company and position, each kept as read-only text.
 */
package com.caldazo.yymw.bean;

public class WorkExpBean {
    /**
     * Text, so these compare as strings; parse them before treating them as times.
     */
    private String begin;
    private String end;
    private String company_name;
    private String position_name;

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPosition_name() {
        return position_name;
    }
}
