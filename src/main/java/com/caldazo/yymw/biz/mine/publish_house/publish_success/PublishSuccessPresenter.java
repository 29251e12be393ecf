/*
 * Presenter for the publish-success screen; it adds no behaviour of its own and only passes the
 * view to BasePresenter.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_success;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class PublishSuccessPresenter extends BasePresenter<PublishSuccessContract.View2>
        implements PublishSuccessContract.Presenter {

    PublishSuccessPresenter(@NonNull PublishSuccessContract.View2 view) {
        super(view);
    }
}
