// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch. City search is a small
// working replacement of Baidu's server: it looks the keyword up in the name, address and district
// of the stand-in place list (stubs/data/places.json, see com.baidu.mapapi.stub.PlaceBook), keeps
// the places of the city ("深圳" and "深圳市" are the same; cityLimit(false) adds other cities
// after), cuts the page pageNum of size pageCapacity, and delivers it on the main looper. No hit,
// or a page past the end, gives RESULT_NOT_FOUND with no places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.stub.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** False (and no answer) for a missing city or keyword, or after destroy. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || TextUtils.isEmpty(option.mCity)
                || TextUtils.isEmpty(option.mKeyword)) {
            return false;
        }
        final PoiResult result = new PoiResult();
        int capacity = option.mPageCapacity > 0 ? option.mPageCapacity : 10;
        int page = Math.max(0, option.mPageNum);
        List<PlaceBook.Place> hits = PlaceBook.search(option.mCity, option.mIsCityLimit, option.mKeyword);
        int from = page * capacity;
        if (from >= hits.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            result.fill(null, hits.size(), page);
        } else {
            List<PoiInfo> pois = new ArrayList<>();
            for (PlaceBook.Place p : hits.subList(from, Math.min(hits.size(), from + capacity))) {
                PoiInfo info = new PoiInfo();
                info.name = p.name;
                info.address = p.address;
                info.city = p.city;
                info.area = p.district;
                info.location = p.location;
                pois.add(info);
            }
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.fill(pois, hits.size(), page);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Drops answers still on their way; later searches return false. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
