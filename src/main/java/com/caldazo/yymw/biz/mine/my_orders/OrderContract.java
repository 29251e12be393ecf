/*
 * Declares the order screen's view, able to show progress and toasts, and an empty presenter
 * contract.
 */
package com.caldazo.yymw.biz.mine.my_orders;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface OrderContract {
    interface View2 extends ProgressView, ToastView{

    }
    interface Presenter {

    }
}
