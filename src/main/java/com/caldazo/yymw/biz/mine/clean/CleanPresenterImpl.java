/*
 * Presenter for CleanActivity that only passes its view to BasePresenter and adds no behavior.
 */
package com.caldazo.yymw.biz.mine.clean;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class CleanPresenterImpl extends BasePresenter<CleanContract.CleanView> implements CleanContract.CleanPresenter {

    CleanPresenterImpl(@NonNull CleanContract.CleanView view) {
        super(view);
    }
}
