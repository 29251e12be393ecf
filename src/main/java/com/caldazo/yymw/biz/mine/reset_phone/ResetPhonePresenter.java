/*
 * Runs the two network steps of the phone change for a ResetPhoneView. Each call shows progress
 * and applies RxSchedulers.applySchedulers to the request from VerifyCodeBiz or UserInfoBiz. On
 * success it hides progress and calls the matching view callback; on failure it hides progress and
 * passes the throwable and view to ErrorHandler. changeCellphone also stores the new number before
 * notifying the view.
 */
package com.caldazo.yymw.biz.mine.reset_phone;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.PrefsUtils;

class ResetPhonePresenter extends BasePresenter<ResetPhoneContract.ResetPhoneView> {

    ResetPhonePresenter(@NonNull ResetPhoneContract.ResetPhoneView view) {
        super(view);
    }

    /**
     * Requests a code for the number as passed.
     */
    public void sendVerifyCode(String phone) {
        // Each request opens with showProgressMessage(null), and both callbacks call hideProgress
        // first. Keep this pairing on any new path.
        view.showProgressMessage(null);
        VerifyCodeBiz.sendVerify(phone, VerifyCodeBiz.SEND_VERIFY_TYPE_RESET_PHONE_NUMBER).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The response string is ignored; reaching this consumer alone counts as a sent
                // code.
                view.hideProgress();
                view.onCodeSent();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideProgress();
                // On error onCodeSent is not called, so the activity starts no countdown and keeps
                // canSendCode true.
                ErrorHandler.handle(throwable, view);
            }
        });

    }

    /**
     * phone is final because the success callback stores it.
     */
    public void changeCellphone(final String phone, String code) {
        view.showProgressMessage(null);
        UserInfoBiz.editCellphone(phone, code).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                view.hideProgress();
                // The number is written to preferences and UserSession before onResetSuccess, so
                // the session already holds it when the view is told of success.
                PrefsUtils.saveCellphone(phone);
                UserSession.setCellphone(phone);
                view.onResetSuccess();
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
