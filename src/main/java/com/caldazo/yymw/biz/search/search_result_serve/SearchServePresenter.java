/*
 * Loads pages of ServeBean search results and hands them to the serve-list view. loadServeList
 * packs the filters and page index into a ServeMethodCallback, and requestList from BasePresenter
 * turns it into a stream. A PageCallback built with the same index then forwards each result to
 * the view: first-page data goes to appendList and later pages go to refreshList.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.ArrayList;

class SearchServePresenter extends BasePresenter<SearchServeContract.ServeListView> implements SearchServeContract.ServeListPresenter {
    SearchServePresenter(@NonNull SearchServeContract.ServeListView view) {
        super(view);
    }


    @Override
    public void onSelected(int position) {

    }

    /**
     * index is used twice, once for the request page and once for PageCallback, so both refer to
     * the same page. Every filter string is passed unchanged to ServeMethodCallback.
     */
    public void loadServeList(int index, String isAuth, String isRecommend, String type, String areaId, String isDtd, String keyword) {
        requestList(ServeMethodCallback.create(index, isAuth, isRecommend, type, areaId, isDtd, keyword))
                .subscribe(new PageCallback<ArrayList<ServeBean>>(index) {

                    @Override
                    protected void onMorePage(ArrayList<ServeBean> data, int totalPage, boolean hasNext) {
                        refreshPage(data, totalPage, hasNext);
                    }

                    @Override
                    protected void onFirstPage(ArrayList<ServeBean> data, int totalPage, boolean hasNext) {
                        appendPage(data, totalPage, hasNext);
                    }

                    protected void appendPage(ArrayList<ServeBean> data, int totalPage, boolean hasNext) {
                        view.appendList(data, totalPage, hasNext);
                    }

                    protected void refreshPage(ArrayList<ServeBean> data, int totalPage, boolean hasNext) {
                        view.refreshList(data, totalPage, hasNext);
                    }
                });
    }
}
