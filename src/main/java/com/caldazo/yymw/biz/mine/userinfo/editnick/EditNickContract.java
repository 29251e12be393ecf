/*
 * Declares the presenter's one nickname request and the view's success callback, alongside
 * inherited progress and toast methods.
 */
package com.caldazo.yymw.biz.mine.userinfo.editnick;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface EditNickContract {

    interface EditNickView extends ProgressView, ToastView {
        void onNickUpdated();
    }

    interface EditNickPresenter {
        void updateNickname(String nickname);
    }

}
