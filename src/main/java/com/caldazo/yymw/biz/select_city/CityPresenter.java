/*
 * Loads the city list and passes it to a paged view. Each onSelected call issues the same cityList
 * request through requestList. A PageCallback created with the selected index then forwards the
 * result: first-page data goes to the view's appendList and later pages go to refreshList.
 */
package com.caldazo.yymw.biz.select_city;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.ArrayList;

public class CityPresenter extends BasePresenter<ViewContracts.PagedView<CityBean2>> implements ViewContracts.IndexCallback{
    public CityPresenter(@NonNull ViewContracts.PagedView<CityBean2> view) {
        super(view);
    }

    @Override
    public void onSelected(int index) {
        // The index does not change the request itself; it only tells PageCallback which page the
        // result belongs to.
        requestList(CityMethodCallback.getInstance())
                .subscribe(new PageCallback<ArrayList<CityBean2>>(index) {

                    @Override
                    protected void onMorePage(ArrayList<CityBean2> data, int totalPage, boolean hasNext) {
                        refreshPage(data, totalPage, hasNext);
                    }

                    @Override
                    protected void onFirstPage(ArrayList<CityBean2> data, int totalPage, boolean hasNext) {
                        appendPage(data, totalPage, hasNext);
                    }

                    protected void appendPage(ArrayList<CityBean2> data, int totalPage, boolean hasNext) {
                        view.appendList(data, totalPage, hasNext);
                    }

                    protected void refreshPage(ArrayList<CityBean2> data, int totalPage, boolean hasNext) {
                        view.refreshList(data, totalPage, hasNext);
                    }
                });
    }
}
