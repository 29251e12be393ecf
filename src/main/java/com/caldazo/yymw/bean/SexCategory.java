package com.caldazo.yymw.bean;

/**
 * A fixed id/name option for the pickers (sex, orientation, build year, repair time and type).
 */
public class SexCategory {
    private String id;
    private String name;

    public SexCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
