/*
 * Publish screen contract: an empty presenter role and a view role that combines progress and
 * toast display.
 */
package com.caldazo.yymw.biz.mine.publish_house;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface PublishContract {

    interface Presenter {

    }

    interface View2 extends ProgressView, ToastView {

    }

}
