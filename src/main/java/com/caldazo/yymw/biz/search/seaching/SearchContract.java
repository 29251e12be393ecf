/*
 * Declares what a search screen must offer its presenter: progress and toast handling inherited
 * from the two base views, plus display of subway lines, of trading areas for a level, and of
 * address lists.
 */
package com.caldazo.yymw.biz.search.seaching;

import com.caldazo.yymw.bean.AddressBean;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

public class SearchContract {
    interface SearchView extends ProgressView, ToastView {
        void showSubways(ArrayList<SubwayBean> subways);

        void showTradingAreas(ArrayList<SubwayBean.SubBean> tradingAreas, int level);

        void showAddresses(ArrayList<AddressBean> addresses);
    }
}
