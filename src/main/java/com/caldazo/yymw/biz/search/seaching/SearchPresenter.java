package com.caldazo.yymw.biz.search.seaching;

import android.support.annotation.NonNull;

import b.a.d.e;

import com.caldazo.yymw.bean.AddressBean;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> {
    SearchPresenter(@NonNull SearchContract.SearchView view) {
        super(view);
    }


    /**
     * Progress is shown first and hidden on both success and error, so the indicator never
     * outlives the request.
     */
    public void loadRecommendAddresses() {
        view.showProgress(null);
        new HomeBiz().getRec()
                .a(RxSchedulers.applySchedulers())
                .a((e<ArrayList<AddressBean>>) list -> {
                    view.hideProgress();
                    view.showAddresses(list);
                }, (e<Throwable>) throwable -> {
                    view.hideProgress();
                    ErrorHandler.handle(throwable, view);
                });
    }

    /**
     * Same flow as loadRecommendAddresses but from getSevRec. Both fill the view through
     * showAddresses.
     */
    public void loadServiceRecommend() {
        view.showProgress(null);
        new HomeBiz().getSevRec()
                .a(RxSchedulers.applySchedulers())
                .a((e<ArrayList<AddressBean>>) list -> {
                    view.hideProgress();
                    view.showAddresses(list);
                }, (e<Throwable>) throwable -> {
                    view.hideProgress();
                    ErrorHandler.handle(throwable, view);
                });
    }

    /**
     * No progress is shown here. position comes back to the view as the level argument.
     */
    public void loadTradingAreas(String id, int position) {
        new HomeBiz().getTradingArea(id)
                .a(RxSchedulers.applySchedulers())
                .a((e<ArrayList<SubwayBean.SubBean>>) list -> {
                    view.showTradingAreas(list, position);
                }, (e<Throwable>) error -> {
                    ErrorHandler.handle(error, view);
                });
    }

    /**
     * Like loadTradingAreas, a failure goes to ErrorHandler and there is no progress to hide.
     */
    public void loadSubways(String id) {
        new HomeBiz().getSubway(id)
                .a(RxSchedulers.applySchedulers())
                .a((e<ArrayList<SubwayBean>>) list -> {
                    view.showSubways(list);
                }, (e<Throwable>) error -> {
                    ErrorHandler.handle(error, view);
                });
    }
}
