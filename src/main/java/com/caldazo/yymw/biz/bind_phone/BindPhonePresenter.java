/*
 * Runs the two network steps for phone binding on behalf of View2, showing progress before each
 * request and hiding it in both outcomes. sendVerifyCode asks for a bind-type code and tells the
 * view to start its countdown; bindPhone sends the third-party account details with the phone and
 * code, saves the phone locally on success and then reloads the view. Failures go to ErrorHandler
 * along with the view.
 */
package com.caldazo.yymw.biz.bind_phone;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.ThirdLoginBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.PrefsUtils;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View2> {

    public BindPhonePresenter(@NonNull BindPhoneContract.View2 view) {
        super(view);
    }

    /**
     * Requests a bind code for this phone. The first handler lets the view start its
     * countdown; the second casts its argument to Throwable and hands it to ErrorHandler.
     */
    public void sendVerifyCode(String phone) {
        // Passing null shows the progress indicator with no message text.
        view.showProgressMessage(null);
        VerifyCodeBiz.sendVerify(phone, VerifyCodeBiz.SEND_VERIFY_TYPE_BIND).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideProgress();
                        view.onCodeSendStarted();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle((Throwable) o, view);
                    }
                });
    }


    public void bindPhone(final String phone, String code, ThirdLoginInfo info) {
        view.showProgressMessage(null);
        // Type, openid, header, username and gender come from the third-party login; only phone
        // and code come from the form.
        ThirdLoginBiz.bindPhone(info.getType(), phone, info.getOpenid(), code, info.getHeader(), info.getUsername(), info.getGender())
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                view.hideProgress();
                // The phone is stored only after the server accepts the bind, and before the view
                // navigates away.
                PrefsUtils.savePhone(phone);
                view.reload();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                view.hideProgress();
                // Raw Consumer receives Object, so the error is cast to Throwable before handling.
                ErrorHandler.handle((Throwable) o, view);
            }
        });

    }
}
