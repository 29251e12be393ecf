package com.caldazo.yymw.biz.home.activity_list;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.ArrayList;

/**
 * Loads pages of the activity list for a single category.
 */
class ActivityListPresenter extends BasePresenter<ViewContracts.PagedView<ActivityBean>> implements ViewContracts.IndexCallback {
    /**
     * Package-visible so ActivityListCallback can read it when it builds the request.
     */
    int cateId;

    ActivityListPresenter(@NonNull ViewContracts.PagedView<ActivityBean> view, int cateId) {
        super(view);
        this.cateId = cateId;
    }

    @Override
    public void onSelected(int page) {
        // The same page number goes to both the request and PageCallback, so the response is
        // handled against the page that was asked for.
        requestList(ActivityListCallback.create(this, page))
                .subscribe(new PageCallback<ArrayList<ActivityBean>>(page) {
                    @Override
                    protected void onMorePage(ArrayList<ActivityBean> result, int nextPageIndex, boolean showToast) {
                        refreshPage((ArrayList<ActivityBean>) result, nextPageIndex, showToast);
                    }

                    @Override
                    protected void onFirstPage(ArrayList<ActivityBean> result, int nextPageIndex, boolean showToast) {
                        appendPage((ArrayList<ActivityBean>) result, nextPageIndex, showToast);
                    }

                    protected void appendPage(ArrayList<ActivityBean> list, int nextPageIndex, boolean showToast) {
                        view.appendList(list, nextPageIndex, showToast);
                    }

                    protected void refreshPage(ArrayList<ActivityBean> list, int nextPageIndex, boolean showToast) {
                        view.refreshList(list, nextPageIndex, showToast);
                    }
                });
    }
}
