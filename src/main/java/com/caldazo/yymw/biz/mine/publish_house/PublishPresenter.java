/*
 * Publish screen presenter that passes its view to BasePresenter and adds no behavior of its own.
 */
package com.caldazo.yymw.biz.mine.publish_house;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class PublishPresenter extends BasePresenter<PublishContract.View2> implements PublishContract.Presenter {

    PublishPresenter(@NonNull PublishContract.View2 mView) {
        super(mView);
    }
}
