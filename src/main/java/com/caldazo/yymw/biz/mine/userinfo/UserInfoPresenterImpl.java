/*
 * Sends profile changes from the profile screen to the user service and reports the outcome to the
 * view. Each request is an Rx stream whose threads are set by RxSchedulers.applySchedulers. On
 * success it hides progress and calls the matching view callback. On failure it hides progress and
 * hands the error to ErrorHandler together with the view.
 */
package com.caldazo.yymw.biz.mine.userinfo;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {
    UserInfoPresenterImpl(@NonNull UserInfoContract.UserInfoView view) {
        super(view);
    }

    @Override
    public void uploadAvatar(final String avatarPath) {
        // Shows no progress itself; the screen shows its own loading state before the upload
        // starts.
        new UserInfoBiz().modifyHeaderInner(avatarPath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Exception {
                        view.hideProgress();
                        // Passes on the key it was given, not the service reply, so the view
                        // displays exactly the value it uploaded.
                        view.onAvatarUploaded(avatarPath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // onAvatarUploaded is not called on this path.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    @Override
    public void updateSex(final String sex) {
        // Progress stays up for the whole request; both outcomes below hide it.
        view.showProgressMessage(null);

        UserInfoBiz.editSex(sex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String reply) throws Exception {
                        view.hideProgress();
                        // Reports the requested id, which the view then stores and displays.
                        view.onSexUpdated(sex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

}
