/*
 * Declares the view callbacks the password-reset presenter calls: progress, toasts, code sent,
 * code verified and reset success.
 */
package com.caldazo.yymw.biz.mine.reset_pwd;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface ResetPwdContract {

    interface ResetPwdView extends ProgressView, ToastView {
        void onCodeSent();

        void onCodeVerified();

        void onResetSuccess();
    }
}
