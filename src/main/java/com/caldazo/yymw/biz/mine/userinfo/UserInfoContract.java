/*
 * Declares the screen's two presenter requests, saving an avatar key and a sex id, and the
 * matching success callbacks on the view.
 */
package com.caldazo.yymw.biz.mine.userinfo;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface UserInfoContract {

    interface UserInfoPresenter {

        void uploadAvatar(String avatarPath);

        void updateSex(String sex);
    }

    interface UserInfoView extends ProgressView, ToastView {

        void onAvatarUploaded(String path);

        void onSexUpdated(String sex);

    }

}
