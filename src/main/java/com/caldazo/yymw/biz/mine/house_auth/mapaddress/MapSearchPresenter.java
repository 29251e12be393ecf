/*
 * Runs paged keyword searches for points of interest in one fixed city through the map SDK's
 * PoiSearch and feeds each page back to a PagedView. onSelected turns the requested page number
 * into a zero-based page, stores it and starts an asynchronous search. When the listener later
 * receives the result, it reads that same stored page to decide how to report it, so each result
 * is read against the most recently requested page. detach releases the search object.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts.IndexCallback;
import com.caldazo.yymw.mvp.view.ViewContracts.PagedView;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.List;

class MapSearchPresenter extends BasePresenter<PagedView<PoiInfo>> implements IndexCallback {
    private final String keyword;
    private final PoiSearch poiSearch;
    // 当前页数
    private int page = 0;

    MapSearchPresenter(@NonNull PagedView<PoiInfo> view, String keyword) {
        super(view);
        this.keyword = keyword;
        poiSearch = PoiSearch.newInstance();
        // poiListener is a field initializer, so it is already assigned when this constructor body
        // runs, and the listener is in place before any search can start.
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    @Override
    public void onSelected(int page) {
        // With an empty or null keyword no search is issued, and the view gets no callback at all.
        if (!TextUtils.isEmpty(keyword)) {
            // Callers count pages from 1 while the SDK counts from 0: a request for page 1
            // searches pageNum 0, and page 3 searches pageNum 2.
            this.page = page - 1;
            Logger.logDebugMessage("XZQ", "mPage = " + this.page);
            PoiCitySearchOption option = new PoiCitySearchOption()
                    //城市名称
                    .city("深圳")
                    //检索关键字
                    .keyword(this.keyword)
                    //限定范围：true（严格范围内检索）或false（该条件无效）
                    .cityLimit(true)
                    //分页容量：默认每页显示的数量
                    .pageCapacity(20)
                    //分页编号：默认返回第一页内容，页码从0开始
                    .pageNum(this.page);
            poiSearch.searchInCity(option);
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Releases the SDK search object created in the constructor, after the base detach has
        // run.
        poiSearch.destroy();
    }

    private final OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // Results are dropped when no view is attached.
            if (result != null && view != null) {
                Logger.logDebugMessage("XZQ", "PoiResult = " + result);
                List<PoiInfo> datas = result.getAllPoi();
                // A full page of 20, the pageCapacity requested above, means another page may
                // exist: 20 results give true, 7 give false, and a null list gives false.
                boolean canLoadMore = datas != null && datas.size() >= 20;
                // Page 0 is the first page, so its outcome drives the refresh state, the empty
                // view and the toasts; later pages go to the paging callbacks without toasts.
                if (page == 0) {
                    view.onRefreshEnd();
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        view.appendList(datas, page, canLoadMore);
                    } else if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        view.showEmpty();
                        ToastUtils2.showToast("没有搜索结果");
                    } else {
                        view.onPageError(page, result.error.toString());
                        ToastUtils2.showToast("加载数据失败");
                    }
                } else {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        view.refreshList(datas, page, canLoadMore);
                    } else if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        // On a later page, no results means the list simply ends, so the empty
                        // view is hidden rather than shown.
                        view.hideEmpty();
                    } else {
                        view.onRefreshError(page, result.error.toString());
                    }
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            // Detail and indoor results are only logged; this presenter only issues city searches,
            // so it never asks for them.
            Logger.logDebugMessage("XZQ", "PoiDetailResult = " + result);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            Logger.logDebugMessage("XZQ", "PoiDetailSearchResult = " + result);
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
            Logger.logDebugMessage("XZQ", "PoiIndoorResult = " + result);
        }
    };
}
