// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiResult (one page of places).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private List<PoiInfo> pois;
    private int totalPoiNum;
    private int currentPageNum;

    /** The places of this page; null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    void fill(List<PoiInfo> pois, int total, int page) {
        this.pois = pois;
        this.totalPoiNum = total;
        this.currentPageNum = page;
    }

    @Override
    public String toString() {
        return "PoiResult{error=" + error + ", page=" + currentPageNum + ", total=" + totalPoiNum
                + ", pois=" + (pois == null ? 0 : pois.size()) + "}";
    }
}
