/*
 * Pairs the settings actions with the View2 callbacks that report their results. View2 also takes
 * progress and toast methods from its parent interfaces.
 */
package com.caldazo.yymw.biz.mine.setting;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface SettingContract {

    interface View2 extends ProgressView, ToastView {

        void showAuthStatus(AuthIdBean authIdBean);

        void onCacheCleared();

        void onLogoutSuccess();
    }

    interface Presenter {

        void loadAuthInfo();

        void clearCache();

        void logout();

    }
}
