/*
 * The contract between the about screen and its presenter: the view can show progress, toasts and
 * the loaded AboutBean, and the presenter offers one load call.
 */
package com.caldazo.yymw.biz.mine.about_ours;

import com.caldazo.yymw.bean.AboutBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

/**
 * 功能：关于协议的MVP
 */

@SuppressWarnings("WeakerAccess")
interface AboutOursContract {

    interface View2 extends ProgressView,ToastView{

        void showAbout(AboutBean about);
    }

    interface Presenter {
        void loadAbout();

    }
}
