/*
 * Pairs the detail screen's view with its presenter: each presenter load takes the service id, and
 * its result comes back through the matching show method. The view also extends the progress and
 * toast views, whose progress calls the presenter makes around each load.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ServeDetailBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

interface ServeDetailContract {
    interface ServeDetailView extends ProgressView, ToastView {
        void showServeDetail(ServeDetailBean data);

        void showComments(ArrayList<CommentBean> data);

        void showHistory(ArrayList<HistoryServeBean> data);
    }

    interface ServeDetailPresenter {
        void loadComments(String id);

        void loadHistory(String id);

        void loadServeDetail(String id);
    }
}
