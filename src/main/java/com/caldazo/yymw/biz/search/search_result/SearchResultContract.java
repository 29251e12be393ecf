/*
 * Declares the MVP contract for the house search result screen. The presenter only inherits an
 * index-selection callback. The view combines a paged house list, progress and toasts with one
 * callback per kind of filter data the presenter loads.
 */
package com.caldazo.yymw.biz.search.search_result;

import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.bean.SaleConditionBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.mvp.view.ListView2;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;
import com.caldazo.yymw.mvp.view.ViewContracts;

import java.util.ArrayList;

public class SearchResultContract {

    interface Presenter extends ViewContracts.IndexCallback {
    }

    interface View2 extends ListView2<HouseBean>, ProgressView, ToastView {

        void showSubways(ArrayList<SubwayBean> data);

        void showSlides(ArrayList<ImgBean> data);

        void showSalaries(ArrayList<SalaryBean> data);

        void showSelects(ArrayList<SelectBean2> data);

        /**
         * index is the value the caller passed to loadTradingAreas, handed back unchanged with the
         * result.
         */
        void showTradingAreas(ArrayList<SubwayBean.SubBean> datas, int index);

        void showSaleCondition(SaleConditionBean data);
    }
}
