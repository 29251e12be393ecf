/*
 * Links the step screen and its presenter: the result of loadAuthInfo comes back through
 * showAuthInfo, and the view also acts as a progress and toast view.
 */
package com.caldazo.yymw.biz.mine.step_line;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface StepLineContract {
    interface StepLineView extends ProgressView, ToastView {
        void showAuthInfo(AuthIdBean bean);
    }

    interface StepLinePresenter {
        void loadAuthInfo();
    }
}
