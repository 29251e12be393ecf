/*
 * Runs the two verification requests through UserInfoBiz with RxSchedulers applied and reports
 * results to the view. loadAuthInfo hands the fetched record to showAuthInfo; submitAuthId calls
 * onAuthSubmitted on success. Both show a progress indicator first and pass errors to ErrorHandler
 * together with the view.
 */
package com.caldazo.yymw.biz.mine.real_auth;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class RealAuthPresenter extends BasePresenter<RealAuthContract.View2>
        implements RealAuthContract.Presenter {

    RealAuthPresenter(@NonNull RealAuthContract.View2 view) {
        super(view);
    }

    @Override public void loadAuthInfo() {

        // Shows progress with no message before the request. Both callbacks call
        // view.hideProgress() before doing anything else.
        view.showProgressMessage(null);

        UserInfoBiz.getAuthInfo().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<AuthIdBean>() {
            @Override public void accept(AuthIdBean authIdBean) throws Exception {
                view.hideProgress();
                // The record is passed on unchecked; showAuthInfo decides whether it is usable.
                view.showAuthInfo(authIdBean);

            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                view.hideProgress();
                ErrorHandler.handle(throwable, view);
            }
        });
    }

    @Override public void submitAuthId(String name,
                                       String idno,
                                       String reason,
                                       String frontImage,
                                       String backImage,
                                       String handImage) {

        view.showProgressMessage(null);

        // Arguments are forwarded in the same order; the null reason and hand image from the
        // activity go through unchanged.
        UserInfoBiz.authId(name, idno, reason, frontImage, backImage, handImage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        // The success value is ignored; only completion matters, and the view's
                        // handler closes the screen.
                        view.onAuthSubmitted();
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // Progress is hidden before the error is handed on, leaving the form open
                        // for another try.
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
