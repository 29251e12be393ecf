/*
 * Presenter that runs the two repair network calls through UserInfoBiz and reports back to the
 * view. Each call applies the shared scheduler transformer and subscribes with one consumer for
 * the result and one for errors. Both consumers hide progress before anything else, and errors are
 * handed to ErrorHandler together with the view.
 */
package com.caldazo.yymw.biz.mine.repair;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

/**
 * 报修
 */

class RepairPresenterImpl extends BasePresenter<LineRepairContract.RepairView> implements LineRepairContract.RepairPresenter {

    RepairPresenterImpl(@NonNull LineRepairContract.RepairView view) {
        super(view);
    }

    @Override
    public void submitRepair(String type, String name, String phone, String address, String time) {
        // Each request calls showProgressMessage before it starts, and every outcome, success or
        // error, calls hideProgress first.
        view.showProgressMessage(null);
        UserInfoBiz.repair(type, name, phone, address, time)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BookBean>() {
                    @Override
                    public void accept(BookBean bookBean) throws Exception {
                        view.hideProgress();
                        // The returned BookBean is not read; any emitted item counts as success,
                        // and the view then closes the screen.
                        view.onRepairSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    @Override
    public void requestServiceTypes(String type) {
        view.showProgressMessage(null);
        // The type argument is passed unchanged to the category request.
        UserInfoBiz.getServiceCate(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ArrayList<SelectBean2>>() {
                    @Override
                    public void accept(ArrayList<SelectBean2> data) throws Exception {
                        view.hideProgress();
                        // An empty list is dropped, so the view keeps serviceTypes null. The
                        // category row then stays inert, and submit stops at the category prompt.
                        if (!data.isEmpty()) {
                            view.showServiceTypes(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
