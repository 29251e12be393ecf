package com.caldazo.yymw.bean;

import java.io.Serializable;

/**
 * A city picked in SearchCityActivity and returned through the result Intent.
 */
public class CityBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
