/*
 * Pairs an empty presenter role with a view role that combines progress and toast display.
 */
package com.caldazo.yymw.biz.mine.my_wallet;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface WalletContract {

    interface Presenter {


    }

    interface View2 extends ProgressView, ToastView {

    }

}
