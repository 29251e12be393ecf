/*
 * Runs the detail screen's three requests, each keyed by the service id. Every load shows a
 * progress message, fetches from a new ServeBiz and applies the shared schedulers. On success it
 * hides the progress and passes the result to the matching show method; on failure it hides the
 * progress and hands the error and the view to ErrorHandler. The loads are independent, so each
 * outcome calls hideProgress whether or not the other requests have finished.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ServeDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.ServeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

class ServeDetailPresenterImpl extends BasePresenter<ServeDetailContract.ServeDetailView> implements ServeDetailContract.ServeDetailPresenter{
    /**
     * BasePresenter keeps the view, which is the target of every callback below.
     */
    ServeDetailPresenterImpl(@NonNull ServeDetailContract.ServeDetailView view) {
        super(view);
    }


    @Override
    public void loadComments(String id) {
        view.showProgressMessage(null);
        new ServeBiz().getComment(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCommentsLoaded((ArrayList) o);
                    }

                    public void onCommentsLoaded(ArrayList<CommentBean> comments) throws Exception {
                        view.hideProgress();
                        view.showComments(comments);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    // The progress is hidden on this path as well, so a failed request does not
                    // leave it showing.
                    public void onError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    @Override
    public void loadHistory(String id) {
        view.showProgressMessage(null);
        new ServeBiz().getHistory(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onHistoryLoaded((ArrayList) o);
                    }

                    public void onHistoryLoaded(ArrayList<HistoryServeBean> history) throws Exception {
                        view.hideProgress();
                        // showHistory ignores a null list, so the banner is bound only when data
                        // arrives.
                        view.showHistory(history);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }

    @Override
    public void loadServeDetail(String id) {
        view.showProgressMessage(null);
        new ServeBiz().getServeDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onServeDetailLoaded((ServeDetailBean) o);
                    }

                    public void onServeDetailLoaded(ServeDetailBean serveDetail) throws Exception {
                        view.hideProgress();
                        // showServeDetail ignores null, leaving serveDetail and the text views
                        // unchanged.
                        view.showServeDetail(serveDetail);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        ErrorHandler.handle(throwable, view);
                    }
                });
    }
}
