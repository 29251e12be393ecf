/*
 * Pairs the detail view, which receives the loaded NewsDetailBean, with a presenter that loads an
 * article by id.
 */
package com.caldazo.yymw.biz.found.found_detail;

import com.caldazo.yymw.bean.NewsDetailBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

/**
 * 资讯详情 界面契约相关
 */
interface NewsDetailContract {
    interface NewsDetailView extends ProgressView, ToastView {

        void showNewsDetail(NewsDetailBean data);

    }

    interface NewsDetailPresenter {
        void loadNewsDetail(String id);
    }
}
