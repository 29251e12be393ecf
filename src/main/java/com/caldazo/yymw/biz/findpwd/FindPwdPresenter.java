/*
 * Sends the recovery requests to the network layer and maps each success onto a view step: sending
 * a code leads to showVerifyStep, checking it leads to showResetStep, and resetting leads to
 * showResetSuccess. Each call runs its Rx stream through RxSchedulers.applySchedulers and passes
 * any error to ErrorHandler along with the view; error callbacks call no step method. The
 * presenter keeps no state between calls and does not check their order, so the caller must pass
 * the phone and code again at each step.
 */
package com.caldazo.yymw.biz.findpwd;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.biz.findpwd.FindPwdContract.FindPwdView;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.ResetPasswordBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.RxSchedulers;

/**
 * Drives the three-step password recovery. Each request starts with showProgressMessage(null), and
 * every outcome calls hideProgress before changing the view.
 */
class FindPwdPresenter extends BasePresenter<FindPwdView> {
    FindPwdPresenter(@NonNull FindPwdView view) {
        super(view);
    }

    /**
     * Requests a code of the reset-password type for this phone; the String result is ignored,
     * since only its arrival matters.
     */
    public void sendVerifyCode(String phone) {
        view.showProgressMessage(null);
        // The view moves to the verify step only after the code is sent.
        VerifyCodeBiz.sendVerify(phone, VerifyCodeBiz.SEND_VERIFY_TYPE_RESET_PWD)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.hideProgress();
                        view.showVerifyStep();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    /**
     * Submits phone, new password and code in one request; the returned UserBean is not used, and
     * success only moves the view to its final step.
     */
    public void resetPassword(String phone, String password, String code) {
        view.showProgressMessage(null);
        new ResetPasswordBiz().attemptResetPassword(phone, password, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UserBean>() {
                       @Override
                       public void accept(UserBean info) throws Exception {
                           view.hideProgress();
                           view.showResetSuccess();
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) throws Exception {
                           view.hideProgress();
                           ErrorHandler.handle(throwable, view);
                       }
                   });
    }

    /**
     * Passes the same SEND_VERIFY_TYPE_RESET_PWD type as sendVerifyCode, so the check refers to
     * the code sent for password reset.
     */
    public void checkVerifyCode(String phone, String code) {
        view.showProgressMessage(null);
        VerifyCodeBiz.checkVerifyPwd(phone, code, VerifyCodeBiz.SEND_VERIFY_TYPE_RESET_PWD)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.hideProgress();
                        view.showResetStep();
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
