/*
 * Adds joining to the activity detail presenter. The same view object is held twice: as the
 * inherited view, for progress and errors, and as JoinView, for the join result. joinActivity
 * sends the request through HomeBiz and reports back on one of those two paths.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

/**
 * @Description: 活动详情presenter，带报名
 */
class ActivityDetailPresenterImpl extends ActivityDetailPresenter implements ActivityDetailContract.JoinPresenter {

    /**
     * Same object as the inherited view, kept with the narrower type so onActionSuccess can be
     * called without a cast.
     */
    private final ActivityDetailContract.JoinView joinView;

    ActivityDetailPresenterImpl(@NonNull ActivityDetailContract.JoinView view) {
        super(view);
        this.joinView = view;
    }

    /**
     * Progress opens before the request and each path below closes it once; a successful join
     * reaches the view through onActionSuccess.
     */
    @Override
    public void joinActivity(String id) {
        view.showProgressMessage(null);
        new HomeBiz().joinActi(id)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // Progress is hidden first, so it stays closed even if onActionSuccess
                        // throws. The result string is not used.
                        view.hideProgress();
                        joinView.onActionSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // On failure joinView hears nothing; ErrorHandler shows the error through
                        // the base view.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
