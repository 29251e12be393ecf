/*
 * Fetches the user's auth info for the step screen and hands it to the view. loadAuthInfo
 * subscribes to UserInfoBiz.getAuthInfo through the app's scheduler transform. It sends each
 * result to onAuthInfo and any failure to onError. After the initial progress message, these two
 * protected hooks are where the view gets updated, so a subclass can change the handling by
 * overriding them.
 */
package com.caldazo.yymw.biz.mine.step_line;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class StepLinePresenterImpl extends BasePresenter<StepLineContract.StepLineView> implements StepLineContract.StepLinePresenter {

    StepLinePresenterImpl(@NonNull StepLineContract.StepLineView view) {
        super(view);
    }

    /**
     * A progress message is shown first. Both the success and the error path call hideProgress
     * before handing on the result or the throwable.
     */
    @Override
    public void loadAuthInfo() {
        view.showProgressMessage(null);
        UserInfoBiz.getAuthInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AuthIdBean>() {
                    @Override
                    public void accept(AuthIdBean bean) throws Exception {
                        onAuthInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    protected void onAuthInfo(AuthIdBean bean) throws Exception {
        view.hideProgress();
        view.showAuthInfo(bean);
    }

    protected void onError(Throwable throwable) throws Exception {
        view.hideProgress();
        // The view goes along with the throwable, and the contract makes it both a progress and a
        // toast view.
        ErrorHandler.handle(throwable, view);
    }
}
