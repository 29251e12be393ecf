package com.caldazo.yymw.bean;

/**
 * A city from the bundled cityList.json. region_name_en (pinyin) gives the index letter.
 */
public class City2 {
    private String id;
    private String region_name;
    private String region_name_en;

    public City2() {
    }

    public City2(String region_name, String id) {
        this.region_name = region_name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_name_en() {
        return region_name_en;
    }
}
