/*
 * The contract for the advice screen: the view shows progress, toasts and a success signal, and
 * the presenter submits the entered text.
 */
package com.caldazo.yymw.biz.mine.advice;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface AdviceContract {

    interface View2 extends ProgressView,ToastView{
        void showSuccess();
    }

    interface Presenter {
        void submitAdvice(String content);
    }
}
