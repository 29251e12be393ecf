/*
 * Sends a new nickname to the user service and keeps progress up until the Rx request ends.
 * Success hides progress and calls onNickUpdated. Failure hides progress and passes the error to
 * ErrorHandler with the view, leaving the screen open.
 */
package com.caldazo.yymw.biz.mine.userinfo.editnick;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class EditNickPresenterImpl extends BasePresenter<EditNickContract.EditNickView> implements EditNickContract.EditNickPresenter {
    EditNickPresenterImpl(@NonNull EditNickContract.EditNickView view) {
        super(view);
    }

    @Override
    public void updateNickname(String nickname) {
        view.showProgressMessage(null);
        new UserInfoBiz().editNickname(nickname)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        view.hideProgress();
                        // The reply body is ignored; the view reads the name from its own field.
                        view.onNickUpdated();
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
