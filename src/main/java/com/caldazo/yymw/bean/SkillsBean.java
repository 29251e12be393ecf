/*
 * One skill entry with name and get_time, both read-only text.
 */
package com.caldazo.yymw.bean;

public class SkillsBean {
    private String name;
    private String get_time;

    public String getName() {
        return name;
    }

    public String getGet_time() {
        return get_time;
    }
}
