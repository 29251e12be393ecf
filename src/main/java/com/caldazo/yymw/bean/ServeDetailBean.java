/*
 * Holds one service's details as text read from a reply. It has getters only, so the object is
 * read-only once parsed.
 */
package com.caldazo.yymw.bean;

/**
 * Service detail; create_time is Unix seconds as text.
 */
public class ServeDetailBean {
    private String company_name;
    /**
     * To show it, parse it as a long and multiply by 1000 for milliseconds. For example, "60"
     * becomes 60000 ms.
     */
    private String create_time;
    private String contact;
    private String cate_cn;
    private String service_area;
    private String company_address;
    /**
     * Kept as text like every field here, so it must be parsed before any arithmetic.
     */
    private String history_views;
    private String phone;

    public String getCompany_name() {
        return company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContact() {
        return contact;
    }

    public String getCate_cn() {
        return cate_cn;
    }

    public String getService_area() {
        return service_area;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getHistory_views() {
        return history_views;
    }

    public String getPhone() {
        return phone;
    }
}
