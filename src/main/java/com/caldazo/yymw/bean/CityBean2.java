package com.caldazo.yymw.bean;

import java.util.ArrayList;

public class CityBean2 extends BaseListBean {
    private String id;
    private String name;
    private ArrayList<SubBean> sub;

    public String getId() { return id; }
    public String getName() { return name; }
    public ArrayList<SubBean> getSub() { return sub; }

    /**
     * A city under a letter group; returned through the city picker's result Intent.
     */
    public static class SubBean extends CityBean {
    }
}
