/*
 * Read-only holder of five strings (begin, end, school_name, major, education); nothing in the
 * class sets or validates them, so unset ones read as null.
 */
package com.caldazo.yymw.bean;

public class EduExpBean {
    private String begin;
    private String end;
    private String school_name;
    private String major;
    private String education;

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getMajor() {
        return major;
    }

    public String getEducation() {
        return education;
    }
}
