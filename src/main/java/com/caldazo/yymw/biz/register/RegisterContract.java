/*
 * The callbacks a registration screen must provide: progress, toasts, reload on success, and
 * notice that a code was sent.
 */
package com.caldazo.yymw.biz.register;

import com.caldazo.yymw.mvp.Reloadable;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

public interface RegisterContract {
    interface View2 extends ProgressView, ToastView, Reloadable {
        void onCodeSent();
    }
}
