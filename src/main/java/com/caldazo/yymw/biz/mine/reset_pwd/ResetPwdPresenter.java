/*
 * Runs a three-step password reset for its view: send a verification code to a phone, check the
 * code the user typed, then submit the new password. Each step shows a progress message and runs
 * its request through RxSchedulers.applySchedulers(). On success it hides the progress and calls
 * the matching view callback. On failure it hides the progress and hands the error and the view to
 * ErrorHandler. The methods keep no fields of their own and do not enforce the order of the steps,
 * so the view must call them in sequence.
 */
package com.caldazo.yymw.biz.mine.reset_pwd;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.ResetPasswordBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.PrefsUtils;

class ResetPwdPresenter extends BasePresenter<ResetPwdContract.ResetPwdView> {

    ResetPwdPresenter(@NonNull ResetPwdContract.ResetPwdView view) {
        super(view);
    }

    public void sendVerifyCode(String phone) {
        view.showProgressMessage(null);
        // The type constant asks for a code meant for password reset rather than another purpose
        // of the same endpoint.
        VerifyCodeBiz.sendVerify(phone, VerifyCodeBiz.SEND_VERIFY_TYPE_RESET_PWD)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onSendSuccess(s);
                    }

                    void onSendSuccess(String s) throws Exception {
                        view.hideProgress();
                        view.onCodeSent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSendError(throwable);
                    }

                    void onSendError(Throwable throwable) throws Exception {
                        // The progress is hidden on the error path too, so a failed request does
                        // not leave the progress message on screen.
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    public void checkVerifyCode(String code) {
        view.showProgressMessage(null);
        VerifyCodeBiz.checkVerify(code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onCheckSuccess(s);
                    }

                    void onCheckSuccess(String s) throws Exception {
                        view.hideProgress();
                        view.onCodeVerified();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCheckError(throwable);
                    }

                    void onCheckError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    /**
     * The password is final because the anonymous success consumer captures it to store it
     * locally.
     */
    public void resetPassword(final String password) {
        view.showProgressMessage(null);
        new ResetPasswordBiz()
                .resetPwd(password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onResetSuccess(s);
                    }

                    void onResetSuccess(String s) throws Exception {
                        view.hideProgress();
                        // The password is stored only after the server accepts the reset, so a
                        // failed request leaves the saved value unchanged.
                        PrefsUtils.savePassword(password);
                        view.onResetSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onResetError(throwable);
                    }

                    void onResetError(Throwable throwable) throws Exception {
                        // This follows the same error path as the other two steps.
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

}
