/*
 * Splits verification into a presenter that loads existing data and submits the form, and a view
 * that shows the loaded data and reacts to a successful submission.
 */
package com.caldazo.yymw.biz.mine.real_auth;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface RealAuthContract {

    interface Presenter {

        /**
         * RealAuthActivity passes null for reason and handImage.
         */
        void submitAuthId(String name,
                          String idno,
                          String reason,
                          String frontImage,
                          String backImage,
                          String handImage);

        void loadAuthInfo();
    }

    interface View2 extends ProgressView, ToastView {

        void onAuthSubmitted();

        void showAuthInfo(AuthIdBean authInfo);
    }
}
