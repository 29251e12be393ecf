/*
 * Sends complaint or suggestion text for AdviceActivity. submitAdvice shows progress and calls
 * UserInfoBiz.complaint with the text. It then either tells the view the call succeeded, which
 * closes the screen, or passes the error together with the view to ErrorHandler.
 */
package com.caldazo.yymw.biz.mine.advice;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class AdvicePresenter extends BasePresenter<AdviceContract.View2> implements AdviceContract.Presenter {

    AdvicePresenter(@NonNull AdviceContract.View2 view) {
        super(view);
    }

    @Override
    public void submitAdvice(String content) {
        view.showProgressMessage(null);
        UserInfoBiz.complaint(content).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both outcomes call hideProgress first, pairing with the
                        // showProgressMessage call above.
                        view.hideProgress();
                        // The response payload is ignored; the arrival of a result alone counts as
                        // success.
                        view.showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // showSuccess is not called on failure, so AdviceActivity stays open with
                        // the text still entered.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
