/*
 * Loads the about text for AboutOursActivity. loadAbout shows progress, then requests the
 * AboutBean through UserInfoBiz.getAbout with RxSchedulers.applySchedulers composed in. The single
 * outcome goes back to the view, either through showAbout or through ErrorHandler.
 */
package com.caldazo.yymw.biz.mine.about_ours;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.AboutBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

/**
 * 功能：关于我们的Presenter
 */

class AboutOursPresenter extends BasePresenter<AboutOursContract.View2> implements AboutOursContract.Presenter {

    AboutOursPresenter(@NonNull AboutOursContract.View2 view) {
        super(view);
    }

    @Override
    public void loadAbout() {
        // Starts progress with no message; both callbacks below call hideProgress before handing
        // over the result or the error.
        view.showProgressMessage(null);
        UserInfoBiz.getAbout().compose(RxSchedulers.<AboutBean>applySchedulers())
                .subscribe(new Consumer<AboutBean>() {
                    @Override
                    public void accept(AboutBean aboutBean) throws Exception {
                        view.hideProgress();
                        // On success the bean goes straight to showAbout, which fills the intro
                        // and website texts.
                        view.showAbout(aboutBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                        // The view is passed along with the throwable; no about text is set, so
                        // the screen keeps its layout defaults.
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
