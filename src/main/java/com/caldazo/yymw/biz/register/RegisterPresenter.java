/*
 * Drives the two network steps of registration. sendVerifyCode requests a code of the register
 * type, toasts on success and calls onCodeSent. register submits the account, password and code
 * and calls reload on the view when it succeeds. Both paths send failures to ErrorHandler with the
 * view. Only register shows progress, and it hides progress on failure only, leaving the success
 * case to the view. The RxSchedulers composition sets the callback threads for both calls.
 */
package com.caldazo.yymw.biz.register;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.mvp.DefaultPresenter;
import com.caldazo.yymw.net.user.RegisterBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.ToastUtils2;

public class RegisterPresenter extends DefaultPresenter<RegisterContract.View2> {

    public RegisterPresenter(@NonNull RegisterContract.View2 view) {
        super(view);
    }

    public void register(String account, String password, String code) {
        // On success nothing here touches the progress display; reload on the view takes over. On
        // failure, hideProgress runs before the error is handled.
        view.showProgressMessage(null);
        // A new RegisterBiz is created on each call. The returned UserBean is not read; success
        // alone triggers reload.
        new RegisterBiz().attemptRegister(account, password, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        view.reload();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(e, view);
                    }

                });
    }

    /**
     * Shows no progress and does not check the number itself. The activity rejects a blank account
     * before calling this.
     */
    public void sendVerifyCode(String mobile) {
        // The register type constant marks the request as part of sign-up.
        VerifyCodeBiz.sendVerify(mobile, VerifyCodeBiz.SEND_VERIFY_TYPE_REGISTER)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The toast comes first, then onCodeSent disables the code button and
                        // starts the countdown.
                        ToastUtils2.showToastString("发送成功");
                        view.onCodeSent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure onCodeSent is not called, so the code button stays enabled
                        // and the countdown never starts.
                        ErrorHandler.handle(e, view);
                    }
                });

    }


}
