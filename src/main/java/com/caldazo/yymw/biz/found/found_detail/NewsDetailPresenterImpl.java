/*
 * Loads one article by id through FoundBiz and hands the result to the view. Progress is shown
 * before the request. The error path hides it and passes the throwable to ErrorHandler, while the
 * success path leaves hiding it to the view.
 */
package com.caldazo.yymw.biz.found.found_detail;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.NewsDetailBean;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailContract.NewsDetailPresenter;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailContract.NewsDetailView;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.FoundBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.RxSchedulers;

/**
 * 资讯 详情 界面相关
 */
class NewsDetailPresenterImpl extends BasePresenter<NewsDetailView>
        implements NewsDetailPresenter {

    NewsDetailPresenterImpl(@NonNull NewsDetailView view) {
        super(view);
    }

    @Override
    public void loadNewsDetail(String id) {
        view.showProgressMessage(null);
        FoundBiz.getNewsDetail(id).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NewsDetailBean>() {
                    @Override
                    public void accept(NewsDetailBean data) throws Exception {
                        // Delegates to a named helper, which passes the bean to the view
                        // unchanged.
                        onDetailLoaded(data);
                    }

                    public void onDetailLoaded(NewsDetailBean data) throws Exception {
                        // Progress is not hidden here; NewsDetailActivity hides it when its
                        // WebView reaches full progress.
                        view.showNewsDetail(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) throws Exception {
                        // Hides progress before reporting, so the indicator does not stay up over
                        // the error.
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

}
