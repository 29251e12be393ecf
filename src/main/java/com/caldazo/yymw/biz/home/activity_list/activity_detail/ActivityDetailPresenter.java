/*
 * Fetches one activity's detail for the activity page: loadDetail requests it through HomeBiz and
 * applies the RxSchedulers threading. It then sends the bean to the view's showDetail or the error
 * to ErrorHandler.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

/**
 * @Description: 活动详情presenter
 */
class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.View2> implements ActivityDetailContract.Presenter {

    ActivityDetailPresenter(@NonNull ActivityDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void loadDetail(String id) {

        // Progress starts before the request, and each path below calls hideProgress exactly once.
        view.showProgressMessage(null);
        new HomeBiz().getActivityDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ActivityDetailBean>() {
                    @Override
                    public void accept(ActivityDetailBean bean) throws Exception {
                        // Progress is hidden before showDetail, so the page fills in without the
                        // progress indicator still on top.
                        view.hideProgress();
                        view.showDetail(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // The view itself goes to ErrorHandler, which receives it as an object
                        // implementing both ProgressView and ToastView.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
