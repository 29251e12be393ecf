/*
 * View2 joins progress, toast and reload with the onCodeSendStarted callback the presenter calls
 * after a code request succeeds.
 */
package com.caldazo.yymw.biz.bind_phone;

import com.caldazo.yymw.mvp.Reloadable;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

public interface BindPhoneContract {

    interface View2 extends ProgressView, ToastView, Reloadable {

        void onCodeSendStarted();

        @Override
        void reload();

    }
}
