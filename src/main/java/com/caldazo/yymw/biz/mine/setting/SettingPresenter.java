/*
 * Carries out the settings actions for a View2. Loading auth info and logging out are Rx requests
 * scheduled through RxSchedulers. Each shows progress, hides it on both outcomes, and sends errors
 * with the view to ErrorHandler. Clearing the cache shows no progress and reports back only
 * through a callback given to CacheManager.
 */
package com.caldazo.yymw.biz.mine.setting;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.LogoutBiz;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.CacheManager;

class SettingPresenter extends BasePresenter<SettingContract.View2> implements SettingContract.Presenter {

    SettingPresenter(@NonNull SettingContract.View2 view) {
        super(view);
    }

    @Override
    public void loadAuthInfo() {
        view.showProgressMessage(null);
        UserInfoBiz.getAuthInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AuthIdBean>() {
                    @Override
                    public void accept(AuthIdBean authIdBean) throws Exception {
                        onAuthInfoSuccess(authIdBean);
                    }

                    void onAuthInfoSuccess(AuthIdBean authIdBean) throws Exception {
                        view.hideProgress();
                        // The bean is passed on unchecked. The activity treats a null bean as no
                        // action.
                        view.showAuthStatus(authIdBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onAuthInfoError(throwable);
                    }

                    void onAuthInfoError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    @Override
    public void clearCache() {
        // The Runnable is CacheManager's completion callback. The view refreshes the size label
        // only when it runs.
        CacheManager.clearCacheAsync(new Runnable() {
            @Override
            public void run() {
                view.onCacheCleared();
            }
        });
    }

    @Override
    public void logout() {
        view.showProgressMessage(null);
        // A new LogoutBiz is created for each call. The view hears of success only after the
        // request completes.
        new LogoutBiz()
                .attemptLogoutNew()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onLogoutDone(s);
                    }

                    void onLogoutDone(String s) throws Exception {
                        view.hideProgress();
                        view.onLogoutSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLogoutError(throwable);
                    }

                    void onLogoutError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // On failure the view is not told to open login, so the user remains
                        // signed in on this screen.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
