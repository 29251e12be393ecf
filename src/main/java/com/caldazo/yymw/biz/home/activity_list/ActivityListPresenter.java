/*
 * Presenter for the activity list. The paged screen reports page selections through
 * IndexCallback.onSelected. For each one, the presenter requests that page for its category
 * through ActivityListCallback and hands the result back through a PageCallback, whose onFirstPage
 * and onMorePage overrides pass the list to the view.
 */
package com.caldazo.yymw.biz.home.activity_list;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.ArrayList;

class ActivityListPresenter extends BasePresenter<ViewContracts.PagedView<ActivityBean>> implements ViewContracts.IndexCallback {
    /**
     * Package-private so ActivityListCallback can read it while building each request; changing it
     * affects every later page request.
     */
    int cateId;

    ActivityListPresenter(@NonNull ViewContracts.PagedView<ActivityBean> view, int cateId) {
        super(view);
        this.cateId = cateId;
    }

    @Override
    public void onSelected(int page) {
        // A new callback on each call fixes the page number, and the same page is passed to
        // PageCallback.
        requestList(ActivityListCallback.create(this, page))
                .subscribe(new PageCallback<ArrayList<ActivityBean>>(page) {
                    @Override
                    protected void onMorePage(ArrayList<ActivityBean> data, int totalPage, boolean hasNext) {
                        refreshPage((ArrayList<ActivityBean>) data, totalPage, hasNext);
                    }

                    @Override
                    protected void onFirstPage(ArrayList<ActivityBean> data, int totalPage, boolean hasNext) {
                        appendPage((ArrayList<ActivityBean>) data, totalPage, hasNext);
                    }

                    protected void appendPage(ArrayList<ActivityBean> list, int totalPage, boolean hasNext) {
                        // Passes the list, page count and more-pages flag to the view together.
                        view.appendList(list, totalPage, hasNext);
                    }

                    protected void refreshPage(ArrayList<ActivityBean> list, int totalPage, boolean hasNext) {
                        // Same arguments as appendPage, but sent to the view's refreshList.
                        view.refreshList(list, totalPage, hasNext);
                    }
                });
    }
}
