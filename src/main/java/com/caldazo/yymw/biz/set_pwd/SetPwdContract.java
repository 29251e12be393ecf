/*
 * Pairs the presenter's single submit operation with the view callbacks it relies on: progress and
 * toast display inherited from ProgressView and ToastView, plus onPasswordSet for success.
 */
package com.caldazo.yymw.biz.set_pwd;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface SetPwdContract {

    interface Presenter{
        /**
         * Description: 提交密码
         */
        void submitPassword(String password);
    }
    interface View2 extends ProgressView, ToastView{

        /**
         * Description: 提交密码成功
         */
        void onPasswordSet();
    }
}
