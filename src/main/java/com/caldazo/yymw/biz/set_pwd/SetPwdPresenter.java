/*
 * Sends a new password through UserInfoBiz.setPass while the view shows progress. On success it
 * saves the password with PrefsUtils and tells the view. On failure it passes the error, together
 * with the view, to ErrorHandler.
 */
package com.caldazo.yymw.biz.set_pwd;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.PrefsUtils;

class SetPwdPresenter extends BasePresenter<SetPwdContract.View2> implements SetPwdContract.Presenter {

    SetPwdPresenter(@NonNull SetPwdContract.View2 view) {
        super(view);
    }

    @Override
    public void submitPassword(String password) {
        view.showProgressMessage(null);
        // Both callbacks hide the progress indicator shown above before anything else, so it is
        // dismissed whether the request succeeds or fails.
        UserInfoBiz.setPass(password).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideProgress();
                        // The password is stored locally only after the server accepts it, and the
                        // view is told afterwards.
                        PrefsUtils.savePassword(password);
                        view.onPasswordSet();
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
