/*
 * Declares the view callbacks ResetPhonePresenter calls: progress, toasts, code sent and reset
 * success.
 */
package com.caldazo.yymw.biz.mine.reset_phone;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface ResetPhoneContract {

    interface ResetPhoneView extends ProgressView, ToastView {
        void onCodeSent();
        void onResetSuccess();
    }
}
