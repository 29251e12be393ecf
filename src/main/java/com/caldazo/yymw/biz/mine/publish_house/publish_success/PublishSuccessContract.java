/*
 * Pairs the publish-success screen with its presenter; neither side declares methods beyond the
 * inherited progress and toast views.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_success;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface PublishSuccessContract {

    interface Presenter {

    }

    interface View2 extends ProgressView, ToastView {

    }
}
