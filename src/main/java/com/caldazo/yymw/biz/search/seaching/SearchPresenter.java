/*
 * Loads search data through HomeBiz and passes the results to a SearchContract.SearchView. Each
 * method starts one request and applies RxSchedulers.applySchedulers to it. It then subscribes
 * with two consumers: one passes the list to a single show method, the other passes the throwable
 * and the view to ErrorHandler.handle. Only the two address loaders show a progress indicator; the
 * trading-area and subway loaders show none.
 */
package com.caldazo.yymw.biz.search.seaching;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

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
     * Progress is hidden in both the success and the error consumer, so the indicator comes down
     * however the request ends.
     */
    public void loadRecommendAddresses() {
        view.showProgressMessage(null);
        new HomeBiz().getRec()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((Consumer<ArrayList<AddressBean>>) list -> {
                    view.hideProgress();
                    view.showAddresses(list);
                }, (Consumer<Throwable>) throwable -> {
                    view.hideProgress();
                    ErrorHandler.handle(throwable, view);
                });
    }

    /**
     * Follows the same flow as loadRecommendAddresses, but the request is HomeBiz.getSevRec; its
     * list goes to the same showAddresses.
     */
    public void loadServiceRecommend() {
        view.showProgressMessage(null);
        new HomeBiz().getSevRec()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((Consumer<ArrayList<AddressBean>>) list -> {
                    view.hideProgress();
                    view.showAddresses(list);
                }, (Consumer<Throwable>) throwable -> {
                    view.hideProgress();
                    ErrorHandler.handle(throwable, view);
                });
    }

    /**
     * position is not sent with the request; it is handed back unchanged as the level argument of
     * showTradingAreas, along with the list returned for id.
     */
    public void loadTradingAreas(String id, int position) {
        new HomeBiz().getTradingArea(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((Consumer<ArrayList<SubwayBean.SubBean>>) list -> {
                    view.showTradingAreas(list, position);
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handle(error, view);
                });
    }

    public void loadSubways(String id) {
        new HomeBiz().getSubway(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((Consumer<ArrayList<SubwayBean>>) list -> {
                    view.showSubways(list);
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handle(error, view);
                });
    }
}
