/*
 * Declares the view callbacks the password recovery presenter drives, one per step, on top of
 * progress and toast output.
 */
package com.caldazo.yymw.biz.findpwd;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

/**
 * 找回密码界面契约相关
 */

interface FindPwdContract {
    interface FindPwdView extends ProgressView, ToastView {
        void showVerifyStep();
        void showResetStep();
        void showResetSuccess();
    }
}
