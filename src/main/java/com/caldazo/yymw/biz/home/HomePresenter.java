/*
 * Loads each home-page section on demand and pushes the results into HomeContract.HomeView. Each
 * HomeBiz load builds a fresh request, applies RxSchedulers.applySchedulers, and subscribes with
 * two handlers: a success handler that calls the matching show method, and an error handler that
 * clears the inherited enabled flag and passes the throwable to ErrorHandler. The Jinfu status
 * load instead goes through BasePresenter.requestEntity and SimpleCallback. The loads share no
 * state apart from the view and enabled, so they can be called in any order. Each list load
 * reports showLoadResult separately, but the two Jinfu loads never call it.
 */
package com.caldazo.yymw.biz.home;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.JinfuStatusBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.TitleBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.Logger;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> {


    /**
     * The view is handed to BasePresenter, which provides the view field used by every callback
     * below.
     */
    public HomePresenter(@NonNull HomeContract.HomeView view) {
        super(view);
    }

    /**
     * mode is forwarded unchanged to HomeBiz.getSlide. The slides are shown before
     * showLoadResult(true), so the view already holds the data when it is told the load succeeded.
     */
    public void loadSlides(int mode) {
        new HomeBiz()
                .getSlide(mode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ArrayList<ImgBean>>() {
                    @Override
                    public void accept(ArrayList<ImgBean> imgBeans) throws Exception {
                        view.showSlides(imgBeans);
                        view.showLoadResult(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure path shared by the slide, notice and house-list loads: clear
                        // enabled, report showLoadResult(false), then let ErrorHandler deal with
                        // the throwable.
                        enabled = false;
                        view.showLoadResult(false);
                        ErrorHandler.handle(throwable, view);

                    }
                });

    }

    public void loadNotices() {
        new HomeBiz()
                .getNotice()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ArrayList<TitleBean>>() {
                    @Override
                    public void accept(ArrayList<TitleBean> titleBeans) throws Exception {
                        Logger.logErrorFormat("最新资讯", titleBeans);
                        view.showNotices(titleBeans);
                        view.showLoadResult(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        enabled = false;
                        view.showLoadResult(false);
                        ErrorHandler.handle(throwable, view);

                    }
                });

    }

    /**
     * page is forwarded to HomeBiz.getRecommend. Unlike slides and notices, the response is
     * wrapped in a NetBean whose status and extra must be inspected.
     */
    public void loadRecommend(int page) {
        new HomeBiz()
                .getRecommend(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NetBean<ArrayList<HouseBean>>>() {
                    @Override
                    public void accept(NetBean<ArrayList<HouseBean>> bean) throws Exception {
                        // Status 1 is the only accepted success value. Any other status counts as
                        // a failed load even though no exception occurred, so ErrorHandler is not
                        // called and the view only receives showLoadResult(false). For example,
                        // status 0 clears enabled and shows no list.
                        if (bean.getStatus() == 1) {
                            ArrayList<HouseBean> data = bean.getData();
                            // The extra block travels with the list so the view receives both
                            // together. data is passed as returned, without a null check.
                            view.showRecommend(data, bean.getExtra());
                            view.showLoadResult(true);
                        } else {
                            enabled = false;
                            view.showLoadResult(false);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // request failures are reported to the view here
                        enabled = false;
                        view.showLoadResult(false);
                        ErrorHandler.handle(throwable, view);
                    }
                });

    }

    /**
     * Same flow as loadRecommend, but against the joint-rent request and routed to showJointRent.
     */
    public void loadJointRent(int page) {
        new HomeBiz()
                .getJointRent(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NetBean<ArrayList<HouseBean>>>() {
                    @Override
                    public void accept(NetBean<ArrayList<HouseBean>> bean) throws Exception {
                        if (bean.getStatus() == 1) {
                            ArrayList<HouseBean> data = bean.getData();
                            view.showJointRent(data, bean.getExtra());
                            view.showLoadResult(true);
                        } else {
                            enabled = false;
                            view.showLoadResult(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // request failures are reported to the view here
                        enabled = false;
                        view.showLoadResult(false);
                        ErrorHandler.handle(throwable, view);
                    }
                });

    }

    /**
     * Same flow again for the apartment listing, routed to showApartments.
     */
    public void loadApartments(int page) {
        new HomeBiz()
                .getApartment(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NetBean<ArrayList<HouseBean>>>() {
                    @Override
                    public void accept(NetBean<ArrayList<HouseBean>> bean) throws Exception {
                        if (bean.getStatus() == 1) {
                            ArrayList<HouseBean> data = bean.getData();
                            view.showApartments(data, bean.getExtra());
                            view.showLoadResult(true);
                        } else {
                            enabled = false;
                            view.showLoadResult(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // request failures are reported to the view here
                        enabled = false;
                        view.showLoadResult(false);
                        ErrorHandler.handle(throwable, view);
                    }
                });

    }

    /**
     * Only the NetBean's extra is used and its status is not checked, so any successful response
     * reaches showJinfuTitle.
     */
    public void loadJinfuTitle() {
        new HomeBiz()
                .getJinfuTitle()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NetBean>() {
                    @Override
                    public void accept(NetBean bean) throws Exception {
                        view.showJinfuTitle(bean.getExtra());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the list loads, a failure here does not call
                        // showLoadResult(false); it only clears enabled and handles the error.
                        enabled = false;
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    /**
     * Uses BasePresenter.requestEntity with the shared JinfuStatusMethodCallback, which picks the
     * Api method, and JinfuStatusBean as the expected entity type. The result arrives through
     * SimpleCallback rather than raw Rx consumers.
     */
    public void loadJinfuStatus() {
        requestEntity(JinfuStatusMethodCallback.getInstance(), JinfuStatusBean.class)
                .subscribe(new SimpleCallback<JinfuStatusBean>() {
                    @Override
                    protected void onSuccess(JinfuStatusBean data, String message, int status, int totalPage, boolean hasNext) {
                        view.showJinfuStatus(data);
                    }

                    @Override
                    protected void onError(String msg, int status) {
                        // The base error handling runs first, then enabled is cleared, matching
                        // the other failure paths.
                        super.onError(msg, status);
                        enabled = false;
                    }
                });
    }
}
