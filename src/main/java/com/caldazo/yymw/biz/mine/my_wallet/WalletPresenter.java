/*
 * Wallet presenter that passes its view to BasePresenter and adds no behavior of its own.
 */
package com.caldazo.yymw.biz.mine.my_wallet;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class WalletPresenter extends BasePresenter<WalletContract.View2> implements WalletContract.Presenter {

    WalletPresenter(@NonNull WalletContract.View2 mView) {
        super(mView);
    }
}
