// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiCitySearchOption.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    public String mCity;
    public String mKeyword;
    public boolean mIsCityLimit = true;
    public int mPageCapacity = 10;
    public int mPageNum = 0;

    public PoiCitySearchOption city(String city) {
        this.mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean limit) {
        this.mIsCityLimit = limit;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int capacity) {
        this.mPageCapacity = capacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int num) {
        this.mPageNum = num;
        return this;
    }
}
