/*
 * Drives the house search result screen. Each method starts one network request, moves it through
 * RxSchedulers.applySchedulers and hands the result to the matching View2 callback; failures go to
 * ErrorHandler together with the same view. House lists go through the inherited requestList and
 * PageCallback, which separate the first page from later pages. The filter loaders build a fresh
 * HomeBiz on each call and share no state beyond the view. Only loadLights and loadSalaries show a
 * progress message, so the other loads run with no spinner.
 */
package com.caldazo.yymw.biz.search.search_result;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.bean.SaleConditionBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View2> implements SearchResultContract.Presenter {

    /**
     * 构造
     * @param view View2
     */
    SearchResultPresenter(@NonNull SearchResultContract.View2 view) {
        super(view);
    }

    /**
     * Takes a page number and nineteen string filters and passes them to api.roomList with the
     * current UserSession token. The strings keep their declared order, so a caller that swaps two
     * of them still compiles but sends wrong filters.
     */
    public void searchHouses(int page, String keyword, String type, String areaId, String bedroom, String orientation, String elevator
            , String advantage, String salaryLow, String salaryHigh, String isRecommend, String isAuth, String subwayId,
                             String tradingAreaId, String sort, String coordinate, String range, String acreage, String buildingAge, String floor) {
        // The slot between keyword and page is always null here.
        requestList(api -> api.roomList(UserSession.getToken(), keyword, null, page, type, areaId, bedroom, orientation, elevator
                        , advantage, salaryLow, salaryHigh, isRecommend, isAuth, subwayId,
                tradingAreaId, sort, coordinate, range, acreage, buildingAge, floor)).subscribe(new PageCallback<ArrayList<HouseBean>>(page){

            // Pages after the first are appended to the list (BaseListActivity.refreshList appends).
            @Override
            protected void onMorePage(ArrayList<HouseBean> houseBeen, int page, boolean hasMore) {
                view.refreshList(houseBeen,page,hasMore);
            }

            // The first page replaces the list instead of appending (BaseListActivity.appendList sets).
            @Override
            protected void onFirstPage(ArrayList<HouseBean> houseBeen, int page, boolean hasMore) {
                view.appendList(houseBeen,page,hasMore);
            }
        });
    }

    @Override
    public void onSelected(int position) {

    }

    /**
     * Loads the option list for the given type and passes it to showSelects.
     */
    public void loadLights(String type) {
        // Both the success and error handlers call view.hideProgress(), so every outcome reaches
        // it exactly once after this call.
        view.showProgressMessage(null);
        new HomeBiz().getLight(type).compose(RxSchedulers.<ArrayList<SelectBean2>>applySchedulers()).subscribe(new Consumer<ArrayList<SelectBean2>>() {
            @Override
            public void accept(ArrayList<SelectBean2> selectBeen) throws Exception {
                // The progress is hidden before the options are shown, so the new list is not
                // drawn under the progress message.
                view.hideProgress();
                view.showSelects(selectBeen);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideProgress();
                ErrorHandler.handle(throwable,view);
            }
        });
    }

    /**
     * Uses the same progress pattern as loadLights: showProgressMessage(null) before the request
     * and hideProgress in both consumers, so each call ends the progress it started. type and
     * areaId go to getSalary unchanged.
     */
    public void loadSalaries(String type, String areaId) {
        view.showProgressMessage(null);
        new HomeBiz().getSalary(type,areaId).compose(RxSchedulers.<ArrayList<SalaryBean>>applySchedulers()).subscribe(new Consumer<ArrayList<SalaryBean>>() {
            @Override
            public void accept(ArrayList<SalaryBean> serveTypes) throws Exception {
                view.hideProgress();
                view.showSalaries(serveTypes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideProgress();
                ErrorHandler.handle(throwable,view);
            }
        });
    }

    /**
     * Unlike the two loaders above, this one shows no progress. On an error only ErrorHandler runs
     * and showSubways is not called, so the view keeps what it had.
     */
    public void loadSubways(String areaId) {
        new HomeBiz().getSubway(areaId).compose(RxSchedulers.<ArrayList<SubwayBean>>applySchedulers()).subscribe(new Consumer<ArrayList<SubwayBean>>() {
            @Override
            public void accept(ArrayList<SubwayBean> subwayBeen) throws Exception {
                view.showSubways(subwayBeen);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorHandler.handle(throwable,view);
            }
        });
    }

    /**
     * index is never sent to the server. It is captured (hence final) and returned with the
     * result, so loadTradingAreas(id, 3) ends in showTradingAreas(list, 3) and the view can match
     * the reply to its request.
     */
    public void loadTradingAreas(String areaId,final int index) {
        new HomeBiz().getTradingArea(areaId).compose(RxSchedulers.<ArrayList<SubwayBean.SubBean>>applySchedulers()).subscribe(new Consumer<ArrayList<SubwayBean.SubBean>>() {
            @Override
            public void accept(ArrayList<SubwayBean.SubBean> datas) throws Exception {
                view.showTradingAreas(datas,index);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorHandler.handle(throwable,view);
            }
        });
    }

    /**
     * type is passed straight to getSlide.
     */
    public void loadSlides(int type) {
        new HomeBiz().getSlide(type).compose(RxSchedulers.<ArrayList<ImgBean>>applySchedulers()).subscribe(new Consumer<ArrayList<ImgBean>>() {
            @Override
            public void accept(ArrayList<ImgBean> imgBeen) throws Exception {
                view.showSlides(imgBeen);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorHandler.handle(throwable,view);
            }
        });
    }

    /**
     * Takes no filter, and the single SaleConditionBean goes to showSaleCondition. On failure the
     * view gets no callback apart from ErrorHandler's handling.
     */
    public void loadSaleCondition() {
        new HomeBiz().getSaleCondition().compose(RxSchedulers.<SaleConditionBean>applySchedulers()).subscribe(new Consumer<SaleConditionBean>() {
            @Override
            public void accept(SaleConditionBean data) throws Exception {
                view.showSaleCondition(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorHandler.handle(throwable,view);
            }
        });
    }
}
