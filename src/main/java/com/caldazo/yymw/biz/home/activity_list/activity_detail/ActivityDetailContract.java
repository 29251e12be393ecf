package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

/**
 * @Description: 活动详情
 */
interface ActivityDetailContract {

    /**
     * Progress and toast come from the parent interfaces.
     */
    interface View2 extends ProgressView,ToastView {

        void showDetail(ActivityDetailBean bean);
    }

    interface Presenter {

        /**
         * Results come back through View2.showDetail.
         */
        void loadDetail(String id);
    }

    /**
     * The join flow of ActivityDetailActivity2: a successful joinActivity is answered by
     * onActionSuccess.
     */
    interface JoinView extends View2 {

        void onActionSuccess();
    }

    interface JoinPresenter extends Presenter {

        void joinActivity(String id);
    }
}
